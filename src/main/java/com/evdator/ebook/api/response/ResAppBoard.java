/*
 * Response holding three lists (events and notices as Noti items, faqs as FAQ items) plus a
 * message, a result and a total. Lists start as empty ArrayLists, so getters return non-null until
 * a setter stores null. Getters hand out the live list, so caller edits change this object.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.FAQ;
import com.evdator.ebook.api.Noti;

import java.util.ArrayList;
import java.util.List;

public final class ResAppBoard extends ResBaseObject {
    private List<Noti> events = new ArrayList();
    private List<FAQ> faqs = new ArrayList();
    private String message = "";
    private List<Noti> notices = new ArrayList();
    /**
     * Separate from the inherited resultCode: the inherited isSuccess ignores this field, so
     * setting only result leaves isSuccess false.
     */
    private int result = -1;
    private int total;

    public final List<Noti> getEvents() {
        return this.events;
    }

    public final List<FAQ> getFaqs() {
        return this.faqs;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<Noti> getNotices() {
        return this.notices;
    }

    public final int getResult() {
        return this.result;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setEvents(List<Noti> events) {
        this.events = events;
    }

    public final void setFaqs(List<FAQ> faqs) {
        this.faqs = faqs;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNotices(List<Noti> notices) {
        this.notices = notices;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
