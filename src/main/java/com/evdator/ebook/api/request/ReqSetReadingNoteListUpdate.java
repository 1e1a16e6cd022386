/*
 * Request to the reading-note service that syncs a list of notes under one book code and version.
 * It also keeps a single note field, which setData leaves alone.
 */
package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public class ReqSetReadingNoteListUpdate extends ReqBaseObject {
    private String bookcode;
    private Note note;
    /**
     * The wildcard type lets setData and setNotes take a list of any Note subclass without copying
     * it.
     */
    private List<? extends Note> notes;
    private int ver;

    public ReqSetReadingNoteListUpdate() {
        bookcode = "";
        note = new Note();
        notes = new ArrayList<>();
    }

    public final String getBookcode() {
        return bookcode;
    }

    @Override
    public String getMethodName() {
        return "ReadingNoteService.Cmd";
    }

    public final Note getNote() {
        return note;
    }

    /**
     * Unchecked cast of the stored list. The same list object is returned, so edits made by the
     * caller change the request's notes.
     */
    public final List<Note> getNotes() {
        return (List<Note>) notes;
    }

    public final int getVer() {
        return ver;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public final void setData(String bookcode, List<? extends Note> notes, int ver) {
        this.bookcode = bookcode;
        this.notes = notes;
        this.ver = ver;
    }

    public final void setNote(Note note) {
        this.note = note;
    }

    public final void setNotes(List<? extends Note> notes) {
        this.notes = notes;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
