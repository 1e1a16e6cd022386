package app.viewer;

import kotlin.jvm.internal.Intrinsics;

import app.bdb.model.BdbNote;

import app.config.AppGlobals;
import app.config.AppSettings;

import java.util.List;

/**
 * Both kinds run identical code, so kind has no effect on behaviour.
 */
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
            cd.f_2 pair = (cd.f_2) noteListObj;

            Intrinsics.checkNotNullParameter(note, "$note");
            Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$bdbNotes");
            List notes = (List) pair.g;

            // Copies id, serial and version from the note returned by dd.i_2.U, then marks the
            // status "U".
            note.id = ((BdbNote) dd.i_2.U(notes)).id;
            note.serial = ((BdbNote) dd.i_2.U(notes)).serial;
            note.version = ((BdbNote) dd.i_2.U(notes)).version;
            note.status = "U";

            AppSettings opaqueWindow = AppGlobals.bdbListener;
            // A null listener throws after the note fields are already overwritten, so
            // onNoteUpdated is skipped.
            if (opaqueWindow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            opaqueWindow.addNote(note);
            break;
        }
        default: {
            BdbNote note = this.note;
            cd.f_2 pair = (cd.f_2) noteListObj;

            Intrinsics.checkNotNullParameter(note, "$note");
            Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$bdbNotes");
            List notes = (List) pair.g;

            note.id = ((BdbNote) dd.i_2.U(notes)).id;
            note.serial = ((BdbNote) dd.i_2.U(notes)).serial;
            note.version = ((BdbNote) dd.i_2.U(notes)).version;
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
