/*
 * Carries a reading-progress sync request for one book. Its flat fields are a book code, a
 * sequence, a last-read percent, a file index, a position string, a date string, a finished flag
 * and a version number. A nested Book holds the same progress fields but no version. Callers fill
 * it in one of two ways: field by field or through the eight-argument setData, or by handing over
 * a whole Book with the two-argument setData. getMethodName gives the fixed command string for the
 * base type. Neither setData clears the fields the other one sets, so both forms can hold values
 * at once.
 */
package com.evdator.ebook.api.request;

public class ReqSetReadBookUpdate extends ReqBaseObject {
    private String bookcode;
    private int seq;
    private int lastreadpercent;
    private int lastreadfile;
    private String lastreadpos;
    private String lastreaddate;
    private int isfinishread;
    private int ver;
    /**
     * A second holder for the same progress values. It starts as an empty Book, so getBook returns
     * null only after setBook or setData was given null.
     */
    private Book book;

    /**
     * String fields start as empty strings and int fields start at 0, so an unset code, position
     * or date goes out as "" rather than null.
     */
    public ReqSetReadBookUpdate() {
        super();
        bookcode = "";
        book = new Book();
        lastreadpos = "";
        lastreaddate = "";
    }

    public final Book getBook() {
        return book;
    }

    public final String getBookcode() {
        return bookcode;
    }

    public final int getIsfinishread() {
        return isfinishread;
    }

    public final String getLastreaddate() {
        return lastreaddate;
    }

    public final int getLastreadfile() {
        return lastreadfile;
    }

    public final int getLastreadpercent() {
        return lastreadpercent;
    }

    public final String getLastreadpos() {
        return lastreadpos;
    }

    @Override
    public String getMethodName() {
        return "BookService.ReadBookSync.Cmd";
    }

    public final int getSeq() {
        return seq;
    }

    public final int getVer() {
        return ver;
    }

    public final void setBook(Book book) {
        this.book = book;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    /**
     * Stores the Book reference itself, not a copy, so later changes to the caller's Book show up
     * in this request. The flat fields keep whatever they already held.
     */
    public final void setData(Book book, int ver) {
        this.book = book;
        this.ver = ver;
    }

    /**
     * Overwrites every flat progress field and the version in one call, and leaves the nested book
     * as it was.
     */
    public final void setData(String bookcode, int seq, int lastreadpercent, int lastreadfile, String lastreadpos, String lastreaddate, int isfinishread, int ver) {
        this.bookcode = bookcode;
        this.seq = seq;
        this.lastreadpercent = lastreadpercent;
        this.lastreadfile = lastreadfile;
        this.lastreadpos = lastreadpos;
        this.lastreaddate = lastreaddate;
        this.isfinishread = isfinishread;
        this.ver = ver;
    }

    public final void setIsfinishread(int isfinishread) {
        this.isfinishread = isfinishread;
    }

    public final void setLastreaddate(String lastreaddate) {
        this.lastreaddate = lastreaddate;
    }

    public final void setLastreadfile(int lastreadfile) {
        this.lastreadfile = lastreadfile;
    }

    public final void setLastreadpercent(int lastreadpercent) {
        this.lastreadpercent = lastreadpercent;
    }

    public final void setLastreadpos(String lastreadpos) {
        this.lastreadpos = lastreadpos;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }

    /**
     * Static nested, so it can be built without an enclosing request. It has no ver field, so the
     * version is kept only on the outer request.
     */
    public static final class Book {
        private String bookcode;
        private int seq;
        private int lastreadpercent;
        private int lastreadfile;
        private String lastreadpos;
        private String lastreaddate;
        private int isfinishread;

        public Book() {
            bookcode = "";
            lastreadpos = "";
            lastreaddate = "";
        }

        public final String getBookcode() {
            return bookcode;
        }

        public final int getIsfinishread() {
            return isfinishread;
        }

        public final String getLastreaddate() {
            return lastreaddate;
        }

        public final int getLastreadfile() {
            return lastreadfile;
        }

        public final int getLastreadpercent() {
            return lastreadpercent;
        }

        public final String getLastreadpos() {
            return lastreadpos;
        }

        public final int getSeq() {
            return seq;
        }

        public final void setBookcode(String bookcode) {
            this.bookcode = bookcode;
        }

        public final void setIsfinishread(int isfinishread) {
            this.isfinishread = isfinishread;
        }

        public final void setLastreaddate(String lastreaddate) {
            this.lastreaddate = lastreaddate;
        }

        public final void setLastreadfile(int lastreadfile) {
            this.lastreadfile = lastreadfile;
        }

        public final void setLastreadpercent(int lastreadpercent) {
            this.lastreadpercent = lastreadpercent;
        }

        public final void setLastreadpos(String lastreadpos) {
            this.lastreadpos = lastreadpos;
        }

        public final void setSeq(int seq) {
            this.seq = seq;
        }
    }
}
