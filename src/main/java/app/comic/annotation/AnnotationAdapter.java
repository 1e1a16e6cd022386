package app.comic.annotation;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n;
import androidx.recyclerview.widget.v;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

import app.databinding.NoteBinding;

/**
 * List adapter for annotation cells. Rows are compared by the shared DIFF_CALLBACK.
 */
public final class AnnotationAdapter extends v {
    /**
     * Stateless, so a single static instance is shared.
     */
    public static final n.e_2<Note> DIFF_CALLBACK = new PageDiffCallback();

    public boolean selectionMode;
    public boolean allSelected;
    public final kotlin.jvm.functions.Function2<Boolean, Note, kotlin.Unit> onSelect;
    public final kotlin.jvm.functions.Function2<Integer, Integer, Bitmap> thumbnailLoader;


    @Override
    public void onBindViewHolder(RecyclerView.d0_2 viewHolder, int position) {
        AnnotationViewHolder holder = (AnnotationViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.a.f.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        Note note = (Note) item;
        NoteBinding binding = holder.binding;
        AnnotationAdapter adapter = this;
        binding.setNote(note);
        ud.y_2 dispatcher = ud.j0_2.a;
        // Every bind starts a new thumbnail coroutine. A recycled holder can therefore receive
        // more than one load.
        c.b_2.g(cd.k_2.b(wd.i_2.a), null, 0, new LoadThumbnailLambda(binding, note, adapter, null), 3, null);
        // 0 and 8 are View.VISIBLE and View.GONE. The check icon shows only in selection mode.
        binding.selectIcon.setVisibility(adapter.selectionMode ? 0 : 8);
        // Outside selection mode the icon is always cleared. In selection mode it follows
        // allSelected, so a rebind overwrites the single-row toggles made by clicks.
        if (!adapter.selectionMode) {
            binding.selectIcon.setSelected(false);
        } else {
            binding.selectIcon.setSelected(adapter.allSelected);
        }
        binding.e();
    }


    @Override
    public RecyclerView.d0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int sdkInt = NoteBinding.v;
        androidx.databinding.d_2 component = androidx.databinding.f_2.a;
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        NoteBinding view = (NoteBinding) ViewDataBinding.h(inflater, R.layout.comic_annotaion_cell2, parent, false, null);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate(\n            Lay\u2026arent,\n            false)");
        return new AnnotationViewHolder(view);
    }

    public AnnotationAdapter(kotlin.jvm.functions.Function2<? super Boolean, ? super Note, kotlin.Unit> onSelect, kotlin.jvm.functions.Function2<? super Integer, ? super Integer, Bitmap> thumbnailLoader) {
        super(DIFF_CALLBACK);
        this.onSelect = (kotlin.jvm.functions.Function2<Boolean, Note, kotlin.Unit>) onSelect;
        this.thumbnailLoader = (kotlin.jvm.functions.Function2<Integer, Integer, Bitmap>) thumbnailLoader;
    }



    /**
     * Holds a cell binding. The click listener is set once here and reads the position again on
     * every click.
     */
    public final class AnnotationViewHolder extends RecyclerView.d0_2 {
        public final NoteBinding binding;

        public AnnotationViewHolder(NoteBinding binding) {
            super(binding.d);
            this.binding = binding;
            binding.d.setOnClickListener(new ActionClickListener(AnnotationAdapter.this, this, 0));
        }
    }

    private static final class PageDiffCallback extends n.e_2<Note> {

        PageDiffCallback(){

        }


        @Override
        public boolean a(Note oldItem, Note newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            return false;
        }


        @Override
        public boolean b(Note oldItem, Note newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getCode(), newItem.getCode());
        }

    }
}
