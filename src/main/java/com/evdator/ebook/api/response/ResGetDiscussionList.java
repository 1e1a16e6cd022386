/*
 * Carries a list of Report entries as discussions, plus an image base URL, result, message and
 * total. Each field starts non-null: an empty list, empty strings, result -1 and total 0.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

public final class ResGetDiscussionList extends ResBaseObject {

    /**
     * setDiscussions keeps the caller's list reference, and setTotal is set separately, so total
     * need not match discussions.size().
     */
    private List<Report> discussions = new ArrayList<>();
    private String imageBaseUrl = "";
    private String message = "";
    private Integer result = -1;
    private Integer total = 0;

    final public List<Report> getDiscussions() {
        return this.discussions;
    }

    final public String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    final public String getMessage() {
        return this.message;
    }

    final public Integer getResult() {
        return this.result;
    }

    final public Integer getTotal() {
        return this.total;
    }

    final public void setDiscussions(List<Report> discussions) {
        this.discussions = discussions;
    }

    final public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    final public void setMessage(String message) {
        this.message = message;
    }

    final public void setResult(Integer result) {
        this.result = result;
    }

    final public void setTotal(Integer total) {
        this.total = total;
    }

}
