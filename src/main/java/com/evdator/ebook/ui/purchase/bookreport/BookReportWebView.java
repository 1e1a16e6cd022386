/*
 * A WebView that hosts the book report editor page and passes data to and from it. Calls into the
 * page are escaped script strings: setHtml, runScript and addAnnotation post them on the view's
 * handler, and evaluateJs runs them and waits on lock until the page answers through the JsBridge
 * registered as "android". EditorWebViewClient sets pageLoaded and re-sends any pendingHtml once
 * the editor asset page finishes. Typing in the page reaches onTextChanged, which updates the
 * character count on the writing activity held by the listener.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import app.epub.viewer.ReaderTask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.lanbevia.runaengine.common.BDBLog;
import com.evdator.aladin.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.lanbevia.runaengine.common.BDBApacheLang;

import app.callback.ReactiveCallbackRouter;

import app.zallanor.BookReportWebViewHelper;

@SuppressLint("ViewConstructor")
public class BookReportWebView extends WebView {

    /**
     * Source of request ids for evaluateJs. It starts at 0, so the first call uses id 1 and each
     * later call takes the next value.
     */
    public final AtomicInteger callCounter = new AtomicInteger(0);
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, String> returnValues = new HashMap<>();
    public final Object                             lock              = new Object();
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the view.
     */
    public final Handler                            handler           = new Handler();
    /**
     * HTML to put back into the editor when its page finishes loading. The empty string means
     * there is nothing to restore.
     */
    public       String                             pendingHtml       = "";
    /**
     * Passed to requestDisallowInterceptTouchEvent on every touch, where true asks parent views
     * not to take over the gesture. It is unboxed there, so it must not be null.
     */
    public       Boolean                            interceptTouch    = true;
    public       TextChangeListener                 listener          = null;
    /** False while a report page loads (set by the detail binding), true once it has finished. */
    public       Boolean                            pageLoaded        = false;

    public BookReportWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        // The client, settings and bridge are applied only for a non-null context; otherwise the
        // view keeps the WebView defaults.
        if (context != null) {
            setWebViewClient(new EditorWebViewClient());
            WebSettings webSettings = getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings.setSaveFormData(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webSettings.setEnableSmoothTransition(true);

            // Page scripts reach processReturnValue and onTextChanged through this bridge under
            // the name "android".
            addJavascriptInterface(new JsBridge(this), "android");
        }
    }

    public interface TextChangeListener {
    }

    public class JsBridge {
        public final BookReportWebView webView;

        public JsBridge(BookReportWebView webView) {
            this.webView = webView;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void processReturnValue(int id, String result) {
            // notifyAll wakes every evaluateJs call waiting on lock. Each one takes only its own
            // id, so results for other calls stay in the map for their owners.
            synchronized (webView.lock) {
                webView.returnValues.put(id, result);
                webView.lock.notifyAll();
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onTextChanged(String content) {
            // Read once into a local so that a setListener call between the null check and the
            // cast cannot change the object used. The listener must be a ReactiveCallbackRouter
            // whose target is a BookReportWriteActivityV2, or the casts below throw
            // ClassCastException.
            TextChangeListener currentListener = listener;
            if (currentListener != null) {
                // The listener carries the writing screen; show the current text length there.
                BookReportWriteActivityV2 activity = (BookReportWriteActivityV2) ((ReactiveCallbackRouter) currentListener).target;
                TextView countText = activity.bookReportBinding.priceText;
                // The count is the length of the content string the page sends; for example, 120
                // characters give report_current_text formatted with 120.
                String format = activity.getString(R.string.report_current_text, Integer.valueOf(content.length()));
                countText.setText(String.format(Locale.getDefault(), format));
            }
        }
    }

    public class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This is set before the pending-HTML check, so pageLoaded becomes true even when the
            // finished page is not the editor.
            pageLoaded = true;

            Log.w("Jonas", "url : " + url);

            // pendingHtml is re-sent only when the finished URL contains the editor asset path, so
            // other pages loaded in this view never receive the setHtml script.
            if (!pendingHtml.isEmpty() && url.contains("file:///android_asset/bookreport_editor.html")) {
                setHtml(pendingHtml);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url){
            // A request matching one of the four listed prefixes returns true, which stops the
            // WebView from loading it. Anything else gets the default handling.
            String scheme = url.getUrl().getScheme();
            if(scheme.startsWith("file://"))
                return true;
            else if(scheme.startsWith("sms:"))
                return true;
            else if(scheme.startsWith("tel:"))
                return true;
            else if(scheme.startsWith("mailto:"))
                return true;
            else
                return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, "shouldOverrideUrlLoading: " + url);
            // A URL with one of the four prefixes is dropped by returning true. Any other URL is
            // loaded into this same view and true is returned, so navigation stays inside this
            // view.
            if(url.startsWith("file://"))
                return true;
            else if(url.startsWith("sms:"))
                return true;
            else if(url.startsWith("tel:"))
                return true;
            else if(url.startsWith("mailto:"))
                return true;
            else
                view.loadUrl(url);
                return true;
        }
    }

    // Runs the script in the page and waits up to 10 seconds for processReturnValue to deliver its result.
    public final String evaluateJs(String script) {
        int id = callCounter.incrementAndGet();
        // The script is escaped and passed as a string argument to the page's evalHtmlForAndroid
        // along with the id, so the answer can be matched to this call.
        evaluateJavascript("javascript:evalHtmlForAndroid(" + id + ", \"" + BDBApacheLang.escapeEcmaScript(script) + "\")", null);
        String   evalResultVal  = "";
        long     start          = System.currentTimeMillis();
        long     timeoutSeconds = 10 * 1000L;
        while (System.currentTimeMillis() - start <= timeoutSeconds) {
            synchronized (lock) {
                String returnValue = returnValues.remove(id);
                if (returnValue != null) {
                    evalResultVal = returnValue;
                    break;
                }
                // Each wait lasts only for the time left, not the full 10 seconds. For example, a
                // wakeup 3000 ms after start without this id's result leads to a next wait of 7000
                // ms.
                long millisToWait = timeoutSeconds - (System.currentTimeMillis() - start);
                if (millisToWait > 0) {
                    try {
                        // lock.wait releases the lock, so processReturnValue can store the result
                        // from the bridge thread while this call sleeps.
                        lock.wait(millisToWait);
                    } catch (InterruptedException ignored) {
                        // An interrupt ends the wait early, and the call returns the empty string.
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // On timeout or interrupt the empty string is returned, which callers cannot tell apart
        // from a page that answered with an empty string.
        return evalResultVal;
    }

    /** The handler the editor's scripts are posted to, as the toolbar listeners name it. */
    public Handler getUiHandler() {
        return handler;
    }

    public void setHtml(String html) {
        String script = "setHtml('" + BDBApacheLang.escapeEcmaScript(html) + "');";
        // Unlike runScript, this builds a ReaderTask directly and posts it on handler instead of
        // going through BookReportWebViewHelper.
        handler.post(new ReaderTask(this, script, 2));
    }

    public void addAnnotation(String annotation) {
        runScript("addAnnotation('" + BDBApacheLang.escapeEcmaScript(annotation) + "');");
    }

    public void runScript(String script) {
        BookReportWebViewHelper.postToWebView(this, script, 2, handler);
    }

    /**
     * This blocks the calling thread for up to 10 seconds while evaluateJs waits for the page to
     * answer.
     */
    public String getReportContent() {
        return evaluateJs("getHtml();");
    }

    public String getReportContentText() {
        return evaluateJs("getText();");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        requestDisallowInterceptTouchEvent(interceptTouch);
        return super.onTouchEvent(event);
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }
}
