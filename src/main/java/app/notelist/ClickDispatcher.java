/*
 * Routes one click listener to one of three actions, chosen by an integer code fixed at
 * construction. The owner and payload are cast to match that code. Code 0 passes a book to its
 * row's click callback. Code 1 looks up the image entry at the holder's current adapter position
 * and passes it to the adapter's callback. Any other code passes an ink color's value to its
 * holder's callback.
 */
package app.notelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bdb.model.BdbInkColor;
import inkcolor.TabletInkColorViewHolder;
import app.toc.ImageTocAdapter;

import com.lanbevia.runaengine.data.BDBePubImgItem;
import com.evdator.ebook.db.data.ReadBook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Dispatcher for View.OnClickListener pattern
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object payload;

    public ClickDispatcher(Object ownerRef, Object payloadRef, int type) {
        this.action = type;
        this.owner = ownerRef;
        this.payload = payloadRef;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ReadNoteBookAdapter.BookViewHolder holder = (ReadNoteBookAdapter.BookViewHolder)this.owner;
                ReadBook book = (ReadBook)this.payload;
                holder.itemClick.invoke(book);
                break;
            }
            case 1: {
                ImageTocAdapter adapter = (ImageTocAdapter)this.owner;
                ImageTocAdapter.ImageTocViewHolder vh = (ImageTocAdapter.ImageTocViewHolder)this.payload;

                Function1<BDBePubImgItem, Unit> onItemClick = adapter.onItemClick;
                // The bound position is read at click time, not at bind time, so rows that moved
                // since binding still resolve to the right entry.
                int position = vh.getBindingAdapterPosition();
                // NO_POSITION means the holder is not bound to an item, so the click is ignored
                // rather than indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    break;
                }

                BDBePubImgItem item = adapter.pageHolder.getCurrentList().get(position);

                onItemClick.invoke(item);
                break;
            }
            // Every code other than 0 and 1 lands here, so a wrong code fails on the casts, not
            // silently.
            default: {
                TabletInkColorViewHolder holder = (TabletInkColorViewHolder)this.owner;
                BdbInkColor item = (BdbInkColor)this.payload;
                holder.callback.invoke(item.color);
            }
        }
    }
}
