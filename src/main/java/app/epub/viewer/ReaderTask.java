/*
 * Runs a deferred UI job: each instance holds two objects and an integer, and run() casts both
 * objects to the types its case expects, so a wrong pairing fails with ClassCastException only
 * when it runs. Case 0 highlights a spoken text span in the reader, case 1 passes a string to a
 * script bridge, case 2 runs script in a WebView, and case 3 fills the search field from fragment
 * arguments and starts a search.
 */
package app.epub.viewer;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.common.BDBApacheLang;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.view.BDBWebView;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import java.io.File;
import java.util.Set;

import app.db.CommonUtil;
import app.epub.SearchFragmentArgs;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of several small jobs chosen by taskId; what payload and argument must hold depends on
 * that id, and any id other than 0 to 3 does nothing.
 */
public final class ReaderTask implements Runnable {
    public final int taskId;
    public final Object payload;
    public final Object argument;

    /**
     * The order is payload, then argument, then the id, which differs from the order of the
     * fields.
     */
    public ReaderTask(Object obj, Object obj2, int i) {
        this.taskId = i;
        this.payload = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                AVDTTSText tpt = (AVDTTSText) this.payload;
                EpubViewModel this$0 = (EpubViewModel) this.argument;
                CommonUtil.checkParameterNotNull(tpt, "$tpt");
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                // Highlighting happens only when the draw type is exactly "Y"; any other value, or
                // a null view, leaves the job doing nothing.
                if (tpt.getDrawType().equals("Y")) {
                    BDBePubView bDBePubView = this$0.epubView;
                    if (bDBePubView != null) {
                        bDBePubView.AVDTTSHightlightWithIndex(tpt.getStartCfi(), this$0.ttsIndex, this$0.highlightColor, Boolean.valueOf(true));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                // the page's init result, handled by the engine
                ((BDBWebView.JsBridge) this.payload).onInitPageResult((String) this.argument);
                return;
            }
            case 2: {
                WebView this$03 = (WebView) this.payload;
                String $javascript = (String) this.argument;
                // Passing a null callback discards whatever value the script returns.
                this$03.evaluateJavascript($javascript, null);
                return;
            }
            case 3: {
                EpubSearchMetaFragment this$04 = (EpubSearchMetaFragment) this.payload;
                Bundle $it = (Bundle) this.argument;
                CommonUtil.checkParameterNotNull(this$04, "this$0");
                CommonUtil.checkParameterNotNull($it, "$it");
                EditText editText = this$04.getBinding().searchEditText;
                // The class loader is set before any key is read so that values can be unparceled
                // with the app's classes.
                $it.setClassLoader(SearchFragmentArgs.class.getClassLoader());
                if ($it.containsKey("searchType")) {
                    $it.getInt("searchType");
                }
                // A missing key leaves the query empty, while a key that is present but holds null
                // throws before the field is touched.
                String searchText = "";
                if ($it.containsKey("searchText")) {
                    String string = $it.getString("searchText");
                    if (string != null) {
                        searchText = string;
                    } else {
                        throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
                    }
                }
                editText.setText(searchText);
                // The click comes after setText, so a bundle holding "ship" puts "ship" in the
                // field and searches for it.
                this$04.getBinding().searchButton.performClick();
                return;
            }
        }
    }
}
