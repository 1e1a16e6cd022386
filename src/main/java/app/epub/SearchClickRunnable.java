/*
 * Runs the search button's own click listener, so a posted search follows the same path as a tap;
 * getBinding must already hold a binding when this runs.
 */
package app.epub;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import app.db.CommonUtil;

// 검색 화면 바인딩의 버튼 클릭을 코드로 수행합니다.
public final class SearchClickRunnable implements Runnable {

    public final EpubSearchMetaFragment fragment;

    public SearchClickRunnable(EpubSearchMetaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommonUtil.checkParameterNotNull(this.fragment, "this$0");
        this.fragment.getBinding().searchButton.performClick();
    }
}
