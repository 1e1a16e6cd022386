/*
 * Holds bookcode, includeInfo, page, count and ver for a request named "ReportService.SyncInfo",
 * plus the device and trace info from ReqBaseObject. Both strings start empty and the ints start
 * at zero. Unlike most classes here it is not final, but all its accessors are final, so a
 * subclass can override only getMethodName.
 */
package com.evdator.ebook.api.request;

public class ReqGetBookReportList extends ReqBaseObject {
    private int count;
    private String includeInfo;
    private String bookcode;
    private int page;
    private int ver;

    public ReqGetBookReportList() {
        this.bookcode = "";
        this.includeInfo = "";
    }

    public final String getBookcode() {
        return bookcode;
    }

    public final int getCount() {
        return count;
    }

    public final String getIncludeInfo() {
        return includeInfo;
    }

    @Override
    public String getMethodName() {
        return "ReportService.SyncInfo";
    }

    public final int getPage() {
        return page;
    }

    public final int getVer() {
        return ver;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Takes its arguments in the order bookCode, includeInfo, page, count, ver.
     */
    public final void setData(String bookCode, String includeInfo, int page, int count, int ver) {
        this.bookcode = bookCode;
        this.includeInfo = includeInfo;
        this.page = page;
        this.page = page;
        this.count = count;
        this.ver = ver;
    }

    public final void setIncludeInfo(String includeInfo) {
        this.includeInfo = includeInfo;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
