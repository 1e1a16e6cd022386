/*
 * Holds a request for the list of reviewed books, named ReportService.BookList. It carries a
 * search keyword, the ismine value and paging values.
 */
package com.evdator.ebook.api.request;

/**
 * 서평-책 리스트
 */
public class ReqGetReportBookList extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "ReportService.BookList";
    }

    private String keyword = "";                // 검색어
    /**
     * Starts empty and is stored as given, with no check on its content.
     */
    private String ismine = "";
    private int page = 0;                       // 페이지
    private int count = 0;                      // 개수
    private int ver = 0;

    public final String getKeyword() { return keyword; }
    public final void setKeyword(String keyword) { this.keyword = keyword; }
    public final String getIsmine() { return ismine; }
    public final void setIsmine(String ismine) { this.ismine = ismine; }
    public final int getPage() { return page; }
    public final void setPage(int page) { this.page = page; }
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * The parameter order differs from the field order because ismine comes after count. Callers
     * must therefore pass keyword, page, count, ismine, ver.
     */
    public final void setData(
            String keyword,
            int page,
            int count,
            String ismine,
            int ver
    ) {
        setKeyword(keyword);
        setPage(page);
        setCount(count);
        setIsmine(ismine);
        setVer(ver);
    }
}
