/*
 * Mutable bean for one period's reading figures: year and month as strings, integer ebook, audio
 * and total counts, and a treadingtime string. The strings start empty and the ints at zero.
 * Nothing here requires total to equal ebook plus audio, and the time value is text this class
 * never parses. ReadReCordList holds these in its periods list.
 */
package com.evdator.ebook.api;

public final class Period {
    private int audio;
    private int ebook;
    private String month;
    private int total;
    private String treadingtime;
    private String year;

    public Period() {
        this.year = "";
        this.month = "";
        this.treadingtime = "";
    }

    public final int getAudio() {
        return this.audio;
    }

    public final int getEbook() {
        return this.ebook;
    }

    public final String getMonth() {
        return this.month;
    }

    public final int getTotal() {
        return this.total;
    }

    public final String getTreadingtime() {
        return this.treadingtime;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setAudio(int audio) {
        this.audio = audio;
    }

    public final void setEbook(int ebook) {
        this.ebook = ebook;
    }

    public final void setMonth(String month) {
        this.month = month;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setTreadingtime(String treadingtime) {
        this.treadingtime = treadingtime;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
