/*
 * Lists notes in a RecyclerView with one data-bound row per note, and sends row taps through
 * ActionClickListener to a callback the caller supplies. Rows are diffed by note code. Each bind
 * sets the note on the binding, starts a main-thread coroutine with the binding, note and adapter,
 * and shows the selection icon only while selectionMode is on. Selection state lives in the public
 * selectionMode and selectedItems fields, which the owner changes; rows show those changes when
 * they are rebound.
 */
package app.comic.annotation;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

import app.databinding.NoteBinding;

public final class AnnotationAdapter extends ListAdapter<Note, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<Note> DIFF_CALLBACK = new PageDiffCallback();

    public boolean selectionMode;
    public boolean allSelected;
    /**
     * Checked on bind by note code, not by identity, so a new Note instance with the same code
     * still shows as picked.
     */
    public java.util.List<Note> selectedItems = new java.util.ArrayList<>();
    public final kotlin.jvm.functions.Function2<Boolean, Note, kotlin.Unit> onSelect;
    /**
     * Takes two ints and returns a Bitmap. This class never calls it; it is reachable through
     * getThumbnailLoader and through the adapter handed to each bind coroutine.
     */
    public final kotlin.jvm.functions.Function2<Integer, Integer, Bitmap> thumbnailLoader;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AnnotationViewHolder holder = (AnnotationViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getCurrentList().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        Note note = (Note) item;
        NoteBinding binding = holder.binding;
        AnnotationAdapter adapter = this;
        binding.setNote(note);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Each bind makes its own scope on the main dispatcher and hands the coroutine this row's
        // binding and note.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new BindNoteBitmapContinuation(binding, note, adapter).invoke(continuation));
        // 0 is View.VISIBLE and 8 is View.GONE, so outside selection mode the icon takes no space.
        binding.iconView.setVisibility(adapter.selectionMode ? 0 : 8);
        // Outside selection mode the icon is always cleared. In selection mode it shows whether
        // the note is in the selection, matched by code as the fragment matches it.
        if (!adapter.selectionMode) {
            binding.iconView.setSelected(false);
        } else {
            boolean picked = false;
            // For example, if selectedItems holds notes with codes A and C, the row for C gets
            // true and the row for B gets false; two null codes count as a match.
            for (Note x : adapter.selectedItems) picked |= java.util.Objects.equals(x.getCode(), note.getCode());
            binding.iconView.setSelected(picked);
        }
        // Applies the new note at once rather than on the next frame, so the row shows this note's
        // bound values before it is drawn.
        binding.executePendingBindings();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        NoteBinding view = (NoteBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.comic_annotaion_cell2, parent, false);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate(\n            Lay\u2026arent,\n            false)");
        return new AnnotationViewHolder(view);
    }

    public AnnotationAdapter(kotlin.jvm.functions.Function2<? super Boolean, ? super Note, kotlin.Unit> onSelect, kotlin.jvm.functions.Function2<? super Integer, ? super Integer, Bitmap> thumbnailLoader) {
        super(DIFF_CALLBACK);
        this.onSelect = (kotlin.jvm.functions.Function2<Boolean, Note, kotlin.Unit>) onSelect;
        this.thumbnailLoader = (kotlin.jvm.functions.Function2<Integer, Integer, Bitmap>) thumbnailLoader;
    }

    public final kotlin.jvm.functions.Function2<Integer, Integer, Bitmap> getThumbnailLoader() {
        return thumbnailLoader;
    }



    public final class AnnotationViewHolder extends RecyclerView.ViewHolder {
        public final NoteBinding binding;

        public AnnotationViewHolder(NoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One listener is made per holder, once. It reads the position on each click, so a
            // rebind needs no new listener.
            binding.getRoot().setOnClickListener(new ActionClickListener(AnnotationAdapter.this, this, 0));
        }
    }

    private static final class PageDiffCallback extends DiffUtil.ItemCallback<Note> {

        PageDiffCallback(){

        }


        @Override
        public boolean areContentsTheSame(Note oldItem, Note newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Always false, so every item whose code still matches counts as changed and is
            // rebound each time a list is submitted.
            return false;
        }


        @Override
        public boolean areItemsTheSame(Note oldItem, Note newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getCode(), newItem.getCode());
        }

    }
}
