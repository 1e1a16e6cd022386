/*
 * Mutable search response holding a list of SeachItem results, a message, an image base URL and a
 * total. The constructor makes the list empty and gives the strings and total non-null values.
 * total is stored separately from the list, so getTotal() and getItems().size() are not tied
 * together here.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class SearchList {
    private String imageBaseUrl;
    private List<SeachItem> items;
    private String message;
    private Integer total;

    public SearchList() {
        this.message = "";
        this.imageBaseUrl = "";
        this.total = 0;
        this.items = (List)(new ArrayList());
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final List<SeachItem> getItems() {
        return this.items;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setItems(List<SeachItem> items) {
        this.items = items;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
