/*
 * Holds the reply to a reading-note update: a message, a single Note, a list of Notes, a result
 * code and a total. Defaults are an empty string, a freshly built Note, an empty list and -1 for
 * both ints, so no field reads as null until a setter stores one. setNote and setNotes check their
 * argument with CommonUtil.checkParameterNotNull, while setMessage stores whatever it is given.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

import app.db.CommonUtil;

public final class ResSetReadingNoteUpdate extends ResBaseObject {
    private String message = "";
    private Note note = new Note();
    private List<Note> notes = new ArrayList();
    /**
     * A primitive int, unlike the boxed Integer result used by the other responses here, so it can
     * never be null.
     */
    private int result = -1;
    private int total = -1;

    public final String getMessage() {
        return this.message;
    }

    public final Note getNote() {
        return this.note;
    }

    public final List<Note> getNotes() {
        return this.notes;
    }

    public final int getResult() {
        return this.result;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setNote(Note note) {
        CommonUtil.checkParameterNotNull(note, "<set-?>");
        this.note = note;
    }

    public final void setNotes(List<Note> list) {
        CommonUtil.checkParameterNotNull(list, "<set-?>");
        this.notes = list;
    }

    public final void setResult(int i) {
        this.result = i;
    }

    public final void setTotal(int i) {
        this.total = i;
    }
}
