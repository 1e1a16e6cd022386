/*
 * Holds the search keyword and paging values for a request that lists discussion boards, named by
 * the constant DiscussionService.BookList. Each field starts as an empty string or zero until set.
 */
package com.evdator.ebook.api.request;

/**
 * 보드-전체 보드 리스트
 */
public class ReqGetDiscussionBookList extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "DiscussionService.BookList";
    }

    private String keyword = "";                // 검색어
    private int page = 0;                       // 페이지
    private int count = 0;                      // 개수
    private int ver = 0;

    public final String getKeyword() { return keyword; }
    public final void setKeyword(String keyword) { this.keyword = keyword; }
    public final int getPage() { return page; }
    public final void setPage(int page) { this.page = page; }
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Assigns every field, so one call replaces any earlier keyword, page, count and ver.
     */
    public final void setData(
            String keyword,
            int page,
            int count,
            int ver
    ) {
        setKeyword(keyword);
        setPage(page);
        setCount(count);
        setVer(ver);
    }
}
