/*
 * Holds only ver for a request whose name is the path-like "/Api/AppBook"; setData and setVer both
 * just set it.
 */
package com.evdator.ebook.api.request;

public final class ReqGetAppBook extends ReqBukersBaseObject {
    private int ver;

    @Override
    public String getMethodName() {
        return "/Api/AppBook";
    }

    public final int getVer() {
        return ver;
    }

    public final void setData(int ver) {
        this.ver = ver;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
