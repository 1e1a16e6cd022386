/*
 * Carries a response holding two separate Report lists, reports and discussions, plus a total, a
 * result code, a message and an image base URL.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReportList extends ResBaseObject {
    
    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    /**
     * A single total covers the whole response. Nothing here ties it to the size of reports, of
     * discussions, or of both combined.
     */
    private Integer total = 0;
    private List<Report> reports = new ArrayList<Report>();
    /**
     * Same element type as reports but a distinct list, so adding to one never changes the other.
     */
    private List<Report> discussions = new ArrayList<Report>();

    
    public final Integer getResult() {
        return result;
    }
    
    public final void setResult(Integer result) {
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
    
    public final Integer getTotal() {
        return total;
    }
    
    public final void setTotal(Integer total) {
        this.total = total;
    }
    
    public final List<Report> getReports() {
        return reports;
    }
    
    public final void setReports(List<Report> reports) {
        this.reports = reports;
    }
    
    /**
     * Returns the live discussions list, not a copy.
     */
    public final List<Report> getDiscussions() {
        return discussions;
    }
    
    public final void setDiscussions(List<Report> discussions) {
        this.discussions = discussions;
    }
    
}
