/*
 * Holds a request to switch a review between private and public, named ReportService.OpenCmd. It
 * also carries which extra information to return and the paging values for it.
 */
package com.evdator.ebook.api.request;

/**
 * 서평-개인/공개 전환
 */
public class ReqGetReportIsopenUpdate extends ReqBaseObject {
    @Override
    public String getMethodName() { return "ReportService.OpenCmd"; }

    private String reportcode = "";              // 서평고유번호
    /**
     * Starts as "N", as does includeInfo, while other strings here start empty. A request built
     * without setting either one therefore still carries "N".
     */
    private String isopen = "N";                 // 공개 여부
    private String includeInfo = "N";            // 받아오고자 하는 정보
    private int page = 0;                        // 페이지
    private int count = 0;                       // 개수
    private int ver = 0;

    public final String getReportcode() { return reportcode; }
    public final void setReportcode(String reportcode) { this.reportcode = reportcode; }
    public final String getIsopen() { return isopen; }
    public final void setIsopen(String isopen) { this.isopen = isopen; }
    public final String getIncludeInfo() { return includeInfo; }
    public final void setIncludeInfo(String includeInfo) { this.includeInfo = includeInfo; }
    public final int getPage() { return page; }
    public final void setPage(int page) { this.page = page; }
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Overwrites all six fields in declaration order. Passing null replaces the "N" defaults with
     * null, because the setters only assign.
     */
    public final void setData(
            String reportcode,
            String isopen,
            String includeInfo,
            int page,
            int count,
            int ver
    ) {
        setReportcode(reportcode);
        setIsopen(isopen);
        setIncludeInfo(includeInfo);
        setPage(page);
        setCount(count);
        setVer(ver);
    }
}
