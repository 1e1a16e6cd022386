/*
 * Holds a request for the review details of a book, named ReportService.SyncInfo. It carries the
 * book code, which information to include, the onlyuser value and paging values.
 */
package com.evdator.ebook.api.request;

/**
 * 서평-세부보기 서평정보
 */
public class ReqGetReportList extends ReqBaseObject {
    @Override
    public String getMethodName() { return "ReportService.SyncInfo"; }

    private String bookcode = "";             // 책 고유번호
    private String includeInfo = "";          // 받아오고자 하는 정보
    /**
     * Starts empty, and only setOnlyuser or setData changes it.
     */
    private String onlyuser = "";
    private int page = 0;                     // 페이지
    private int count = 0;                    // 개수
    private int ver = 0;

    public final String getBookcode() { return bookcode; }
    public final void setBookcode(String bookcode) { this.bookcode = bookcode; }
    public final String getIncludeInfo() { return includeInfo; }
    public final void setIncludeInfo(String includeInfo) { this.includeInfo = includeInfo; }
    public final String getOnlyuser() { return onlyuser; }
    public final void setOnlyuser(String onlyuser) { this.onlyuser = onlyuser; }
    public final int getPage() { return page; }
    public final void setPage(int page) { this.page = page; }
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Assigns all six fields by position. page and count are neighbouring ints, so passing them in
     * the wrong order still compiles and goes unnoticed.
     */
    public final void setData(
            String bookcode,
            String includeInfo,
            String onlyuser,
            int page,
            int count,
            int ver
    ) {
        setBookcode(bookcode);
        setIncludeInfo(includeInfo);
        setOnlyuser(onlyuser);
        setPage(page);
        setCount(count);
        setVer(ver);
    }

}
