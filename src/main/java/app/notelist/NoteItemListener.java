package app.notelist;

import android.app.Activity;
import android.content.Intent;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * Note taps on the reading-note detail screen. When the screen was opened to pick a quote
 * ("isAdd"), the tapped note's text goes back to the report editor as the "text" extra and the
 * screen closes. In plain reading mode a tap does nothing.
 */
public final class NoteItemListener implements Function1<Note, Unit> {
    public final ReadNoteDetailActivity activity;

    public NoteItemListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Note note) {
        CommonUtil.checkParameterNotNull(note, "it");
        if (activity.addMode) {
            Intent intent = new Intent();
            intent.putExtra("text", note.getText());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
