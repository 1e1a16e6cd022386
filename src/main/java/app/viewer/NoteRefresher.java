/*
 * Success callback for saving a BdbNote: it takes the id, seq and ver of the first note in the
 * returned pair's list, marks the note with status U and passes it to the global bdbListener. Both
 * branches do the same thing, so kind does not change the result.
 */
package app.viewer;

import kotlin.jvm.internal.Intrinsics;

import app.bdb.model.BdbNote;

import app.config.AppGlobals;
import app.config.AppSettings;

import java.util.List;

public final class NoteRefresher implements io.reactivex.functions.Consumer {
    public final int kind;
    public final BdbNote note;

    public NoteRefresher(BdbNote note, int kind) {
        this.kind = kind;
        this.note = note;
    }

    @Override
    public final void accept(Object noteListObj) {
        switch (kind) {
        case 0: {
            BdbNote note = this.note;
            kotlin.Pair pair = (kotlin.Pair) noteListObj;

            Intrinsics.checkNotNullParameter(note, "$note");
            Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$bdbNotes");
            // An empty list makes first throw NoSuchElementException before the note changes; only
            // the first element is read, and later ones are ignored.
            List notes = (List) pair.getSecond();

            // Copies id, seq and ver from the first returned note, then marks the
            // status "U".
            note.id = ((BdbNote) kotlin.collections.CollectionsKt.first(notes)).id;
            note.seq = ((BdbNote) kotlin.collections.CollectionsKt.first(notes)).seq;
            note.ver = ((BdbNote) kotlin.collections.CollectionsKt.first(notes)).ver;
            note.status = "U";

            // If the late-initialised listener is unset, this throws after id, seq, ver and status
            // have already been overwritten.
            AppSettings opaqueWindow = AppGlobals.bdbListener;
            if (opaqueWindow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            opaqueWindow.addNote(note);
            break;
        }
        default: {
            // Repeats the case 0 steps one for one.
            BdbNote note = this.note;
            kotlin.Pair pair = (kotlin.Pair) noteListObj;

            Intrinsics.checkNotNullParameter(note, "$note");
            Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$bdbNotes");
            List notes = (List) pair.getSecond();

            note.id = ((BdbNote) kotlin.collections.CollectionsKt.first(notes)).id;
            note.seq = ((BdbNote) kotlin.collections.CollectionsKt.first(notes)).seq;
            note.ver = ((BdbNote) kotlin.collections.CollectionsKt.first(notes)).ver;
            note.status = "U";

            AppSettings opaqueWindow = AppGlobals.bdbListener;
            if (opaqueWindow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            opaqueWindow.addNote(note);
            break;
        }
        }
    }
}
