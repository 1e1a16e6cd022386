/*
 * Mutable bean for one search result. It holds title, subtitle, code, type, writer, publisher,
 * publish date, cover and thumbnail URLs, category, file type, age limit and a report count. All
 * twelve string fields start empty and the count at 0, so a new item has no nulls. Values stay raw
 * strings: the publish date and age limit are not parsed, and the URLs are not joined with any
 * base here. SearchList holds these in its items list next to an imageBaseUrl.
 */
package com.evdator.ebook.api;

public final class SeachItem {
    private String category;
    private String code;
    private String coverurl;
    private String filetype;
    private String limitage;
    private String publishdate;
    private String publisher;
    /**
     * reportcount is a boxed Integer, so unlike the strings it can be set to null, and unboxing
     * getReportcount() would then throw.
     */
    private Integer reportcount;
    private String subtitle;
    private String thumburl;
    private String title;
    private String type;
    private String writer;

    public SeachItem() {
        this.title = "";
        this.code = "";
        this.type = "";
        this.subtitle = "";
        this.writer = "";
        this.publisher = "";
        this.publishdate = "";
        this.coverurl = "";
        this.thumburl = "";
        this.category = "";
        this.filetype = "";
        this.limitage = "";
        this.reportcount = 0;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCoverurl() {
        return this.coverurl;
    }

    public final String getFiletype() {
        return this.filetype;
    }

    public final String getLimitage() {
        return this.limitage;
    }

    public final String getPublishdate() {
        return this.publishdate;
    }

    public final String getPublisher() {
        return this.publisher;
    }

    public final Integer getReportcount() {
        return this.reportcount;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getThumburl() {
        return this.thumburl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getWriter() {
        return this.writer;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public final void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public final void setLimitage(String limitage) {
        this.limitage = limitage;
    }

    public final void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final void setReportcount(Integer reportcount) {
        this.reportcount = reportcount;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWriter(String writer) {
        this.writer = writer;
    }
}
