/*
 * Response carrying a list of alarms as Noti items, with a message, a result and a total. The
 * alarms list starts as an empty ArrayList, and the getter returns that same object, so edits
 * through it change this response.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Noti;

import java.util.ArrayList;
import java.util.List;

public final class ResAppNoti extends ResBaseObject {
    private List<Noti> alarms = new ArrayList();
    private String message = "";
    private int result = -1;
    /**
     * Stored independently of the alarms list; nothing keeps it equal to the list's size.
     */
    private int total;

    public final List<Noti> getAlarms() {
        return this.alarms;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getResult() {
        return this.result;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setAlarms(List<Noti> alarms) {
        this.alarms = alarms;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
