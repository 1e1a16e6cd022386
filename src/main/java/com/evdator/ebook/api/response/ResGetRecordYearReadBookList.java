/*
 * Carries a response of Period entries with a total, a result code, a message and an image base
 * URL. It holds the periods part of ResGetRecordReadBookList without the categories,
 * recommendations or authors.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Period;

import java.util.ArrayList;
import java.util.List;

public final class ResGetRecordYearReadBookList extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    /**
     * Kept separately from periods and defaults to 0. Nothing here keeps it in step with
     * periods.size().
     */
    private Integer total = 0;
    private List<Period> periods = new ArrayList<Period>();
    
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
    
    public final List<Period> getPeriods() {
        return periods;
    }
    
    public final void setPeriods(List<Period> periods) {
        this.periods = periods;
    }
}
