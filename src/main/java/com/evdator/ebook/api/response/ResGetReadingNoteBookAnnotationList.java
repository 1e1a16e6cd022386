/*
 * Carries a response of Note entries with a total, a result code and a message. Unlike most of the
 * other responses here, it has no image base URL field.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadingNoteBookAnnotationList extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    /**
     * Set independently of notes, so it need not equal notes.size(). It reads 0 until setTotal
     * runs.
     */
    private Integer total = 0;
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
    
    public final Integer getTotal() {
        return total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final List<Note> getNotes() {
        return notes;
    }
    
    public final void setNotes(List<Note> notes) {
        this.notes = notes;
    }
}
