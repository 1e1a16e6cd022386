/*
 * Holds the reply to a report-comment update: an image base URL, a message, a list of Report
 * entries and a boxed result code that starts at -1. The getters hand back the stored objects
 * themselves, so adding to getReports() changes this response's own list. setReports is the only
 * setter that checks its argument with CommonUtil.checkParameterNotNull.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

import app.db.CommonUtil;

public final class ResSetReportCommentUpdate extends ResBaseObject {
    private String imageBaseUrl = "";
    private String message = "";
    private List<Report> reports = new ArrayList();
    private Integer result = -1;

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<Report> getReports() {
        return this.reports;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final void setImageBaseUrl(String str) {
        this.imageBaseUrl = str;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setReports(List<Report> list) {
        CommonUtil.checkParameterNotNull(list, "<set-?>");
        this.reports = list;
    }

    public final void setResult(Integer num) {
        this.result = num;
    }
}
