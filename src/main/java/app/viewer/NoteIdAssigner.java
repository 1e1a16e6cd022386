package app.viewer;

import app.bdb.model.BdbNote;

import app.config.AppGlobals;
import app.config.AppSettings;

import java.util.UUID;

/**
 * Both kinds run identical code, so kind has no effect on behaviour.
 */
public final class NoteIdAssigner implements io.reactivex.functions.Consumer {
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
            y2.a_2.k(notet, "$note");
            y2.a_2.k(throwable, "it");

            // The error is not inspected. A random UUID gives a distinct id on every failure
            // before the note is passed on.
            notet.id = y2.a_2.r("updateNote_", UUID.randomUUID());
            AppSettings listener = AppGlobals.bdbListener;
            // A null listener throws after the id is already replaced.
            if (listener == null) {
                y2.a_2.t("bdbListener");
                throw null;
            }
            listener.addNote(notet);
            break;
        }
        default: {
            BdbNote notet = this.note;
            final Throwable throwable = (Throwable) errObj;
            y2.a_2.k(notet, "$note");
            y2.a_2.k(throwable, "it");

            notet.id = y2.a_2.r("updateNote_", UUID.randomUUID());
            AppSettings listener = AppGlobals.bdbListener;
            if (listener == null) {
                y2.a_2.t("bdbListener");
                throw null;
            }
            listener.addNote(notet);
            break;
        }
        }
    }
}
