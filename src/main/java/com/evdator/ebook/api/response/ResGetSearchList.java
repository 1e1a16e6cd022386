/*
 * Carries a search response of SeachItem entries with a total, a result code, a message and an
 * image base URL.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.SeachItem;

import java.util.ArrayList;
import java.util.List;

public final class ResGetSearchList extends ResBaseObject{
    /**
     * Unlike the other responses here, result and total are primitive ints. getResult therefore
     * returns -1 and getTotal returns 0 by default, and neither can ever be null.
     */
    private int result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    private int total;
    /**
     * Still an empty ArrayList at construction, so getItems needs no null check before setItems
     * runs.
     */
    private List<SeachItem> items = new ArrayList<>();

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final List<SeachItem> getItems() {
        return items;
    }

    public final void setItems(List<SeachItem> items) {
        this.items = items;
    }
}
