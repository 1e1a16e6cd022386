/*
 * Carries a response about one ReadBook together with its Note entries and a note count, plus the
 * usual result code, message and image base URL. The book and notes start as newly created
 * objects, so neither getter returns null before a setter runs.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadBookSync extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    /**
     * A fresh ReadBook is created for every instance, so getBook returns a non-null object even
     * when no book was ever set.
     */
    private ReadBook book = new ReadBook();
    /**
     * Primitive int defaulting to 0. It is kept apart from notes and may differ from notes.size(),
     * since nothing here links the two.
     */
    private int totalnote;
    private List<Note> notes = new ArrayList<Note>();
    
    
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
    
    public final ReadBook getBook() {
        return book;
    }
    
    public final void setBook(ReadBook book) {
        this.book = book;
    }
    
    public final int getTotalnote() {
        return totalnote;
    }
    
    public final void setTotalnote(int totalnote) {
        this.totalnote = totalnote;
    }
    
    public final List<Note> getNotes() {
        return notes;
    }
    
    public final void setNotes(List<Note> notes) {
        this.notes = notes;
    }

}
