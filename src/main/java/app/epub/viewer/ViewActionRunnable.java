/*
 * Runs one of three view actions chosen by kind, with target and payload typed per branch. Kind 0
 * moves the epub view to a search hit, 1 reloads a web view's current spine, and any other value
 * evaluates a script in a WebView. Values of the wrong types throw ClassCastException when run.
 */
package app.epub.viewer;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.lanbevia.runaengine.view.BDBWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

import java.util.Objects;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewActionRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                BDBePubSearchItem searchItem = (BDBePubSearchItem)this.target;
                EpubViewModel viewModel = (EpubViewModel)this.payload;
                BDBePubView epubView = viewModel.epubView;
                if (epubView != null) {
                    // The search hit's SpineId and StartNo serve as the spine and CFI for the
                    // move.
                    epubView.MoveToByCfi(searchItem.SpineId, searchItem.StartNo);
                }

                return;
            case 1:
                BDBePubView pubView = (BDBePubView)this.target;
                BDBWebView webView = (BDBWebView)this.payload;
                FrameLayout.LayoutParams params = BDBePubView.FULL_LAYOUT_PARAMS;
                // Throws NullPointerException at once if the target view is null.
                Objects.requireNonNull(pubView);
                int idx = webView.currentSpine;
                // Only a spine index of 0 or more is loaded; negative values skip the reload.
                if (idx >= 0) {
                    pubView.loadHtmlWebView(webView, idx);
                }

                return;
            default:
                WebView view = (WebView)this.target;
                String script = (String)this.payload;
                // The null callback discards whatever the script returns.
                view.evaluateJavascript(script, null);
        }
    }
}
