/*
 * Holds a type string and a ver number for a request named "PolicyService". The constructor makes
 * type start as an empty string rather than null, and ver starts at zero.
 */
package com.evdator.ebook.api.request;

public final class ReqAppPolicy extends ReqBukersBaseObject {
    private String type;
    private int ver;

    public ReqAppPolicy() {
        this.type = "";
    }

    @Override
    public String getMethodName() {
        return "PolicyService";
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
