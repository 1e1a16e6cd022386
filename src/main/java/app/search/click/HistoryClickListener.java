/*
 * Row click handler for a search-history entry. On click it wraps the entry's title in a
 * UiAction.TitleUpdate and hands it to the ResultListener, which decides what happens next.
 */
package app.search.click;

import android.view.View;

import app.click.ResultListener;
import app.click.UiAction;
import app.db.CommonUtil;
import com.evdator.ebook.db.data.SearchHistory;

public final class HistoryClickListener implements View.OnClickListener {
    public final ResultListener listener;
    public final SearchHistory searchHistory;

    public HistoryClickListener(ResultListener resultListener, SearchHistory searchHistory) {
        this.listener = resultListener;
        this.searchHistory = searchHistory;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResultListener listener = this.listener;
        SearchHistory searchHistory = this.searchHistory;
        // Both values come from the constructor; a null fails this check before any action is
        // sent.
        CommonUtil.checkParameterNotNull(listener, "$listener");
        CommonUtil.checkParameterNotNull(searchHistory, "$searchHistory");
        listener.onResult(new UiAction.TitleUpdate(searchHistory.getTitle()));
    }
}
