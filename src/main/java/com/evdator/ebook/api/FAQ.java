/*
 * Mutable bean for a question-and-answer entry with a number, question q, answer a and date. The
 * number starts at 0 and the strings empty, and the date is kept as text that is never parsed
 * here. NotiList holds these in its faqs list.
 */
package com.evdator.ebook.api;

public final class FAQ {
    private String a;
    private String date;
    private Integer no;
    private String q;

    public FAQ() {
        this.no = Integer.valueOf(0);
        this.q = "";
        this.a = "";
        this.date = "";
    }

    public final String getA() {
        return this.a;
    }

    public final String getDate() {
        return this.date;
    }

    public final Integer getNo() {
        return this.no;
    }

    public final String getQ() {
        return this.q;
    }

    public final void setA(String a) {
        this.a = a;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setNo(Integer no) {
        this.no = no;
    }

    public final void setQ(String q) {
        this.q = q;
    }
}
