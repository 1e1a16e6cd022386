/*
 * Holds the request for the reading-note book list, named ReadingNoteService.BookList. Its only
 * field is ver, which setData and setVer set in the same way.
 */
package com.evdator.ebook.api.request;

/**
 * 리딩 Note-책 리스트
 */
public class ReqGetReadingNoteBookList extends ReqBaseObject {
    @Override
    public String getMethodName() { return "ReadingNoteService.BookList"; }

    private int ver = 0;

    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    public final void setData(int ver) { setVer(ver); }

}
