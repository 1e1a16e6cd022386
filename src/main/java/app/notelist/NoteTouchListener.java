package app.notelist;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * Touches on the sort spinner pass through: the spinner itself handles them.
 */
public final class NoteTouchListener implements View.OnTouchListener {
    public final ReadNoteDetailActivity activity;

    public NoteTouchListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
