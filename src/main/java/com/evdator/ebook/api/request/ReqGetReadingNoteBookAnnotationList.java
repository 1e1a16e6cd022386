/*
 * Holds a request to sync the reading-note annotations of one book, named
 * ReadingNoteService.SyncInfo. Its only fields are a book code and ver.
 */
package com.evdator.ebook.api.request;

/**
 * 리딩 Note-주석 싱크
 */
public class ReqGetReadingNoteBookAnnotationList extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "ReadingNoteService.SyncInfo";
    }

    private String bookcode = "";               // 책고유번호
    private int ver = 0;

    public final String getBookcode() { return bookcode; }
    public final void setBookcode(String bookcode) { this.bookcode = bookcode; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Replaces both fields in one call.
     */
    public final void setData(
            String bookcode,
            int ver
    ) {
        setBookcode(bookcode);
        setVer(ver);
    }
}
