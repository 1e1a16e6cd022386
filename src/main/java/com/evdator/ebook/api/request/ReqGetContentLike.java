/*
 * Holds a content code and ver for a request named "/Api/contentLike.cmd". The code field
 * uclc_ucm_code starts empty, and setData fills it from its bookCode argument, so callers of
 * setData pass a book code here.
 */
package com.evdator.ebook.api.request;

public final class ReqGetContentLike extends ReqBukersBaseObject {
    private String uclc_ucm_code;
    private int ver;

    public ReqGetContentLike() {
        this.uclc_ucm_code = "";
    }

    @Override
    public String getMethodName() {
        return "/Api/contentLike.cmd";
    }

    public final String getUclc_ucm_code() {
        return uclc_ucm_code;
    }

    public final int getVer() {
        return ver;
    }

    public final void setData(String bookCode, int ver) {
        this.uclc_ucm_code = bookCode;
        this.ver = ver;
    }

    public final void setUclc_ucm_code(String uclc_ucm_code) {
        this.uclc_ucm_code = uclc_ucm_code;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
