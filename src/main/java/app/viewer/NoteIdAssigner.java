/*
 * Error callback for saving a BdbNote: it gives the note a locally generated id, the prefix
 * updateNote_ followed by a random UUID, and hands it to the global bdbListener, so the note is
 * kept even though the save failed. Both branches run identical steps, so kind has no effect on
 * the result.
 */
package app.viewer;

import kotlin.jvm.internal.Intrinsics;

import app.bdb.model.BdbNote;

import app.config.AppGlobals;
import app.config.AppSettings;

import java.util.UUID;

public final class NoteIdAssigner implements io.reactivex.functions.Consumer {
    /**
     * Both switch branches run the same code, so any value behaves the same.
     */
    public final int kind;
    public final BdbNote note;

    public NoteIdAssigner(BdbNote note, int kind) {
        this.kind = kind;
        this.note = note;
    }

    @Override
    public final void accept(Object errObj) {
        switch (this.kind) {
        case 0: {
            BdbNote notet = this.note;
            final Throwable throwable = (Throwable) errObj;
            Intrinsics.checkNotNullParameter(notet, "$note");
            Intrinsics.checkNotNullParameter(throwable, "it");

            // Each call overwrites id with a new UUID, so handling the same note twice gives it
            // two different ids in turn.
            notet.id = Intrinsics.stringPlus("updateNote_", UUID.randomUUID());
            AppSettings listener = AppGlobals.bdbListener;
            // An unset late-initialised listener throws here, after the id has already been
            // replaced.
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            listener.addNote(notet);
            break;
        }
        default: {
            BdbNote notet = this.note;
            final Throwable throwable = (Throwable) errObj;
            Intrinsics.checkNotNullParameter(notet, "$note");
            Intrinsics.checkNotNullParameter(throwable, "it");

            notet.id = Intrinsics.stringPlus("updateNote_", UUID.randomUUID());
            AppSettings listener = AppGlobals.bdbListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            listener.addNote(notet);
            break;
        }
        }
    }
}
