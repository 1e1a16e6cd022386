package app.notelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * The note list scrolled: its go-to-top button shows once the list is more than 100px down.
 */
public final class NoteScrollListener extends RecyclerView.OnScrollListener {
    public final ReadNoteDetailActivity activity;
    public int scrollOffset;

    public NoteScrollListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.scrollOffset += dy;
        this.activity.binding.confirmButton.setVisibility(this.scrollOffset > 100 ? View.VISIBLE : View.GONE);
    }
}
