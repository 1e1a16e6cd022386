/*
 * Carries a response listing ReadBook entries with a total, a result code, a message and an image
 * base URL, each reached through a plain getter and setter.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.ReadBook;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadingNoteBookList extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    /**
     * Starts at 0 and is never computed from books. Code that needs the list length should read it
     * from books directly.
     */
    private Integer total = 0;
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
    
    /**
     * Returns the stored list object, so callers share it with this response rather than getting a
     * copy.
     */
    public final List<ReadBook> getBooks() {
        return books;
    }
    
    public final void setBooks(List<ReadBook> books) {
        this.books = books;
    }
}
