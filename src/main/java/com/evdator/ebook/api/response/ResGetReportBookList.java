/*
 * Carries a response listing ReadBook entries with a total, a result code, a message and an image
 * base URL. Its fields and defaults match ResGetReadingNoteBookList.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.ReadBook;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReportBookList extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    private Integer total = 0;
    /**
     * Empty ArrayList by default, so getBooks returns null only if setBooks was given null. The
     * setter keeps the caller's list rather than copying it.
     */
    private List<ReadBook> books = new ArrayList<ReadBook>();
    
    
    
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
    
    public final List<ReadBook> getBooks() {
        return books;
    }
    
    public final void setBooks(List<ReadBook> books) {
        this.books = books;
    }
}
