/*
 * Holds a type string and ver for a request named "/Api/AppNotice". Its fields and setData order
 * mirror ReqAppPolicy, but its name is path-like. Type starts empty and ver at zero.
 */
package com.evdator.ebook.api.request;

public final class ReqGetAppNotice extends ReqBukersBaseObject {
    private String type;
    private int ver;

    public ReqGetAppNotice() {
        this.type = "";
    }

    @Override
    public String getMethodName() {
        return "/Api/AppNotice";
    }

    public final String getType() {
        return type;
    }

    public final int getVer() {
        return ver;
    }

    public final void setData(String type, int ver) {
        this.type = type;
        this.ver = ver;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
