/*
 * Single Runnable type that carries one of five deferred UI actions, picked by caseIndex. The
 * actions are TTS highlighting, selecting a search hit, reloading a web view's spine, forwarding a
 * multimedia-ended event, and filling the search box from a history entry. owner and payload are
 * cast to the types each case expects, so a mismatch for the index throws ClassCastException in
 * run.
 */
package app.epub.viewer;

import android.widget.FrameLayout;

import app.db.CommonUtil;
import kotlin.jvm.internal.Ref;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.lanbevia.runaengine.view.BDBWebView;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import java.util.Objects;

public final class ViewerActionRunnable implements Runnable {
    public final int caseIndex;
    public final Object payload;
    public final Object owner;

    public ViewerActionRunnable(Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Indexes 0 to 3 each pick their own branch. Any other index falls to the default, which
        // expects a fragment as owner and a search history item as payload.
        switch (this.caseIndex) {
            case 0:
                EpubViewModel viewModel = (EpubViewModel) this.owner;
                Ref.ObjectRef tpt = (Ref.ObjectRef) this.payload;
                CommonUtil.checkParameterNotNull(viewModel, "this$0");
                CommonUtil.checkParameterNotNull(tpt, "$tpt");
                BDBePubView epubView = viewModel.epubView;
                if (epubView != null) {
                    Object ttsText = tpt.element;
                    CommonUtil.checkNotNull(ttsText);
                    epubView.AVDTTSHightlightWithIndex(((AVDTTSText) ttsText).getStartCfi(), viewModel.ttsIndex, viewModel.highlightColor, Boolean.TRUE);
                }
                return;
            case 1:
                BDBePubSearchItem searchItem = (BDBePubSearchItem) this.payload;
                EpubViewModel searchViewModel = (EpubViewModel) this.owner;
                CommonUtil.checkParameterNotNull(searchItem, "$searchItem");
                CommonUtil.checkParameterNotNull(searchViewModel, "this$0");
                BDBePubView searchEpubView = searchViewModel.epubView;
                if (searchEpubView != null) {
                    // Highlights the hit by its start and end numbers inside its spine and passes
                    // the matched text along.
                    searchEpubView.SearchSelection(searchItem.StartNo, searchItem.EndNo, searchItem.SpineId, searchItem.Text);
                }
                return;
            case 2:
                BDBePubView pubView = (BDBePubView) this.owner;
                BDBWebView webView = (BDBWebView) this.payload;
                FrameLayout.LayoutParams layoutParams = BDBePubView.FULL_LAYOUT_PARAMS;
                // A null view throws NullPointerException here rather than later.
                Objects.requireNonNull(pubView);
                int currentSpine = webView.currentSpine;
                // Negative spine indexes are skipped, so -1 reloads nothing, while 0 and above are
                // passed to loadHtmlWebView.
                if (currentSpine >= 0) {
                    pubView.loadHtmlWebView(webView, currentSpine);
                }
                return;
            case 3:
                BDBWebView.JsBridge bridge = (BDBWebView.JsBridge) this.owner;
                BDBePubMultimediaItem multiMediaItem = (BDBePubMultimediaItem) this.payload;
                // Nothing here checks the bridge, its webView or its listener for null, so a null
                // anywhere on the chain throws NullPointerException.
                bridge.webView.listener.OnEndedMultiMedia(multiMediaItem);
                return;
            default:
                EpubSearchMetaFragment fragment = (EpubSearchMetaFragment) this.owner;
                SearchHistory item = (SearchHistory) this.payload;
                CommonUtil.checkParameterNotNull(fragment, "this$0");
                CommonUtil.checkParameterNotNull(item, "$item");
                // Copies the history entry's title into the search field.
                fragment.getBinding().searchEditText.setText(item.getTitle());
                return;
        }
    }

    /**
     * Shortcut for the search-hit case: it fixes caseIndex to 1 and stores the item and the view
     * model in the slots that case 1 reads.
     */
    public ViewerActionRunnable(BDBePubSearchItem searchItem, EpubViewModel viewModel) {
        this.caseIndex = 1;
        this.payload = searchItem;
        this.owner = viewModel;
    }
}
