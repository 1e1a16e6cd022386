/*
 * Response carrying a single Noti item with a message, a result and a total.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Noti;

public final class ResAppPolicy extends ResBaseObject {
    /**
     * Unlike the list fields of the other responses, this starts as null, so callers must check it
     * before use.
     */
    private Noti item;
    private String message = "";
    private int result = -1;
    private int total;

    public final Noti getItem() {
        return this.item;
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

    public final void setItem(Noti item) {
        this.item = item;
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
