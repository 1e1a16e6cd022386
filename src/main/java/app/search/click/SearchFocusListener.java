/*
 * Focus listener that forwards a view's focus state to one of two targets chosen by kind: kind 0
 * stores it in PurchaseSearchActivity.searchFocused, and any other kind writes a view state value
 * to the EPUB search view model.
 */
package app.search.click;

import android.view.View;

import app.db.CommonUtil;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public SearchFocusListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                PurchaseSearchActivity activity = (PurchaseSearchActivity) this.target;
                int i = PurchaseSearchActivity.serialVersion;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                activity.searchFocused = z;
                return;
            default:
                EpubSearchMetaFragment fragment = (EpubSearchMetaFragment) this.target;
                CommonUtil.checkParameterNotNull(fragment, "this$0");
                // Gaining focus writes 0 and losing it writes 1.
                fragment.getEpubSearchViewModel().viewState.setValue(!z ? 1 : 0);
                return;
        }
    }
}
