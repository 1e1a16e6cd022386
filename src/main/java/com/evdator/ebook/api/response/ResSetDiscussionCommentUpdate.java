/*
 * Carries the reply to a discussion-comment update: a result code, a message, an image base URL
 * and a list of Report entries. Each field starts non-null (-1, empty strings, an empty list).
 * Only setDiscussions passes its argument through CommonUtil.checkParameterNotNull.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

import app.db.CommonUtil;

public final class ResSetDiscussionCommentUpdate extends ResBaseObject {
    /**
     * Boxed Integer, so setResult(null) is accepted and getResult then returns null.
     */
    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    private List<Report> discussions = new ArrayList();

    public final List<Report> getDiscussions() {
        return this.discussions;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final void setDiscussions(List<Report> list) {
        CommonUtil.checkParameterNotNull(list, "<set-?>");
        this.discussions = list;
    }

    public final void setImageBaseUrl(String str) {
        this.imageBaseUrl = str;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setResult(Integer num) {
        this.result = num;
    }
}
