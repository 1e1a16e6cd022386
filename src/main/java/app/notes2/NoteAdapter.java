/*
 * A RecyclerView adapter that shows notes with a chapter title, start text, date text and a
 * selection checkmark. An AsyncListDiffer holds the list. The diff callback never reports equal
 * contents, so every note that stays in the list after an update is rebound with a Bundle payload
 * holding the static edit-mode flag and select-all state. onBindViewHolder turns that state into
 * the arguments for NoteViewHolder.bind, and NoteClickListener toggles the checkmark and forwards
 * taps to onItemClick.
 */
package app.notes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

import app.databinding.NoteBookmarkItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class NoteAdapter extends RecyclerView.Adapter {

    /**
     * This flag is static and shared by every adapter. It is read on full binds and when diff
     * payloads are built, so it has to be set before a list is submitted for the change to reach
     * surviving rows.
     */
    public static boolean isEditMode;
    /**
     * The start value -1 means no select-all decision, so rows keep their own selection until it
     * is set to 0 or 1.
     */
    public static int selectAllState = -1;
    public static final DiffUtil.ItemCallback<Note> diffCallback = new DiffUtil.ItemCallback() {
        // contents never count as equal, so every bound item gets a change payload
        @Override
        public boolean areContentsTheSame(Object o, Object o1) {
            Note oldItem = (Note) o;
            Note newItem = (Note) o1;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return false;
        }

        @Override
        public boolean areItemsTheSame(Object o, Object o1) {
            Note oldItem = (Note) o;
            Note newItem = (Note) o1;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // A row's identity is the note id, so a note that remains after an update is rebound
            // in place with a payload instead of being removed and reinserted.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public Object getChangePayload(Object o, Object o1) {
            Note oldItem = (Note) o;
            Note newItem = (Note) o1;

            // The bundle records the static values at diff time. For example, isEditMode true with
            // selectAllState 0 later binds the row in edit mode with its checkmark selected.
            Pair[] payload = new Pair[2];
            payload[0] = new Pair<>("key_is_edit", NoteAdapter.isEditMode);
            payload[1] = new Pair<>("key_is_all_select", NoteAdapter.selectAllState);
            return androidx.core.os.BundleKt.bundleOf(payload);
        }
    };
    public final Function1<Note, Unit> onItemClick;
    /**
     * The differ owns the current list and computes diffs off the main thread, then dispatches the
     * updates to this adapter.
     */
    public final AsyncListDiffer<Note> asyncDiffer;

    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public static final int INIT_MARKER = 0;
        public final NoteBookmarkItemBinding binding;

        /**
         * viewHolder data 바인딩
         */
        public final void bind(Note item, boolean isEditMode, Boolean isAllSelected) {
            Note note = item;
            Intrinsics.checkNotNullParameter(note, "item");

            // Only notes flagged isShowTitle show the chapter heading; GONE also removes the space
            // it takes.
            if (note.isShowTitle()) {
                this.binding.annotationTocText.setText(note.getChaptertitle());
                this.binding.annotationTocText.setVisibility(View.VISIBLE);
            } else {
                this.binding.annotationTocText.setVisibility(View.GONE);
            }

            LinearLayout linearLayout = this.binding.readNoteContainer;

            // Each bind replaces the listener, so it always refers to the note the row currently
            // shows.
            linearLayout.setOnClickListener(new NoteClickListener(this, NoteAdapter.this, note));

            this.binding.bookmarkPlayTimeText.setText(note.getStart());
            this.binding.bookmarkTimeText.setText(note.getDate());

            ImageView imageView;

            // In edit mode the checkmark is shown, and a null isAllSelected leaves the view's
            // current selection, such as one set by a tap. Outside edit mode it is hidden and
            // cleared, so recycled rows do not carry a stale selection.
            if (isEditMode == true) {
                imageView = this.binding.selectImage;
                imageView.setVisibility(0);

                if (isAllSelected != null) {
                    this.binding.selectImage.setSelected(isAllSelected.booleanValue());
                }
            } else {
                imageView = this.binding.selectImage;
                imageView.setVisibility(8);
                this.binding.selectImage.setSelected(false);
            }
        }

        public NoteViewHolder(final NoteBookmarkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return this.asyncDiffer.getCurrentList().size();
    }

    public void onBindViewHolder(final NoteViewHolder holder, final int position, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        Intrinsics.stringPlus("onBindViewHolder: ", payloads);

        // A full bind shows the row in the current edit mode and select-all state.
        if (payloads.isEmpty()) {
            Object item = this.asyncDiffer.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(item, "asyncDiffer.currentList[position]");

            Note data = (Note) item;

            // selectAllState 0 gives TRUE, 1 gives FALSE, and any other value gives null.
            holder.bind(data, isEditMode, selectAllState == 0 ? Boolean.TRUE : (selectAllState == 1 ? Boolean.FALSE : null));
            return;
        }
        // Each Bundle rebinds from its own snapshot instead of the current static fields. If the
        // select key is missing it reads as -1, which leaves the selection alone.
        for (Object type : payloads) {
            if (type instanceof Bundle) {
                Bundle bundle = (Bundle) type;
                boolean isMode = bundle.getBoolean("key_is_edit");
                int i = bundle.getInt("key_is_all_select", -1);
                Object result = null;

                // 0 selects all, 1 clears the selection, anything else keeps it
                if (i == 0) {
                    result = true;
                } else if (i == 1) {
                    result = false;
                }

                Object obj = this.asyncDiffer.getCurrentList().get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "asyncDiffer.currentList[position]");

                holder.bind((Note) obj, isMode, (Boolean) result);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NoteViewHolder noteHolder = (NoteViewHolder) holder;
        Intrinsics.checkNotNullParameter(noteHolder, "holder");
        // An empty payload list sends this down the full-bind path.
        onBindViewHolder(noteHolder, i, new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The inflated new_audio_read_note_item layout is cast to NoteBookmarkItemBinding, whose
        // views bind() uses.
        NoteBookmarkItemBinding binding = (NoteBookmarkItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.new_audio_read_note_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        NoteViewHolder holder = new NoteViewHolder(binding);

        return holder;
    }

    public NoteAdapter(final Function1<? super Note, Unit> onItemClick) {
        super();

        this.onItemClick = (Function1<Note, Unit>) onItemClick;
        this.asyncDiffer = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, java.util.List list) {
        // Routes the untyped framework overload to the typed one above.
        onBindViewHolder((NoteViewHolder) holder, i, (List<Object>) list);
    }
}
