package app.notelist;

import android.view.View;
import android.widget.AdapterView;

import app.bookreport.NoteChapterComparator;
import app.bookreport.NoteDateComparator;

import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

import java.util.Collections;

/**
 * The sort spinner: 0 ("최신순") lists the notes newest first, 1 ("페이지순") in page order.
 */
public final class NoteSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ReadNoteDetailActivity activity;

    public NoteSpinnerListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.sortIndex = position;
        NoteAdapter adapter = this.activity.noteAdapter;
        // Before the notes arrive there is nothing to sort yet.
        if (adapter == null) {
            return;
        }
        Collections.sort(adapter.notes, position == 0 ? NoteDateComparator.instance : NoteChapterComparator.instance);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
