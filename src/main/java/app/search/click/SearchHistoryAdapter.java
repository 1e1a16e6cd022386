/*
 * RecyclerView adapter listing saved search-history entries, each row showing a title, a short
 * date and a remove button. Rows are bound from items, which the caller replaces through setItems.
 * Removal is handed to an OnClickDispatcher that receives this adapter, the holder, the view model
 * and the entry, and tapping the row itself sends the title to the ResultListener through
 * HistoryClickListener.
 */
package app.search.click;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.DisplayUtils;
import app.click.ResultListener;
import app.db.CommonUtil;
import app.home2.OnClickDispatcher;
import com.evdator.aladin.R;
import com.evdator.ebook.db.data.SearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list; every element must be a SearchHistory because onBindViewHolder
     * casts it.
     */
    public List<Object> items;
    public final ResultListener listener;
    public final SearchHistoryViewModel viewModel;

    /**
     * Looks up the three child views of search_history_item once per holder, so a missing id fails
     * the null check when the row is created rather than on every bind.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final View rootView;
        public final TextView dateView;
        public final ImageButton removeButton;
        public final TextView titleView;

        public HistoryViewHolder(View view) {
            super(view);
            this.rootView = view;
            View viewFindViewById = view.findViewById(R.id.tv_title);
            CommonUtil.checkNotNullWithMessage(viewFindViewById, "view.findViewById(R.id.tv_title)");
            this.titleView = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.tv_date);
            CommonUtil.checkNotNullWithMessage(viewFindViewById2, "view.findViewById(R.id.tv_date)");
            this.dateView = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.btn_remove);
            CommonUtil.checkNotNullWithMessage(viewFindViewById3, "view.findViewById(R.id.btn_remove)");
            this.removeButton = (ImageButton) viewFindViewById3;
        }
    }

    public SearchHistoryAdapter(SearchHistoryViewModel searchHistoryViewModel, ResultListener resultListener) {
        this.viewModel = searchHistoryViewModel;
        this.listener = resultListener;
        this.items = new ArrayList<>();
    }

    /**
     * Only swaps the list reference and calls no notify method, so the caller must trigger the
     * refresh itself.
     */
    public final void setItems(List<Object> items) {
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        CommonUtil.checkParameterNotNull(holder, "holder");
        SearchHistoryViewModel searchHistoryViewModel = this.viewModel;
        // With no view model or a position past the end of the list, nothing is rebound and a
        // recycled row keeps what it showed before.
        if (searchHistoryViewModel == null || this.items.size() <= i) {
            return;
        }
        SearchHistory searchHistory = (SearchHistory) this.items.get(i);
        ResultListener listener = this.listener;
        CommonUtil.checkParameterNotNull(searchHistory, "searchHistory");
        CommonUtil.checkParameterNotNull(searchHistoryViewModel, "vm");
        CommonUtil.checkParameterNotNull(listener, "listener");
        holder.titleView.setText(searchHistory.getTitle());
        TextView textView = holder.dateView;
        Date date = searchHistory.getDate();
        // A null date shows an empty string; otherwise the date is formatted with the yy.MM.dd
        // pattern.
        textView.setText(date == null ? "" : DisplayUtils.formatDate(TextUtils.isEmpty("yy.MM.dd") ? "yyyy-MM-dd HH:mm:ss" : "yy.MM.dd", date, "sdf.format(date)"));
        // Listeners are rebuilt on every bind so a recycled holder acts on the entry it now shows,
        // not one bound earlier.
        holder.removeButton.setOnClickListener(new OnClickDispatcher(this, holder, searchHistoryViewModel, searchHistory, 1));
        holder.rootView.setOnClickListener(new HistoryClickListener(listener, searchHistory));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CommonUtil.checkParameterNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself; the view type
        // argument is ignored, so every row uses this one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);
        CommonUtil.checkNotNullWithMessage(view, "from(parent.context)\n   …tory_item, parent, false)");
        return new HistoryViewHolder(view);
    }
}
