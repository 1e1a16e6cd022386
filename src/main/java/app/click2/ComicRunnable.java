package app.click2;

import android.util.Log;

import app.db.CommonUtil;
import app.dispatch.ComicViewModel;

import com.lanbevia.runaengine.view.BDBWebView;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;


/**
 * Shared task body. `type` selects the branch, and `target` must be the matching class or the cast
 * throws: 0 JsBridge, 1 ComicMainFragment. (The shrinker had merged FirebaseMessaging's auto-init
 * start-up lambda here as type 2 and its intent-timeout release as the last case; they stay in
 * Firebase.)
 */
public final class ComicRunnable implements Runnable {
    public final Object target;
    public final int type;

    public ComicRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BDBWebView webView = ((BDBWebView.JsBridge) this.target).webView;
                webView.listener.bdbWebViewMoveDidFinished(webView);
                return;
            }
            case 1: {
                ComicMainFragment fragment = (ComicMainFragment) this.target;
                fragment.updateUI();
                // A null listMode value counts as page mode.
                if (CommonUtil.equalsNullable(((ComicViewModel) fragment.getViewModel()).scrollModeLive.getValue(), Boolean.TRUE)) {
                    ((android.widget.BaseAdapter) fragment.getBinding().thumbnailList.getAdapter()).notifyDataSetChanged();
                    // Re-selects the current page after the refresh so the list stays on the
                    // reader's page.
                    fragment.getBinding().thumbnailList.setSelection(((ComicViewModel) fragment.getViewModel()).getController().getCurrentIndex());
                } else {
                    fragment.applyPageAnimation();
                }
                // Runs in both modes, after the pages are refreshed.
                fragment.updatePageIndicator();
                return;
            }
        }
    }
}
