/*
 * The row click handler for NoteAdapter flips the row's checkmark in place, then passes the note
 * to the adapter's onItemClick callback. A new one is made on every bind, so it holds the holder,
 * adapter and note shown at that time.
 */
package app.notes2;

import android.view.View;
import android.widget.ImageView;

import com.evdator.ebook.db.data.Note;

import kotlin.jvm.internal.Intrinsics;

public final class NoteClickListener implements View.OnClickListener {
    public final NoteAdapter.NoteViewHolder holder;
    public final NoteAdapter adapter;
    public final Note item;

    @Override
    public final void onClick(View view) {
        NoteAdapter.NoteViewHolder holder = this.holder;
        NoteAdapter adapter = this.adapter;
        Note item = this.item;

        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(item, "$item");

        ImageView imageView = holder.binding.selectImage;
        // The view is toggled directly, so feedback is instant without a rebind. The adapter does
        // not store this selection, so a later full bind can override it.
        imageView.setSelected(!imageView.isSelected());
        adapter.onItemClick.invoke(item);
    }

    public NoteClickListener(final NoteAdapter.NoteViewHolder holder, final NoteAdapter adapter, final Note item) {
        super();

        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }
}
