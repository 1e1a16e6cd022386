/*
 * RxJava consumer that acts on one note through AppGlobals.bdbListener. Mode 0 is used with a
 * Throwable: it removes the stored note by id, gives the note a fresh "updateNote_" code and
 * status "I", and saves it again. Any other mode is used with a Pair and deletes the stored note
 * by its code. A null id or code falls back to an empty string.
 */
package app.epub.viewer;

import java.util.UUID;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import app.bdb.model.BdbNote;
import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class NoteUpdateCallback implements Consumer<Object> {
    public final int mode;
    public final BdbNote note;

    public NoteUpdateCallback(BdbNote note, int mode) {
        this.mode = mode;
        this.note = note;
    }

    @Override
    public final void accept(Object arg) {
        int i = mode;
        // Shared fallback: the empty string replaces a null id in mode 0 and a null code in other
        // modes.
        Object obj = "";
        switch (i) {
            case 0: {
                BdbNote bdbNote = note;
                Throwable th = (Throwable) arg;
                AppSettings appSettings = AppGlobals.bdbListener;
                if (appSettings == null) {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
                String str = bdbNote.id;
                if (str == null) {
                    str = (String) obj;
                }
                // The removal uses the id before the code and status change, and the save comes
                // after it, so the note is written again with its new code.
                appSettings.removeNoteById(str);
                bdbNote.code = CommonUtil.formatMessage("updateNote_", UUID.randomUUID());
                bdbNote.status = "I";
                AppSettings appSettings2 = AppGlobals.bdbListener;
                if (appSettings2 == null) {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
                appSettings2.saveNote(bdbNote);
                return;
            }
            default: {
                String str2;
                BdbNote note = this.note;
                Pair arg2 = (Pair) arg;
                CommonUtil.checkParameterNotNull(note, "$note");
                // The Pair is only null-checked; its content is not used.
                CommonUtil.checkParameterNotNull(arg2, "it");
                AppSettings appSettings = AppGlobals.bdbListener;
                if (appSettings == null) {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
                String code = note.code;
                if (code != null) {
                    str2 = code;
                } else {
                    str2 = (String) obj;
                }
                appSettings.deleteNoteByCode(str2);
                return;
            }
        }
    }
}
