/*
 * Holds a request named BookService.ReadBook that carries a book code, the sc value and ver. They
 * can be assigned together through setData or one at a time through the setters.
 */
package com.evdator.ebook.api.request;

/**
 * 서재-세부화면 리딩 Note
 */
public class ReqGetReadBookEdit extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "BookService.ReadBook";
    }

    private String bookcode = "";               // 책 고유번호
    /**
     * Stored as given; nothing here reads or checks it.
     */
    private String sc = "";
    private int ver = 0;

    public final String getBookcode() { return bookcode; }
    public final void setBookcode(String bookcode) { this.bookcode = bookcode; }
    public final String getSc() { return sc; }
    public final void setSc(String sc) { this.sc = sc; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    public final void setData(
            String bookcode,
            String sc,
            int ver
    ) {
        setBookcode(bookcode);
        setSc(sc);
        setVer(ver);
    }
}
