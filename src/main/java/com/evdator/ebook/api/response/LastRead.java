/*
 * Mutable record of a last read position in an e-book: chapter number, start path and offset, and
 * a percentage, together with the device name, registration and update date strings, a sequence
 * number, a status code and a sync type. Getters and setters pass values through with no checks.
 * Every String field starts non-null.
 */
package com.evdator.ebook.api.response;

public final class LastRead {
    private int chapterNo;
    private String deviceName = "";
    private String ebookId = "";
    private String lastUpdateDate = "";
    private int percent;
    private String regDt = "";
    private int seq;
    /**
     * Offset and path are separate fields; nothing here checks that they point to the same place
     * or that the offset is non-negative.
     */
    private int startOffset;
    private String startPath = "";
    /**
     * Same "S" default as Ebook's status code, so an unset status reads as "S".
     */
    private String statusCd = "S";
    /**
     * Starts at 1, not 0, so a position whose sync type is never set reports 1.
     */
    private int syncType = 1;

    public final int getChapterNo() {
        return this.chapterNo;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getEbookId() {
        return this.ebookId;
    }

    public final String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final String getRegDt() {
        return this.regDt;
    }

    public final int getSeq() {
        return this.seq;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final String getStartPath() {
        return this.startPath;
    }

    public final String getStatusCd() {
        return this.statusCd;
    }

    public final int getSyncType() {
        return this.syncType;
    }

    public final void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setEbookId(String ebookId) {
        this.ebookId = ebookId;
    }

    public final void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public final void setStartPath(String startPath) {
        this.startPath = startPath;
    }

    public final void setStatusCd(String statusCd) {
        this.statusCd = statusCd;
    }

    public final void setSyncType(int syncType) {
        this.syncType = syncType;
    }
}
