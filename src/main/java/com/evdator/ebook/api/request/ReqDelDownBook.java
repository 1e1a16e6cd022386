/*
 * Holds a book code and ver for a request named "BookService.DownloadBookStatus". The book code
 * starts empty rather than null and ver starts at zero. setData replaces both, taking the code
 * first.
 */
package com.evdator.ebook.api.request;

public final class ReqDelDownBook extends ReqBukersBaseObject {
    private String bookcode;
    private int ver;

    public ReqDelDownBook() {
        this.bookcode = "";
    }

    public final String getBookcode() {
        return bookcode;
    }

    @Override
    public String getMethodName() {
        return "BookService.DownloadBookStatus";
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
