/*
 * Key listener on the fragment's search field that calls submitSearch when the key with code 84 is
 * released; other keys and key presses are ignored.
 */
package app.declaration.ui;

import android.view.KeyEvent;
import android.view.View;

import app.db.CommonUtil;

public final class SearchKeyListener implements View.OnKeyListener {
    public final BookDiscussionSearchFragment host; public SearchKeyListener(BookDiscussionSearchFragment bookDiscussionSearchFragment) { this.host = bookDiscussionSearchFragment; }
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        BookDiscussionSearchFragment bookDiscussionSearchFragment = this.host;
        int startPage = BookDiscussionSearchFragment.START_PAGE;
        CommonUtil.checkParameterNotNull(bookDiscussionSearchFragment, "this$0");
        // 84 is the search key
        if (keyCode != 84 || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        bookDiscussionSearchFragment.submitSearch();
        // It returns false even after submitting, so the event is never consumed and the view's
        // default key handling still runs.
        return false;
    }

}
