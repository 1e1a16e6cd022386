/*
 * Holds a book code and ver for a request named "OrderService". Its fields and setData order match
 * ReqDelDownBook, and only the method name differs. The book code starts empty and ver at zero.
 */
package com.evdator.ebook.api.request;

public final class ReqDownload extends ReqBukersBaseObject {
    private String bookcode;
    private int ver;

    public ReqDownload() {
        this.bookcode = "";
    }

    public final String getBookcode() {
        return bookcode;
    }

    @Override
    public String getMethodName() {
        return "OrderService";
    }

    public final int getVer() {
        return ver;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public final void setData(String bookCode, int ver) {
        this.bookcode = bookCode;
        this.ver = ver;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
