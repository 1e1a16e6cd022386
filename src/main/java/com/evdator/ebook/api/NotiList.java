/*
 * Mutable response body that groups several collections: alarms, notices, events and declarations
 * as Noti lists, faqs as an FAQ list, and a single policy Noti, plus a message, an image base URL
 * and a total. The constructor gives every list an empty ArrayList and the strings and total
 * non-null values, so readers can iterate without null checks until a setter stores null.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class NotiList {
    private List<Noti> alarms;
    private List<FAQ> faqs;
    /**
     * declarations holds Noti entries rather than the separate Declaration type.
     */
    private List<Noti> declarations;
    private String imageBaseUrl;
    private List<Noti> events;
    private String message;
    private List<Noti> notices;
    /**
     * policy is the only field the constructor leaves unset, so getPolicy() returns null until
     * setPolicy is called.
     */
    private Noti policy;
    private Integer total;

    public NotiList() {
        this.message = "";
        this.imageBaseUrl = "";
        this.total = 0;
        this.alarms = (List)(new ArrayList());
        this.notices = (List)(new ArrayList());
        this.events = (List)(new ArrayList());
        this.faqs = (List)(new ArrayList());
        this.declarations = (List)(new ArrayList());
    }

    public final List<Noti> getAlarms() {
        return this.alarms;
    }

    public final List<Noti> getDeclarations() {
        return this.declarations;
    }

    public final List<Noti> getEvents() {
        return this.events;
    }

    public final List<FAQ> getFaqs() {
        return this.faqs;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<Noti> getNotices() {
        return this.notices;
    }

    public final Noti getPolicy() {
        return this.policy;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setAlarms(List<Noti> alarms) {
        this.alarms = alarms;
    }

    public final void setDeclarations(List<Noti> declarations) {
        this.declarations = declarations;
    }

    public final void setEvents(List<Noti> events) {
        this.events = events;
    }

    public final void setFaqs(List<FAQ> faqs) {
        this.faqs = faqs;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNotices(List<Noti> notices) {
        this.notices = notices;
    }

    public final void setPolicy(Noti policy) {
        this.policy = policy;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
