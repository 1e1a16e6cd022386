/*
 * Holds page, count and ver for a request named "AlarmService", each starting at zero. setData
 * sets all three in one call and takes page before count, so callers must pass them in that order.
 */
package com.evdator.ebook.api.request;

public final class ReqAppNoti extends ReqBukersBaseObject {
    private int count;
    private int page;
    private int ver;

    public final int getCount() {
        return count;
    }

    @Override
    public String getMethodName() {
        return "AlarmService";
    }

    public final int getPage() {
        return page;
    }

    public final int getVer() {
        return ver;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setData(int page, int count, int ver) {
        this.page = page;
        this.count = count;
        this.ver = ver;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
