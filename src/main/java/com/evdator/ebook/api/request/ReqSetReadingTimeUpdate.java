/*
 * Request reporting a reading-time record for a book: a book code, mode, detail code, start and
 * end dates and a percent, all held as strings, plus an integer version. It extends
 * ReqBukersBaseObject, unlike the note and read-book requests in this package. Values are set one
 * at a time or all together through setData.
 */
package com.evdator.ebook.api.request;

public class ReqSetReadingTimeUpdate extends ReqBukersBaseObject {
    private String bookcode;
    private String mode;
    private String detailcode;
    private String startdate;
    private String enddate;
    /**
     * The percent is held as text, not a number, so the caller decides its format, for example
     * "42".
     */
    private String percent;
    private int ver;

    /**
     * Every string starts empty and ver starts at 0, so an unset field goes out as "" instead of
     * null.
     */
    public ReqSetReadingTimeUpdate() {
        bookcode = "";
        mode = "";
        detailcode = "";
        startdate = "";
        enddate = "";
        percent = "";
    }

    public final String getBookcode() {
        return bookcode;
    }

    public final String getDetailcode() {
        return detailcode;
    }

    public final String getEnddate() {
        return enddate;
    }

    @Override
    public String getMethodName() {
        return "ReadingTimeService.cmd";
    }

    public final String getMode() {
        return mode;
    }

    public final String getPercent() {
        return percent;
    }

    public final String getStartdate() {
        return startdate;
    }

    public final int getVer() {
        return ver;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    /**
     * Replaces all seven values at once. Passing null for any string replaces its empty-string
     * default with null.
     */
    public final void setData(String bookcode, String mode, String detailcode, String startdate, String enddate, String percent, int ver) {
        this.bookcode = bookcode;
        this.mode = mode;
        this.detailcode = detailcode;
        this.startdate = startdate;
        this.enddate = enddate;
        this.percent = percent;
        this.ver = ver;
    }

    public final void setDetailcode(String detailcode) {
        this.detailcode = detailcode;
    }

    public final void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setPercent(String percent) {
        this.percent = percent;
    }

    public final void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
