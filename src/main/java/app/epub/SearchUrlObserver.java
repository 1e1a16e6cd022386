/*
 * Loads a search page into the fragment's web view whenever the observed query changes. The first
 * change is skipped by clearing the fragment's firstLoad flag. The page kind follows the
 * fragment's "what" argument, and a non-empty query is URL-encoded into a format string.
 */
package app.epub;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.db.CommonUtil;

import app.util.WebUrlConstants;

// 검색을 위해, 뷰의 loadUrl()을 호출하기 위한 상태 변경 콜백입니다.
public final class SearchUrlObserver implements Observer {

    public final EpubSearchFragment fragment;
    public final Bundle args;

    @Override
    public final void onChanged(Object o) {
        String query = (String) o;
        CommonUtil.checkParameterNotNull(fragment, "this$0");
        if (fragment.firstLoad) {
            fragment.firstLoad = false;
            return;
        }

        Log.e("asdf", CommonUtil.formatMessage("# ", args == null));

        Bundle bundle = this.fragment.getArguments();
        String what = bundle == null ? null : bundle.getString("what");
        int searchType;
        // No argument selects index 0, "n" selects 1, and any other value selects 2; the same
        // index picks from both URL tables.
        if (what == null) {
            searchType = 0;
        } else if (CommonUtil.equalsNullable(what, "n")) {
            searchType = 1;
        } else {
            searchType = 2;
        }

        // Example: with what "n" and query "a b", URL_FORMATS[1] is filled with "a%20b"; an empty
        // or null query loads URLS[1] unchanged.
        String url = (query == null || query.length() == 0)
                ? WebUrlConstants.URLS[searchType]
                : String.format(WebUrlConstants.URL_FORMATS[searchType], Uri.encode(query));
        fragment.getBinding().webView.loadUrl(url);
    }

    public SearchUrlObserver(EpubSearchFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }
}
