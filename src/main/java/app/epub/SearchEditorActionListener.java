/*
 * Handles the keyboard action key of the search input field.
 */
package app.epub;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import app.db.CommonUtil;

// IME 검색 액션(3)이 들어오면 검색을 시작합니다. 그 외의 액션은 소비한 것으로 반환합니다.
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final EpubSearchMetaFragment fragment;

    public SearchEditorActionListener(EpubSearchMetaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        CommonUtil.checkParameterNotNull(this.fragment, "this$0");
        // 3 is the IME search action; returning false after starting the search reports the action
        // as unhandled, so the framework's default processing still runs.
        if (actionId == 3) {
            this.fragment.startSearch();
            return false;
        }
        return true;
    }
}
