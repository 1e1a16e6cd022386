/*
 * Holds a request for the detail screen of one read book, named
 * BookService.ReadBookSyncDetailInfo. It is keyed by book code and last sync date and has no token
 * field.
 */
package com.evdator.ebook.api.request;

/**
 * 서재-세부화면 읽은 책 세부 화면
 */
public class ReqGetReadBookSync extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "BookService.ReadBookSyncDetailInfo";
    }

    private String bookcode = "";               // 책고유번호값
    private String lastSyncDate = "";           // 마지막sync날짜
    private int ver = 0;

    public final String getBookcode() { return bookcode; }
    public final void setBookcode(String bookcode) { this.bookcode = bookcode; }
    public final String getLastSyncDate() { return lastSyncDate; }
    public final void setLastSyncDate(String lastSyncDate) { this.lastSyncDate = lastSyncDate; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * The order of these calls has no effect, because each setter writes a separate field.
     */
    public final void setData(
            String bookcode,
            String lastSyncDate,
            int ver
    ) {
        setBookcode(bookcode);
        setLastSyncDate(lastSyncDate);
        setVer(ver);
    }
}
