/*
 * Hosts one book chapter in a WebView and drives a page script that paginates it, draws highlights
 * and runs text-to-speech and media playback. LoadUrlData starts a load, CustomWebViewClient
 * serves local book files for the page's requests, and onPageFinished sends an init call. The page
 * answers with JSON through JsBridge.OnInitPage, and onInitPageResult then sets the page count and
 * carries out the pending move named by loadOrder. Most queries go through evaluateJsSync, which
 * blocks the caller until JsBridge.processReturnValue posts the answer under jsReturnValueLock or
 * a timeout passes. Page state lives in public fields such as currentPage, numberOfPages and
 * currentSpine, which navigation, drawing and the listener callbacks all share. onDraw paints
 * annotation and selection rectangles and places memo icons from data the listener supplies.
 */
package com.lanbevia.runaengine.view;


import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import callbacks.MoveTargetPageRunnable;
import app.click2.MultimediaStartRunnable;
import callbacks.PageChangedRunnable;
import app.click2.SelectionDataRunnable;
import app.click2.ShowPopupLongClickListener;
import app.click2.WebViewDownloadListener;

import com.lanbevia.runaengine.IBDBWebViewListener;
import com.lanbevia.runaengine.IBDBWebViewScrollListener;
import com.lanbevia.runaengine.common.BDBApacheLang;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.common.BDBLog.BDB_LOG_TYPE;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDB_SELECTION_MOVE_TYPE;
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.epub.BDBePubHitTestResult;
import com.lanbevia.runaengine.epub.BDBePubSmilController;
import com.lanbevia.runaengine.handler.BDBePubResourceHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view acts as its own touch listener to filter gestures, and as the ValueCallback for its
 * evaluateJavascript calls, whose results are only logged. The constructors run init, and the
 * context passed in must be an Activity because the fullscreen, display metrics and orientation
 * code cast it.
 */
@SuppressLint("ViewConstructor")
public class BDBWebView extends WebView implements OnTouchListener, ValueCallback<String>
{
    /**
     * Role fixed at construction. PREVIEW skips local resource interception and, after init, only
     * performs the pending move. SEARCH only records the page count. NORMAL and CAL get table of
     * contents and annotation data in the init call, and every role except NORMAL gets both
     * scrollbars.
     */
    public enum BDBWEBVIEW_TYPE_ROLE {
        BDBWEBVIEW_TYPE_ROLE_NORMAL,
        BDBWEBVIEW_TYPE_ROLE_CAL,
        BDBWEBVIEW_TYPE_ROLE_SEARCH,
        BDBWEBVIEW_TYPE_ROLE_PREVIEW;
    }

    /**
     * DOUBLE shows two pages side by side, but only in landscape with horizontal scrolling, as
     * isDoubleLandscapeMode checks.
     */
    public enum BDBWEBVIEW_PAGE_TYPE {
        BDBWEBVIEW_PAGE_TYPE_SINGLE,
        BDBWEBVIEW_PAGE_TYPE_DOUBLE;
    }

    /**
     * Tells onInitPageResult which pending target to move to once the page count is known:
     * PAGEINDEX uses currentPage, PERCENT derives the page from currentPercent, ANCHOR uses
     * moveAnchor and CFI uses moveCFI. XPATH is handed to the init script through moveXPath, and
     * NONE means no move.
     */
    public enum BDBWEBVIEW_LOAD_ORDER {
        BDBWEBVIEW_LOAD_ORDER_NONE,
        BDBWEBVIEW_LOAD_ORDER_PAGEINDEX,
        BDBWEBVIEW_LOAD_ORDER_PERCENT,
        BDBWEBVIEW_LOAD_ORDER_ANCHOR,
        BDBWEBVIEW_LOAD_ORDER_CFI,
        BDBWEBVIEW_LOAD_ORDER_XPATH
    }

    /**
     * Reading position within the chapter in percent, held between 0 and 100 by
     * updateCurrentPercent.
     */
    public float currentPercent = 0.0F;
    public String currentCFI;
    /**
     * Pending CFI target. moveToCFI and moveToXPath set it to an empty string once they are done
     * with it.
     */
    public String moveCFI;
    /**
     * Pending anchor id for an ANCHOR load order. moveToAnchor clears it after every call.
     */
    public String moveAnchor;
    /**
     * Character offset that goes with moveXPath. moveToXPath resets it to -1 after use.
     */
    public int moveXPathOffset;
    public String moveXPath;
    public String currentXPath;
    public int currentXPathOffset;
    /**
     * 1-based page shown in the chapter, updated by the move methods, by OnPageChangedWebView from
     * the page and, in vertical scroll, by onScrollChanged.
     */
    public int currentPage = 0;
    /**
     * Page count from the init result. It stays 0 until then, which makes the percent math fall
     * back to 0 and collapses the clamp in moveToPage.
     */
    public int numberOfPages = 0;
    public Context context = null;
    public BDBWEBVIEW_LOAD_ORDER loadOrder;
    /**
     * Spine index of the loaded chapter, -1 until the caller sets it. Annotations, selections and
     * memo icons are drawn only when their SpineId matches it.
     */
    public int currentSpine = -1;
    /**
     * False from onPageStarted until onPageFinished.
     */
    public boolean bLoadFinished = false;
    public boolean useAccessbility = true;
    public String _orgPath;
    /**
     * File loaded by the second LoadUrlData. onInitPageResult deletes it once the page reports
     * back, and the first LoadUrlData empties it so nothing is deleted.
     */
    public String _basePath;
    public String _opfBasePath;
    /**
     * HSCROLL lays pages out sideways and VSCROLL scrolls vertically, which changes page lookup,
     * bookmarks, drawing and the init arguments.
     */
    public BDB_SCROLL_MODE scrollMode = BDB_SCROLL_MODE.HSCROLL;
    /**
     * When true, the chrome client declines to show fullscreen video views.
     */
    public boolean allowMediaAutoPlay = false;
    /**
     * Set on each load. It picks the init function, the layout of the init result and whether
     * highlight rects are scaled.
     */
    public boolean fixedLayout = false;
    /**
     * Ratio from fixed-layout page size to view size, set by onInitPageResult and applied to
     * highlight rects in CreateHighLight.
     */
    public float scaleFactor = 0;

    public IBDBWebViewListener listener = null;
    public IBDBWebViewScrollListener scrollListener  = null;

    /**
     * Sentence count the page reported for TTS. Zero or less counts as unknown, which
     * existTTSNextSentence and existTTSPrevSentence treat as more sentences being available.
     */
    public int ttsSentenceCount = 0;
    /**
     * Index of the next sentence GetTTSNextSentence fetches, so it points one past the last
     * sentence read. It is -1 before InitTTS.
     */
    public int ttsSentenceIndex = -1;
    /**
     * Mode string sent to the page with each sentence request.
     */
    public String ttsMode = "";

    /**
     * Filled from the Activity's display in init, and used for the font scale sent at init and the
     * memo icon size. dismis sets it to null.
     */
    public DisplayMetrics displayMetrics;
    public BDBWEBVIEW_TYPE_ROLE roleType;
    /**
     * Source of ids for evaluateJsSync. Each call takes a fresh id, so a late answer to one call
     * can't be taken by another.
     */
    public final AtomicInteger jsCallbackCounter = new AtomicInteger(0);
    /**
     * Answers posted by processReturnValue, keyed by call id. They are read and written only while
     * jsReturnValueLock is held.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, String> jsReturnValues = new HashMap<>();
    /**
     * Monitor that evaluateJsSync waits on and processReturnValue notifies.
     */
    public final Object jsReturnValueLock = new Object();
    public BDB_DEVICE_ORIENTATION orientation;

    /**
     * View size in pixels, sent with the init call and used for fixed-layout scaling. init and
     * setContentWidthHeight set it.
     */
    public int contentWidth = 0;
    public int contentHeight = 0;

    public BDBWEBVIEW_PAGE_TYPE pageType;
    /**
     * Activity orientation saved when a fullscreen video view opens and restored when it closes.
     */
    public int savedOrientation;
    /**
     * Keyword and result count used by search(). The keyword is escaped there before it reaches
     * the script.
     */
    public String searchKeyword;
    public int searchCount;
    /**
     * Start offset sent with the init call. Fixed layout replaces it with 0.
     */
    public int pageOffset = 0;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null only while a fullscreen video view is shown. Both custom view callbacks use that as
     * their shown flag.
     */
    public View customView;
    public FrameLayout customViewContainer;
    public CustomChromeClient chromeClient = null;
    public CustomWebViewClient webViewClient = null;
    /**
     * Timestamps for the timing log lines. They are updated only while logging is on.
     */
    public long pageStartTime;
    public long pageFinishTime;

    public BDBePubSmilController smilController;
    /**
     * One paint reused for every rect in onDraw, so its color, alpha and stroke width are set
     * again before each item.
     */
    public Paint highlightPaint;
    /**
     * Memo icons added as child views of the WebView and tagged with their annotation id.
     * syncMemoViews keeps them in step with the annotations.
     */
    public ArrayList<ImageView> memoViews = new ArrayList<>();
    /**
     * Where memo icons sit relative to an annotation's first rect. init reads it from the listener
     * when one is given.
     */
    public BDB_EPUB_MEMO_LOCATION memoLocation = BDB_EPUB_MEMO_LOCATION.LEFT_RIGHT;
    /**
     * Drawable used for memo icons, looked up by name in init.
     */
    public int memoIconResId = 0;
    /**
     * Match-parent in both directions, shared by the fullscreen container and the video view
     * inside it.
     */
    public static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Builds the script expression that selects the content element by id. The font and color
     * methods use it as their target.
     */
    private String getContainerElement() {
        return String.format(Locale.getDefault(), "document.getElementById('%s')", "runaengine_content");
    }

    /**
     * Toggles the window's fullscreen flag by writing its attributes back. Turning it off also
     * resets the custom view's system UI flags, so onHideCustomView has to call this before it
     * clears customView.
     */
    private void setFullscreen(boolean enable) {
        Activity activity = (Activity)context;
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (enable) winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (customView != null) customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // The changed flags take effect only once the attributes are set back on the window.
        window.setAttributes(winParams);
    }

    public static void applyFullscreen(BDBWebView current, boolean fullscreen) {
        current.setFullscreen(fullscreen);
    }

    /**
     * Serves book resources from local files, routes link clicks by scheme and starts page
     * initialization once a chapter has loaded. It reads and writes the outer view's fields
     * directly.
     */
    public class CustomWebViewClient extends WebViewClient {
        /**
         * Decides per request. Previews use the default loader. Extensions listed as overridable
         * are fetched from the listener as HTML text, and other extensions with a known MIME type
         * and a local path are streamed from that file. Every fallthrough, a file read failure
         * included, returns the default response.
         */
        @Override
        @SuppressLint({"NewApi", "InlinedApi"})
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String reqUrl = request.getUrl().toString();
            // The extension is lowercased, so .CSS and .css choose the same branch and MIME type.
            String ext = BDBePubResourceHandler.getInstance().getFileExt(reqUrl).toLowerCase();
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"shouldInterceptRequest : " + request.getUrl().toString());

            if (roleType != BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW) {
                if (!BDBePubResourceHandler.getInstance().getOverridableExtensions().contains(ext)) {
                    String mimeType = BDBePubResourceHandler.getInstance().getMimeType(ext);
                    // With no MIME type for this extension, the request is left to the WebView.
                    if (mimeType == null) return super.shouldInterceptRequest(view, request);

                    String path = BDBePubResourceHandler.getInstance().getLocalFilePath(reqUrl);
                    String encoding = BDBePubResourceHandler.getInstance().getEncoding();
                    if (path == null) return super.shouldInterceptRequest(view, request);
                    else if (path.length() <= 0) return super.shouldInterceptRequest(view, request);

                    try {
                        // The listener's helper is passed to the file reader, so a listener must
                        // be set by the time a file is served.
                        return BDBePubResourceHandler.getWebResourceResponseFromFile(context, path, mimeType, encoding, listener.getHelper(), ext);
                    } catch (FileNotFoundException e) {
                        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"error FileNotFoundException: " + e.toString());
                    } catch (IOException e) {
                        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"error IOException: " + e.toString());
                    }
                } else {
                    // Overridable files are not read here. The listener supplies their content,
                    // and an empty answer falls through to the default load.
                    String fullFileName = BDBePubResourceHandler.getInstance().getLocalFilePath(reqUrl);
                    if (listener != null) {
                        String pageData = listener.bdbWebViewGetResourceData((BDBWebView) view, fullFileName);
                        if (BDBApacheLang.isNotEmpty(pageData))
                            return BDBePubResourceHandler.getWebResourceResponseFromData(pageData, "text/html", "UTF-8");
                    }
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        @SuppressLint({"NewApi", "InlinedApi"})
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
        }

        /**
         * Returning true keeps the WebView from handling any key event and leaves keys to the host
         * app.
         */
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"OBSERVER onLoadResource: " + url);
            super.onLoadResource(view, url);
        }

        /**
         * Marks the load finished. For a chapter URL that is not about:blank and has no fragment,
         * it sends the page script its init call with layout, position and annotation data, and
         * the page answers later through JsBridge.OnInitPage.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onPageFinished: " + url);

            // Sets the scale back to 100 percent, replacing the default scale set in
            // onPageStarted.
            view.setInitialScale(100);
            if(BDBLog.isEnableLog) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + currentSpine + "]onPageFinished 완료시간 : " + BDBLog.getDebugExecLogTime(pageFinishTime));
                pageFinishTime = System.currentTimeMillis();
            }

            bLoadFinished = true;

            // A URL whose fragment starts after position 0, such as chapter.xhtml#note3, goes to
            // the listener as an anchor with the flag true and gets no init call.
            if (url.indexOf("#") > 0) {
                if (BDBWebView.this.listener != null) BDBWebView.this.listener.bdbWebViewCheckAnchor(((BDBWebView) view), url, true);
            }
            else if(!url.equalsIgnoreCase("about:blank")) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE, "Start InitPage");
                int offset = pageOffset;
                int width = BDBWebView.this.contentWidth;
                // In a double-page landscape spread each page gets half the width, so 2000 becomes
                // 1000.
                if (pageType == BDBWEBVIEW_PAGE_TYPE.BDBWEBVIEW_PAGE_TYPE_DOUBLE && orientation == BDB_DEVICE_ORIENTATION.LANDSCAPE) width /= 2;

                // 0 for portrait, 1 for any other orientation.
                int compute = BDBWebView.this.orientation == BDB_DEVICE_ORIENTATION.PORTRAIT ? 0 : 1;
                // Truncated to an int, so a scaled density of 2.75 is sent as 2.
                int fontSize = (int) BDBWebView.this.displayMetrics.scaledDensity;

                // 0 only when the pending move is by XPath. The NORMAL and CAL roles set it back
                // to 1 below.
                int lrcom = loadOrder == BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_XPATH ? 0 : 1;
                String toc = "";
                String lxpath = loadOrder == BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_XPATH ? moveXPath : "";
                // The path is uppercased, gets two DIV steps under BODY, and has text() set back
                // to lowercase. /html/body/p[2]/text()[1] becomes
                // /HTML/BODY/DIV/DIV/P[2]/text()[1], the same rewrite moveToXPath applies.
                lxpath = lxpath.toUpperCase().replace("/HTML/BODY", "/HTML/BODY/DIV/DIV").replace("TEXT()", "text()");
                String ann;

                // Only these roles ask the listener for table of contents and annotation JSON.
                // Both are placed inside single-quoted script arguments.
                if(roleType == BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL || roleType == BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_CAL) {
                    toc = listener.bdbWebViewMakeTocJSON(BDBWebView.this);
                    ann = listener.bdbWebViewMakeAnnotationJSON(BDBWebView.this);
                    lrcom = 1;
                } else ann = "";

                // Fixed-layout pages start at offset 0 whatever pageOffset holds.
                if (fixedLayout) offset = 0;

                if(BDBLog.isEnableLog) {
                    BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + currentSpine + "]로딩 후 데이터 사전 처리 완료시간 : " + BDBLog.getDebugExecLogTime(pageFinishTime));
                    pageFinishTime = System.currentTimeMillis();
                }

                String param1;
                // Fixed layout calls its own init function with 12 arguments. Reflowable pages add
                // the scroll mode, the accessibility flag and the spread flag. Locale.US keeps the
                // numbers in ASCII digits whatever the device locale.
                if (fixedLayout) {
                    param1 = String.format(Locale.US, "javascript:bdb_page_fixed_init(%d, %d, %d, %d, %d, %d, '%s', '%s', %d, '%s', %d, %d)",
                            width, contentHeight, 0, compute, currentSpine, fontSize, toc, ann, lrcom, lxpath, moveXPathOffset, offset);
                } else {
                    param1 = String.format(Locale.US, "javascript:bdb_page_init(%d, %d, %d, %d, %d, %d, '%s', '%s', %d, '%s', %d, %d, %d, %d, %b)",
                            width, contentHeight, 0, compute, currentSpine, fontSize, toc, ann, lrcom, lxpath, moveXPathOffset, offset,
                            BDB_SCROLL_MODE.toInteger(scrollMode), useAccessbility ? 1 : 0, isDoubleLandscapeMode());
                }

                // Runs without waiting. The page's answer arrives only through the bridge.
                BDBWebView.this.loadUrl(param1);
            }

            // Reached for every finished URL, anchors and about:blank included.
            if (BDBWebView.this.listener != null) BDBWebView.this.listener.bdbWebViewInvalidate();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onReceivedError: " + description + " url = " + failingUrl);
        }

        /**
         * Scale 0 lets the WebView use its default scale while the page loads, and onPageFinished
         * sets 100 again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onPageStarted: " + url);

            view.setInitialScale(0);

            if(BDBLog.isEnableLog) {
                pageStartTime = System.currentTimeMillis();
                pageFinishTime = System.currentTimeMillis();
            }

            // Cleared before the listener is told, so the listener sees the load as in progress.
            bLoadFinished = false;
            if (BDBWebView.this.listener != null) BDBWebView.this.listener.bdbWebViewDidStartLoad(((BDBWebView) view));

            super.onPageStarted(view, url, favicon);
        }

        /**
         * Routes a navigation by scheme and returns true in every branch, so the WebView does not
         * navigate by itself. Unknown schemes are loaded into this same view explicitly.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"shouldOverrideUrlLoading ver2 : " + url);
            // Links inside the book go to the listener with the flag false, unlike the fragment
            // case in onPageFinished.
            if (url.startsWith("runa://")) {
                if (BDBWebView.this.listener != null) BDBWebView.this.listener.bdbWebViewCheckAnchor(((BDBWebView) view), url, false);
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // A web URL that embeds a mail link sends the text after its first mailto:, with
                // slashes removed, as the recipient.
                if (url.contains("mailto:")) {
                    String[] parts = url.split("mailto:");

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { parts[1].replace("/", "") });
                    context.startActivity(sendIntent);

                    return true;
                } else {
                    // The listener decides how to open outside links. Without one, the system view
                    // intent is started.
                    if (BDBWebView.this.listener != null) BDBWebView.this.listener.bdbWebViewBrowseWithLink(url);
                    else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                }

                return true;
            } else if (url.startsWith("file://")) {
                if (BDBWebView.this.listener != null) BDBWebView.this.listener.bdbWebViewCheckAnchor(((BDBWebView) view), url, false);
                return true;
            } else if (url.startsWith("sms:")) {
                // SMS and phone links are consumed with no action.
                return true;
            } else if (url.startsWith("tel:")) {
                return true;
            } else if (url.startsWith("mailto:")) {
                // Splitting on every colon keeps the text between the first and second colon, and
                // URL-decoding turns %40 into @.
                String[] parts = url.split(":");

                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { URLDecoder.decode(parts[1]) });
                    context.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"shouldOverrideUrlLoading: mailto: " + e.getMessage());
                }

                return true;
            } else if (url.startsWith("runaimg:")) // 링크에서 첨부된 이미지 보여주기
            {
                // The query string names the image and goes to the listener unchanged.
                Uri uri = Uri.parse(url);
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE, "shouldOverrideUrlLoading: runaimg : " + uri.getQuery());

                if (BDBWebView.this.listener != null) BDBWebView.this.listener.bdbWebViewSelectImage(uri.getQuery());

                return true;
            }

            // Any other scheme is loaded in this same view.
            view.loadUrl(url);

            return true;
        }

        /**
         * Older platform versions call this String overload. Its logic matches the request-based
         * version above.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String ext = BDBePubResourceHandler.getInstance().getFileExt(url).toLowerCase();
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"shouldInterceptRequest 2 : " + url);

            if (roleType != BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW) {
                if (!BDBePubResourceHandler.getInstance().getOverridableExtensions().contains(ext)) {
                    String mimeType = BDBePubResourceHandler.getInstance().getMimeType(ext);

                    if (mimeType == null) return super.shouldInterceptRequest(view, url);

                    String path = BDBePubResourceHandler.getInstance().getLocalFilePath(url);
                    String encoding = BDBePubResourceHandler.getInstance().getEncoding();

                    if (path == null) return super.shouldInterceptRequest(view, url);
                    else if (path.length() <= 0) return super.shouldInterceptRequest(view, url);

                    try {
                        return BDBePubResourceHandler.getWebResourceResponseFromFile(context, path, mimeType, encoding, listener.getHelper(), ext);
                    } catch (FileNotFoundException e) {
                        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"error FileNotFoundException: " + e.toString());
                    } catch (IOException e) {
                        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"error IOException: " + e.toString());
                    }
                } else {
                    String fullFileName = BDBePubResourceHandler.getInstance().getLocalFilePath(url);
                    if (listener != null) {
                        String pageData = listener.bdbWebViewGetResourceData((BDBWebView) view, fullFileName);
                        if (BDBApacheLang.isNotEmpty(pageData)) {
                            return BDBePubResourceHandler.getWebResourceResponseFromData(pageData, "text/html", "UTF-8");
                        }
                    }
                }
            }

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"shouldOverrideUrlLoading: " + url);

            if (url.startsWith("runa://")) {
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                if (url.contains("mailto:")) {
                    String[] parts = url.split("mailto:");

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { parts[1].replace("/", "") });
                    context.startActivity(sendIntent);

                    return true;
                } else {
                    if (listener != null) listener.bdbWebViewBrowseWithLink(url);
                    else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                }

                return true;
            } else if (url.startsWith("file://")) {
                if (listener != null) listener.bdbWebViewCheckAnchor(((BDBWebView) view), url, false);
                return true;
            } else if (url.startsWith("sms:")) {
                return true;
            } else if (url.startsWith("tel:")) {
                return true;
            } else if (url.startsWith("mailto:")) {
                String[] parts = url.split(":");

                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { URLDecoder.decode(parts[1]) });
                    context.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"shouldOverrideUrlLoading: mailto: " + e.getMessage());
                }

                return true;
            } else if (url.startsWith("runaimg:")) // 링크에서 첨부된 이미지 보여주기
            {
                Uri uri = Uri.parse(url);
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"shouldOverrideUrlLoading: runaimg : " + uri.getQuery());

                if (listener != null) listener.bdbWebViewSelectImage(uri.getQuery());

                return true;
            }

            view.loadUrl(url);

            return true;
        }
    };

    /**
     * Handles fullscreen video views and logs console output and media player events.
     */
    public final class CustomChromeClient extends WebChromeClient
            implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onProgressChanged: " + newProgress);
            }
        }

        @Override
        public void onRequestFocus(WebView view) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onRequestFocus : ");
        }

        @Override
        public void onCloseWindow(WebView window) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onCloseWindow : ");
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        /**
         * When autoplay is off, this hands the view to the base two-argument implementation, not
         * to the fullscreen handling below.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onShowCustomView2 : " + allowMediaAutoPlay);

            // 오토플레이의 경우 전체화면 안띄운다.
            if (allowMediaAutoPlay) return;

            super.onShowCustomView(view, callback);
        }

        /**
         * Shows a video view fullscreen: the view is wrapped in a black container, added to the
         * Activity's decor view, and the window goes fullscreen. A request made while a view is
         * already shown is refused at once by telling its callback the view is hidden.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onShowCustomView : " + allowMediaAutoPlay);
            // 오토플레이의 경우 전체화면 안띄운다.
            if (allowMediaAutoPlay) return;

            if (customView != null) callback.onCustomViewHidden();
            else {
                // Saved so onHideCustomView can restore it.
                savedOrientation = ((Activity)context).getRequestedOrientation();
                FrameLayout decor = (FrameLayout)((Activity) context).getWindow().getDecorView();
                customViewContainer = new FullscreenContainer(context);
                customViewContainer.addView(view, FULL_SCREEN_PARAMS);
                decor.addView(customViewContainer, FULL_SCREEN_PARAMS);

                customView = view;
                applyFullscreen(BDBWebView.this, true);
                // Kept so onHideCustomView can report the view as hidden.
                customViewCallback = callback;

                super.onShowCustomView(view, callback);
            }

        }

        /**
         * Undoes onShowCustomView in reverse order: fullscreen goes off while customView is still
         * set, the container is removed, the callback is told and the orientation is restored. It
         * does nothing when no view is shown.
         */
        @Override
        public void onHideCustomView() {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"onHideCustomView : " + allowMediaAutoPlay);
            if (customView == null) return;

            applyFullscreen(BDBWebView.this, false);
            FrameLayout decor = (FrameLayout)((Activity) context).getWindow().getDecorView();
            decor.removeView(customViewContainer);
            customViewContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            ((Activity) context).setRequestedOrientation(savedOrientation);
        }

        /**
         * Returning true marks the message as handled, so this log line is the only record of it.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"[" + currentSpine + "]" + cm.message() + " -- From line " + cm.lineNumber());
            return true;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"here in on getDefaultVideoPoster");

            return super.getDefaultVideoPoster();
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"Video onError, " + mp);
        }

        /**
         * Returning false leaves the error unhandled, so the player goes on to call onCompletion.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"Video onError, " + what + ", " + extra);

            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"Video onCompletion");
        }
    }

    /**
     * Sets up the view once. It stores size, listener and role, installs both clients, configures
     * settings and scrolling, and attaches the touch filter, the script bridge and download
     * handling. The constructors call it, and display metrics come from the Activity's window
     * manager.
     */
    @SuppressLint({"InlinedApi", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void init(Context context, IBDBWebViewListener listener, int width, int height, BDBWEBVIEW_TYPE_ROLE type, boolean auto) {
        this.context = context;
        contentWidth = width;
        contentHeight = height;
        this.listener = listener;
        this.allowMediaAutoPlay = auto;
        this.roleType = type;
        this.memoIconResId = BDBUtil.getDrawableResourceId(context, "icon_preview_bk");

        // Memo placement comes from the listener. Without one, the left-right default stays.
        if(this.listener != null) memoLocation = this.listener.bdbWebViewGetMemoLocation();

        // The WebView itself is hidden from accessibility services.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        chromeClient = new CustomChromeClient();
        webViewClient = new CustomWebViewClient();

        // Set through super on WebView directly. The fields keep the references, and dismis clears
        // them.
        super.setWebChromeClient(chromeClient);
        super.setWebViewClient(webViewClient);

        final WebSettings settings = getSettings();
        settings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(false);
        // Pagination and every query run in the page script, so JavaScript must be on.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        // No cache, so each load goes through request interception again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setAppCacheMaxSize(0);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(false);
        // Wide viewport with overview mode makes the page honor its viewport width and start
        // zoomed out to fit.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Zoom is off, so the user can't change the scale the layout was computed for.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(PluginState.ON);
        settings.setSupportMultipleWindows(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDefaultZoom(ZoomDensity.FAR);
        settings.setEnableSmoothTransition(true);

        // Turn force dark off when the WebView supports the FORCE_DARK feature.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF);
        }

        settings.setAppCacheEnabled(false);

        // Text zoom is pinned at 100 so the system font scale does not change pagination.
        // changeFontSize sets the font size instead.
        settings.setTextZoom(100);

        if(roleType != BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL) settings.setEnableSmoothTransition(true);
        // Remote debugging of page content is turned on only when logging is.
        if (BDBLog.isEnableLog) WebView.setWebContentsDebuggingEnabled(true);

        setInitialScale(100);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Script in file URLs may read neither other files nor other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        if(!allowMediaAutoPlay) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);

            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        setClickable(true);
        // setOnLongClickListener makes the view long-clickable, so the next line has to come after
        // it to keep long presses off.
        setOnLongClickListener(ShowPopupLongClickListener.INSTANCE);
        setLongClickable(false);

        // Roles other than NORMAL scroll in both directions. NORMAL hides the horizontal bar and
        // starts with vertical scrolling until LoadUrlData applies the scroll mode.
        if (roleType != BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL) {
            setScrollContainer(true);
            setVerticalScrollBarEnabled(true);
            setHorizontalScrollBarEnabled(true);
        } else {
            setHorizontalScrollBarEnabled(false);
            enableVerticalScroll();
        }

        // The view filters its own touches in onTouch.
        setOnTouchListener(this);

        // The page script reaches JsBridge as window.android. Every callback from the page, sync
        // return values included, arrives there.
        addJavascriptInterface(new JsBridge(this), "android");

        setDownloadListener(new WebViewDownloadListener(this));
    }

    /**
     * Builds the view without XML attributes and hands off to the full constructor.
     */
    public BDBWebView(Context context, IBDBWebViewListener listener, int width, int height,
               BDBWEBVIEW_TYPE_ROLE type, boolean auto) {
        this(context, null, listener, width, height, type, auto);
    }

    public BDBWebView(Context context, AttributeSet attrs,
               IBDBWebViewListener listener, int width, int height,
               BDBWEBVIEW_TYPE_ROLE type, boolean auto) {
        this(context, attrs, 0, listener, width, height, type, auto);
    }

    /**
     * Creates the SMIL controller and the highlight paint before init, so onDraw and the SMIL
     * calls find them set.
     */
    public BDBWebView(Context context, AttributeSet attrs, int defStyle,
               IBDBWebViewListener listener, int width, int height,
               BDBWEBVIEW_TYPE_ROLE type, boolean auto) {
        super(context, attrs, defStyle);

        new Handler();

        smilController = new BDBePubSmilController();
        highlightPaint = new Paint();

        init(context, listener, width, height, type, auto);
    }

    // Runs the script through evalJsForAndroid and waits for the value posted back via processReturnValue.
    public final String evaluateJsSync(String script) {
        // Each call gets its own id, which the page sends back with its answer.
        int callId = jsCallbackCounter.incrementAndGet();
        // The script is escaped for a double-quoted literal and passed to evalJsForAndroid, which
        // runs it and reports the value under this id.
        String url = "javascript:evalJsForAndroid(" + callId + ", \"" + BDBApacheLang.escapeEcmaScript(script) + "\")";
        // Queues the script. The loop below only collects the answer, and it blocks the calling
        // thread while doing so.
        loadUrl(url);

        // Scripts that mention bdb_page_init or AVTTSEngine, such as the AVTTSEngine
        // getParagraphCount call, get 3000 ms. Everything else gets 1000 ms.
        long timeout = url != null && (url.contains("bdb_page_init") || url.contains("AVTTSEngine")) ? 3000 : 1000;
        long startTime = System.currentTimeMillis();
        long elapsed;

        // Each pass checks the map and then waits out the rest of the limit. A notifyAll from
        // processReturnValue wakes it early to check again, and a wakeup meant for another id
        // simply loops.
        while (true) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) break;

            synchronized (jsReturnValueLock) {
                // Removed on read, so each answer is used once.
                String value = jsReturnValues.remove(callId);
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + currentSpine + "]thread get value : " + value);

                if (value != null) {
                    BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + currentSpine + "] thread waitForJsReturnValue 완료시간: " + elapsed / 1000L + "."
                            + (elapsed % 1000L < 100L ? elapsed % 1000L + 48L : elapsed % 1000L) + " sec for return value " + callId);
                    return value;
                }

                // With no time left, control falls to the break after the block.
                long remaining = timeout - (System.currentTimeMillis() - startTime);
                if (remaining > 0L) {
                    try {
                        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + currentSpine + "]waitForJsReturnValue jsReturnValueLock WAIT 완료시간: " + remaining / 1000L + "."
                                + (remaining % 1000L < 100L ? remaining % 1000L + 48L : remaining % 1000L) + " sec for return value " + callId);
                        jsReturnValueLock.wait(remaining);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait, and the call returns empty.
                        break;
                    }
                    continue;
                }
            }
            break;
        }

        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + currentSpine + "]waitForJsReturnValue 완료시간: " + elapsed / 1000L + "." + elapsed % 1000L + "sec for return value " + callId);
        // An empty string means timeout or interrupt. Callers treat empty or unparsable results as
        // failure, for example parseResultInt gives -1.
        return "";
    }

    /**
     * Takes effect at the next init call.
     */
    public void setContentWidthHeight(int w, int h) {
        contentWidth = w;
        contentHeight = h;
    }

    /**
     * Splits the page's semicolon-joined answer. A timeout gives a single empty element.
     */
    public String[] getFormattedCurrentLocation(int page) {
        return evaluateJsSync(String.format(Locale.US, "bdb_getLastReadPageCfi(%d);", page)).split(";");
    }

    /**
     * Vertical scroll mode asks a separate script variant.
     */
    public String getCFIAndText(int page) {
        String param;
        if (scrollMode == BDB_SCROLL_MODE.VSCROLL) param = String.format(Locale.US, "RunaEngine.HtmlCtrl.PageInfo.GetLastReadPageCfiAndText_VS_ReturnString(%d);", page);
        else param = String.format(Locale.US, "RunaEngine.HtmlCtrl.PageInfo.GetLastReadPageCfiAndText_ReturnString(%d);", page);

        return evaluateJsSync(param);
    }

    /**
     * Total scrollable content width in pixels, taken from the WebView's own scroll range.
     */
    public int getContentMaxWidth() {
        return super.computeHorizontalScrollRange();
    }

    /**
     * Releases the view for good. It clears references, history and cache, removes child views
     * such as memo icons, then destroys the WebView, so no call should follow.
     */
    public void dismis() {
        displayMetrics = null;
        webViewClient = null;
        chromeClient = null;

        clearHistory();
        clearCache(true);
        removeAllViews();
        destroy();
    }

    /**
     * A failed or timed-out answer parses as -1 and falls back to page 1.
     */
    public void moveToFirstPage() {
        currentPage = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MoveFirstPage();"));
        if (currentPage < 1) currentPage = 1;

        updateCurrentPercent();

        if(listener != null) {
            listener.bdbWebViewMoveDidFinished(this);
            BDBLog.i("@@ 6");
        }
    }

    /**
     * A failed answer falls back to numberOfPages.
     */
    public void moveToLastPage() {
        currentPage = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MoveLastPage();"));
        if (currentPage < 1) currentPage = numberOfPages;

        updateCurrentPercent();

        if(listener != null){
            listener.bdbWebViewMoveDidFinished(this);
            BDBLog.i("@@ 7");
        }
    }

    /**
     * Clamps the page into 1..numberOfPages and asks the page to move without waiting, and the
     * page reports the result later. With numberOfPages 0, page 5 clamps to 1 and then to 0.
     */
    public void moveToPage(int page) {
        if(page < 1) page = 1;
        if(page > numberOfPages) page = numberOfPages;

        String param = String.format(Locale.US, "javascript:RunaEngine.HtmlCtrl.PageNavi.MoveTargetPage(%d);", page);

        loadUrl(param);
    }

    /**
     * -1 means not found and leaves currentPage alone.
     */
    public void onMoveToPage(int page) {
        if (page == -1) BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"moveToPage : page not found");
        else {
            currentPage = page;

            if (listener != null) listener.bdbWebViewMoveDidFinished(BDBWebView.this);
        }
    }

    /**
     * Any unparsable value gives -1, including null, the empty string from a timeout and a decimal
     * such as 3.0.
     */
    public final int parseResultInt(String val) {
        int ret = -1;

        try {
            ret = Integer.parseInt(val);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * A null or empty id means the chapter start. moveAnchor is cleared on every path, so a
     * pending anchor move runs once.
     */
    public void moveToAnchor(String id) {
        if (id == null || id.equals("")) {
            moveToFirstPage();
        } else {
            int page = parseResultInt(evaluateJsSync(String.format("RunaEngine.HtmlCtrl.PageNavi.MoveAnchorName('%s');", id)));

            if (page == -1) BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"moveToAnchor : page not found : " + id);
            else {
                currentPage = page;

                if (listener != null) listener.bdbWebViewMoveDidFinished(BDBWebView.this);
            }
        }

        moveAnchor = "";
    }

    /**
     * Runs the same anchor script as moveToAnchor but leaves currentPage and the listener
     * untouched. A null or empty id gives page 1.
     */
    public int getPageNumberFromAnchor(String id) {
        if (id == null) return 1;
        if (id.equals("")) return 1;

        return parseResultInt(evaluateJsSync(String.format("RunaEngine.HtmlCtrl.PageNavi.MoveAnchorName('%s');", id)));
    }

    /**
     * A null or empty CFI means the chapter start. moveCFI is cleared once the move is tried.
     */
    public void moveToCFI(String cfi) {
        if (cfi == null) {
            moveToFirstPage();
            return;
        }

        if (cfi.equals("")) {
            moveToFirstPage();
            return;
        }

        // A CFI in epubcfi form is converted by the page, and only the part before the first comma
        // is kept, so a converted start,end gives start.
        if (cfi.contains("epubcfi")) {
            String tmp = epubJs2BDB(cfi);

            cfi = tmp.split(",")[0];
        }

        int page = parseResultInt(evaluateJsSync(String.format("RunaEngine.HtmlCtrl.PageNavi.MoveCfiPage('%s');", cfi)));

        if (page == -1) BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"moveToCFI : page not found : " + cfi);
        else {
            currentPage = page;

            if (listener != null) listener.bdbWebViewMoveDidFinished(BDBWebView.this);
        }

        moveCFI = "";
    }

    /**
     * Turns an XPath and character offset into a CFI through the page, then moves there as
     * moveToCFI does. The pending XPath fields are reset afterward whether or not the conversion
     * worked.
     */
    public void moveToXPath(String xPath, int offset) {
        if (xPath == null) {
            moveToFirstPage();
            return;
        } else {
            if (xPath.equals("")) {
                moveToFirstPage();
                return;
            }
        }

        moveXPathOffset = offset;
        xPath = xPath.toUpperCase().replace("/HTML/BODY", "/HTML/BODY/DIV/DIV").replace("TEXT()", "text()");

        moveXPath = xPath;

        // The converted answer is expected as comma-separated parts. An answer without a comma
        // counts as a failed conversion.
        String strCfi = XPathToCfi2(xPath, offset);

        if (strCfi.length() > 0 && strCfi.contains(",")) {
            String[] list = strCfi.split(",");

            moveCFI = list[0];

            int page = parseResultInt(evaluateJsSync(String.format("RunaEngine.HtmlCtrl.PageNavi.MoveCfiPage('%s');", list[0])));

            if (page == -1) BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR,"moveToCFI : page not found : " + list[0]);
            else {
                currentPage = page;

                if (listener != null) listener.bdbWebViewMoveDidFinished(BDBWebView.this);
            }

            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "Last Read Position XPath Convert Success %s <- %s, %d", moveCFI, moveXPath, moveXPathOffset));
        } else BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "Last Read Position XPath Convert Error %s, %d", moveXPath, moveXPathOffset));

        moveCFI = "";
        moveXPathOffset = -1;
        moveXPath = "";
    }

    /**
     * The answer must read page;left;top, so 4;120;0 gives PAGE 4, LEFT 120 and TOP 0. Any other
     * shape returns an empty map, and an unparsable part maps to -1.
     */
    public HashMap<String, Integer> getPageNumberWithOffsetByAnchor(String anchor) {
        HashMap<String, Integer> dic = new HashMap<>();
        String result = evaluateJsSync((String.format("RunaEngine.HtmlCtrl.PageInfo.GetAnchorPageNumberWithOffset('%s');", anchor)));

        if (result.trim().length() > 0) {
            String temp[] = result.split(";");
            if (temp.length == 3) {
                dic.put("PAGE", parseResultInt(temp[0]));
                dic.put("LEFT", parseResultInt(temp[1]));
                dic.put("TOP", parseResultInt(temp[2]));
            }
        }

        return dic;
    }

    /**
     * Decodes the answer the same way as the anchor version.
     */
    public HashMap<String, Integer> getPageNumberWithOffsetByCFI(String cfi) {
        HashMap<String, Integer> dic = new HashMap<>();
        String result = evaluateJsSync((String.format(Locale.US, "RunaEngine.HtmlCtrl.PageInfo.GetCfiPageNumberWithOffset('%s');", cfi)));

        if (result.trim().length() > 0) {
            String temp[] = result.split(";");
            if (temp.length == 3) {
                dic.put("PAGE", parseResultInt(temp[0]));
                dic.put("LEFT", parseResultInt(temp[1]));
                dic.put("TOP", parseResultInt(temp[2]));
            }
        }

        return dic;
    }

    /**
     * -1 means there is no next page in this chapter. The listener may then load the next spine,
     * and the method returns true only if it agreed. Otherwise currentPage and the percent are
     * updated and the listener is told.
     */
    public boolean moveToNextPage() {
        int result = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MoveNextPage();"));
        if (result == -1) {
            if (listener != null && listener.bdbWebViewEnableMoveToNextSpine(BDBWebView.this)) {
                listener.bdbWebViewRequestNextSpine(BDBWebView.this);
                return true;
            }

            return false;
        } else {
            currentPage = result;
            updateCurrentPercent();

            if(listener != null) {
                listener.bdbWebViewMoveDidFinished(BDBWebView.this);
                BDBLog.i("@@ 2");
            }
        }

        return true;
    }

    /**
     * In a two-page spread this steps twice so a whole spread turns. If the second step lands on
     * the last page and the listener allows, the next sub-spine is requested and currentPage is
     * left unchanged.
     */
    public boolean moveToMoreNextPage() {
        int result = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MoveNextPage();"));
        if (result != -1) {
            if (isDoubleLandscapeMode()) {
                result = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MoveNextPage();"));
                if (result == -1) {
                    if (listener != null && listener.bdbWebViewEnableMoveToNextSpine(BDBWebView.this)) {
                        listener.bdbWebViewRequestNextSpine(BDBWebView.this);
                        return true;
                    }

                    return false;
                } else if (result == numberOfPages) {
                    if (listener != null && listener.bdbWebViewEnableMoveToNextSpine(BDBWebView.this)) {
                        listener.bdbWebViewRequestNextSubSpine(BDBWebView.this);
                        return true;
                    }
                }
            }

            currentPage = result;
            updateCurrentPercent();

            if(listener != null) {
                listener.bdbWebViewMoveDidFinished(BDBWebView.this);
                BDBLog.i("@@ 3");
            }

            return true;
        } else {
            if (listener != null && listener.bdbWebViewEnableMoveToNextSpine(BDBWebView.this)) {
                listener.bdbWebViewRequestNextSpine(BDBWebView.this);
                return true;
            }

            return false;
        }
    }

    /**
     * Steps back one page, or two in a spread. A -1 at either step asks the listener for the
     * previous spine.
     */
    public boolean moveToPrevPage() {
        int result = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MovePrevPage();"));

        if (result == -1) {
            if (listener == null || !listener.bdbWebViewEnableMoveToPrevSpine(BDBWebView.this)) return false;

            listener.bdbWebViewRequestPrevSpine(BDBWebView.this);
            return true;
        } else if (isDoubleLandscapeMode()) {
            result = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MovePrevPage();"));

            if (result == -1) {
                if (listener == null || !listener.bdbWebViewEnableMoveToPrevSpine(BDBWebView.this)) return false;

                listener.bdbWebViewRequestPrevSpine(BDBWebView.this);
                return true;
            }
        }

        currentPage = result;
        updateCurrentPercent();

        if(listener != null) {
            listener.bdbWebViewMoveDidFinished(BDBWebView.this);
            BDBLog.i("@@ 4");
        }

        return true;
    }

    /**
     * Works like moveToPrevPage, except that in a spread a second step landing on numberOfPages
     * also hands over to the previous spine.
     */
    public boolean moveToMorePrevPage() {
        int result = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MovePrevPage();"));

        if (result == -1) {
            if (listener == null || !listener.bdbWebViewEnableMoveToPrevSpine(BDBWebView.this)) return false;

            listener.bdbWebViewRequestPrevSpine(BDBWebView.this);
            return true;
        } else if (isDoubleLandscapeMode()) {
            result = parseResultInt(evaluateJsSync("RunaEngine.HtmlCtrl.PageNavi.MovePrevPage();"));

            if (result == -1) {
                if (listener != null && listener.bdbWebViewEnableMoveToPrevSpine(BDBWebView.this)) {
                    listener.bdbWebViewRequestPrevSpine(BDBWebView.this);
                    return true;
                }

                return false;
            } else if (result == numberOfPages) {
                if (listener != null && listener.bdbWebViewEnableMoveToPrevSpine(BDBWebView.this)) {
                    listener.bdbWebViewRequestPrevSpine(BDBWebView.this);
                    return true;
                }
            }
        }

        currentPage = result;
        updateCurrentPercent();

        if(listener != null) {
            listener.bdbWebViewMoveDidFinished(BDBWebView.this);
            BDBLog.i("@@ 5");
        }

        return true;
    }

    /**
     * Vertical scroll never uses spreads.
     */
    public final boolean isDoubleLandscapeMode() {
        if(scrollMode == BDB_SCROLL_MODE.VSCROLL) return false;

        if (pageType == BDBWEBVIEW_PAGE_TYPE.BDBWEBVIEW_PAGE_TYPE_DOUBLE && orientation == BDB_DEVICE_ORIENTATION.LANDSCAPE) return true;

        return false;
    }

    /**
     * At or past the last page the listener decides, so a listener must be set.
     */
    public boolean enableMoveToNext() {
        if (currentPage < numberOfPages) return true;
        else {
            return listener.bdbWebViewEnableMoveToNextSpine(BDBWebView.this);
        }
    }

    public boolean enableMoveToPrev() {
        if (currentPage > 1) return true;
        else {
            return listener.bdbWebViewEnableMoveToPrevSpine(BDBWebView.this);
        }
    }

    /**
     * Returns the paragraph index when res is 0 and the res code otherwise. It gives -3 for an
     * empty object, -4 for a parse failure and -100 for no answer, and a missing res key counts as
     * -1.
     */
    public int moveToParagraphByIndex(int idx)
    {
        String param = String.format(Locale.US, "RunaEngine.HtmlCtrl.AVTTSEngine.moveToParagraph(%d);", idx);
        String query = evaluateJsSync(param);
        int result;

        if(query.trim().length() > 0){
            try {
                JSONObject res = new JSONObject(query);
                int length = res.length();

                if(length > 0)
                {
                    int err = res.has("res") ? res.getInt("res") : -1;
                    int index = res.has("index") ? res.getInt("index") : -1;

                    result = err == 0 ? index : err;
                }
                else result = -3;
            }
            catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
                result = -4;
            }
        }
        else result = -100;

        return result;
    }

    /**
     * null counts as horizontal. Only the scrollbar and scroll-container state change, and the
     * scrollMode field is left as it is.
     */
    public void setScroll(BDB_SCROLL_MODE scrollMode) {
        if (scrollMode == null || scrollMode == BDB_SCROLL_MODE.HSCROLL) disableVerticalScroll();
        else if (scrollMode == BDB_SCROLL_MODE.VSCROLL) enableVerticalScroll();
    }

    public final void disableVerticalScroll() {
        setVerticalScrollBarEnabled(false);
        setScrollContainer(false);
    }

    public final void enableVerticalScroll() {
        setVerticalScrollBarEnabled(true);
        setScrollContainer(true);
    }

    public void setOrientation(BDB_DEVICE_ORIENTATION value) {
        orientation = value;
    }

    /**
     * The argument is unboxed, so it must not be null.
     */
    public void setDouble(Boolean isDouble) {
        pageType = BDBWEBVIEW_PAGE_TYPE.BDBWEBVIEW_PAGE_TYPE_SINGLE;
        if (isDouble) pageType = BDBWEBVIEW_PAGE_TYPE.BDBWEBVIEW_PAGE_TYPE_DOUBLE;
    }

    /**
     * Page 3 of 12 gives 25. With numberOfPages 0 the division gives infinity or NaN, which is
     * reset to 0, and every result is clamped to 0..100.
     */
    public final void updateCurrentPercent() {
        currentPercent = (float) currentPage * 100f / (float) numberOfPages;
        if (Float.isInfinite(currentPercent) || Float.isNaN(currentPercent)) currentPercent = 0;

        if (currentPercent < 0) currentPercent = 0;
        else if (currentPercent > 100) currentPercent = 100;
    }

    /**
     * 12 pages at 37.5 percent gives 4.5, truncated to page 4. 0 percent gives 0, raised to 1.
     */
    public final void setPageFromPercent() {
        currentPage = (int) ((float) numberOfPages * currentPercent / 100f);

        if (currentPage < 1) currentPage = 1;
        else if (currentPage > numberOfPages) currentPage = numberOfPages;
    }

    public void removeScrollListener() {
        scrollListener = null;
    }

    public void setScrollListener(IBDBWebViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void LoadUrlData(String thePath, int pageLocation, float percent, boolean fixedLayout, boolean allowMediaAutoPlay, int offset, BDB_SCROLL_MODE mode) {
        scrollMode = mode;
        ttsSentenceCount = 0;
        ttsSentenceIndex = -1;

        this.fixedLayout = fixedLayout;
        this.pageOffset = offset;

        _basePath = "";
        _orgPath = thePath;

        if (scrollMode == BDB_SCROLL_MODE.HSCROLL) disableVerticalScroll();
        else if (scrollMode == BDB_SCROLL_MODE.VSCROLL) enableVerticalScroll();

        // Reflowable chapters reset the scale, and fixed layout keeps the scale it had.
        if(!this.fixedLayout) setInitialScale(100);

        loadUrl("runa://" + thePath);
    }

    /**
     * Loads from basePath, a file that onInitPageResult deletes once the page reports back.
     * contentPath is kept in _orgPath.
     */
    @SuppressLint("NewApi")
    public void LoadUrlData(String basePath, String contentPath, String theURL, int spine, float percent, boolean fixedLayout, boolean allowMediaAutoPlay, int offset, BDB_SCROLL_MODE mode) {
        scrollMode = mode;

        ttsSentenceCount = 0;
        ttsSentenceIndex = -1;

        this.fixedLayout = fixedLayout;
        this.pageOffset = offset;

        _basePath = basePath;
        _orgPath = contentPath;

        if (this.scrollMode == BDB_SCROLL_MODE.HSCROLL) disableVerticalScroll();
        else if (this.scrollMode == BDB_SCROLL_MODE.VSCROLL) enableVerticalScroll();

        if (!this.fixedLayout) setInitialScale(100);

        // Extra request headers sent with this load.
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("X-Requested-With", "com.lanbevia.runaengine");
        extraHeaders.put("Cache-Control", "max-age=0");

        loadUrl("runa://" + basePath, extraHeaders);
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    /**
     * In vertical scroll, each scroll notifies the scroll listener and then looks up the page at
     * the new top. That lookup is a blocking script call on every scroll event.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollMode == BDB_SCROLL_MODE.VSCROLL) {
            if (this.scrollListener  != null) this.scrollListener .OnScrolled(BDBWebView.this, t);

            int page = GetPageNumberFromTopPos_ForVScrollMode(t);
            if (currentPage != page) currentPage = page;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        BDBLog.i("webview dispatchTouchEvent event count : " + event.getPointerCount());
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returning true keeps the event from the WebView. DOWN passes so the WebView sees each
     * gesture start. Multi-finger events are kept back, and so is MOVE unless the listener reports
     * select mode 2. Other actions pass.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BDBLog.i("webview onTouch event count : " + event.getPointerCount());

        if (event.getAction() == MotionEvent.ACTION_DOWN) return false;

        int selectedMode = 0;
        if (listener != null) selectedMode = listener.bdbWebViewCurrentSelectMode();

        if (event.getPointerCount() > 1) return true;
        if (selectedMode == 2) return false;

        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Draws on top of the page once the WebView has drawn: memo icons are synced first, then
     * annotation rects for the current spine, then selection rects with their pickers. Nothing
     * extra is drawn while the listener reports scaling.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (listener != null && listener.getIsScaling()) return;

        Hashtable<String, BDBePubAnnotationItem> annotations = null;
        Hashtable<String, BDBePubAnnotationItem> selections = null;
        Integer memoColor = null;

        if (listener != null) {
            annotations = listener.bdbWebViewGetAnnotation();
            selections = listener.bdbWebViewGetSelection();
            String fontColor = listener.bdbWebViewGetFontColor();
            // Memo icons take the font color. A null color clears any tint.
            if (fontColor != null && fontColor.length() > 0) memoColor = Color.parseColor(fontColor);
        }

        try {
            syncMemoViews(annotations);
        } catch (Exception e) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
        }

        if (annotations != null && annotations.size() != 0) {
            for (BDBePubAnnotationItem item : annotations.values()) {
                try {
                    // Bookmarks have no rects to draw, and items from other chapters are skipped.
                    if (item.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK || item.SpineId != currentSpine) continue;

                    // UNDERLINE is a marker in the color field, not a color. It draws a line along
                    // each rect's bottom in the listener's line color and width.
                    if (item.color.equalsIgnoreCase("UNDERLINE")) {
                        if (listener == null) highlightPaint.setColor(Color.RED);
                        else {
                            highlightPaint.setColor(listener.getLineColor());
                            highlightPaint.setStrokeWidth(listener.getLineWidth());
                        }
                    } else {
                        // E-ink devices get a fixed dark gray at alpha 50, custom colors use the
                        // item's own alpha, and the rest use alpha 64, about a quarter opacity.
                        // setAlpha has to follow setColor because setColor also sets alpha.
                        if (listener != null && listener.isEInkDevice()) {
                            highlightPaint.setColor(Color.parseColor("#232729"));
                            highlightPaint.setAlpha(50);
                        } else if (item.useCustomSelectionColor) {
                            highlightPaint.setColor(Color.parseColor(item.color));
                            highlightPaint.setAlpha(item.selectionAlpha);
                        } else {
                            highlightPaint.setColor(Color.parseColor(item.color));
                            highlightPaint.setAlpha(64);
                        }
                    }

                    updateMemoView(item, memoColor);
                    drawAnnotation(item, canvas);
                } catch (Exception e) {
                    // The catch is per item: a bad color string makes Color.parseColor throw, and
                    // only that item is skipped.
                    BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
                }
            }
        }

        if (selections != null && selections.size() != 0) {
            for (BDBePubAnnotationItem item : selections.values()) {
                try {
                    if (item.SpineId != currentSpine) continue;

                    // The TTS reading highlight is drawn but gets no selection pickers.
                    boolean isTtsSelection = item.AnnotationId.compareToIgnoreCase("bdb_tts_selection") == 0;

                    if (item.color.equalsIgnoreCase("UNDERLINE")) {
                        if (listener == null) highlightPaint.setColor(Color.RED);
                        else {
                            highlightPaint.setColor(listener.getLineColor());
                            highlightPaint.setStrokeWidth(listener.getLineWidth());
                        }
                    } else {
                        // Selections use the item's color at alpha 64.
                        highlightPaint.setColor(Color.parseColor(item.color));
                        highlightPaint.setAlpha(64);
                    }

                    for (int i = 0; i < item._Left.size(); i++) {
                        float left = item._Left.get(i);
                        float top = item._Top.get(i);
                        float right = left + item._Width.get(i);
                        float bottom = top + item._Height.get(i);

                        // In vertical scroll every rect counts as visible. Otherwise the rect's
                        // page must be the current one, or the next one in a two-page view, so
                        // pages 5 and 6 show when currentPage is 5.
                        boolean visible = scrollMode == BDB_SCROLL_MODE.VSCROLL || currentPage == item._PageNo.get(i)
                                || pageType == BDBWEBVIEW_PAGE_TYPE.BDBWEBVIEW_PAGE_TYPE_DOUBLE && currentPage + 1 == item._PageNo.get(i);

                        // The selection continues on a page that is not shown: put the end picker on the last visible rect.
                        if (i > 0 && !visible && !isTtsSelection) {
                            i--;
                            if (listener != null) listener.bdbWebViewSetEndPicker(i, item);
                            break;
                        }

                        if (item.color.equalsIgnoreCase("UNDERLINE")) canvas.drawLine(left, bottom, right, bottom, highlightPaint);
                        else canvas.drawRect(left, top, right, bottom, highlightPaint);

                        // The first rect, when visible, places the start picker.
                        if (i == 0 && visible && !isTtsSelection) {
                            if (listener != null) listener.bdbWebViewSetStartPicker(i, item);
                        }

                        // The last rect places the end picker.
                        if (i == item._Left.size() - 1 && !isTtsSelection) {
                            if (listener != null) listener.bdbWebViewSetEndPicker(i, item);
                        }
                    }
                } catch (Exception e) {
                    BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
                }
            }
        }
    }

    /**
     * Draws one annotation's rects on the shown pages. In vertical scroll the origin is multiplied
     * by the WebView scale before the size is added.
     */
    public final void drawAnnotation(BDBePubAnnotationItem item, Canvas canvas) {
        for (int i = 0; i < item._Left.size(); i++) {
            float left = item._Left.get(i);
            float top = item._Top.get(i);

            if (scrollMode == BDB_SCROLL_MODE.VSCROLL) {
                top *= getScale();
                left *= getScale();
            }

            float right = left + item._Width.get(i);
            float bottom = top + item._Height.get(i);

            boolean visible = scrollMode == BDB_SCROLL_MODE.VSCROLL || currentPage == item._PageNo.get(i)
                    || pageType == BDBWEBVIEW_PAGE_TYPE.BDBWEBVIEW_PAGE_TYPE_DOUBLE && currentPage + 1 == item._PageNo.get(i);

            if (visible) {
                if (item.color.equalsIgnoreCase("UNDERLINE")) canvas.drawLine(left, bottom, right, bottom, highlightPaint);
                else canvas.drawRect(left, top, right, bottom, highlightPaint);
            }
        }
    }

    /**
     * Only memos get an icon. An icon with this annotation's tag is recolored and moved. Otherwise
     * a new one is created, tagged and added as a child of the WebView.
     */
    public final void updateMemoView(BDBePubAnnotationItem item, Integer color) {
        if (item.type != BDBEPUB_ANNOTATION_TYPE.MEMO) return;

        // Icon side in pixels: density 2.0 gives (int) 20.5 = 20, plus 3 = 23.
        int size = (int) (displayMetrics.density * 10.0F + 0.5) + 3;

        for (ImageView view : memoViews) {
            if (view.getTag() == item.AnnotationId) {
                if (color == null) view.clearColorFilter();
                else view.setColorFilter(color);

                positionMemoView(view, item, size);
                return;
            }
        }

        ImageView view = new ImageView(context);
        view.setImageResource(memoIconResId);
        view.setTag(item.AnnotationId);

        if (color == null) view.clearColorFilter();
        else view.setColorFilter(color);

        positionMemoView(view, item, size);
        memoViews.add(view);
        addView(view, size, size);
    }

    /**
     * With no annotations, every icon is removed. Otherwise each icon whose tag matches no
     * annotation of the current spine is removed through the iterator, so the list can shrink
     * while looping.
     */
    public final void syncMemoViews(Hashtable<String, BDBePubAnnotationItem> annotations) {
        if (annotations != null && !annotations.isEmpty()) {
            Iterator<ImageView> iterator = memoViews.iterator();
            while (iterator.hasNext()) {
                ImageView view = iterator.next();
                boolean found = false;

                for (BDBePubAnnotationItem item : annotations.values()) {
                    if (item.SpineId == currentSpine && item.AnnotationId == view.getTag()) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    iterator.remove();
                    removeView(view);
                }
            }
        } else {
            for (ImageView view : memoViews) removeView(view);
            memoViews.clear();
        }
    }

    // Places the memo icon relative to the first rect of the annotation.
    public final void positionMemoView(ImageView view, BDBePubAnnotationItem item, int size) {
        int left = item._Left.get(0);
        int top = item._Top.get(0);
        int width = item.Width.get(0);

        if (scrollMode == BDB_SCROLL_MODE.VSCROLL) {
            top = (int) (getScale() * top);
            left = (int) (getScale() * left);
            width = (int) (getScale() * width);
        }

        // The icon sits above the first rect, its bottom touching the rect's top.
        int y = top - size;

        // The right variants measure from the rect's right edge.
        switch (memoLocation) {
            case RIGHT_LEFT:
            case RIGHT_CENTER:
            case RIGHT_RIGHT:
                left += width;
                break;
            default:
                break;
        }

        // Center variants shift left by half the icon so it centers on the edge. Left variants
        // shift by the full size so the icon ends at the edge, and the rest start at the edge.
        // With left 100, width 200 and size 23, RIGHT_CENTER gives 300 - 11 = 289. Halving size
        // changes only the offset, not the icon's size.
        switch (memoLocation) {
            case RIGHT_CENTER:
            case LEFT_CENTER:
                size /= 2;
                // falls through
            case RIGHT_LEFT:
            case LEFT_LEFT:
                left -= size;
                break;
            default:
                break;
        }

        view.setX(left);
        view.setY(y);
    }

    /**
     * Returns the page's raw answer, which is empty on timeout.
     */
    public String getEpubJSCfi(String contents, String range, String ignore) {
        String param = String.format("EpubJs.getEpubJSCfi('%s', '%s', '%s');", contents, range, ignore);

        return evaluateJsSync(param);
    }

    /**
     * Runs without waiting for the page.
     */
    public void DeleteSelection() {
        final String param = "RunaEngine.HtmlCtrl.Selection.DeleteSelection();";
        loadUrl("javascript:" + param);
    }

    /**
     * Only the id reaches the page.
     */
    public void HighlightIDNode(String id, String ignord) {
        final String param = "RunaEngine.HtmlCtrl.SMILHandler.id_highlight";

        loadUrl(String.format("javascript:%s('%s');",param, id));
    }

    /**
     * Sets both TTS counters to 0, ends the page's TTS, then asks the listener to clear the
     * selection.
     */
    public void EndTTSPage() {
        ttsSentenceIndex = 0;
        ttsSentenceCount = 0;

        final String param = "RunaEngine.HtmlCtrl.TTSHandler.TTSEndPage();";
        loadUrl("javascript:" + param);

        if(listener != null) listener.bdbWebViewClearSelection(BDBWebView.this);

        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"EndTTSPage");
    }

    /**
     * Coordinates are formatted with Locale.US so the decimal separator is a dot whatever the
     * device locale, and 12.5 does not become 12,5. The flag is sent as 1 or 0. The listener is
     * told right after the script is queued, not after it runs.
     */
    public void SetSelectionStart(float x, float y, boolean bStart) {
        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,", SetSelectionStart : " + x + "," + y);

        String param = "bdb_selection_start(%f, %f,%d);";

        loadUrl(String.format(Locale.US, "javascript:" + param, x, y, bStart ? 1 : 0));

        if (listener != null) listener.bdbWebViewSelectionStartFirst();
    }

    /**
     * Sends the selection end point without waiting. The flag goes as 1 or 0.
     */
    public void SetSelectionEnd(float x, float y, boolean bEnd) {
        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,", SetSelectionEnd : " + x + "," + y);

        String param = "bdb_selection_end(%f, %f,%d);";

        loadUrl(String.format(Locale.US, "javascript:" + param, x, y, bEnd ? 1 : 0));
    }

    /**
     * Moves the selection end to the point, with the scroll flag as 1 or 0.
     */
    public void SetSelectionMove(float x, float y, boolean bScroll) {
        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,", SetSelectionMove : " + x + "," + y);

        String param = "bdb_selection_move(%f, %f,%d);";

        loadUrl(String.format(Locale.US, "javascript:" + param, x, y, bScroll ? 1 : 0));
    }

    /**
     * Moves the selection front to the point, with the scroll flag as 1 or 0.
     */
    public void setSelectionMoveFront(float x, float y, boolean bScroll) {
        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,", setSelectionMoveFront : " + x + "," + y);

        String param = "bdb_selection_move_front(%f, %f,%d);";

        loadUrl(String.format(Locale.US, "javascript:" + param, x, y, bScroll ? 1 : 0));
    }

    /**
     * Restarts the selection from its front at the point and tells the listener a selection has
     * begun.
     */
    public void setSelectionRestartFront(float x, float y, boolean bFixed) {
        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,", setSelectionRestartFront : " + x + "," + y);

        String param = "bdb_selection_start_front(%f, %f,%d);";

        loadUrl(String.format(Locale.US, "javascript:" + param, x, y, bFixed ? 1 : 0));

        if (listener != null) listener.bdbWebViewSelectionStart(BDBWebView.this);
    }

    /**
     * Restarts the selection from its back at the point and tells the listener a selection has
     * begun.
     */
    public void setSelectionRestartBack(float x, float y, boolean bFixed) {
        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,", setSelectionRestartBack : " + x + "," + y);

        String param = "bdb_selection_start_back(%f, %f,%d);";

        loadUrl(String.format(Locale.US, "javascript:" +param, x, y, bFixed ? 1 : 0));

        if (listener != null) listener.bdbWebViewSelectionStart(BDBWebView.this);
    }

    public void SetSelectionFirstText() {
        loadUrl("javascript:bdb_selection_first_text();");
    }

    public void AVDTTSHighlightOff() {
        final String param = "RunaEngine.HtmlCtrl.AVTTSEngine.HighlightOff";
        loadUrl("javascript:" + param + "();");
    }

    /**
     * Returns the page's raw play-state answer, empty on timeout.
     */
    public String CheckPlayStateMedia() {
        return evaluateJsSync("RunaEngine.HtmlCtrl.CheckPlayStateMultimedia();");
    }

    /**
     * Sends the controller's ids as JSON, feeds the page's answer back into the controller and
     * tells its listener the SMIL data is ready.
     */
    public void CheckSmilPage() {
        final String param = String.format("RunaEngine.HtmlCtrl.SMILHandler.SMILInitPage('%s');", smilController.IDtoJson());

        String result = evaluateJsSync(param);

        if (smilController != null) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"CheckSmilPage : " + result);

            smilController.setJsonToPage(result);
            smilController.mIBDBePubSmilListener.onSmilReady();
        }
    }

    /**
     * Builds one item per object in the page's array, each stamped with currentSpine. The string
     * keys are required, and sp, ed, index, col and row default to 0. Any JSON error, an empty
     * answer from a timeout included, gives an empty list rather than a partial one.
     */
    public ArrayList<AVDTTSText> GetAVDTTSList() {
        ArrayList<AVDTTSText> listAVDTTSText = new ArrayList<>();

        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.GetAVDTTSList();";

        String result = evaluateJsSync(param);

        try {
            JSONArray tempArr = new JSONArray(result);

            for (int i = 0; i < tempArr.length(); ++i) {
                JSONObject jObj = tempArr.getJSONObject(i);

                String type = jObj.getString("type");

                String draw = jObj.getString("draw");
                String id = jObj.getString("id");
                String href = jObj.getString("href");
                String start = jObj.getString("start");
                String end = jObj.getString("end");
                String sentence = jObj.getString("sentence");

                int sp = jObj.has("sp") ? jObj.getInt("sp") : 0;
                int ed = jObj.has("ed") ? jObj.getInt("ed") : 0;

                int index = jObj.has("index") ? jObj.getInt("index") : 0;
                int col = jObj.has("col") ? jObj.getInt("col") : 0;
                int row = jObj.has("row") ? jObj.getInt("row") : 0;

                AVDTTSText item = new AVDTTSText();
                item.setType(type);

                item.setDrawType(draw);
                item.setAnchorId(id);
                item.setAnchorHref(href);
                item.setStartCfi(start);
                item.setEndCfi(end);
                item.setSentence(sentence);

                item.setStartPage(sp);
                item.setEndPage(ed);

                item.setCell(col);
                item.setRow(row);

                item.setSpine(currentSpine);
                item.setIndex(index);

                listAVDTTSText.add(item);
            }
        } catch (JSONException e) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());

            listAVDTTSText.clear();
        }

        return listAVDTTSText;
    }

    /**
     * Returns the image source at the point as raw text, empty on timeout.
     */
    public String GetImgSrc(float x, float y) {
        String param = "RunaEngine.HtmlCtrl.PageInfo.GetImageSrc(%f,%f);";
        String result = evaluateJsSync(String.format(Locale.US, param, x, y));

        return result;
    }

    /**
     * Fills touchResult from the page's hit test, where hasInteractive and src are required. On a
     * parse error touchResult is left untouched.
     */
    public void GetHitTest(float x, float y, BDBePubHitTestResult touchResult) {
        String param = "RunaEngine.HtmlCtrl.PageInfo.GetHitTest(%f,%f);";
        String result = evaluateJsSync(String.format(Locale.US, param, x, y));

        try {
            // Escaped quotes are undone so the text parses as JSON.
            result = result.replace("\\\"", "\"");
            JSONObject res = new JSONObject(result);

            boolean hasInteractive = res.getBoolean("hasInteractive");
            String src = res.getString("src");

            if (hasInteractive) touchResult.setResult(x, y, true, src);
            else touchResult.setResult(x, y, false); // 기본 하이라이트로
        } catch (JSONException e) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
        }
    }

    /**
     * Returns -1 when the answer is not a number.
     */
    public int GetPageNumberFromTopPos_ForVScrollMode(int top) {
        String param = "RunaEngine.HtmlCtrl.GetPageNumberFromTopPos_ForVScrollMode(%d);";
        String result = evaluateJsSync(String.format(Locale.US, param, top));

        return parseResultInt(result);
    }

    /**
     * Returns the page from a successful answer and -1 otherwise. A missing res counts as failure.
     */
    public int AVDTTSHighlightOnByCfi(int index, String startCfi, String endCfi, String sentence) {
        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.HighlightOnByCfi(%d , '%s' , '%s' , '%s');";

        String result = evaluateJsSync(String.format(Locale.US, param, index, startCfi, endCfi, sentence));
        int page = -1;

        if(result.trim().length() > 0) {
            try {
                JSONObject res = new JSONObject(result);
                int err = -1;
                int resPage = -1;

                if(res.has("res")) err = res.getInt("res");
                if (res.has("page")) resPage = res.getInt("page");

                if(err != 0) BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, "AVDTTSHighlightOnByCfi , err : " + err);
                else page = resPage;

            } catch (JSONException e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, "AVDTTSHighlightOnByCfi , err : " + e.getMessage());
            }
        }

        return page;
    }

    public void EndSMILPage() {
        String param = "javascript:RunaEngine.HtmlCtrl.SMILHandler.SMILEndPage();";
        loadUrl(param);
    }

    public void ChangeHighLightColor(String anchor, String color) {
        String param = "javascript:RunaEngine.HtmlCtrl.Highlight.ChangeBackColor('%s', '%s');";

        loadUrl(String.format(Locale.US, param, anchor, color));
    }

    /**
     * An empty answer gives -1. Otherwise the answer is parsed as an int.
     */
    public int DeleteHighLight(String nodeid) {
        String param = "RunaEngine.HtmlCtrl.Highlight.Remove('%s');";
        String result = evaluateJsSync(String.format(param, nodeid));

        if(result.length() == 0) return -1;

        return parseResultInt(result);
    }

    /**
     * A null or blank id returns 0 without calling the page.
     */
    public int removeMemo(String nodeid) {
        if (nodeid != null && nodeid.trim().length() > 0) {
            return parseResultInt(evaluateJsSync(String.format("javascript:RunaEngine.HtmlCtrl.Highlight.Remove('%s');", nodeid)));
        }

        return 0;
    }

    /**
     * Returns a map holding ID, RESULT, POSITION as rects and PAGES as page numbers, or null when
     * the answer is empty, an empty object or fails to parse. positions is required, and RESULT is
     * -1 when res is missing.
     */
    public HashMap<String, Object> CreateHighLight(String nodeid, String color , String startCfi, String endCfi) {
        String result = "";

        String param = "bdb_add_highlight('%s','%s','%s','%s');";

        result = evaluateJsSync(String.format(param, nodeid, color, startCfi, endCfi));

        int length = result.trim().length();
        int err = -1;
        HashMap<String, Object> dic = null;

        if (length > 0) {
            try {
                JSONObject res = new JSONObject(result);
                length = res.length();

                if (length > 0) {
                    String idNode = null;
                    if (res.has("id")) idNode = res.getString("id");
                    if (res.has("res")) err = res.getInt("res");

                    JSONArray arr = res.getJSONArray("positions");
                    ArrayList<Rect> positions = new ArrayList<>();
                    ArrayList<Integer> pageNumbers = new ArrayList<>();

                    for (int i = 0; i < arr.length(); ++i) {
                        int top = arr.getJSONObject(i).getInt("top");
                        int left = arr.getJSONObject(i).getInt("left");
                        int width = arr.getJSONObject(i).getInt("width");
                        int height = arr.getJSONObject(i).getInt("height");

                        // Fixed layout scales each value by scaleFactor into view pixels,
                        // truncating, so top 105 at 0.9 gives 94.
                        if (fixedLayout) {
                            top *= scaleFactor;
                            left *= scaleFactor;
                            width *= scaleFactor;
                            height *= scaleFactor;
                        }

                        positions.add(new Rect(left, top, left + width, top + height));
                        pageNumbers.add(arr.getJSONObject(i).getInt("pageNo"));
                    }

                    dic = new HashMap<>();

                    dic.put("ID", idNode);
                    dic.put("RESULT", err);
                    dic.put("POSITION", positions);
                    dic.put("PAGES", pageNumbers);
                }
            } catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
            }
        }

        return dic;
    }

    /**
     * Returns PAGE, CFI, XPATH, OFFSET and TEXT, with -1 or null for missing keys, or null when
     * there is no usable answer. In vertical scroll the page comes from the current scroll top
     * through a second page call.
     */
    public HashMap<String, Object> createBookmark() {
        String result = evaluateJsSync(scrollMode == BDB_SCROLL_MODE.VSCROLL ? "bdb_getVSBookmarkInfo();" : "bdb_getBookmarkInfo();");

        int length = result.trim().length();
        int page = -1;
        String cfi = null;
        String xpath = null;
        int offset = -1;
        String text = null;

        HashMap<String, Object> dic = null;

        if (length > 0) {
            try {
                JSONObject res = new JSONObject(result);
                length = res.length();

                if (length > 0) {
                    if (scrollMode == BDB_SCROLL_MODE.VSCROLL) page = GetPageNumberFromTopPos_ForVScrollMode(getScrollY());
                    else {
                        if (res.has("page")) page = res.getInt("page");
                    }

                    if (res.has("cfi")) cfi = res.getString("cfi");
                    if (res.has("xpath")) xpath = res.getString("xpath");
                    if (res.has("offset")) offset = res.getInt("offset");
                    if (res.has("text")) text = res.getString("text");

                    dic = new HashMap<>();

                    dic.put("PAGE", page);
                    dic.put("CFI", cfi);
                    dic.put("XPATH", xpath);
                    dic.put("OFFSET", offset);
                    dic.put("TEXT", text);
                }
            } catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
            }
        }

        return dic;
    }

    /**
     * When bStart is false the format has no placeholders, so index and node are ignored and the
     * highlight is switched off.
     */
    public int AVDTTSHighlight(int index, String node, boolean bStart) {
        String param = bStart ? "RunaEngine.HtmlCtrl.AVTTSEngine.HighlightOn(%d, '%s');" : "RunaEngine.HtmlCtrl.AVTTSEngine.HighlightOff();";
        String result = evaluateJsSync(String.format(Locale.US, param, index, node));

        int page = -1;

        if(result.trim().length() > 0) {
            try {
                JSONObject res = new JSONObject(result);
                int err = -1;
                int resPage = -1;

                if(res.has("res")) err = res.getInt("res");
                if (res.has("page")) resPage = res.getInt("page");

                if(err != 0) BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, "AVDTTSHighlight , err : " + err);
                else page = resPage;
            } catch (JSONException e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, "AVDTTSHighlight , err : " + e.getMessage());
            }
        }

        return page;
    }

    /**
     * Waits for the page to finish and discards the answer.
     */
    public void RemoveTTSHighlight()
    {
        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.HighlightOff();";
        evaluateJsSync(param);
    }

    /**
     * Sets the sentence cursor to 0 and takes the sentence count from the page, -1 on failure. The
     * flag sent is 1 when bFull is false.
     */
    public int InitTTS(boolean bFull , String ttsMode , boolean bOrigin)
    {
        this.ttsMode = ttsMode;
        ttsSentenceIndex = 0;

        ttsSentenceCount = parseResultInt(evaluateJsSync(String.format(Locale.US, "RunaEngine.HtmlCtrl.TTSHandler.TTSInitPage(%d);", !bFull ? 1 : 0)));

        return ttsSentenceCount;
    }

    /**
     * When the page reports sentences, moves the cursor to the sentence the page finds for cfi.
     */
    public int InitTTSWithCfi(boolean ignoreAnchor, String cfi, String type, boolean bOrigin)
    {
        ttsMode = type;
        ttsSentenceIndex = 0;

        ttsSentenceCount = parseResultInt(evaluateJsSync(String.format(Locale.US, "RunaEngine.HtmlCtrl.TTSHandler.TTSInitPage(%d);", !ignoreAnchor ? 1 : 0)));
        if (ttsSentenceCount > 0) ttsSentenceIndex = parseResultInt(evaluateJsSync(String.format("RunaEngine.HtmlCtrl.TTSHandler.FindSentence('%s')", cfi)));

        return ttsSentenceCount;
    }

    /**
     * Count 5 with index 5 gives false, and index 4 gives true.
     */
    public boolean existTTSNextSentence() {
        if (ttsSentenceCount <= 0 || ttsSentenceIndex < ttsSentenceCount) return true;
        else return false;
    }

    /**
     * True while the index is above 1, because GetTTSPrevSentence fetches the sentence two below
     * the cursor.
     */
    public boolean existTTSPrevSentence() {
        if (ttsSentenceCount <= 0 || ttsSentenceIndex > 1) return true;
        else return false;
    }

    /**
     * The cursor points one past the sentence just read, so stepping back decrements it and
     * fetches the sentence before that. After reading 0, 1 and 2 the cursor is 3, becomes 2, and
     * sentence 1 is fetched. Its rects go to the listener as a selection item.
     */
    public String GetTTSPrevSentence() {
        if(!existTTSPrevSentence()) return "";

        ttsSentenceIndex--;

        String retText = "";
        String  param = "bdb_tts_getSentence(%d, '%s');";
        String result = evaluateJsSync(String.format(Locale.US, param, ttsSentenceIndex - 1, ttsMode));

        try {
            result = result.replace("\\\"","\"");
            JSONObject res = new JSONObject(result);

            retText = res.getString("sentence");
            String id = res.getString("id");
            String color = res.getString("color");

            BDBePubAnnotationItem selItem = new BDBePubAnnotationItem();
            selItem.AnnotationId = id;
            selItem.color = color;

            JSONArray tmpArr = res.getJSONArray("positions");

            for(int i = 0 ; i < tmpArr.length() ; i ++)
            {
                // The plain and underscore lists get the same rects.
                selItem.Left.add(i, tmpArr.getJSONObject(i).getInt("left"));
                selItem.Top.add(i, tmpArr.getJSONObject(i).getInt("top"));
                selItem.Width.add(i, tmpArr.getJSONObject(i).getInt("width"));
                selItem.Height.add(i, tmpArr.getJSONObject(i).getInt("height"));

                selItem._Left.add(i, tmpArr.getJSONObject(i).getInt("left"));
                selItem._Top.add(i, tmpArr.getJSONObject(i).getInt("top"));
                selItem._Width.add(i, tmpArr.getJSONObject(i).getInt("width"));
                selItem._Height.add(i, tmpArr.getJSONObject(i).getInt("height"));

                selItem._PageNo.add(i, tmpArr.getJSONObject(i).getInt("pageNo"));

            }

            if(listener != null) listener.bdbWebViewCalSelection(BDBWebView.this, selItem);

        } catch (JSONException e) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
        }
        return retText;
    }

    /**
     * Fetches the sentence at the cursor and advances the cursor even when the answer fails to
     * parse. The rects go to the listener as a selection item.
     */
    public String GetTTSNextSentence()
    {
        if(!existTTSNextSentence()) return "";

        String retText = "";
        String  param = "bdb_tts_getSentence(%d, '%s');";
        String result = evaluateJsSync(String.format(Locale.US, param, ttsSentenceIndex, ttsMode));

        try {
            result = result.replace("\\\"","\"");
            JSONObject res = new JSONObject(result);

            retText = res.getString("sentence");
            String id = res.getString("id");
            String color = res.getString("color");

            BDBePubAnnotationItem selItem = new BDBePubAnnotationItem();
            selItem.AnnotationId = id;
            selItem.color = color;

            JSONArray tmpArr = res.getJSONArray("positions");

            for(int i = 0 ; i < tmpArr.length() ; i ++)
            {
                selItem.Left.add(i, tmpArr.getJSONObject(i).getInt("left"));
                selItem.Top.add(i, tmpArr.getJSONObject(i).getInt("top"));
                selItem.Width.add(i, tmpArr.getJSONObject(i).getInt("width"));
                selItem.Height.add(i, tmpArr.getJSONObject(i).getInt("height"));

                selItem._Left.add(i, tmpArr.getJSONObject(i).getInt("left"));
                selItem._Top.add(i, tmpArr.getJSONObject(i).getInt("top"));
                selItem._Width.add(i, tmpArr.getJSONObject(i).getInt("width"));
                selItem._Height.add(i, tmpArr.getJSONObject(i).getInt("height"));

                selItem._PageNo.add(i, tmpArr.getJSONObject(i).getInt("pageNo"));

            }

            if(listener != null) listener.bdbWebViewCalSelection(BDBWebView.this, selItem);

        } catch (JSONException e) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
        }

        ttsSentenceIndex++;
        return retText;
    }

    /**
     * Seeks media item _Index to time Current. Locale.US keeps the dot decimal.
     */
    public void PlayTimeMultimedia(int _Index, double Current) {
        final String param1 = "RunaEngine.HtmlCtrl.PlayTimeMultimedia";

        loadUrl(String.format(Locale.US, "javascript:%s(%d, %f);", param1, _Index, Current));
    }

    /**
     * Starts media item _Index without waiting.
     */
    public void PlayMultimedia(int _Index) {
        final String param1 = "RunaEngine.HtmlCtrl.PlayMultimedia";

        loadUrl(String.format(Locale.US, "javascript:%s(%d);", param1, _Index));
    }

    /**
     * Pauses all media on the page without waiting.
     */
    public void PauseAllMultimedia() {
        final String param = "RunaEngine.HtmlCtrl.PauseAllMultimedia(2);";
        loadUrl("javascript:" + param);
    }

    /**
     * Pauses media item _Index without waiting.
     */
    public void PauseMultimedia(int _Index) {
        final String param1 = "RunaEngine.HtmlCtrl.PauseMultimedia";
        loadUrl(String.format(Locale.US, "javascript:%s(%d);", param1, _Index));
    }

    /**
     * Stops all media on the page without waiting.
     */
    public void StopAllMultimedia() {
        final String param = "RunaEngine.HtmlCtrl.StopAllMultimedia(2);";
        loadUrl("javascript:" + param);
    }

    /**
     * Stops media item _Index without waiting.
     */
    public void StopMultimedia(int _Index) {
        final String param1 = "RunaEngine.HtmlCtrl.StopMultimedia";

        loadUrl(String.format(Locale.US, "javascript:%s(%d);", param1, _Index));
    }

    /**
     * The keyword is escaped for a script string, searchCount and the fixed bounds are passed as
     * they are, and the raw answer is returned.
     */
    public String search() {
        String param = "javascript:RunaEngine.HtmlCtrl.SearchControl.Search('XML','%s', 1, 1000000, %d, '<b>', '</b>');";
        String result = evaluateJsSync(String.format(param, BDBApacheLang.escapeEcmaScript(searchKeyword), searchCount));

        return result;
    }

    /**
     * Returns the page's text data as raw text, empty on timeout.
     */
    public String searchV2() {
        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.searchTextData();";

        return evaluateJsSync(param);
    }

    /**
     * When the answer parses, res is stored, and the other fields are filled only when res is 0.
     * -99 means an empty object and -100 no answer, and a parse error leaves the item as
     * constructed.
     */
    public BDBePubAccessbilitySelection FindSentenceByIdNSelection(String id)
    {
        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.FindSentenceByIdNSelection('%s');";
        String TTSResult = evaluateJsSync(String.format(param, id));
        BDBePubAccessbilitySelection item = new BDBePubAccessbilitySelection();

        if(TTSResult.trim().length() > 0){
            try {
                JSONObject res = new JSONObject(TTSResult);
                int length = res.length();

                if(length > 0)
                {
                    int err = res.has("res") ? res.getInt("res") : -1;
                    int index = res.has("index") ? res.getInt("index") : -1;
                    String startCfi = res.has("startCfi") ? res.getString("startCfi") : null;
                    String endCfi = res.has("endCfi") ? res.getString("endCfi") : null;
                    String ch = res.has("ch") ? res.getString("ch") : null;
                    int page = res.has("page") ? res.getInt("page") : -1;

                    item.setRes(err);
                    if(err == 0)
                    {
                        item.setIndex(index);
                        item.setStartCfi(startCfi);
                        item.setEndCfi(endCfi);
                        item.setText(ch);
                        item.setPage(page);
                    }
                }
                else item.setRes(-99);
            }
            catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
            }
        }
        else item.setRes(-100);

        return item;
    }

    /**
     * Steps the page's accessibility selection by word. The answer is decoded as in
     * FindSentenceByIdNSelection.
     */
    public BDBePubAccessbilitySelection moveToWord(BDB_SELECTION_MOVE_TYPE moveType)
    {
        BDBePubAccessbilitySelection reSel = new BDBePubAccessbilitySelection();
        String query = "";
        String param = "";
        switch (moveType) {
            case BDB_SELECTION_MOVE_FIRST:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.FirstWord();";
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_PREV:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.PrevWord();";
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_NEXT:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.NextWord();";
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_LAST:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.LastWord();";
                query = evaluateJsSync(param);
                break;
        }

        if(query.trim().length() > 0){
            try {
                JSONObject res = new JSONObject(query);
                int length = res.length();

                if(length > 0)
                {
                    int err = res.has("res") ? res.getInt("res") : -1;
                    int index = res.has("index") ? res.getInt("index") : -1;
                    String startCfi = res.has("startCfi") ? res.getString("startCfi") : null;
                    String endCfi = res.has("endCfi") ? res.getString("endCfi") : null;
                    String ch = res.has("ch") ? res.getString("ch") : null;
                    int page = res.has("page") ? res.getInt("page") : -1;

                    reSel.setRes(err);

                    if(err == 0)
                    {
                        reSel.setIndex(index);
                        reSel.setStartCfi(startCfi);
                        reSel.setEndCfi(endCfi);
                        reSel.setText(ch);
                        reSel.setPage(page);
                    }
                }
                else reSel.setRes(-99);
            }
            catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
            }
        }
        else reSel.setRes(-100);

        return reSel;
    }

    /**
     * Sets the page's current selection to the given index and CFI range and decodes the page's
     * reply as in FindSentenceByIdNSelection.
     */
    public BDBePubAccessbilitySelection setAccessbilitySelectionInfo(int index ,String startCfi , String endCfi) {
        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.SetCurrentSelectionInfo(%d, '%s', '%s');";
        String query = evaluateJsSync(String.format(Locale.US, param, index, startCfi, endCfi));

        BDBePubAccessbilitySelection reSel = new BDBePubAccessbilitySelection();
        if(query.trim().length() > 0){
            try {
                JSONObject res = new JSONObject(query);
                int length = res.length();

                if(length > 0)
                {
                    int err = res.has("res") ? res.getInt("res") : -1;
                    int index1 = res.has("index") ? res.getInt("index") : -1;
                    String startCfi1 = res.has("startCfi") ? res.getString("startCfi") : null;
                    String endCfi1 = res.has("endCfi") ? res.getString("endCfi") : null;
                    String ch = res.has("ch") ? res.getString("ch") : null;
                    int page = res.has("page") ? res.getInt("page") : -1;

                    reSel.setRes(err);

                    if(err == 0)
                    {
                        reSel.setIndex(index1);
                        reSel.setStartCfi(startCfi1);
                        reSel.setEndCfi(endCfi1);
                        reSel.setText(ch);
                        reSel.setPage(page);
                    }
                }
                else reSel.setRes(-99);
            }
            catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
            }
        }
        else reSel.setRes(-100);

        return reSel;
    }

    /**
     * Reads the page's current accessibility selection and decodes it as in
     * FindSentenceByIdNSelection.
     */
    public BDBePubAccessbilitySelection getAccessbilitySelectionInfo() {
        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.GetCurrentSelectionInfo();";
        String query = evaluateJsSync(param);

        BDBePubAccessbilitySelection reSel = new BDBePubAccessbilitySelection();
        if(query.trim().length() > 0){
            try {
                JSONObject res = new JSONObject(query);
                int length = res.length();

                if(length > 0)
                {
                    int err = res.has("res") ? res.getInt("res") : -1;
                    int index = res.has("index") ? res.getInt("index") : -1;
                    String startCfi = res.has("startCfi") ? res.getString("startCfi") : null;
                    String endCfi = res.has("endCfi") ? res.getString("endCfi") : null;
                    String ch = res.has("ch") ? res.getString("ch") : null;
                    int page = res.has("page") ? res.getInt("page") : -1;

                    reSel.setRes(err);

                    if(err == 0)
                    {
                        reSel.setIndex(index);
                        reSel.setStartCfi(startCfi);
                        reSel.setEndCfi(endCfi);
                        reSel.setText(ch);
                        reSel.setPage(page);
                    }
                }
                else reSel.setRes(-99);
            }
            catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
            }
        }
        else reSel.setRes(-100);

        return reSel;
    }

    /**
     * Steps the page's accessibility selection by character, with the same decoding as moveToWord.
     */
    public BDBePubAccessbilitySelection moveToChar(BDB_SELECTION_MOVE_TYPE moveType)
    {
        BDBePubAccessbilitySelection reSel = new BDBePubAccessbilitySelection();
        String query = "";
        String param = "";
        switch (moveType) {
            case BDB_SELECTION_MOVE_FIRST:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.FirstChar();";
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_PREV:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.PrevChar();";
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_NEXT:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.NextChar();";
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_LAST:
                param = "RunaEngine.HtmlCtrl.AVTTSEngine.LastChar();";
                query = evaluateJsSync(param);
                break;
        }

        if(query.trim().length() > 0){
            try {
                JSONObject res = new JSONObject(query);
                int length = res.length();

                if(length > 0)
                {
                    int err = res.has("res") ? res.getInt("res") : -1;
                    int index = res.has("index") ? res.getInt("index") : -1;
                    String startCfi = res.has("startCfi") ? res.getString("startCfi") : null;
                    String endCfi = res.has("endCfi") ? res.getString("endCfi") : null;
                    String ch = res.has("ch") ? res.getString("ch") : null;
                    int page = res.has("page") ? res.getInt("page") : -1;

                    reSel.setRes(err);

                    if(err == 0)
                    {
                        reSel.setIndex(index);
                        reSel.setStartCfi(startCfi);
                        reSel.setEndCfi(endCfi);
                        reSel.setText(ch);
                        reSel.setPage(page);
                    }
                }
                else reSel.setRes(-99);
            }
            catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
            }
        }
        else reSel.setRes(-100);

        return reSel;
    }

    /**
     * Steps the accessibility selection by sentence of the given type, with the same decoding as
     * moveToWord.
     */
    public BDBePubAccessbilitySelection moveToSentence(BDB_SELECTION_MOVE_TYPE moveType ,String type)
    {
        BDBePubAccessbilitySelection reSel = new BDBePubAccessbilitySelection();
        String query = "";
        String param = "";

        switch (moveType) {
            case BDB_SELECTION_MOVE_FIRST:
                param = String.format("javascript:RunaEngine.HtmlCtrl.AVTTSEngine.FirstSentence('%s');", type);
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_PREV:
                param = String.format("javascript:RunaEngine.HtmlCtrl.AVTTSEngine.PrevSentence('%s');", type);
                query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_NEXT:
                param = String.format("javascript:RunaEngine.HtmlCtrl.AVTTSEngine.NextSentence('%s');", type);
                 query = evaluateJsSync(param);
                break;
            case BDB_SELECTION_MOVE_LAST:
                param = String.format("javascript:RunaEngine.HtmlCtrl.AVTTSEngine.LastSentence('%s');", type);
                 query = evaluateJsSync(param);
                break;
        }

        if(query.trim().length() > 0){
            try {
                JSONObject res = new JSONObject(query);
                int length = res.length();

                if(length > 0)
                {
                    int err = res.has("res") ? res.getInt("res") : -1;
                    int index = res.has("index") ? res.getInt("index") : -1;
                    String startCfi = res.has("startCfi") ? res.getString("startCfi") : null;
                    String endCfi = res.has("endCfi") ? res.getString("endCfi") : null;
                    String ch = res.has("ch") ? res.getString("ch") : null;
                    int page = res.has("page") ? res.getInt("page") : -1;

                    reSel.setRes(err);

                    if(err == 0)
                    {
                        reSel.setIndex(index);
                        reSel.setStartCfi(startCfi);
                        reSel.setEndCfi(endCfi);
                        reSel.setText(ch);
                        reSel.setPage(page);
                    }
                }
                else reSel.setRes(-99);
            }
            catch (Exception e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING,e.getMessage());
            }
        }
        else reSel.setRes(-100);

        return reSel;
    }

    /**
     * Returns the paragraph text the page finds for the CFI range, empty on timeout.
     */
    public String getParagraphByCfi(String startCfi , String endCfi)
    {
        String param = String.format("bdb_getParagraphByCfi('%s', '%s');", startCfi, endCfi);
        return evaluateJsSync(param);
    }

    /**
     * Returns the page's description of the element at the rect, formatted with dot decimals.
     */
    public String bdb_element_from_position(float left , float top , float width, float height) {
        return evaluateJsSync(String.format(Locale.US, "bdb_element_from_position(%f,%f,%f,%f);",left,top,width,height));
    }

    /**
     * Returns the page's CFI for the XPath and node positions as raw text.
     */
    public String XPathToCfi(String xpath, String ignore, int startNodePos, int endNodePos) {
        return evaluateJsSync(String.format(Locale.US, "bdb_XPathToCfi('%s','%s',%d, %d);", xpath, ignore, startNodePos, endNodePos));
    }

    /**
     * moveToXPath uses this and reads the answer as comma-separated parts with the CFI first.
     */
    public String XPathToCfi2(String xpath, int offset) {
        return evaluateJsSync(String.format(Locale.US, "bdb_XPathToCfi2('%s',%d);", xpath, offset));
    }

    /**
     * Gets the 3000 ms limit because the script mentions AVTTSEngine.
     */
    public int getParagraphCount() {
        String param = "RunaEngine.HtmlCtrl.AVTTSEngine.getParagraphCount();";
        String count = evaluateJsSync(param);

        return parseResultInt(count);
    }

    public BDBePubSmilController getSmilController() {
        return smilController;
    }

    /**
     * Any non-number, the empty timeout answer included, gives -1.
     */
    public int getSpineIndexInOpf(String opfHref) {
        String param = String.format("EpubJs.getSpineIndexInOpf('%s');", opfHref);
        String result = evaluateJsSync(param);

        try {
            return Integer.parseInt(result);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * moveToCFI calls this to convert an epubcfi-form CFI and keeps the text before the first
     * comma of the answer.
     */
    public String epubJs2BDB(String cfi) {
        String param = String.format("EpubJs.epubjs2bdb('%s');", cfi);

        return evaluateJsSync(param);
    }

    /**
     * Replaces the content element's whole style attribute, so 120.0 gives
     * font-size:120.0%!important. Because this overwrites the inline style, colors set by
     * changeFontColor or changeBackgroundColor are dropped and have to be set again afterward.
     */
    public void changeFontSize(float textSizePercent) {
        String percent = textSizePercent + "%";

        String param = "%s.setAttribute('%s', '%s' + '%s' + '%s');";
        String scriptCode = String.format(Locale.getDefault(), param, getContainerElement(), "style", "font-size:", percent, "!important");

        evaluateJavascript("javascript:" + scriptCode, this);
    }

    /**
     * A null or empty color falls back to inherit, and the property is set with important
     * priority.
     */
    public void changeFontColor(String color) {
        if (color == null || color.equals("")) color = "inherit";

        String param = "%s.style.setProperty('%s' , '%s' , '%s')";
        String scriptCode = String.format(Locale.getDefault(), param, getContainerElement(), "color", color, "important");

        evaluateJavascript("javascript:" + scriptCode, this);
    }

    /**
     * A null or empty color falls back to inherit, and the background is set with important
     * priority on the content element.
     */
    public void changeBackgroundColor(String color) {
        if (color == null || color.equals("")) color = "inherit";

        String param = "%s.style.setProperty('%s' , '%s' , '%s')";
        String scriptCode = String.format(Locale.getDefault(), param, getContainerElement(), "background-color", color, "important");

        evaluateJavascript("javascript:" + scriptCode, this);
    }

    /**
     * Asks the page to recompute stored annotations and passes the annos array of the first result
     * object to the listener when it is not empty.
     */
    public String recalAnnotation(String data) {
        if (!TextUtils.isEmpty(data)) {
            String temp = evaluateJsSync(String.format("bdb_recal_annotation('%s');", data));

            temp = temp.replace("\\\"", "\"");

            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE, "return val = " + temp);

            try {
                JSONArray annos = new JSONArray(temp).getJSONObject(0).getJSONArray("annos");
                if (listener != null && annos.length() > 0) listener.bdbWebViewMakeAnnotationList(BDBWebView.this, annos);
            } catch (JSONException e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
            }
        }

        return "[{\"annos\" : }]";
    }

    // js callback [Event]
    @Override
    public void onReceiveValue(String value) {
        // Receives the results of the evaluateJavascript calls made by the font and color methods
        // and only logs them.
        BDBLog.i("js callback ==> " + value);
    }

    /**
     * Applies settings by content kind. General sites turn plugins off and drop the user-gesture
     * requirement for media, while book pages turn plugins on and let script open windows.
     */
    @TargetApi(19)
    public void SetWebSetting(WebSettings settings, boolean generalSite) {
        BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE,"ePub.Package.getLayout() : " + generalSite);

        if (generalSite) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setPluginState(WebSettings.PluginState.OFF);
            settings.setMediaPlaybackRequiresUserGesture(false);
        } else {
            settings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setPluginState(PluginState.ON);
        }
    }

    /**
     * Returns -1 when the answer is not a number.
     */
    public int getPageNumberFromCFI(String cfi) {
        return parseResultInt(evaluateJsSync(String.format("RunaEngine.HtmlCtrl.PageInfo.GetCfiPageNumber('%s');", cfi)));
    }

    /**
     * Black backdrop for fullscreen video that takes every touch, so nothing behind it reacts.
     */
    public static class FullscreenContainer extends FrameLayout {
        @SuppressLint("ResourceAsColor")
        public FullscreenContainer(Context context) {
            super(context);

            setBackgroundColor(Color.BLACK);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Holds the methods the page calls as window.android. These run on a WebView background thread
     * rather than the main thread, so most UI work is posted to handler.
     */
    public static class JsBridge {
        /**
         * Bound to the main looper, so posts made from bridge threads run on the UI thread.
         */
        public Handler handler = new Handler(Looper.getMainLooper());
        public BDBWebView webView;

        public JsBridge(BDBWebView webView) {
            this.webView = webView;
        }

        /**
         * Builds a selection item from the page's rect list, stamps it with the current spine and
         * posts it to the listener.
         */
        @JavascriptInterface
        public void CreateSelectionResult(String data) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "CreateSelectionResult[" + data);

            try {
                String result = data.replace("\\\"", "\"");
                JSONObject res = new JSONObject(result);
                String color = res.getString("color");

                BDBePubAnnotationItem selItem = new BDBePubAnnotationItem();
                selItem.color = color;
                selItem.SpineId = webView.currentSpine;

                JSONArray tmpArr = res.getJSONArray("positions");

                for (int i = 0; i < tmpArr.length(); i++) {
                    selItem.Left.add(i, tmpArr.getJSONObject(i).getInt("left"));
                    selItem.Top.add(i, tmpArr.getJSONObject(i).getInt("top"));
                    selItem.Width.add(i, tmpArr.getJSONObject(i).getInt("width"));
                    selItem.Height.add(i, tmpArr.getJSONObject(i).getInt("height"));

                    selItem._Left.add(i, tmpArr.getJSONObject(i).getInt("left"));
                    selItem._Top.add(i, tmpArr.getJSONObject(i).getInt("top"));
                    selItem._Width.add(i, tmpArr.getJSONObject(i).getInt("width"));
                    selItem._Height.add(i, tmpArr.getJSONObject(i).getInt("height"));

                    selItem._PageNo.add(i, tmpArr.getJSONObject(i).getInt("pageNo"));
                }

                BDBWebView current = webView;
                if (current != null && current.listener != null) {
                    handler.post(() -> webView.listener.bdbWebViewCalSelection(webView, selItem));
                }
            } catch (JSONException e) {
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
            }
        }

        /**
         * The flag passed to the listener is true when the URL has no fragment.
         */
        @JavascriptInterface
        public void HrefClick(String url) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "HrefClick[" + url);

            BDBWebView current = webView;
            if (current != null && current.listener != null) {
                boolean noFragment = !url.contains("#");
                handler.post(() -> {
                    BDBWebView target = webView;
                    target.listener.bdbWebViewCheckAnchor(target, url, noFragment);
                });
            }
        }

        /**
         * The index arrives as text, and out-of-range or unknown items are ignored. The item is
         * marked stopped here on the bridge thread before the listener hears of it on the main
         * thread.
         */
        @JavascriptInterface
        public void OnEnded(String index) {
            BDBWebView current = webView;
            if (current != null && current.listener != null) {
                int mediaIndex = Integer.parseInt(index);
                if (mediaIndex >= webView.listener.bdbWebViewGetMultimediaCount()) return;

                BDBWebView target = webView;
                BDBePubMultimediaItem item = target.listener.bdbWebViewGetMultimediaItem(target, mediaIndex);
                if (item == null) return;

                item.IsPlay = false;
                handler.post(() -> webView.listener.OnEndedMultiMedia(item));
            }
        }

        /**
         * Calls the listener directly on the bridge thread, without posting.
         */
        @JavascriptInterface
        public void OnMediaFullScreen(boolean fullScreen) {
            webView.listener.onMediaFullScreen(fullScreen);
        }

        /**
         * currentPage is written here, off the main thread, before the change is posted.
         */
        @JavascriptInterface
        public void OnPageChangedWebView(int currentPage) {
            BDBWebView current = webView;
            if (current != null && current.listener != null) {
                current.currentPage = currentPage;
                handler.post(new PageChangedRunnable(this, 0));
            }
        }

        /**
         * Marks the item paused on the bridge thread and posts the notice to the listener.
         * Out-of-range or unknown items are ignored.
         */
        @JavascriptInterface
        public void OnPauseed(String index) {
            BDBWebView current = webView;
            if (current != null && current.listener != null) {
                int mediaIndex = Integer.parseInt(index);
                if (mediaIndex >= webView.listener.bdbWebViewGetMultimediaCount()) return;

                BDBWebView target = webView;
                BDBePubMultimediaItem item = target.listener.bdbWebViewGetMultimediaItem(target, mediaIndex);
                if (item == null) return;

                item.IsPlay = false;
                handler.post(() -> webView.listener.OnPausedMultiMedia(item));
            }
        }

        /**
         * The item playing so far is paused first. Then the new item is marked playing and
         * recorded as current before its start is posted.
         */
        @JavascriptInterface
        @TargetApi(11)
        public void OnStart(String index) {
            BDBWebView current = webView;
            if (current != null) {
                IBDBWebViewListener listener = current.listener;
                if (listener != null) {
                    BDBePubMultimediaItem playing = listener.bdbWebViewCurrentPlayingMultimediaItem();
                    if (playing != null && playing.IsPlay) {
                        playing.IsPlay = false;
                        handler.post(() -> webView.PauseMultimedia(playing.Index));
                    }

                    int mediaIndex = Integer.parseInt(index);
                    if (mediaIndex >= webView.listener.bdbWebViewGetMultimediaCount()) return;

                    BDBWebView target = webView;
                    BDBePubMultimediaItem item = target.listener.bdbWebViewGetMultimediaItem(target, mediaIndex);
                    if (item == null) return;

                    item.IsPlay = true;
                    webView.listener.bdbWebViewSetCurrentPlayMultimediaItem(item);
                    handler.post(new MultimediaStartRunnable(this, item, 0));
                }
            }
        }

        /**
         * An unparsable time keeps the old CurrentTime. For a looping item, passing LoopEndTime
         * seeks back to LoopStartTime instead of reporting the update, so a loop from 10.0 to 20.0
         * at time 20.3 seeks to 10.0.
         */
        @JavascriptInterface
        public void OnTimeUpdate(String index, String currentTime, String duration) {
            BDBWebView current = webView;
            if (current != null && current.listener != null) {
                int mediaIndex = Integer.parseInt(index);
                if (mediaIndex >= webView.listener.bdbWebViewGetMultimediaCount()) return;

                BDBWebView target = webView;
                BDBePubMultimediaItem item = target.listener.bdbWebViewGetMultimediaItem(target, mediaIndex);
                if (item == null) return;

                try {
                    item.CurrentTime = Double.parseDouble(currentTime);
                } catch (Exception e) {
                    BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
                }

                if (item.IsPlaybackLoop && item.CurrentTime >= item.LoopEndTime) {
                    handler.post(() -> webView.PlayTimeMultimedia(item.Index, item.LoopStartTime));
                    return;
                }

                handler.post(() -> webView.listener.OnMultimediaTimeUpdate(item));
            }
        }

        /**
         * Shows the selection limit message as a toast through the listener, called directly on
         * the bridge thread.
         */
        @JavascriptInterface
        public void SelectionOverText() {
            BDBWebView current = webView;
            if (current != null) {
                IBDBWebViewListener listener = current.listener;
                if (listener != null) {
                    listener.bdbWebViewMakeToast("1000글자까지 선택할 수 있습니다.");
                }
            }
        }

        /**
         * Stores the answer under the lock and wakes every waiter. Each evaluateJsSync then checks
         * for its own id.
         */
        @JavascriptInterface
        public void processReturnValue(int id, String value) {
            BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + webView.currentSpine + "] thread will processJsReturnValue : " + id + " ------ " + value);

            BDBWebView current = webView;
            int currentSpine = current.currentSpine;
            synchronized (current.jsReturnValueLock) {
                current.jsReturnValues.put(id, value);
                current.jsReturnValueLock.notifyAll();
                BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "[" + currentSpine + "]thread 3 processJsReturnValue : " + id + " ------ " + value);
            }
        }

        /**
         * Parsing and the moves it triggers run on the main thread.
         */
        @JavascriptInterface
        public void OnInitPage(String data) {
            handler.post(() -> onInitPageResult(data));
        }

        /**
         * The page's answer once a chapter is laid out: a JSON array whose first object holds the
         * page count ("total"), followed by the lists the page collected. Any pending move is
         * carried out and the listener hears that loading finished.
         */
        public void onInitPageResult(String $returnVal) {
            BDBWebView bDBWebView = webView;
            JSONArray jSONArray = null;
            try {
                // pageFinishTime is only re-marked while logging is on, so each logged time
                // counts from the previous log point.
                if (BDBLog.isEnableLog) {
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "[" + bDBWebView.currentSpine + "]JS 로딩 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageFinishTime));
                    bDBWebView.pageFinishTime = System.currentTimeMillis();
                }
                // The file at _basePath is removed before the result is parsed. A failed
                // delete is only logged, and parsing goes on.
                if (BDBApacheLang.isNotEmpty(bDBWebView._basePath)) {
                    File orgFile = new File(bDBWebView._basePath);
                    if (orgFile.exists()) {
                        if (!orgFile.delete()) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "org file delete error");
                        }
                    }
                }
                // The script result arrives with its quotes escaped as \", and they must be
                // unescaped before it parses as JSON.
                $returnVal = $returnVal.replace("\\\"", "\"");
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "return val = " + $returnVal);
                // A malformed answer throws here, and everything up to the finish callback is
                // skipped.
                jSONArray = new JSONArray($returnVal);
                // Element 0 must hold "total" as a numeric string. A missing key or a
                // non-number throws, and that is caught below, so numberOfPages keeps its old
                // value.
                bDBWebView.numberOfPages = Integer.parseInt(jSONArray.getJSONObject(0).getString("total"));
                // Search views record only the page count.
                if (bDBWebView.roleType == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) {
                    if (BDBLog.isEnableLog) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "[" + bDBWebView.currentSpine + "]검색 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageFinishTime));
                        bDBWebView.pageFinishTime = System.currentTimeMillis();
                    }
                } else if (bDBWebView.roleType == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW) {
                    // Preview views skip the list callbacks and the page-count check and only
                    // perform the pending move.
                    if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX) {
                        // Once the page count is known, any pending move is carried out, and
                        // loadOrder is then cleared so it runs only once.
                        bDBWebView.moveToPage(bDBWebView.currentPage);
                    } else if (bDBWebView.loadOrder != BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT) {
                        if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR) {
                            bDBWebView.moveToAnchor(bDBWebView.moveAnchor);
                        } else if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI) {
                            bDBWebView.moveToCFI(bDBWebView.moveCFI);
                        }
                    } else {
                        // For a percent order, currentPage has to be computed from the percent
                        // before the move.
                        bDBWebView.setPageFromPercent();
                        bDBWebView.moveToPage(bDBWebView.currentPage);
                    }
                    bDBWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;
                } else {
                    JSONObject tocs;
                    JSONArray anns;
                    // The extra result objects are read only when the array has more than the
                    // count entry. Fixed layout reads indices 1 to 6, and reflowable reads 1
                    // to 9 plus an optional 10.
                    if (jSONArray.length() > 1) {
                        JSONObject anchors;
                        // Fixed-layout layout of the result: 1 tocs, 2 annos, 3 anchors, 4 page
                        // size, 5 images, 6 media.
                        if (bDBWebView.fixedLayout) {
                            tocs = jSONArray.getJSONObject(1);
                            JSONObject jSONObject = jSONArray.getJSONObject(2);
                            anchors = jSONArray.getJSONObject(3);
                            JSONObject size = jSONArray.getJSONObject(4);
                            JSONObject imgs = jSONArray.getJSONObject(5);
                            JSONObject multimedias = jSONArray.getJSONObject(6);
                            JSONArray tocsArray = tocs.getJSONArray("tocs");
                            anns = jSONObject.getJSONArray("annos");
                            // Without a width, scaleFactor keeps its previous value.
                            if (size.has("width")) {
                                float width = (float) size.getInt("width");
                                float height = (float) size.getInt("height");
                                // fit the page into the view by the smaller of the two scale ratios
                                float f = ((float) bDBWebView.contentWidth) / width < ((float) bDBWebView.contentHeight) / height ? ((float) bDBWebView.contentWidth) / width : ((float) bDBWebView.contentHeight) / height;
                                // For example, a 1080x1920 view and a 1200x1600 page give
                                // ratios 0.9 and 1.2. The factor is 0.9, and the scaled page
                                // is 1080x1440.
                                bDBWebView.scaleFactor = f;
                                if (bDBWebView.listener != null) {
                                    bDBWebView.listener.bdbWebViewChangeViewSize(width * f, height * f);
                                }
                            }
                            if (bDBWebView.listener != null) {
                                bDBWebView.listener.bdbWebViewMakedTocJSON(bDBWebView, tocsArray);
                                bDBWebView.listener.bdbWebViewMakedAnchorList(bDBWebView, anchors);
                                bDBWebView.listener.bdbWebViewMakedImgList(bDBWebView, imgs);
                                bDBWebView.listener.bdbWebViewMakeAnnotationList(bDBWebView, anns);
                                bDBWebView.listener.bdbWEbViewMakeMultiMediaList(bDBWebView, multimedias);
                            }
                        } else {
                            // Reflowable layout of the result: 1 tocs, 2 annos, 3 media, 4
                            // anchors, 5 images, 6 tables, 7 maths, 8 paper pages, 9 paragraphs.
                            tocs = jSONArray.getJSONObject(1);
                            JSONObject annos = jSONArray.getJSONObject(2);
                            JSONObject videos = jSONArray.getJSONObject(3);
                            anchors = jSONArray.getJSONObject(4);
                            JSONObject imgs2 = jSONArray.getJSONObject(5);
                            JSONObject tables = jSONArray.getJSONObject(6);
                            JSONObject maths = jSONArray.getJSONObject(7);
                            JSONObject paperPages = jSONArray.getJSONObject(8);
                            JSONObject paragraphs = jSONArray.getJSONObject(9);
                            JSONArray tocsArray2 = tocs.getJSONArray("tocs");
                            anns = annos.getJSONArray("annos");
                            if (bDBWebView.listener != null) {
                                bDBWebView.listener.bdbWebViewMakedTocJSON(bDBWebView, tocsArray2);
                                bDBWebView.listener.bdbWebViewMakedAnchorList(bDBWebView, anchors);
                                bDBWebView.listener.bdbWebViewMakedImgList(bDBWebView, imgs2);
                                bDBWebView.listener.bdbWebViewMakedTableList(bDBWebView, tables);
                                bDBWebView.listener.bdbWebViewMakedMathList(bDBWebView, maths);
                                bDBWebView.listener.bdbWebViewMakedPaperPageList(bDBWebView, paperPages);
                                bDBWebView.listener.bdbWebViewMakedParagraphList(bDBWebView, paragraphs);
                                bDBWebView.listener.bdbWEbViewMakeMultiMediaList(bDBWebView, videos);
                                bDBWebView.listener.bdbWebViewMakeAnnotationList(bDBWebView, anns);
                            }
                            // Index 10, when present, carries the last read position. A
                            // "xpathtocfi" value of 0 means the position could be turned into
                            // a CFI to move to. Any other value drops the pending move.
                            if (jSONArray.length() > 10) {
                                JSONObject lastReadInfo = jSONArray.getJSONObject(10);
                                BDBWebView.BDBWEBVIEW_LOAD_ORDER order;
                                if (Integer.parseInt(lastReadInfo.getString("xpathtocfi")) == 0) {
                                    bDBWebView.moveCFI = lastReadInfo.getString("cfi");
                                    order = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
                                } else {
                                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, "Last Read Position Convert Failed");
                                    order = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;
                                }
                                bDBWebView.loadOrder = order;
                            }
                        }
                    }
                    // With no pages, the SMIL parse and the pending move are both skipped, and
                    // loadOrder stays set.
                    if (bDBWebView.numberOfPages < 1) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, "InitResult failed, Spine : " + bDBWebView.currentSpine + ", Total :" + bDBWebView.numberOfPages);
                    } else {
                        if (bDBWebView.listener != null) {
                            bDBWebView.listener.bdbWebViewSmilInitPageParse(bDBWebView);
                        }
                        if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX) {
                            bDBWebView.moveToPage(bDBWebView.currentPage);
                        } else if (bDBWebView.loadOrder != BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT) {
                            if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR) {
                                bDBWebView.moveToAnchor(bDBWebView.moveAnchor);
                            } else if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI) {
                                bDBWebView.moveToCFI(bDBWebView.moveCFI);
                            }
                        } else {
                            bDBWebView.setPageFromPercent();
                            bDBWebView.moveToPage(bDBWebView.currentPage);
                        }
                        bDBWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;
                    }
                }
            } catch (Exception e) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
            }
            // This block and the finish callback run whether or not parsing threw, so
            // listeners always hear that loading ended.
            if (BDBLog.isEnableLog) {
                String $errorMsg = "[" + bDBWebView.currentSpine + "]데이터 처리 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageFinishTime);
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, $errorMsg);
                $errorMsg = "[" + bDBWebView.currentSpine + "]파일 처리 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageStartTime);
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, $errorMsg);
            }
            if (bDBWebView.listener != null) {
                bDBWebView.listener.bdbWebViewDidFinishLoad(bDBWebView);
                return;
            }
            return;
        }

        /**
         * Hands the page number to the main thread.
         */
        @JavascriptInterface
        public void OnMoveTargetPage(int page) {
            handler.post(new MoveTargetPageRunnable(this, page, 0));
        }

        /**
         * Packs every selection field into one runnable and posts it to the main thread.
         */
        @JavascriptInterface
        public void SetSelectionData(String id, String startCfi, String endCfi, int startOffset, String text, int endOffset,
                String color, int left, int top, int width, int height, boolean isFirst, boolean isMemo, boolean isTts) {
            handler.post(new SelectionDataRunnable(this, id, startCfi, color, endCfi, text, startOffset, endOffset, left, top, width, height, isFirst, isMemo, isTts));
        }
    }
}
