/*
 * Carries a response made of a result code, message, image base URL, a list of ReadBook entries
 * and a list of HomeAPI.Series entries. It has the same fields and defaults as ResGetReadBookList.
 * Its accessors likewise store and return values without copying or checks.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadBookEdit extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    private List<ReadBook> books = new ArrayList<ReadBook>();
    /**
     * Typed with HomeAPI.Series, not ResGetHomeBookList.Series, so objects of that other Series
     * class cannot be placed in this list.
     */
    private List<HomeAPI.Series> serieslist = new ArrayList<HomeAPI.Series>();
    
    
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
    
    public final List<ReadBook> getBooks() {
        return books;
    }
    
    public final void setBooks(List<ReadBook> books) {
        this.books = books;
    }
    
    public final List<HomeAPI.Series> getSerieslist() {
        return serieslist;
    }
    
    public final void setSerieslist(List<HomeAPI.Series> serieslist) {
        this.serieslist = serieslist;
    }

}
