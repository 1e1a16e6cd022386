/*
 * Mutable holder for one e-book's reading state: a favor value, a finished-reading value with its
 * count and date, and the last read percentage, each paired with a String field for its own last
 * update date. Getters and setters store and return values as given with no checks, so ranges and
 * formats are up to whoever fills the object. Every String field starts non-null, from its
 * initializer or from the constructor, so a fresh instance has no null fields until a setter
 * stores one.
 */
package com.evdator.ebook.api.response;

public final class Ebook {
    private int favor;
    /**
     * Companion date for favor; setFavor does not touch it, so callers must set both to keep them
     * in step.
     */
    private String favor_lastUpdateDate;
    private int finishRead;
    private int finishReadCount;
    private String finishReadDate;
    private String finishReadDate_lastUpdateDate;
    private int lastReadPercent;
    private String lastReadPercent_lastUpdateDate;
    private int seq;
    private String ebookId = "";
    /**
     * Defaults to "S" rather than empty, so an instance whose status is never set reports "S".
     */
    private String statusCd = "S";

    /**
     * Sets the four date strings to empty, keeping them non-null alongside the initialized ebookId
     * and statusCd; the int fields stay at Java's default of 0.
     */
    public Ebook() {
        String str = "";
        this.finishReadDate = str;
        this.lastReadPercent_lastUpdateDate = str;
        this.favor_lastUpdateDate = str;
        this.finishReadDate_lastUpdateDate = str;
    }

    public final String getEbookId() {
        return this.ebookId;
    }

    public final int getFavor() {
        return this.favor;
    }

    public final String getFavor_lastUpdateDate() {
        return this.favor_lastUpdateDate;
    }

    public final int getFinishRead() {
        return this.finishRead;
    }

    public final int getFinishReadCount() {
        return this.finishReadCount;
    }

    public final String getFinishReadDate() {
        return this.finishReadDate;
    }

    public final String getFinishReadDate_lastUpdateDate() {
        return this.finishReadDate_lastUpdateDate;
    }

    public final int getLastReadPercent() {
        return this.lastReadPercent;
    }

    public final String getLastReadPercent_lastUpdateDate() {
        return this.lastReadPercent_lastUpdateDate;
    }

    public final int getSeq() {
        return this.seq;
    }

    public final String getStatusCd() {
        return this.statusCd;
    }

    public final void setEbookId(String ebookId) {
        this.ebookId = ebookId;
    }

    public final void setFavor(int favor) {
        this.favor = favor;
    }

    public final void setFavor_lastUpdateDate(String favor_lastUpdateDate) {
        this.favor_lastUpdateDate = favor_lastUpdateDate;
    }

    public final void setFinishRead(int finishRead) {
        this.finishRead = finishRead;
    }

    public final void setFinishReadCount(int finishReadCount) {
        this.finishReadCount = finishReadCount;
    }

    public final void setFinishReadDate(String finishReadDate) {
        this.finishReadDate = finishReadDate;
    }

    public final void setFinishReadDate_lastUpdateDate(String finishReadDate_lastUpdateDate) {
        this.finishReadDate_lastUpdateDate = finishReadDate_lastUpdateDate;
    }

    public final void setLastReadPercent(int lastReadPercent) {
        this.lastReadPercent = lastReadPercent;
    }

    public final void setLastReadPercent_lastUpdateDate(String lastReadPercent_lastUpdateDate) {
        this.lastReadPercent_lastUpdateDate = lastReadPercent_lastUpdateDate;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setStatusCd(String statusCd) {
        this.statusCd = statusCd;
    }
}
