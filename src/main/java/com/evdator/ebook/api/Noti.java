/*
 * Mutable bean for one notice-style entry with a number, type, title, content, date, banner,
 * start, end and user id. All strings begin empty and the number at 0, so a new Noti has no nulls.
 * The start and end strings are kept as plain text and never compared here. NotiList uses this one
 * type for its alarms, notices, events, declarations and policy, so which fields matter depends on
 * where an entry sits.
 */
package com.evdator.ebook.api;

public final class Noti {
    private String banner;
    private String content;
    private String date;
    private String end;
    private Integer no;
    private String start;
    private String title;
    private String type;
    private String userid;

    public Noti() {
        // The 0 is autoboxed into an Integer, so getNo() returns null only after setNo(null).
        this.no = 0;
        this.type = "";
        this.title = "";
        this.content = "";
        this.date = "";
        this.banner = "";
        this.start = "";
        this.end = "";
        this.userid = "";
    }

    public final String getBanner() {
        return this.banner;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getEnd() {
        return this.end;
    }

    public final Integer getNo() {
        return this.no;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserid() {
        return this.userid;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setEnd(String end) {
        this.end = end;
    }

    public final void setNo(Integer no) {
        this.no = no;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUserid(String userid) {
        this.userid = userid;
    }
}
