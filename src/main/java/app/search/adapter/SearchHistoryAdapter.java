/*
 * Shows saved search history entries as rows with a title and a short date, and diffs list updates
 * through DIFF_CALLBACK. A row counts as the same entry when both pk and date match, and it is
 * redrawn only when its title changes. Each holder registers one listener for the whole row and
 * another for its close button, each given the adapter, the holder and a distinct code.
 */
package app.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.book.list.BookClickListener;
import app.callback.DisplayUtils;
import kotlin.Unit;
import app.databinding.ImageButtonTextBinding;
import kotlin.jvm.functions.Function2;
import app.notelist.ActionClickListener;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.SearchHistory;

import java.util.Date;

/**
 * 검색 기록
 */
public final class SearchHistoryAdapter extends ListAdapter<SearchHistory, SearchHistoryAdapter.SearchHistoryViewHolder> {

    /**
     * Held for the adapter's lifetime; the constructor narrows the wildcard parameter types with
     * an unchecked cast.
     */
    public final Function2<Integer, SearchHistory, Unit> onItemClick;

    public SearchHistoryAdapter(Function2<? super Integer, ? super SearchHistory, Unit> onItemClick) {
        // ListAdapter uses DIFF_CALLBACK to work out inserts, removals and changes when a new list
        // is submitted.
        super(DIFF_CALLBACK);
        this.onItemClick = (Function2<Integer, SearchHistory, Unit>) onItemClick;
    }

    public static final DiffUtil.ItemCallback<SearchHistory> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchHistory>() {

        @Override
        public boolean areItemsTheSame(SearchHistory oldItem, SearchHistory newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Both pk and date must match, so the same entry searched again with a new date counts
            // as one removal plus one insertion rather than an update.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getPk(), newItem.getPk()) &&
                    kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getDate(), newItem.getDate());
        }

        @Override
        public boolean areContentsTheSame(SearchHistory oldItem, SearchHistory newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Pk and date already match, so the row is the same when its title is.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
        }
    };

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");

        // Reads from getCurrentList, the list last applied to the adapter, so positions line up
        // with what RecyclerView was told.
        SearchHistory item = getCurrentList().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        holder.bind(item);
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast assumes the binding generated for this layout is an ImageButtonTextBinding.
        ImageButtonTextBinding binding = (ImageButtonTextBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.epub_search_history_cell, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…arent,\n            false)");
        return new SearchHistoryViewHolder(binding);
    }

    public final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        public final ImageButtonTextBinding binding;

        public SearchHistoryViewHolder(ImageButtonTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are set once when the holder is created, not on each bind, and receive the
            // holder rather than a bound item; the row gets code 2.
            binding.getRoot().setOnClickListener(new ActionClickListener(
                    SearchHistoryAdapter.this,
                    this,
                    2
            ));
            // The close button gets its own listener with code 1, separate from the row's code 2.
            binding.closeButton.setOnClickListener(new BookClickListener(
                    SearchHistoryAdapter.this,
                    this,
                    1
            ));
        }

        private void bind(SearchHistory item) {
            binding.titleText.setText(item.getTitle());

            TextView textView = binding.subtitleText;
            Date date = item.getDate();
            // A missing date shows an empty subtitle; otherwise the date is formatted as a
            // two-digit year, month and day separated by dots.
            String string = date == null ? "" :
                    DisplayUtils.formatDate(TextUtils.isEmpty("yy.MM.dd") ? "yyyy-MM-dd HH:mm:ss" : "yy.MM.dd", date, "sdf.format(date)");
            textView.setText(string);

            // Applies pending binding changes right away so the new text is shown in this frame
            // rather than after the next scheduled binding pass.
            binding.executePendingBindings();
        }
    }
}
