/*
 * Holds keyword, ormType and ver for a request named "ITSService.NewGetList". Both strings start
 * empty, so a fresh instance has no null fields, and ver starts at zero. setData takes keyword,
 * then ormType, then ver.
 */
package com.evdator.ebook.api.request;

public final class ReqGetCPList extends ReqBukersBaseObject {
    private String keyword;
    private String ormType;
    private int ver;

    public ReqGetCPList() {
        this.keyword = "";
        this.ormType = "";
    }

    public final String getKeyword() {
        return keyword;
    }

    @Override
    public String getMethodName() {
        return "ITSService.NewGetList";
    }

    public final String getOrmType() {
        return ormType;
    }

    public final int getVer() {
        return ver;
    }

    public final void setData(String keyword, String ormType, int ver) {
        this.keyword = keyword;
        this.ormType = ormType;
        this.ver = ver;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setOrmType(String ormType) {
        this.ormType = ormType;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
