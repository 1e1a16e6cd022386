package app.declaration.ui;

import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import io.reactivex.functions.Consumer;

/**
 * Result consumers of the discussion list screen; kind 1 takes the answer to a saved discussion:
 * the list the server sends back is shown, and the text field is emptied and closed.
 */
public final class ActivityAction implements Consumer<Object> {
    public final LoungeBookDiscussionListActivity activity;
    public final int kind;

    public ActivityAction(LoungeBookDiscussionListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) obj;
        activity.reportList = list.getDiscussions();
        if ("N".equals(activity.onlyUserMode)) {
            ((TextView) activity.findViewById(R.id.tv_book_discussion_cnt)).setText(String.valueOf(list.getTotal()));
        }
        activity.selectedReport = null;
        activity.isEditing = false;
        activity.resetEditText();
        activity.refreshDiscussionList(1);
    }
}
