/*
 * Routes a row click to the callback of one of five lists, chosen by an integer code fixed at
 * construction: 0 notes, 1 read books, 2 search history, 3 fonts, and any other value audio
 * speeds. owner and item are stored untyped and cast only on click, so a code paired with the
 * wrong objects fails with a ClassCastException then, not when the listener is built.
 */
package app.notelist;

import android.view.View;

import app.audio.AudioSpeed;
import app.declaration.ui.ReadBookListAdapter;
import fontlist.FontListAdapter;
import kotlin.jvm.functions.Function2;
import app.search.adapter.SearchHistoryAdapter;
import app.viewer.style.FontState;
import audio.driving.AudioSpeedAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;

// Shared click listener; action selects which list's click is forwarded.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 are matched exactly; every other value, negative ones included, falls to the
     * audio-speed branch.
     */
    public final int action;
    public final Object owner;
    public final Object item;

    public ActionClickListener(Object owner, Object item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                NoteAdapter.NoteViewHolder holder = (NoteAdapter.NoteViewHolder) this.owner;
                Note note = (Note) this.item;
                holder.itemClick.invoke(note);
                return;
            }
            case 1: {
                ReadBookListAdapter.ReadBookViewHolder holder = (ReadBookListAdapter.ReadBookViewHolder) this.owner;
                ReadBook readBook = (ReadBook) this.item;
                holder.itemClick.invoke(readBook);
                return;
            }
            case 2: {
                SearchHistoryAdapter adapter = (SearchHistoryAdapter) this.owner;
                // Here item is the row's view holder, not data, so the entry is read from the
                // adapter's current list at the holder's position at click time, and the callback
                // gets it with a fixed first argument of 0.
                RecyclerView.ViewHolder holder = (SearchHistoryAdapter.SearchHistoryViewHolder) this.item;
                Function2 callback = adapter.onItemClick;
                Integer actionCode = 0;
                int position = holder.getBindingAdapterPosition();
                // NO_POSITION means the holder is not bound to an adapter position, such as after
                // its item was removed; the click is then ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Object entry = adapter.getCurrentList().get(position);
                callback.invoke(actionCode, entry);
                return;
            }
            case 3: {
                FontListAdapter adapter = (FontListAdapter) this.owner;
                Font font = (Font) this.item;
                adapter.onItemClick.invoke(new FontState.InstallFontState(font));
                return;
            }
            default: {
                AudioSpeedAdapter adapter = (AudioSpeedAdapter) this.owner;
                AudioSpeed speed = (AudioSpeed) this.item;
                adapter.getOnSpeedSelected().invoke(speed.speed);
                return;
            }
        }
    }
}
