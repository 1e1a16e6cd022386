/*
 * Request to the reading-note service that can carry either one Note or a list of Notes, each with
 * a book code and a version. Each of the two setData overloads fills one of them and leaves the
 * other at its default empty value.
 */
package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public class ReqSetReadingNoteUpdate extends ReqBaseObject {
    private String bookcode;
    private Note note;
    private List<Note> notes;
    private int ver;

    /**
     * These defaults keep note and notes non-null, so a request filled with the single-note
     * overload still has an empty list.
     */
    public ReqSetReadingNoteUpdate() {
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

    public final List<Note> getNotes() {
        return notes;
    }

    public final int getVer() {
        return ver;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    /**
     * Keeps the given Note reference rather than a copy, and leaves the notes list untouched.
     */
    public final void setData(String bookcode, Note note, int ver) {
        this.bookcode = bookcode;
        this.note = note;
        this.ver = ver;
    }

    /**
     * Stores the caller's list itself, so later additions to it are seen by this request. The
     * single note is kept as it was.
     */
    public final void setData(String bookcode, List<Note> notes, int ver) {
        this.bookcode = bookcode;
        this.notes = notes;
        this.ver = ver;
    }

    public final void setNote(Note note) {
        this.note = note;
    }

    public final void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
