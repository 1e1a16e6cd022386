package com.lanbevia.runaengine;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.media.BuilderAndFactoryOutlines;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.bdbpageflip.IBDBPageFlipListener;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnchorList;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.BDBePubSearchParser;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubAccessbilitySelectionDialog;
import com.lanbevia.runaengine.view.BDBePubChangeColorDialog;
import com.lanbevia.runaengine.view.BDBePubHighlightDialog;
import com.lanbevia.runaengine.view.BDBePubMemoDialog;
import com.lanbevia.runaengine.view.BDBePubSelectionDialog;
import com.lanbevia.runaengine.view.BDBePubShareDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import java.util.ArrayList;
import java.util.Hashtable;
import app.zallanor.SearchEndNotifier;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import app.zallanor.HighlightPopupLayoutListener;
import app.zallanor.MarginLayoutListener;
import app.zallanor.NotePopupLayoutListener;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDBePubSpineItem;
import com.lanbevia.runaengine.epub.BDBePubPackage;
import java.util.Collections;
import java.util.Iterator;
import com.lanbevia.runaengine.data.BDBePubAnchor;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import com.lanbevia.runaengine.data.BDB_EPUB_POS_TYPE;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import android.util.AttributeSet;
import app.zallanor.ReloadLayoutListener;
import android.annotation.SuppressLint;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import com.lanbevia.runaengine.epub.BDBePubHitTestResult;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import java.util.Date;
import java.util.HashMap;
import app.zallanor.TtsHighlightTask;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection;
import com.lanbevia.runaengine.data.BDBePubAnchorsItem;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;
import com.lanbevia.runaengine.data.BDBePubImgItem;
import com.lanbevia.runaengine.data.BDBePubMathItem;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubParagraphItem;
import com.lanbevia.runaengine.common.BDBLog.BDB_LOG_TYPE;
import com.lanbevia.runaengine.data.BDBEPUBTocType;
import com.lanbevia.runaengine.data.BDB_SELECTION_MOVE_TYPE;
import com.lanbevia.runaengine.data.BDBePubNcxItem;
import com.lanbevia.runaengine.data.BDBePubPaperPageItem;
import com.lanbevia.runaengine.data.BDBePubTableItem;
import com.lanbevia.runaengine.data.BDBePubTocItem;
import com.lanbevia.runaengine.view.BDBWebView.BDBWEBVIEW_LOAD_ORDER;
import java.util.List;
import com.lanbevia.runaengine.data.PAGE_ANIMATION_EFFECT;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.res.Resources;
import com.lanbevia.runaengine.data.BDBePubSpineInfo;
import com.lanbevia.runaengine.epub.smil.BDBePubSmil;
import android.content.Intent;
import android.net.Uri;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.Html;
import app.zallanor.PopupPositionListener;
import pathutil.PathResolver;
import java.io.FileWriter;
import com.lanbevia.runaengine.epub.apub.BDBApubItem;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

   public static final FrameLayout.LayoutParams FULL_LAYOUT_PARAMS = new FrameLayout.LayoutParams(-1, -1);
   public static boolean debugEnabled = false;
   public boolean autoPlayMedia;
   public IBDBePubSmilListener smilListener;
   public PointF touchPoint;
   public int firstPageViewId;
   public int rightIconResId;
   public int lastOrientation;
   public BDBePubDisplayMetrics displayMetrics;
   public ScaleGestureDetector scaleDetector;
   public IBDBaPubListener aPubListener;
   public int viewCount = 1;
   public int webViewCount = 3;
   public int pageWidth = 0;
   public int pageHeight = 0;
   public int viewHeight = 0;
   public int viewWidth = 0;
   public ArrayList<ImageView> imageViews = new ArrayList<>();
   public Hashtable<Integer, Integer> spineIndexMap;
   public ArrayList<BDBWebView> webViews;
   public BDBWebView mainWebView;
   public BDBWebView subWebView;
   public BDBWebView leftWebView;
   public BDBWebView ttsWebView;
   public View backgroundView;
   public int spineCount;
   public boolean pageCalcRunning;
   public int currentPage;
   public Hashtable<Integer, BDBWebView> webViewByIndex;
   public BDBWebView currentWebView;
   public BDBePubController controller;
   public BDBePubViewConfig viewConfig;
   public IBDBePubViewListener viewListener;
   public Handler handler;
   public boolean fullScreen;
   public boolean isPaginated;
   public PointF lastTouchPoint;
   public String annotationKey;
   public float zoomScale;
   public Activity activity;
   public boolean bLoadFinished;
   public boolean annotationPending;
   public boolean isDualPageView;
   public String mBackgroundColor;
   public BDBePubPosition position;
   public int bottomInfoHeight;
   public int pageCount;
   public int lastReportedPage;
   public int fontSize;
   public GestureDetector gestureDetector;
   public boolean swipeDisabled;
   public boolean touchEnabled;
   public IBDBePubDrmHelper drmHelper;
   public BDBePubSelectionDialog selectionDialog;
   public BDBePubAccessbilitySelectionDialog accessibilityDialog;
   public BDBePubHighlightDialog highlightDialog;
   public BDBePubShareDialog shareDialog;
   public BDBePubMemoDialog memoDialog;
   public BDBePubChangeColorDialog changeColorDialog;
   public ImageView flipOverlayView;
   public ImageView endHandle;
   public String annotationIconName;
   public FrameLayout webViewContainer;
   public BDBPageFlipView pageFlipView;
   public BDBPageFlipController pageFlipController;
   public BDB_PAGE_EFFECT pageEffect;
   public boolean isCurlEnabled;
   public IBDBPageFlipListener pageFlipListener;
   public BDBePubVerticalScrollView verticalScrollView;
   public IBDBVerticalScrollViewListener verticalScrollListener;
   public boolean isNavigationBlocked;
   public boolean isAnimating;
   public boolean annotationsChanged;
   public boolean reloadPending;
   public boolean dualPageReady;
   public BDBePubSearchParser searchParser;
   public boolean isPreparing;
   public boolean isDragging;
   public boolean autoScroll;
   public boolean fixed;
   public boolean highlightEnabled;
   public boolean epubTtsMode;
   public boolean epubTtsStarted;
   public float scaleFactor;
   public boolean isScrollingLocked;
   public ImageView handleTopImage;
   public ImageView bottomMarkerView;
   public int pickerOffset;
   public BDB_EPUB_PICKER_HORIZONTAL m_eMatrixHorizontal;
   public boolean isPageMoving;
   public int dualPageCount;
   public BDB_EPUB_MEMO_LOCATION m_eEPUB_MEMO_LOCATION;
   public String highlightLeftIconName;
   public String endHandlerName;
   public String customSelectionColor;
   public int customSelectionColorAlpha;
   public Boolean hasSavedConfig;
   public int brightnessMidpoint;
   public int searchCount;
   public int lineColor;
   public int lineWidth;
   public boolean isHighlightEnabled;
   public boolean dualPageMode;
   public int lastScrollOffset;
   public boolean accessibilityOn;
   public AccessibilityManager accessibilityManager;
   public boolean isLongPressEnabled;
   public boolean epubJs;
   public BDBaPubController aPubController;
   public BDBAPub aPub;
   public Hashtable<String, BDBePubAnnotationItem> annotationsById;
   public Hashtable<String, BDBePubAnnotationItem> annotationItems;
   public BDBePubAnchorList anchorList;
   public BDB_EPUB_PAGE_MODE pageMode;
   public BDB_DEVICE_ORIENTATION deviceOrientation;
   public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
   public boolean isLoadingPending;
   public boolean bright;
   public boolean isDestroyed;
   public Hashtable<String, String> cfiByOrientation;
   public Hashtable<String, String> annotationTextByKey;
   public Hashtable<String, Integer> lastReadOffsets;
   public Hashtable<Integer, Integer> spinePageCounts;
   public Hashtable<Integer, Integer> pageHeightMap;
   public boolean scaling;
   public String engineJs;
   public String engineCss;
   public Handler mainHandler;
   public final int[] locationOnScreen;
   public View.OnTouchListener iconTouchListener;
   public final GestureDetector.SimpleOnGestureListener gestureListener;
   public float pinchDistance;
   public float defultscaleZoom;
   public float customZoomScale;
   public final int ZOOM_IN;
   public final int ZOOM_OUT;
   public int stateZoom;
   public int stateCount;
   public int mFontSize;
   public float lastZoomDelta;
   public ArrayList<Integer> fontSizeList;
   public boolean isNavigationEnabled;

	public Rect contentPadding = new Rect();
	public BDBWebView otherWebView;

    public int displayLayout;
    public BDB_EPUB_PICKER_HORIZONTAL pickerAlignment;
    public BDBWebView thirdWebView;

    /**** selection ****/
    public boolean continueSelection;

    public float lastSpan;
    public float lastFontSpan;
	public int loadedMainSpineIndex;
	public BDBWebView preloadWebView;
	public String backgroundColor;

	// 1: long-press selection, 2: selection handle drag, 4: panning while zoomed
	public int touchMode;
	public boolean selectionStarted;
	public boolean isTtsPaused;
	public boolean isZooming;
	public boolean showHandles;

	public int pickerSize;
	public int memoIconSize;

	public BDB_EPUB_MEMO_LOCATION memoLocation;

	public int highlightAlpha;
	public int underlineOffset;
	public boolean dualPageEffect;
	public boolean eInkDevice;
	public boolean accessibilityEnabled;
	public boolean brightnessGestureEnabled;
	public String customZoomMode;
	
	public static boolean fontNotLoad = false;

	public boolean lastLoaded;

	public int lastSpineIndex;
	public boolean navigationBarHidden;
	public boolean useRealMetrics;
    public Hashtable<Integer, Integer> pageIndexTable;
    public boolean touchLocked;
    public FrameLayout contentLayout;
    public boolean layoutChanged;

    public ImageView startHandle;
    public boolean ebookDevice;
    public int popupLayoutMode;
    public BDBWebView rightWebView;
    public int selectMode;
	public BDBWebView calWebView;
    public boolean searchCanceled;
	public String arrowName;
	public int scaleState;

	public int cachedWidth;

	public boolean tocEncrypt;
	public boolean tocEncryptOption;
    public boolean touchPortrait;
    public Boolean useFileWriteMethod;

   // Parses the search result of the current spine, then loads the next spine that has no page info yet.
   private void getSearchData()
   {
      searchParser.reset();
      int curSpineIdx = currentWebView.currentSpine;
      // pageHeightMap must already hold an entry for the current spine, because the value is
      // unboxed straight to int.
      int prevPageHeight = ((Integer)pageHeightMap.get(Integer.valueOf(curSpineIdx))).intValue();
      int spineCount = controller.GetContentFileCount();
      String searchResponse = currentWebView.search();
      // An empty search response skips parsing and the status callback. The spine is still entered
      // in spineIndexMap below, so it counts as searched either way.
      if(!searchResponse.equals(""))
      {
         searchParser.parse(searchResponse, curSpineIdx, prevPageHeight);
         if(viewListener != null)
            viewListener.OnSearchStatus(curSpineIdx + 1, spineCount, searchParser.mResult);
      }
      spineIndexMap.put(Integer.valueOf(curSpineIdx), Integer.valueOf(prevPageHeight));
      // A false result ends the search: the end notifier goes to the UI thread and
      // annotationPending is cleared. When called off the UI thread, the flag is cleared before
      // the notifier has run.
      if(!loadFirstMissingSpine())
      {
         activity.runOnUiThread(new SearchEndNotifier(this));
         annotationPending = false;
      }
   }

    private void setCurrentCfi(String str)
    {
        // Only LANDSCAPE is stored under "LANDSCAPE". Every other orientation, including null, is
        // stored under "PORTRAIT".
        if (this.deviceOrientation == BDB_DEVICE_ORIENTATION.LANDSCAPE)
        {
            // The null check only guards the remove, since the put below dereferences the map
            // anyway, so cfiByOrientation must be non-null. Hashtable.put already replaces an
            // existing key, and it throws on a null value, so str must not be null.
            if ((this.cfiByOrientation != null) && (this.cfiByOrientation.containsKey("LANDSCAPE"))) {
                this.cfiByOrientation.remove("LANDSCAPE");
            }
            this.cfiByOrientation.put("LANDSCAPE", str);
        }
        else
        {
            if ((this.cfiByOrientation != null) && (this.cfiByOrientation.containsKey("PORTRAIT"))) {
                this.cfiByOrientation.remove("PORTRAIT");
            }
            this.cfiByOrientation.put("PORTRAIT", str);
        }
        if (isDualPageActive()) {
            BDBLog.i("## bdbWebViewMoveDidFinished dual page mode cfi : " + str);
        } else {
            BDBLog.i("## bdbWebViewMoveDidFinished one page mode cfi : " + str);
        }
    }

    private void setCurrentOffset(int i)
    {
        if (this.deviceOrientation == BDB_DEVICE_ORIENTATION.LANDSCAPE)
        {
            // Same rule as the cfi map: lastReadOffsets must be non-null, and each orientation
            // keeps only its latest offset.
            if ((this.lastReadOffsets != null) && (this.lastReadOffsets.containsKey("LANDSCAPE"))) {
                this.lastReadOffsets.remove("LANDSCAPE");
            }
            this.lastReadOffsets.put("LANDSCAPE", i);
        }
        else
        {
            if ((this.lastReadOffsets != null) && (this.lastReadOffsets.containsKey("PORTRAIT"))) {
                this.lastReadOffsets.remove("PORTRAIT");
            }
            this.lastReadOffsets.put("PORTRAIT", i);
        }
        if (isDualPageActive()) {
            BDBLog.i("## bdbWebViewMoveDidFinished dual page mode offset : " + i);
        } else {
            BDBLog.i("## bdbWebViewMoveDidFinished one page mode offset : " + i);
        }
    }

    private void setCurrentXpath(String str)
    {
        if (this.deviceOrientation == BDB_DEVICE_ORIENTATION.LANDSCAPE)
        {
            // The xpath is kept in annotationTextByKey under the orientation key. The map must be
            // non-null and str must not be null, because Hashtable rejects null values.
            if ((this.annotationTextByKey != null) && (this.annotationTextByKey.containsKey("LANDSCAPE"))) {
                this.annotationTextByKey.remove("LANDSCAPE");
            }
            this.annotationTextByKey.put("LANDSCAPE", str);
        }
        else
        {
            if ((this.annotationTextByKey != null) && (this.annotationTextByKey.containsKey("PORTRAIT"))) {
                this.annotationTextByKey.remove("PORTRAIT");
            }
            this.annotationTextByKey.put("PORTRAIT", str);
        }
        if (isDualPageActive()) {
            BDBLog.i("## bdbWebViewMoveDidFinished dual page mode xPath : " + str);
        } else {
            BDBLog.i("## bdbWebViewMoveDidFinished one page mode xPath : " + str);
        }
    }

   /**
    * Builds the whole child tree. FrameLayout draws later children on top, so the add order sets
    * the stacking: web view container, vertical scroll view, margin view, handle icons, annotation
    * icons, and finally the page flip view on top.
    */
   public static void initView(final BDBePubView atthis)
   {
        // Configuration.orientation 1 is portrait. Any other value, including 2 (landscape) and 0
        // (undefined), is recorded as LANDSCAPE.
        atthis.viewConfig.setLastViewMode(atthis.getResources().getConfiguration().orientation == 1 ? BDB_DEVICE_ORIENTATION.PORTRAIT : BDB_DEVICE_ORIENTATION.LANDSCAPE);
        // hasSavedConfig is a Boolean and is unboxed here, so it must be set before this call.
        if (atthis.hasSavedConfig)
        {
            atthis.viewConfig.readConfig(atthis.anchorList);
        }
        // The listener is called unconditionally, so viewListener must be non-null. It runs after
        // readConfig, so it sees the saved values.
        atthis.viewListener.OnReadConfigFinished(atthis.viewConfig);
        BDBLog.i("## readConfig none init effect -> " + atthis.viewConfig.getPageEffect());
        BDBLog.i("## init back -> " + atthis.viewConfig.getBackColor());
        BDBLog.i("## init font -> " + atthis.viewConfig.getFont());
        BDBLog.i("## init color -> " + atthis.viewConfig.getFontColor());
        BDBLog.i("## init path -> " + atthis.viewConfig.getFontPath());
        BDBLog.i("## init font -> " + atthis.viewConfig.getFont());
        BDBLog.i("## init weight -> " + atthis.viewConfig.getFontWeight());
        BDBLog.i("## init theme -> " + atthis.viewConfig.getTheme());
        BDBLog.i("## init align -> " + atthis.viewConfig.getAlignMode());
        BDBLog.i("## init font size -> " + atthis.viewConfig.getFontsize());
        BDBLog.i("## init indent -> " + atthis.viewConfig.getIndent());
        BDBLog.i("## init scroll -> " + atthis.viewConfig.getScrollMode());
        BDBLog.i("## init po -> " + atthis.position.LastReadPosition);
        BDBLog.i("## init po -> " + atthis.position.lastReadPosiStringXPath);
        BDBLog.i("## init po -> " + atthis.position.SpineIdx);
        BDBLog.i("## init po -> " + atthis.position.Offset);
        BDBLog.i("## init po -> " + atthis.position.Type);


        // Each margin is 16 times the configured factor, truncated. For example, a factor of 1.53
        // gives 24.
        int paddingLeft = (int)((float)16 * atthis.viewConfig.getLeftRightMargin());
        int paddingTop = (int)((float)16 * atthis.viewConfig.getTopBottomMargin());
        int paddingRight = (int)((float)16 * atthis.viewConfig.getLeftRightMargin());
        int paddingBottom = (int)((float)16 * atthis.viewConfig.getTopBottomMargin());
        atthis.contentPadding.left = paddingLeft;
        atthis.contentPadding.top = paddingTop;
        atthis.contentPadding.right = paddingRight;
        atthis.contentPadding.bottom = paddingBottom;

        atthis.webViewContainer = new FrameLayout(atthis.activity);
        atthis.addView(atthis.webViewContainer, FULL_LAYOUT_PARAMS);

        // The search web view is the first, lowest child of the container and stays invisible.
        atthis.currentWebView = new BDBWebView(atthis.activity, atthis, atthis.pageWidth, atthis.pageHeight, BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH, atthis.autoPlayMedia);
        atthis.currentWebView.searchCount = atthis.searchCount;
        atthis.webViewContainer.addView(atthis.currentWebView);
        atthis.currentWebView.setVisibility(View.INVISIBLE);

        // These web views are only indexed 0..viewCount-1 in webViewByIndex. They are not attached
        // to any parent here.
        for (int i = 0; i < atthis.viewCount; i++)
        {
            BDBWebView webview = atthis.createCalWebView();
            atthis.webViewByIndex.put(Integer.valueOf(i), webview);
        }

        atthis.verticalScrollView = new BDBePubVerticalScrollView(atthis.activity, atthis.verticalScrollListener);
        atthis.addView(atthis.verticalScrollView, FULL_LAYOUT_PARAMS);

        // In HSCROLL the web views go into the container, and in VSCROLL into the vertical scroll
        // view. With any other mode they are created and listed but left unattached. webViewCount
        // must be at least 1, because webViews.get(0) is used below.
        for (int i = 0; i < atthis.webViewCount; i++)
        {
            BDBWebView webView = new BDBWebView(atthis.activity, atthis, atthis.pageWidth, atthis.pageHeight,
                    BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL, atthis.autoPlayMedia);
            atthis.webViews.add(webView);
            if (atthis.viewConfig.getScrollMode() == BDB_SCROLL_MODE.HSCROLL) {
                atthis.webViewContainer.addView(webView);
            } else if (atthis.viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
                atthis.verticalScrollView.addWebView(webView);
            }
            webView.setVisibility(View.INVISIBLE);
        }

        atthis.backgroundView = new View(atthis.activity);
        atthis.backgroundView.setClickable(false);
        // A non-clickable strip as wide as the left margin, full height, drawn above the web
        // views.
        atthis.addView(atthis.backgroundView, new FrameLayout.LayoutParams(atthis.contentPadding.left, -1));
        atthis.initLayout();
        atthis.setBackGroundColorCheck(atthis.viewConfig.getBackColor());
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, BuilderAndFactoryOutlines.stringBuilder("BDBePubView-Size, InitView : {").append(atthis.getWidth()).append(", ").append(atthis.getHeight()).append("}").toString());
        atthis.pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
        // Only orientation 2 (landscape) can give DOUBLE_PAGE, and only when dualPageMode is set
        // and the scroll mode is not VSCROLL. Portrait always stays SINGLE_PAGE.
        if (atthis.getResources().getConfiguration().orientation == 2)
        {
            if (atthis.viewConfig.getScrollMode() != BDB_SCROLL_MODE.VSCROLL && atthis.dualPageMode) {
                atthis.pageMode = BDB_EPUB_PAGE_MODE.DOUBLE_PAGE;
            } else {
                atthis.pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
            }
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, BuilderAndFactoryOutlines.stringBuilder("----------------------------------this.mPageMode + ").append(atthis.pageMode.toString()).toString());
        }
        else
        {
            atthis.pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
        }
        // Exactly one of the two web view parents is visible, matching the scroll mode.
        if (atthis.viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL)
        {
            atthis.verticalScrollView.setVisibility(View.VISIBLE);
            atthis.webViewContainer.setVisibility(View.INVISIBLE);
        }
        else
        {
            atthis.webViewContainer.setVisibility(View.VISIBLE);
            atthis.verticalScrollView.setVisibility(View.INVISIBLE);
        }
        BDBLog.i(BuilderAndFactoryOutlines.stringBuilder("## spine : ").append(atthis.position.SpineIdx).toString());
            BDBLog.i("## spine : " + atthis.position.LastReadPosition);
            BDBLog.i("## spine : " + atthis.position.SpineIdx);

        // The first normal web view always becomes the main view, owned by the scroll view in
        // VSCROLL and by this view otherwise.
        if (atthis.viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
            atthis.verticalScrollView.setMainWebView(atthis.webViews.get(0));
        } else {
            atthis.setMainWebView(atthis.webViews.get(0));
        }
        atthis.setOnTouchListener(atthis);
        atthis.setOnLongClickListener(null);
        atthis.webViewContainer.setDrawingCacheEnabled(true);
        atthis.handleTopImage = new ImageView(atthis.activity);
        atthis.bottomMarkerView = new ImageView(atthis.activity);
        atthis.firstPageViewId = BDBUtil.getDrawableResourceId(atthis.activity, atthis.highlightLeftIconName);
        atthis.rightIconResId = BDBUtil.getDrawableResourceId(atthis.activity, atthis.endHandlerName);
        // With dualPageCount 0 the two icons differ: the left icon is on top and the end icon at
        // the bottom. With 1 both use the left icon, and with any other value both use the end
        // icon.
        if(atthis.dualPageCount == 0)
        {
            atthis.handleTopImage.setImageResource(atthis.firstPageViewId);
            atthis.bottomMarkerView.setImageResource(atthis.rightIconResId);
        } else
        if(atthis.dualPageCount == 1)
        {
            atthis.handleTopImage.setImageResource(atthis.firstPageViewId);
            atthis.bottomMarkerView.setImageResource(atthis.firstPageViewId);
        } else
        {
            atthis.handleTopImage.setImageResource(atthis.rightIconResId);
            atthis.bottomMarkerView.setImageResource(atthis.rightIconResId);
        }
        // Each view id is set to its drawable resource id. If both names resolve to the same
        // drawable, the two views share one id.
        atthis.handleTopImage.setId(atthis.firstPageViewId);
        atthis.bottomMarkerView.setId(atthis.rightIconResId);
        atthis.handleTopImage.setVisibility(View.INVISIBLE);
        atthis.bottomMarkerView.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(-2, -2);
        // Unit 1 is dip, so brightnessMidpoint is taken in dp and scaled to pixels. For example,
        // 30 dp at density 2.0 gives a 60 x 60 px square.
        imgParams.width = (int)TypedValue.applyDimension(1, atthis.brightnessMidpoint, atthis.getContext().getResources().getDisplayMetrics());
        imgParams.height = (int)TypedValue.applyDimension(1, atthis.brightnessMidpoint, atthis.getContext().getResources().getDisplayMetrics());
        atthis.handleTopImage.setScaleType(ImageView.ScaleType.CENTER);
        atthis.bottomMarkerView.setScaleType(ImageView.ScaleType.CENTER);
        atthis.handleTopImage.setOnTouchListener(atthis.iconTouchListener);
        atthis.bottomMarkerView.setOnTouchListener(atthis.iconTouchListener);
        atthis.addView(atthis.handleTopImage, imgParams);
        atthis.addView(atthis.bottomMarkerView, imgParams);
        // Both views show the same annotation icon. flipOverlayView is turned 180 degrees so the
        // pair faces opposite ways.
        atthis.flipOverlayView = new ImageView(atthis.activity);
        atthis.endHandle = new ImageView(atthis.activity);
        atthis.flipOverlayView.setImageResource(BDBUtil.getDrawableResourceId(atthis.activity, atthis.annotationIconName));
        atthis.endHandle.setImageResource(BDBUtil.getDrawableResourceId(atthis.activity, atthis.annotationIconName));
        atthis.flipOverlayView.setRotation(180.0F);
        atthis.flipOverlayView.setVisibility(View.INVISIBLE);
        atthis.endHandle.setVisibility(View.INVISIBLE);
        // Fresh wrap-content params for the annotation icons, separate from the square params used
        // by the handles.
        imgParams = new FrameLayout.LayoutParams(-2, -2);
        atthis.addView(atthis.flipOverlayView, imgParams);
        atthis.addView(atthis.endHandle, imgParams);


        atthis.pageFlipView = new BDBPageFlipView(atthis.activity);
        atthis.pageFlipView.setVisibility(View.INVISIBLE);
        atthis.addView(atthis.pageFlipView, FULL_LAYOUT_PARAMS);
        // This is a static field, so the delay applies to every BDBPageFlipController, not just
        // this one. It is set before the controller is built.
        BDBPageFlipController.PAGE_FLIP_CHANGED_DELAY = 100;
        // The curl effect is enabled only when the page effect is CURL and the scroll mode is not
        // VSCROLL.
        atthis.pageFlipController = new BDBPageFlipController(atthis.activity, atthis.webViewContainer, atthis.pageFlipView, atthis.pageFlipListener, atthis.pageEffect == BDB_PAGE_EFFECT.CURL && atthis.viewConfig.getScrollMode() != BDB_SCROLL_MODE.VSCROLL);
        (atthis.new LoadDataTask()).execute(new String[] {
            ""
        });
   }

   // Whether the root view size differs from the last recorded view size.
   public static boolean hasSizeChanged(BDBePubView bdbePubView)
   {
      // The comparison is against the root view, not this view. Since viewWidth and viewHeight
      // start at 0, this is true until a size is recorded, unless the root is also 0 by 0.
      return (bdbePubView.viewWidth != bdbePubView.getRootView().getWidth()) || (bdbePubView.viewHeight != bdbePubView.getRootView().getHeight());
   }

   // Whether the given configuration orientation (1 portrait, 2 landscape) differs from the stored device orientation.
   public static boolean isOrientation(BDBePubView obj, int num)
   {
        // Any orientation value other than 1 or 2, or a null stored orientation, returns false.
        return num == 1 ? obj.deviceOrientation == BDB_DEVICE_ORIENTATION.LANDSCAPE
                : num == 2 && obj.deviceOrientation == BDB_DEVICE_ORIENTATION.PORTRAIT;
    }


	/**
	 * this.position must already be non-null, because only its fields are copied from the
	 * argument.
	 */
	public void InitView(Context context, String aPubKey, BDBePubPosition position, BDBePubViewConfig viewConfig, Rect contentPadding,
						 IBDBePubDrmHelper drmHelper, IBDBePubViewListener viewListener, ArrayList<BDBePubAnnotationItem>
								 annotationItems, boolean isPaginated, boolean autoScroll, boolean dualPage) {
		BDBLog.i("## InitView start~");

		setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

		scaleDetector = new ScaleGestureDetector(context, this);

		this.isPaginated = isPaginated;
		this.autoScroll = autoScroll;

		this.activity = (Activity) context;
		this.contentPadding = contentPadding;
		this.viewConfig = viewConfig;
		this.drmHelper = drmHelper;
		this.viewListener = viewListener;

		this.annotationKey = aPubKey;

		this.position.LastReadPosition = position.LastReadPosition;
		this.position.lastReadPosiStringXPath = position.lastReadPosiStringXPath;
		this.position.Offset = position.Offset;
		this.position.SpineIdx = position.SpineIdx;

		this.position.Type = position.Type;
		// If the orientation is neither portrait nor landscape, deviceOrientation keeps its
		// previous value.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			deviceOrientation = BDB_DEVICE_ORIENTATION.PORTRAIT; // portrait
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			deviceOrientation = BDB_DEVICE_ORIENTATION.LANDSCAPE; // landscape
		}
		this.dualPageMode = dualPage;

		this.handler = new Handler();

		getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new MarginLayoutListener(BDBePubView.this));

		setLayoutParams(FULL_LAYOUT_PARAMS);
		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", PAGENAVI InitView , " + this.position.SpineIdx + ", " + this.position.LastReadPosition);

		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", InitView - {" + pageWidth + ", " + pageHeight + "}");
		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", or - {" + deviceOrientation + "}");

		// The gesture detector is created last and uses the gestureListener field.
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	public boolean MoveToNextPage() {
		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, "Goto to Next : ");
		if (bLoadFinished) {
			// The target page is one ahead, or two in dual-page mode so a whole spread is skipped.
			// Example: currentPage 4 in dual mode goes to 6.
			int gotoPage = currentPage + ((isDualPageActive()) ? 1 : 0) + 1;
			// Going past the last page reports isLast to the listener and does not move.
			if (gotoPage > pageCount) {
				if (null != viewListener) {
					viewListener.isLast();
				}
				return false;
			}
			// While a flip animation is running, further requests are dropped so animations do not
			// stack.
			if (pageFlipController.isAnimate())
				return false;

			pageFlipController.startAnimation(BDBPageFlipView.ANIMATION_STATE.TO_NEXT);
			if (isVerticalScroll()) {
				return verticalScrollView.MoveToNextPage();
			} else {
				return MoveToPage(gotoPage);
			}
		}

		if (isVerticalScroll()) {
			return verticalScrollView.MoveToNextPage();
		}
		if (mainWebView.enableMoveToNext()) {
			if (isDualPageActive() == false) {
				return mainWebView.moveToNextPage();
			} else {
				int oldSpine = mainWebView.currentSpine;
				int nextPage = mainWebView.currentPage;
				// In dual mode, while the web view is not on its last or second-to-last page, the
				// spread advances inside the current spine. Otherwise it moves to the next spine.
				if (mainWebView.currentPage != mainWebView.numberOfPages
						&& mainWebView.currentPage != mainWebView.numberOfPages - 1) {
					layoutWebView(mainWebView);
					boolean result = mainWebView.moveToMoreNextPage();
					return result;
				}

				if (isValidSpine(oldSpine + 1) == false) {
					return false;
				}

				BDBWebView toWebView = findWebViewBySpine(oldSpine + 1);
				if (toWebView != null) {
					setMainWebView(toWebView);
					toWebView.moveToFirstPage();
				} else {
					if (null != viewListener) {
						isPreparing = true;
						viewListener.OnPrepareContent();
					}
					mainWebView.currentPage = nextPage;
					mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX;
					loadHtmlWebView(mainWebView, oldSpine);
				}
			}
		}
		// Every path that starts a load or a move on the web view also ends here with false.
		return false;
	}

	/**
	 * Rebuilds the layout for a new orientation. Does nothing before viewConfig is set. An
	 * orientation that is neither portrait nor landscape only clears popups, overlays, selection
	 * and annotation rectangles.
	 */
	public static void reloadForOrientation(final BDBePubView ePubView, final int orientation, final int width) {
		if (ePubView.viewConfig == null) {
			return;
		}

		if (ePubView.viewListener != null) {
			ePubView.isPreparing = true;
			ePubView.viewListener.OnPrepareContent();
		}
		if (ePubView.isVerticalScroll()) {
			ePubView.verticalScrollView.resetPageData();
		}
		// Popups, image overlays, selection and cached annotation rectangles all depend on the old
		// layout. They are dropped before the page size changes.
		ePubView.RemovePopupDlg(null, false);

		for (int i = 0; i < ePubView.imageViews.size(); i++) {
			ImageView iv = ePubView.imageViews.get(i);
			ePubView.webViewContainer.removeView(iv);
		}
		ePubView.imageViews.clear();

		ePubView.clearSelectionState();
		if (ePubView.annotationsById != null) {
			Iterator<BDBePubAnnotationItem> itr = ePubView.annotationsById.values().iterator();
			while (itr.hasNext()) {
				BDBePubAnnotationItem item = itr.next();

				item._Left.clear();
				item._Top.clear();
				item._Width.clear();
				item._Height.clear();
			}
		}
		ePubView.annotationItems.clear();
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// The read position is captured before the page maps and layout are reset, so it still
			// reflects the old layout.
			ePubView.getLastReadPosition();

			ePubView.deviceOrientation = BDB_DEVICE_ORIENTATION.PORTRAIT;
			ePubView.viewConfig.setLastViewMode(ePubView.deviceOrientation);

			// Portrait is always single page.
			ePubView.pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;

			ePubView.clearPageMaps();

			ePubView.initLayout();
			ePubView.initNumberOfSpine();

			if (ePubView.isVerticalScroll()) {
				for (BDBWebView webView : ePubView.webViews) {
					ePubView.verticalScrollView.addWebView(webView);
				}
				ePubView.verticalScrollView.setVScrollContentViewSize(ePubView.controller.GetContentFileCount(),
						ePubView.pageWidth, ePubView.pageHeight);

			}

			if (ePubView.mainWebView == null) {
				ePubView.reinitWebViews();
			} else {
				if (true == ePubView.isVerticalScroll()) {
					ePubView.verticalScrollView.setMainWebView(ePubView.mainWebView);
				} else {
					ePubView.setMainWebView(ePubView.mainWebView);
				}
			}

			ePubView.mainWebView.moveCFI = ePubView.position.LastReadPosition;
			ePubView.mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;

			for (BDBWebView webView : ePubView.webViews) {
				ePubView.mainHandler.post(() -> { if (webView.currentSpine >= 0) ePubView.loadHtmlWebView(webView, webView.currentSpine); });
			}
			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, "onConfigurationChanged, PORTRAIT , " + "LastReadPos : ["
					+ ePubView.position.SpineIdx + ", " + "  " + ePubView.position.LastReadPosition + "]");

			if (null != ePubView.subWebView) {
				// Portrait shows one page, so the second web view is hidden and released.
				ePubView.subWebView.setVisibility(View.INVISIBLE);
				ePubView.subWebView = null;
			}
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ePubView.getLastReadPosition();

			ePubView.deviceOrientation = BDB_DEVICE_ORIENTATION.LANDSCAPE;
			ePubView.viewConfig.setLastViewMode(ePubView.deviceOrientation);

			ePubView.spinePageCounts.clear();
			ePubView.spinePageCounts = null;
			ePubView.spinePageCounts = new Hashtable<Integer, Integer>();

			ePubView.pageHeightMap.clear();
			ePubView.pageHeightMap = null;
			ePubView.pageHeightMap = new Hashtable<Integer, Integer>();

			// Landscape uses two pages only when dual-page mode is on and scrolling is not
			// vertical. Fixed-layout content with landscape orientation is forced back to one
			// page.
			ePubView.pageMode = (ePubView.viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL || !ePubView.dualPageMode) ? BDB_EPUB_PAGE_MODE.SINGLE_PAGE
					: BDB_EPUB_PAGE_MODE.DOUBLE_PAGE;

			if (ePubView.isFixed()
					&& ePubView.controller.Package.getOrientation() == BDBePubPackage.CONTENT_ORIENTATION.LANSCAPE) {
				ePubView.pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
			}

			ePubView.initLayout();
			ePubView.initNumberOfSpine();

			if (ePubView.isVerticalScroll()) {
				for (BDBWebView webView : ePubView.webViews) {
					ePubView.verticalScrollView.addWebView(webView);
				}
				ePubView.verticalScrollView.setVScrollContentViewSize(ePubView.controller.GetContentFileCount(),
						ePubView.pageWidth, ePubView.pageHeight);
			}

			if (ePubView.mainWebView == null) {
				ePubView.reinitWebViews();
			} else {
				if (true == ePubView.isVerticalScroll()) {
					ePubView.verticalScrollView.setMainWebView(ePubView.mainWebView);
				} else {
					ePubView.setMainWebView(ePubView.mainWebView);
				}
			}

			// The reloaded content returns to the last read CFI rather than a page index, because
			// page numbers change with the new size.
			ePubView.mainWebView.moveCFI = ePubView.position.LastReadPosition;
			ePubView.mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;

			// Each web view's reload is posted to mainHandler instead of run inline, so it runs
			// after the current call returns.
			for (BDBWebView webView : ePubView.webViews) {
				ePubView.mainHandler.post(() -> { if (webView.currentSpine >= 0) ePubView.loadHtmlWebView(webView, webView.currentSpine); });
			}

			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, "onConfigurationChanged, LANDSCAPE , " + "LastReadPos : ["
					+ ePubView.position.SpineIdx + ", " + "  " + ePubView.position.LastReadPosition + "]");
		}
	}

	/**
	 * Builds a CFI path with even step numbers, where element n (0-based) maps to step (n+1)*2.
	 * Example: with spineCount 5 and currentSpine 2 the path is "/12/6[idref]". The local
	 * spineCount hides the field of the same name.
	 */
	public final String buildCfi(BDBWebView webView, String startCFI, String endCFI) {
		final int controllerSpineCount = spineCount;
		final int spineCount = (controllerSpineCount + 1) * 2;
		final int spineIndexInPackageFile = (webView.currentSpine + 1) * 2;

		BDBePubSpineItem spineItem = controller.Package.SpineData.GetItem(webView.currentSpine);
		String idRef;

		String cfiPath;
		// With no spine item the path stays empty, and "" is returned without calling into the web
		// view.
		if (null == spineItem) {
			cfiPath = "";
		} else {
			idRef = spineItem.idHref;
			cfiPath = "/" + spineCount + "/" + spineIndexInPackageFile + "[" + idRef + "]";
		}

		if (cfiPath.isEmpty()) {
			return "";
		} else {
			String result = webView.getEpubJSCfi(cfiPath, startCFI, endCFI);
			return result;
		}
	}

	/**
	 * Converts the content coordinates in _Left/_Top into page-local Left/Top. Item.Left and
	 * Item.Top must already have as many entries as _Left, and _PageNo must not be empty. Any
	 * exception is logged and swallowed, and the listener is then not notified.
	 */
	public void addAnnotation(BDBWebView webView, BDBePubAnnotationItem item, boolean isNew, int colorIndex) {
		try {
			if (bLoadFinished) {

				item.PageNo = getGlobalPage(webView.currentSpine, item._PageNo.get(0));

				for (int i = 0; i < item._Left.size(); i++) {
					if (!isDualPageActive()) {
						// In single-page mode, x past the first page is shifted back by the
						// preceding pages. Example: pageWidth 1000, _Left 2350, _PageNo 3 gives
						// 350.
						if (pageWidth < item._Left.get(i)) {
							item.Left.set(i, item._Left.get(i) - ((item._PageNo.get(i) - 1) * pageWidth));
						} else {
							item.Left.set(i, item._Left.get(i));
						}
						if (pageHeight < item._Top.get(i)) {
							// y is shifted back the same way by page height, and the top padding
							// is also removed.
							item.Top.set(i, item._Top.get(i) - ((item._PageNo.get(i) - 1) * pageHeight)
									- contentPadding.top);
						} else {
							item.Top.set(i, item._Top.get(i));
						}
					} else {
						int globalPage = item.PageNo;
						// In dual-page mode an odd global page sits in the right half. Example:
						// pageWidth 2000, _Left 2300 gives 2300 % 1000 + 1000 = 1300 on an odd
						// page and 300 on an even one.
						if (globalPage % 2 == 1) {
							if (item._Left.get(i) > pageWidth / 2) {
								item.Left.set(i, (item._Left.get(i) % (pageWidth / 2)) + (pageWidth / 2));
							} else {
								item.Left.set(i, item._Left.get(i) + (pageWidth / 2));
							}
						} else {
							if (item._Left.get(i) > pageWidth / 2) {
								item.Left.set(i, item._Left.get(i) % (pageWidth / 2));

							} else {
								item.Left.set(i, item._Left.get(i));
							}
						}
						if (pageHeight < item._Top.get(i)) {
							item.Top.set(i, item._Top.get(i) - ((item._PageNo.get(i) - 1) * pageHeight)
									- contentPadding.top);
						} else {
							item.Top.set(i, item._Top.get(i));
						}
					}
				}
			}

			// Only new items, or items reported by the calculation web view, are stored by id.
			// Other items just go to the listener.
			boolean isAdded = isNew || webView.roleType == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_CAL;

			if (isAdded) {
				annotationsById.put(item.AnnotationId, item);
			}

			if (null != viewListener) {
				if (isNew == true) {
					viewListener.OnAnnotationCreated(colorIndex, item);
				} else {
					viewListener.OnAnnotationData(item);
				}
			}
			webView.postInvalidate();
		} catch (Exception e) {
			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		}
	}

	/**
	 * Only the highlight and memo dialogs count; the share dialog does not.
	 */
	public static boolean hasPopupDialog(BDBePubView view) {
		if (null != view.highlightDialog || null != view.memoDialog) {
			return true;
		}
		return false;
	}

	/**
	 * Looks for an annotation under the touch point and, if one is hit, opens its highlight or memo popup.
	 */
	public static boolean selectAnnotationAt(
			BDBePubView view,
			float mouseX, float mouseY, float mousePosX, float mousePosY,
			BDBWebView webView, int spineId, int pageNo) {
		ArrayList<BDBePubAnnotationItem> values = new ArrayList<BDBePubAnnotationItem>(view.annotationsById.values());
		// Annotations are sorted so that, where rectangles overlap, the first in ANNOTATION_ORDER
		// wins.
		// ANNOTATION_ORDER: by the digits of the ids, as text, descending
		Collections.sort(values, (left, right) -> right.AnnotationId.replaceAll("[^\\d]", "").compareTo(left.AnnotationId.replaceAll("[^\\d]", "")));
		boolean numOfArs = false;
		search:
		for (BDBePubAnnotationItem annotationItem : values) {
			for (int i = 0; i < annotationItem._Left.size(); i++) {
				int left = annotationItem._Left.get(i);
				int top = annotationItem._Top.get(i);
				// In vertical scroll, stored rectangles are in unscaled content coordinates. They
				// are scaled and shifted by the scroll offset to match the touch point.
				if (true == view.isVerticalScroll()) {
					left = (int) (webView.getScale() * left);
					top = (int) (webView.getScale() * top) - webView.getScrollY();
				}
				int right = annotationItem._Width.get(i) + left;
				int bottom = annotationItem._Height.get(i) + top;
				Rect rcRect = new Rect(left, top, right, bottom);
				if (spineId == annotationItem.SpineId) {
					BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, rcRect.contains((int) mouseX,
							(int) mouseY) + "]x[" + mouseX + "]y[" + mouseY + "]left[" + left + "]right[" + right + "]" + "top[" + top + "]bottom[" + bottom + "[id]" + annotationItem.AnnotationId + "]" + "SELECT TEXT[" + annotationItem.SelectedText);
				}

				if (spineId == annotationItem.SpineId && rcRect.contains((int) mouseX, (int) mouseY)) {
					// In paged mode a hit must also be on the displayed page. A hit on another
					// page of the same spine keeps the search going.
					if (true == view.isVerticalScroll() || pageNo == annotationItem._PageNo.get(i)) {
						numOfArs = true;
					}
					// Once a hit is found the search stops, and true is returned even if no popup
					// could be opened because webView was null or loading had not finished.
					if (true == numOfArs) {
						if (null != webView) {
							view.RemovePopupDlg(webView, true);
							view.leftWebView = webView;
							if (annotationItem.type == BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT) {
								final String annotationId = annotationItem.AnnotationId;
								view.RemovePopupDlg(webView, false);
								if (view.bLoadFinished) {
									BDBePubAnnotationItem item = view.annotationsById.get(annotationId);
									if (item != null) {
										view.highlightDialog = new BDBePubHighlightDialog(view.activity,
												view.viewListener, annotationId, item);
										view.highlightDialog.setWebView(view, webView);
										LayoutParams layoutParams = new LayoutParams(
												ViewGroup.LayoutParams.WRAP_CONTENT,
												ViewGroup.LayoutParams.WRAP_CONTENT,
												Gravity.FILL_VERTICAL);
										view.highlightDialog.setLayoutParams(layoutParams);
										// The dialog is added invisible. The global layout
										// listener places it near the touch point once its size is
										// known.
										view.highlightDialog.setVisibility(View.INVISIBLE);
										view.addView(view.highlightDialog);
										view.touchEnabled = true;
										view.leftWebView = webView;
										view.getViewTreeObserver().addOnGlobalLayoutListener(
												new NotePopupLayoutListener(view, mousePosY, mousePosX));
										BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", AddHighlightPopupDlg ");
									}
								}
							} else if (annotationItem.type == BDBEPUB_ANNOTATION_TYPE.MEMO) {
								final String annotationId = annotationItem.AnnotationId;

								view.RemovePopupDlg(webView, false);
								if (view.bLoadFinished) {
									BDBePubAnnotationItem item = view.annotationsById.get(annotationId);
									if (item != null) {
										view.memoDialog = new BDBePubMemoDialog(view.activity, view.viewListener, annotationId, item);
										view.memoDialog.setWebView(view, webView);
										LayoutParams layoutParams = new LayoutParams(
												ViewGroup.LayoutParams.WRAP_CONTENT,
												ViewGroup.LayoutParams.WRAP_CONTENT,
												Gravity.FILL_VERTICAL);
										view.memoDialog.setLayoutParams(layoutParams);
										view.memoDialog.setVisibility(View.INVISIBLE);
										view.touchEnabled = true;
										view.leftWebView = webView;
										view.addView(view.memoDialog);
										view.getViewTreeObserver().addOnGlobalLayoutListener(
												new HighlightPopupLayoutListener(view, mousePosY, mousePosX));
										BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", AddMemoPopupDlg ");
									}
								}
							}
						}
						break search;
					}
				}
			}
		}

		BDBLog.i("getHighlightResult => " + numOfArs);
		return numOfArs;
	}

	/**
	 * Edges are excluded, because the comparisons are strict. A null view is never hit. getX/getY
	 * include translation and are relative to the parent.
	 */
	public static boolean isPointInView(BDBePubView view, float mouseX, float mouseY, View v) {
		if (null != v) {
			float left = v.getX();
			float top = v.getY();
			float right = left + v.getWidth();
			float bottom = top + v.getHeight();

			boolean isValid = ((mouseX > left && mouseX < right) && (mouseY > top && mouseY < bottom));
			return isValid;
		}
		return false;
	}

    /**
     * Returns false for an out-of-range page or a failed lookup; before loading has finished it
     * only dismisses popups and returns true.
     */
    public boolean MoveToPage(int page) {
        // In dual page mode the first page index is 0, otherwise 1
        if (page < 1 - (isDualPageActive() ? 1 : 0)) {
            return false;
        }
        if (page > pageCount) {
            return false;
        }
        BDBLog.BDB_LOG_TYPE logType = BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING;
        BDBLog.Log(logType, "Goto Page : " + page);
        RemovePopupDlg(leftWebView, true);
        if (bLoadFinished) {
            if (isVerticalScroll()) {
                return verticalScrollView.MoveToPage(page);
            }
            if (!isDualPageActive()) {
                Hashtable<String, Integer> info = getSpinePageInfo(page);
                if (info == null) {
                    return false;
                }
                int spine = info.get("spine").intValue();
                int spinePage = info.get("page").intValue();
                BDBLog.Log(logType, "goto ->" + mainWebView.currentSpine + " >< " + spine + "  - " + currentPage);
                BDBWebView webView = findWebViewBySpine(spine);
                if (webView != null) {
                    setMainWebView(webView);
                    webView.moveToPage(spinePage);
                    BDBLog.Log(logType, "Goto FindWebview already loaded " + spinePage);
                    return true;
                }
                IBDBePubViewListener listener = viewListener;
                if (listener != null) {
                    isPreparing = true;
                    listener.OnPrepareContent();
                }
                BDBLog.Log(logType, "Goto FindWebview not loaded " + spinePage);
                BDBWebView main = mainWebView;
                main.currentPage = spinePage;
                main.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX;
                loadHtmlWebView(main, spine);
                return true;
            }
            // Leaving a two-view spread hides every web view and drops the sub view, so the old
            // right page cannot stay on screen.
            if (subWebView != null) {
                for (BDBWebView webView : webViews) {
                    webView.setVisibility(INVISIBLE);
                }
                subWebView = null;
            }
            // Dual pages are shown in pairs starting at an even page
            int leftPage = page - page % 2;
            if (leftPage < 0) {
                return false;
            }
            int rightPage = leftPage + 1;
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO,
                    String.format(Locale.US, "%d / %d, [CUR : %d]", leftPage, rightPage, currentPage));
            // Page 0 has no left partner, so only the right page is shown with the main view in
            // the right half, e.g. viewWidth 1000 and left padding 20 give width 500 and left
            // margin 520.
            if (leftPage == 0) {
                Hashtable<String, Integer> info = getSpinePageInfo(rightPage);
                if (info == null) {
                    return false;
                }
                int spine = info.get("spine").intValue();
                int spinePage = info.get("page").intValue();
                if (spine == -1) {
                    return false;
                }
                BDBWebView webView = findWebViewBySpine(spine);
                if (webView != null) {
                    setMainWebView(webView);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
                    layoutParams.width = viewWidth / 2;
                    layoutParams.height = pageHeight;
                    layoutParams.setMargins(contentPadding.left + layoutParams.width, contentPadding.top,
                            contentPadding.right, contentPadding.bottom);
                    mainWebView.setLayoutParams(layoutParams);
                    webView.moveToPage(spinePage);
                } else {
                    IBDBePubViewListener listener = viewListener;
                    if (listener != null) {
                        isPreparing = true;
                        listener.OnPrepareContent();
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
                    layoutParams.width = viewWidth / 2;
                    layoutParams.height = pageHeight;
                    layoutParams.setMargins(contentPadding.left + layoutParams.width, contentPadding.top,
                            contentPadding.right, contentPadding.bottom);
                    mainWebView.setLayoutParams(layoutParams);
                    BDBWebView main = mainWebView;
                    main.currentPage = spinePage;
                    main.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX;
                    loadHtmlWebView(main, spine);
                }
                return true;
            }
            Hashtable<String, Integer> leftInfo = getSpinePageInfo(leftPage);
            Hashtable<String, Integer> rightInfo = getSpinePageInfo(rightPage);
            if (leftInfo == null) {
                return false;
            }
            int leftSpine = leftInfo.get("spine").intValue();
            int leftSpinePage = leftInfo.get("page").intValue();
            int rightSpine;
            int rightSpinePage;
            if (rightInfo != null) {
                rightSpine = rightInfo.get("spine").intValue();
                rightSpinePage = rightInfo.get("page").intValue();
            } else {
                rightSpinePage = -1;
                rightSpine = -1;
            }
            // False only when both pages come from the same spine.
            boolean notifyReady = !(rightInfo != null && leftSpine == rightSpine);
            BDBWebView leftView = findWebViewBySpine(leftSpine);
            // A pair spanning two spines is not ready until both views are placed; it is set true
            // once both are found.
            if (rightSpine != -1 && leftSpine != rightSpine) {
                dualPageReady = false;
            }
            if (leftView != null) {
                setMainWebView(leftView);
                leftView.moveToPage(leftSpinePage);
                // With no right page the left page is the last one, so the main view takes the
                // left half with no right margin.
                if (rightInfo == null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
                    layoutParams.width = viewWidth / 2;
                    layoutParams.setMargins(contentPadding.left, contentPadding.top, 0, contentPadding.bottom);
                    layoutParams.height = pageHeight;
                    mainWebView.setLayoutParams(layoutParams);
                    mainWebView.moveToLastPage();
                    if (notifyReady) {
                        IBDBePubViewListener listener = viewListener;
                        if (listener != null) {
                            isPreparing = false;
                            listener.OnReadyContent(true, "");
                            BDBLog.i("@@moveTo -> infoSub null");
                        }
                    }
                    return true;
                }
                // When both pages share a spine, the view moved above covers the whole pair and
                // nothing more is done.
                if (leftSpine != rightSpine) {
                    BDBWebView rightView = findWebViewBySpine(rightSpine);
                    if (rightView != null) {
                        setDualWebView(mainWebView);
                        mainWebView.moveToLastPage();
                        subWebView = rightView;
                        setDualWebView(rightView);
                        subWebView.moveToFirstPage();
                        dualPageReady = true;
                        updatePageCount();
                        updateCurrentPage();
                        showDualPages();
                        IBDBePubViewListener listener = viewListener;
                        if (listener != null) {
                            isPreparing = false;
                            listener.OnReadyContent(true, "");
                            BDBLog.i("@@moveTo -> nLSpineNo != nRSpineNo (webView != null");
                        }
                        return true;
                    }
                    BDBWebView freeView = findFreeWebView(rightSpine);
                    if (freeView == null) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "webView is NULL");
                        return false;
                    }
                    IBDBePubViewListener listener = viewListener;
                    if (listener != null) {
                        isPreparing = true;
                        listener.OnPrepareContent();
                    }
                    // The right view is paired and positioned before its load completes, so the
                    // flag records that content is still arriving.
                    isLoadingPending = true;
                    freeView.currentPage = rightSpinePage;
                    freeView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX;
                    loadHtmlWebView(freeView, rightSpine);
                    setDualWebView(mainWebView);
                    mainWebView.moveToLastPage();
                    subWebView = freeView;
                    setDualWebView(freeView);
                    subWebView.moveToFirstPage();
                    return true;
                }
            } else {
                // Only the left spine is loaded here, starting at the left page; the right side is
                // not requested in this call.
                IBDBePubViewListener listener = viewListener;
                if (listener != null) {
                    isPreparing = true;
                    listener.OnPrepareContent();
                }
                isLoadingPending = true;
                BDBWebView main = mainWebView;
                main.currentPage = leftSpinePage;
                main.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX;
                loadHtmlWebView(main, leftSpine);
            }
        }
        return true;
    }

    public boolean MoveToPrevPage() {
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, "Goto to previous : ");
        boolean bLoadFinished = this.bLoadFinished;
        boolean moved = false;
        if (bLoadFinished) {
            // The step is 2 in dual mode and 1 otherwise; stepping past the first page (0 dual, 1
            // single) reports isFirst instead, e.g. dual page 1 gives 1 - 2 = -1 < 0.
            if (currentPage - ((isDualPageActive() ? 1 : 0) + 1) < 1 - (isDualPageActive() ? 1 : 0)) {
                IBDBePubViewListener listener = viewListener;
                if (listener != null) {
                    listener.isFirst();
                }
            } else if (!pageFlipController.isAnimate()) {
                pageFlipController.startAnimation(BDBPageFlipView.ANIMATION_STATE.TO_PREV);
                if (isVerticalScroll()) {
                    moved = verticalScrollView.MoveToPrevPage();
                } else {
                    moved = MoveToPage(currentPage - ((isDualPageActive() ? 1 : 0) + 1));
                }
            }
            return moved;
        }
        // Before loading has finished, navigation stays within web views that already hold
        // content.
        if (isVerticalScroll()) {
            moved = verticalScrollView.MoveToPrevPage();
        } else if (mainWebView.enableMoveToPrev()) {
            if (!isDualPageActive()) {
                moved = mainWebView.moveToPrevPage();
            } else {
                BDBWebView main = mainWebView;
                int currentSpine = main.currentSpine;
                int spinePage = main.currentPage;
                // Spine pages 1 and 2 form the first spread of the document; any other page steps
                // back inside the same document.
                if (spinePage != 1 && spinePage != 2) {
                    preparePrevPage(main);
                    moved = mainWebView.moveToMorePrevPage();
                } else {
                    int prevSpine = currentSpine - 1;
                    // An invalid previous spine leaves moved false.
                    if (isValidSpine(prevSpine)) {
                        BDBWebView webView = findWebViewBySpine(prevSpine);
                        if (webView != null) {
                            setMainWebView(webView);
                            webView.moveToLastPage();
                            // If spine 0 ends on its page 1, the view is offset by half the view
                            // width, as for page 0 in MoveToPage.
                            if (prevSpine == 0 && webView.currentPage == 1) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
                                layoutParams.width = viewWidth;
                                layoutParams.height = pageHeight;
                                layoutParams.setMargins(viewWidth / 2 + contentPadding.left, contentPadding.top,
                                        contentPadding.right, contentPadding.bottom);
                                mainWebView.setLayoutParams(layoutParams);
                            }
                            moved = true;
                        } else {
                            IBDBePubViewListener listener = viewListener;
                            if (listener != null) {
                                isPreparing = true;
                                listener.OnPrepareContent();
                            }
                            BDBWebView target = mainWebView;
                            // Percent 100 with the percent load order opens the document at its
                            // end.
                            target.currentPercent = 100.0F;
                            target.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                            loadHtmlWebView(target, currentSpine);
                        }
                    }
                }
            }
        }
        return moved;
    }

    /**
     * Synchronized so two calls of this method cannot claim the same free view or the same spine.
     */
    public synchronized boolean loadBackgroundWebViews() {
        int maxSpine = controller.GetContentFileCount();
        boolean loadRequested = false;

        for (int i = 0; i < maxSpine; i++) {
            Integer orgMax = (Integer) spinePageCounts.get(i);
            if (orgMax != null) {
                continue;
            }
            BDBWebView view = null;
            for (int j = 0; j < viewCount; j++) {
                // webViewByIndex must hold a view for every index below viewCount, or this throws
                // NullPointerException.
                view = webViewByIndex.get(j);
                // A view is free while its currentSpine is -1; claiming it below sets the spine,
                // so it stays taken until something resets it to -1.
                if (view.currentSpine == -1) {
                    break;
                }

                view = null;
            }

            // When no view is free the scan stops but still returns true, so false means every
            // spine already has an entry.
            if (view == null) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "loadBackgroundWebView : load null- " + i);
                loadRequested = true;
                break;
            }

            view.currentSpine = i;
            // A 0 entry marks the spine as requested; the outer loop skips any spine with an
            // entry, so each spine is requested at most once.
            spinePageCounts.put(i, 0);
            loadHtmlWebView(view, i);
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "loadBackgroundWebView : load - " + i);

            if (viewListener != null) {
                // Progress is 1-based: requesting spine 0 of 5 reports 1 of 5.
                viewListener.OnPageCalcStatus(i + 1, maxSpine);
            }

            loadRequested = true;
        }
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "loadBackgroundWebView : " + loadRequested);
        return loadRequested;
    }

    @Override
    public void bdbWebViewCheckAnchor(BDBWebView view, String url, boolean isLocalAnchor) {
        // A local anchor must split on "#" into exactly two parts; other shapes are ignored.
        if (isLocalAnchor) {
            String[] parts = url.split("#");
            try {
                if (parts.length != 2) {
                    return;
                }
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, "bdbWebViewCheckAnchor file, query: " + parts[1]);
                // A literal "+" is escaped first, as URLDecoder would turn it into a space.
                String anchorName = URLDecoder.decode(parts[1].replace("+", "%2B"), "UTF-8");
                // The href is made relative to the OPF folder: decode, collapse "//", then cut the
                // base path and its separator, e.g. "/b/OEBPS//text/c1.xhtml" with base "/b/OEBPS"
                // becomes "text/c1.xhtml".
                String href = URLDecoder.decode(view._orgPath.replace("+", "%2B"), "UTF-8").replace("//", "/")
                        .substring(view._opfBasePath.length() + 1);
                int spineIndex = getSpineIndexByHref(href);
                if (spineIndex == -1) {
                    // The fallback lookup appends the raw, still-encoded fragment, so it matches
                    // spine entries whose href carries that exact fragment.
                    spineIndex = getSpineIndexByHref(href + "#" + parts[1]);
                }
                BDBePubAnchor anchor = anchorList.GetAnchor(spineIndex, anchorName);
                if (anchor == null) {
                    // Anchors missing from anchorList are navigated with MoveToByAnchor instead of
                    // being reported to the listener.
                    MoveToByAnchor(href, anchorName);
                    return;
                }
                if (viewListener == null) {
                    return;
                }
                // Href is overwritten on the anchor object itself, so the listener receives the
                // file plus the decoded name.
                anchor.Href = href + "#" + anchorName;
                viewListener.OnAnchorFired(anchor, true);
            } catch (UnsupportedEncodingException e) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
            }
            return;
        }

        // A url with no "//" or starting with "//" is treated as an anchor inside the view's
        // current document.
        String[] paths = url.split("//");
        BDBLog.BDB_LOG_TYPE logType = BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE;
        BDBLog.Log(logType, "moveAnchor file, path: " + paths.length);
        if (paths.length <= 1 || paths[0].length() == 0) {
            // Anchor inside the current document
            int indexOf = url.indexOf("#");
            if (indexOf > -1) {
                String anchorName = url.substring(indexOf + 1);
                BDBePubAnchor anchor = anchorList.GetAnchor(view.currentSpine, anchorName);
                if (anchor != null) {
                    BDBePubSpineItem item = controller.Package.SpineData.GetItem(anchor.SpineIdx);
                    // Href becomes the manifest href of the anchor's spine, or empty when that
                    // spine has no item.
                    anchor.Href = item != null ? controller.Package.getHrefManifestItemIdById(item.idHref) : "";
                    IBDBePubViewListener listener = viewListener;
                    if (listener != null) {
                        listener.OnAnchorFired(anchor, true);
                    }
                    return;
                }
                // Unlisted anchors scroll the current view directly; a url without "#" does
                // nothing.
                view.moveToAnchor(anchorName);
            }
            return;
        }
        // Only the segment after the first "//" is used.
        String[] fileParts = paths[1].split("#");
        try {
            // More than one "#" is ignored; exactly none means a file link without an anchor.
            if (fileParts.length != 2) {
                if (fileParts.length == 1) {
                    String path = URLDecoder.decode(fileParts[0].replace("+", "%2B"), "UTF-8").replace("//", "/");
                    if (viewListener != null) {
                        // With no fragment the href also loses the path's last character, e.g.
                        // base "/b/OEBPS" (length 8) and path "/b/OEBPS/ch2.xhtml/" give
                        // substring(9, 18) = "ch2.xhtml".
                        String href = path.substring(view._opfBasePath.length() + 1, path.length() - 1);
                        viewListener.OnGotoPage(href, "");
                    }
                }
                return;
            }
            BDBLog.Log(logType, "moveAnchor file, query: " + fileParts[1]);
            String path = URLDecoder.decode(fileParts[0].replace("+", "%2B"), "UTF-8");
            String anchorName = URLDecoder.decode(fileParts[1].replace("+", "%2B"), "UTF-8");
            // A path shorter than the base path plus one throws StringIndexOutOfBoundsException,
            // which this catch does not handle.
            String href = path.replace("//", "/").substring(view._opfBasePath.length() + 1);
            int spineIndex = getSpineIndexByHref(href);
            if (spineIndex == -1) {
                spineIndex = getSpineIndexByHref(href + "#" + fileParts[1]);
            }
            BDBePubAnchor anchor = anchorList.GetAnchor(spineIndex, anchorName);
            if (anchor == null) {
                MoveToByAnchor(href, anchorName);
                return;
            }
            if (viewListener == null) {
                return;
            }
            anchor.Href = href + "#" + anchorName;
            viewListener.OnAnchorFired(anchor, true);
        } catch (UnsupportedEncodingException e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
        }
    }


    @Override
    public void bdbWebViewDidFinishLoad(BDBWebView bdbWebView)
    {
        if (bdbWebView == null) {
            return;
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO,  ("bdbWebViewDidFinishLoad spine:" +  bdbWebView.currentSpine + ", role: " +
                bdbWebView.roleType + " , page: " + bdbWebView.numberOfPages));

        // OPF 파일을 읽어 스파인 인덱스를 다시 설정한다.
        if (spineCount == -1) {
            if (controller != null) {
                String opfPath = controller.Package.getOpfPath();
                String pKey  = null;
                if (opfPath != null && !opfPath.isEmpty()) {
                    StringBuilder buffer = new StringBuilder();
                    File proteinFile = new File(opfPath);

                    FileInputStream fin = null;
                    BufferedReader reader = null;

                    try {
                        fin = new FileInputStream(proteinFile);
                        reader = new BufferedReader(new InputStreamReader(fin, Charset.forName("UTF-8")));

                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each line is trimmed and stripped of CR and LF before joining, so
                            // the OPF reaches getSpineIndexInOpf as one line. For example, "<a>\n
                            // <b/>" becomes "<a><b/>".
                            buffer.append(line.replace("\r", "").replace("\n", "").trim());
                        }

                        try {
                            reader.close();
                        } catch (Exception e) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
                        }
                        reader = null;

                        try {
                            fin.close();
                        } catch (Exception e) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
                        }
                        fin = null;

                        // pKey is set only after the whole file was read. Any read error leaves it
                        // null, so spineCount stays -1 and the read is tried again on the next
                        // finished load.
                        pKey = buffer.toString();
                    } catch (Exception e) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
                    } finally {
                        // The normal path nulls each reader after closing it, so this block only
                        // closes what an exception left open.
                        if (reader != null) {
                            try { reader.close(); reader = null; } catch (Exception e) { BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage()); }
                        }

                        if (fin != null) {
                            try { fin.close(); fin = null; } catch (Exception e) { BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage()); }
                        }
                    }

                    // 파일을 끝까지 읽은 경우에만 스파인 인덱스를 갱신한다.
                    if (pKey != null) {
                        spineCount = bdbWebView.getSpineIndexInOpf(pKey);
                    }
                }
            }
        }

        try {
            // A spine of -1 or zero pages means nothing usable was laid out. The callback leaves
            // all state unchanged.
            if (bdbWebView.currentSpine == -1) {
                return;
            }
            if (bdbWebView.numberOfPages == 0) {
                return;
            }

            // The main view signals readiness here only after the sub view has set dualPageReady.
            // A main view that finishes first stays silent until then.
            if (dualPageReady && bdbWebView == mainWebView) {
                if (viewListener != null) {
                    viewListener.OnReadyContent(true, "");
                }
            }

            if (bdbWebView == subWebView) {
                dualPageReady = true;

                updatePageCount();
                updateBookmarkState();
                saveCurrentLocation();
                if (viewListener != null) {
                    viewListener.OnReadyContent(true, "");
                }
            }

            BDBWebView.BDBWEBVIEW_TYPE_ROLE role = bdbWebView.roleType;
            if ((role == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) || (role == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW)) {

            } else {
                // Search and preview views never write page counts, so their layouts cannot alter
                // spinePageCounts. A CAL view's spine is reset after its count is stored, so
                // another callback for it returns early until it gets a new spine.
                setSpinePageCount(bdbWebView.currentSpine, bdbWebView.numberOfPages);
                if (bdbWebView.roleType == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_CAL) {
                    bdbWebView.currentSpine = -1;
                }
            }

            if (!bLoadFinished && (role != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) && (role != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW)) {
                // Before bLoadFinished, a non-NORMAL view only chains the next background load.
                // When none is left to start, all spines count as loaded.
                if (role != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL) {
                    if (!loadBackgroundWebViews()) {
                        onAllSpineLoaded();
                    }
                    return;
                }

                // If preloadPage starts a load, this callback stops here and the next finished
                // load carries on.
                if (preloadPage(mainWebView.currentSpine)) {
                    return;
                }

                if (!loadBackgroundWebViews()) {
                    onAllSpineLoaded();
                } else if (isVerticalScroll()) {
                    // In vertical scroll, positions are set only once every view in webViews
                    // reports bLoadFinished.
                    boolean isFinished = true;
                    Iterator<BDBWebView> it = webViews.iterator();
                    while (it.hasNext()) {
                        BDBWebView webView = it.next();
                        if (webView.bLoadFinished) {
                            // noop
                        } else {
                            isFinished = false;
                        }
                    }
                    if (isFinished) {
                        verticalScrollView.setWebViewLocation(spinePageCounts);
                    }
                }

                BDBWebView leadingWebView = mainWebView;
                // On the first spine in dual-page mode, the main view is shifted right so its page
                // stands alone on the right half. With pageWidth 1000 and left padding 20, the
                // left margin is 520.
                if (leadingWebView.currentSpine == 0 && isDualPageActive() && (currentPage == 1 || leadingWebView.numberOfPages == 1)) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leadingWebView.getLayoutParams();
                    params.width = pageWidth;
                    params.height = pageHeight;
                    params.setMargins(pageWidth / 2 + contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
                    leadingWebView.setLayoutParams(params);
                }

                // isPreparing is cleared before the listener is called, so readiness is signalled
                // once per preparation. It is never signalled while a page move or page
                // calculation is running.
                if (isPreparing && !isPageMoving && !pageCalcRunning) {
                    BDBLog.i("@@bdbWebViewDidFinishLoad all stisfy");
                    if (viewListener != null) {
                        isPreparing = false;
                        viewListener.OnReadyContent(true, "");
                    }
                }
            } else {
                if (role == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) {
                    getSearchData();
                } else if (bdbWebView.roleType != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW) {
                    if (!preloadPage(mainWebView.currentSpine)) {
                        if (!loadBackgroundWebViews()) {
                            if (!isVerticalScroll() || !verticalScrollView.isScrollLoadFinished()) {
                                onAllSpineLoaded();
                            } else {
                                verticalScrollView.setWebViewLocation(bdbWebView, bdbWebView.currentSpine);
                            }
                        }

                        BDBWebView mainWebView = this.mainWebView;
                        if (mainWebView.currentSpine == 0 && isDualPageActive() && (currentPage == 1 || bLoadFinished && mainWebView.numberOfPages == 1)) {
                            BDBLog.i("## bdbWebViewDidFinishLoad 0 ");
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
                            params.width = pageWidth;
                            params.height = pageHeight;
                            params.setMargins(pageWidth / 2 + contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
                            mainWebView.setLayoutParams(params);
                        }

                        // Once loading has finished in dual-page mode, a reload returns to the
                        // global page from the main view's spine and page. A load reported by the
                        // sub view does not trigger this.
                        if (bLoadFinished && isDualPageActive()) {
                            if (bdbWebView != subWebView) {
                                int globalPage = getGlobalPage(mainWebView.currentSpine, mainWebView.currentPage);
                                MoveToPage(globalPage);
                            }

                            // An odd currentPage marks a page move as running, which also blocks
                            // the ready signal below.
                            if (currentPage % 2 == 1) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 1 ");
                                isPageMoving = true;
                                isLoadingPending = false;
                            }

                            if (isPreparing && !isPageMoving) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 2 ");
                                isLoadingPending = false;
                            }

                            if (isLoadingPending && !isPageMoving) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 3 ");
                                isLoadingPending = false;
                            }
                        } else {
                            // In single-page mode only the main view repositions. VSCROLL is
                            // skipped because the scroll view places its own views.
                            if (bLoadFinished && bdbWebView.equals(mainWebView) && viewConfig.getScrollMode() != BDB_SCROLL_MODE.VSCROLL) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 4 ");
                                int globalPage = getGlobalPage(mainWebView.currentSpine, mainWebView.currentPage);
                                MoveToPage(globalPage);
                            }
                        }

                        if (isPreparing && !isPageMoving && viewListener != null) {
                            BDBLog.i("## bdbWebViewDidFinishLoad 5 ");
                            isPreparing = false;
                            viewListener.OnReadyContent(true, "");
                        }
                    } else {
                        // This runs when preloadPage took over. With vertical scroll loading
                        // already finished, the view is still placed at its spine.
                        if (isVerticalScroll() && verticalScrollView.isScrollLoadFinished()) {
                            verticalScrollView.setWebViewLocation(bdbWebView, bdbWebView.currentSpine);
                        }
                    }
                } else {
                    // Preview views get no handling beyond the checks above.
                    return;
                }
            }
        }  catch(Exception ex) {
            // Exceptions are logged and swallowed, so this callback never throws back to the web
            // view.
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    /**
     * Builds a JavaScript array literal of the annotations on the web view's current spine. Keys
     * are unquoted and values are inserted as they are, so the result is not strict JSON.
     */
    @Override
    public String bdbWebViewMakeAnnotationJSON(BDBWebView bdbWebView) {
        if (annotationsById == null) {
            return "[]";
        }

        String json = "[";
        int index = 0;

        Iterator<String> keys = annotationsById.keySet().iterator();

        String key;
        while (keys.hasNext()) {
            key = keys.next();

            BDBePubAnnotationItem annotationsItem = annotationsById.get(key);
            if (annotationsItem != null) {
                if (annotationsItem.SpineId == bdbWebView.currentSpine) {
                    String startxpath = "";
                    String endxpath = "";

                    // For version "0" items the XPaths are uppercased, every /HTML/BODY becomes
                    // /HTML/BODY/DIV/DIV, and TEXT() is lowered back to text(). For example,
                    // "/html/body/p[2]/text()" becomes "/HTML/BODY/DIV/DIV/P[2]/text()". Items of
                    // any other version are sent with empty XPaths.
                    if (annotationsItem.Version.equalsIgnoreCase("0")) {
                        startxpath = annotationsItem.StartXPath.toUpperCase().replace("/HTML/BODY","/HTML/BODY/DIV/DIV").replace("TEXT()", "text()");
                        endxpath = annotationsItem.EndXPath.toUpperCase().replace("/HTML/BODY","/HTML/BODY/DIV/DIV").replace("TEXT()", "text()");

                        startxpath = startxpath.replace("TEXT()", "text()");
                        endxpath = endxpath.replace("TEXT()", "text()");
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "(Send) 3th Annotation Id : " + annotationsItem.AnnotationId + ", StartXPath : " + startxpath);
                    }

                    Integer annotationType = BDBEPUB_ANNOTATION_TYPE.toInteger(annotationsItem.type);

                    // An epub.js item that lacks a start or an end has both derived from its
                    // epubJsCfi. The result is written back into the stored item, so the next call
                    // skips this conversion.
                    if (epubJs && (annotationsItem.StartPosition.isEmpty() || annotationsItem.EndPosition.isEmpty())) {
                        //Call epubJs2BDB and get cfi
                        String cfi = bdbWebView.epubJs2BDB(annotationsItem.epubJsCfi);

                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, cfi);

                        // The converted value is split on commas: the first part is the start and
                        // the second the end. For "a,b" the start is "a" and the end "b". With no
                        // comma, EndPosition keeps its old value, which may still be empty.
                        String[] splitCFI = cfi.split(",");
                        annotationsItem.StartPosition = splitCFI[0];

                        if (splitCFI.length > 1) {
                            annotationsItem.EndPosition = splitCFI[1];
                        }
                    }

                    String data = "{ ver : \"" + annotationsItem.Version +
                            "\", " +
                            "startxpath : \"" + startxpath +
                            "\", " +
                            "endxpath : \"" + endxpath +
                            "\", " +
                            "startoffset : \"" + annotationsItem.StartXPathOffset +
                            "\", " +
                            "endoffset : \"" + annotationsItem.EndXPathOffset +
                            "\", " +
                            "start : \"" + annotationsItem.StartPosition +
                            "\", " +
                            "end : \"" + annotationsItem.EndPosition +
                            "\", " +
                            "id : \"" + annotationsItem.AnnotationId +
                            "\", " +
                            "color : \"" + annotationsItem.color +
                            "\", " +
                            "type : \"" + annotationType +
                            "\"}";

                    if (index > 0) {
                        json += ",";
                    }
                    json += data;
                    index++;
                }
            }
        }

        json += "]";
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, json);

        // A null map gives "[]", but a map with no annotation on this spine gives an empty string,
        // not "[]".
        if (index == 0) {
            json = "";
        }

        return json;
    }

    @Override
    public void bdbWebViewSetEndPicker(int pageIndex, BDBePubAnnotationItem annotationsItem) {
        // Places the end handle on the right edge of the selection's box on pageIndex. Widths and
        // heights are read before any dual-page resize below.
        int top = getAnnotationTop(pageIndex, annotationsItem);
        // Centres the drawable vertically within its view. For a view 60 high with a drawable 40
        // high, top moves up by 10.
        top -= (bottomMarkerView.getHeight() - bottomMarkerView.getDrawable().getIntrinsicHeight()) / 2;

        int left = annotationsItem.Left.get(pageIndex);
        left += annotationsItem.Width.get(pageIndex);
        left -= (bottomMarkerView.getWidth() / 2);

        int selectionHeight = annotationsItem.Height.get(pageIndex);
        int pickerWidth = bottomMarkerView.getDrawable().getIntrinsicWidth();

        // 1: 선택 영역 중앙, 2: 선택 영역 아래쪽에 핸들을 둔다.
        switch (displayLayout) {
            case 1:
                top += selectionHeight/2;
                break;
            case 2:
                top += selectionHeight;
                break;
        }

        // INSIDE moves the end handle left and OUTSIDE moves it right, the mirror of the start
        // handle. Any other value leaves left unchanged.
        switch (pickerAlignment) {
            case INSIDE:
                left -= pickerWidth / 2;
                break;
            case OUTSIDE:
                left += pickerWidth / 2;
                break;
        }

        bottomMarkerView.setVisibility(View.VISIBLE);

        if (isDualPageView == true) {
            // In dual-page mode the handle becomes a square with sides equal to the selection
            // height. FIT_CENTER keeps the drawable's proportions.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(selectionHeight, selectionHeight);
            bottomMarkerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bottomMarkerView.setLayoutParams(layoutParams);
        }

        bottomMarkerView.setX(left);
        bottomMarkerView.setY(top);
        bottomMarkerView.postInvalidate();
        mainWebView.postInvalidate();
    }

    @Override
    public void bdbWebViewSetStartPicker(int pageIndex, BDBePubAnnotationItem annotationsItem) {
        // The start handle is hidden logic when highlighting is off; the end handle has no such
        // check.
        if (isHighlightEnabled == false) {
            return;
        }
        int top = getAnnotationTop(pageIndex, annotationsItem);
        top -= (handleTopImage.getHeight() - handleTopImage.getDrawable().getIntrinsicHeight()) / 2;

        int left = annotationsItem.Left.get(pageIndex);
        // The start handle is centred on the selection's left edge.
        left -= (handleTopImage.getWidth() / 2);

        int selectionHeight = annotationsItem.Height.get(pageIndex);
        int pickerWidth = handleTopImage.getDrawable().getIntrinsicWidth();

        // 1: 선택 영역 중앙, 2: 선택 영역 아래쪽에 핸들을 둔다.
        switch (displayLayout) {
            case 1:
                top += selectionHeight/2;
                break;
            case 2:
                top += selectionHeight;
                break;
        }

        switch (pickerAlignment) {
            case INSIDE:
                left += pickerWidth / 2;
                break;
            case OUTSIDE:
                left -= pickerWidth / 2;
                break;
        }

        handleTopImage.setVisibility(View.VISIBLE);

        if (isDualPageView == true) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(selectionHeight, selectionHeight);
            handleTopImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            handleTopImage.setLayoutParams(layoutParams);
        }

        handleTopImage.setX(left);
        handleTopImage.setY(top);
        handleTopImage.postInvalidate();
        mainWebView.postInvalidate();
    }

    /**
     * Builds the last read position for the current orientation. If one orientation's value is
     * empty, it falls back to the other's. A missing offset gives 0 and a missing XPath gives "".
     * Any other orientation returns a default position.
     */
    public BDBePubPosition getLastReadPosition()
    {
        BDBePubPosition pos = new BDBePubPosition();

        if (deviceOrientation == BDB_DEVICE_ORIENTATION.LANDSCAPE)
        {
            pos.LastReadPosition  = getLandscapeValue().equals("") ? getPortraitValue() : getLandscapeValue();
            pos.Offset  = lastReadOffsets != null && lastReadOffsets.containsKey("LANDSCAPE") ? lastReadOffsets.get("LANDSCAPE") : 0;
            pos.lastReadPosiStringXPath  = annotationTextByKey != null && annotationTextByKey.containsKey("LANDSCAPE") ? annotationTextByKey.get("LANDSCAPE") : "";
            pos.SpineIdx = mainWebView.currentSpine;
            pos.Type = BDB_EPUB_POS_TYPE.CFI;
        }
        else if (deviceOrientation == BDB_DEVICE_ORIENTATION.PORTRAIT)
        {
            pos.LastReadPosition  = getPortraitValue().equals("") ? getLandscapeValue() : getPortraitValue();
            pos.Offset  = lastReadOffsets != null && lastReadOffsets.containsKey("PORTRAIT") ? lastReadOffsets.get("PORTRAIT") : 0;
            pos.lastReadPosiStringXPath  = annotationTextByKey != null && annotationTextByKey.containsKey("PORTRAIT") ? annotationTextByKey.get("PORTRAIT") : "";
            if(mainWebView!=null)
            {
                // Portrait clamps negative spines to 0, so -1 becomes 0. The landscape branch
                // copies the spine as it is.
                if (mainWebView.currentSpine > 0) {
                    pos.SpineIdx = mainWebView.currentSpine;
                } else {
                    pos.SpineIdx = 0;
                }
            }
            else
            {
                pos.SpineIdx = 0;
            }
            pos.Type = BDB_EPUB_POS_TYPE.CFI;
        }

        // The shared position field is updated only after loading has finished. Before that, the
        // logs below show the old field, not the returned value.
        if (bLoadFinished == true) {
            position.lastReadPosiStringXPath = pos.lastReadPosiStringXPath;
            position.LastReadPosition = pos.LastReadPosition;
            position.Offset = pos.Offset;
            position.SpineIdx = pos.SpineIdx;
            position.Type = pos.Type;
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : xpath : " + position.lastReadPosiStringXPath);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : pos : " + position.LastReadPosition);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : offset : " + position.Offset);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : spine : " + position.SpineIdx);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : Type : " + position.Type);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : cfi : " + position.LastReadPosition);

        return pos;
    }

    /**
     * Tells the listener whether a bookmark falls on one of the visible pages; the first match
     * ends the search.
     */
    public final void updateBookmarkState() {
        // 메인 웹뷰에 아무 스파인도 로드되어 있지 않으면 북마크 검색을 중단
        if (mainWebView.currentSpine == -1 || annotationsById.size() == 0) {
            if (viewListener != null) {
                viewListener.OnBookmarkExist(false);
            }
            return;
        }

        // 현재 화면에 표시된 페이지 정보 기반으로 매칭할 스파인 ID와 페이지 번호 计算
        int mainSpineId = mainWebView.currentSpine;
        int mainPageNo = mainWebView.currentPage;
        int mainNumberOfPages = mainWebView.numberOfPages;

        int subSpineId = -1;
        int subPageNo = -1;

        // 2페이지 뷰어인 경우, 서브 웹뷰의 정보도 함께 고려
        if (isDualPageActive()) {
            if (subWebView != null) {
                subPageNo = subWebView.currentPage;
                subSpineId = subWebView.currentSpine;
            } else {
                // Without a sub view, the second page is the next page of the same spine, capped
                // at the spine's last page. Example: page 3 of 10 gives 4, and page 10 of 10 gives
                // 10.
                subPageNo = Math.min(mainPageNo + 1, mainNumberOfPages);
                subSpineId = mainSpineId;
            }
        }

        BDBePubAnnotationItem matchedBookmark = null;
        for (String key : annotationsById.keySet()) {
            BDBePubAnnotationItem bookmark = annotationsById.get(key);

            if(bookmark == null) continue;

            // 비교를 위해 "북마크" 타입만 필터링
            if (bookmark.type != BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                continue;
            }

            int bookmarkSpine = bookmark.SpineId;
            // 북마크의 스파인이 현재 보고있는 메인/서브 스파인 중 하나와 일치하는지 확인
            if (bookmarkSpine == mainSpineId || bookmarkSpine == subSpineId) {

                // 듀얼 페이지 모드에서 서브 페이지가 아직 로드 중일 수 있으므로, subSpineId가 유효한지 확인
                if (isDualPageActive() && subSpineId == -1) {
                    continue;
                }

                // 해당 스파인을 표시하는 웹뷰가 없으면 이 북마크는 건너뜀
                if(findWebViewBySpine(bookmarkSpine) == null) {
                    continue;
                }
                
                if (bookmark._PageNo.size() == 0) {
                    continue;
                }

                // 북마크가 현재 페이지 또는 다음 페이지에 해당하는지 최종 검증
                boolean isCurrentOrNextPage = (bookmarkSpine == mainSpineId && mainPageNo == bookmark._PageNo.get(0))
                        || (bookmarkSpine == subSpineId && subPageNo == bookmark._PageNo.get(0));

                if (isCurrentOrNextPage) {
                    matchedBookmark = bookmark;
                    break;
                }
            }
        }

        if (viewListener != null) {
            viewListener.OnBookmarkExist((matchedBookmark != null));
        }
    }

    public final void notifyPageChanged() {
        RemovePopupDlg(mainWebView, true);
        setLastReadPosition();
        if (bLoadFinished) { // 완료한 이후에만...
            if (viewListener != null) {
                if (isVerticalScroll()) {
                    viewListener.OnPageChanged(currentPage, pageCount, mainWebView.currentSpine);
                } else {
                    if (isDualPageActive()) {
                        // currentPage 1 is the opening spread. It is reported as pages 0 and 1,
                        // with −1 as the left spine.
                        boolean firstPage = (currentPage - 1) == 0;
                        if (firstPage) {
                            // 0, 1
                            if (currentPage != lastReportedPage) {
                                lastReportedPage = currentPage;
                                viewListener.OnDualPageChanged(0, currentPage, pageCount, -1, mainWebView.currentSpine);
                                pageFlipController.setAnimationNextPage();
                            }
                        } else {
                            // Spreads start on even pages. An odd currentPage other than 1 reports
                            // nothing.
                            boolean sameSpine = currentPage % 2 == 0;
                            if (sameSpine) {
                                // 2, 3 - odd page flip
                                Hashtable<String, Integer> currentPageInfo = getSpinePageInfo(currentPage);
                                Hashtable<String, Integer> nextPageInfo = getSpinePageInfo(currentPage + 1);
                                boolean nextSpine = true;
                                // If either page info is missing, the pair is treated as one
                                // spine, and the main spine is reported for both sides.
                                if (currentPageInfo == null || nextPageInfo == null
                                        || currentPageInfo.get("spine").intValue() == nextPageInfo.get("spine").intValue()) {
                                    nextSpine = false;
                                }
                                if (nextSpine) {
                                    // With no subWebView, nothing is reported and lastReportedPage
                                    // is kept, so a later call can still report this spread.
                                    if (subWebView != null) {
                                        if (currentPage != lastReportedPage) {
                                            lastReportedPage = currentPage;
                                            viewListener.OnDualPageChanged(currentPage, currentPage + 1, pageCount, mainWebView.currentSpine,
                                                    subWebView.currentSpine);
                                            pageFlipController.setAnimationNextPage();
                                        }
                                    }
                                } else {
                                    if (currentPage != lastReportedPage) {
                                        lastReportedPage = currentPage;
                                        viewListener.OnDualPageChanged(currentPage, currentPage + 1, pageCount, mainWebView.currentSpine,
                                                mainWebView.currentSpine);
                                        pageFlipController.setAnimationNextPage();
                                    }
                                }
                            }
                        }
                    } else {
                        // Single-page mode reports on every call, with no duplicate check.
                        viewListener.OnPageChanged(currentPage, pageCount, mainWebView.currentSpine);
                        pageFlipController.setAnimationNextPage();
                    }
                }
            }
        } else {
            int totalSpineCount = controller.GetContentFileCount();
            int currentSpineNo = mainWebView.currentSpine;
            int currentSpinePageIndex = mainWebView.currentPage;
            int currentSpinePageCount = mainWebView.numberOfPages;

            float currentPercent;

            if (currentSpineNo == 0 && currentSpinePageIndex == 1) {
                currentPercent = 0;
            } else if (currentSpineNo == totalSpineCount - 1 && currentSpinePageIndex == currentSpinePageCount) {
                currentPercent = 100.0f;
            } else {
                // Before loading finishes, progress is estimated per spine. Example: spine 3 of 10
                // gives (3 + 1) × 100 / 10 = 40 percent.
                currentPercent = (currentSpineNo + 1) * 100.0f / totalSpineCount;
            }
            // NaN comes only from 0/0, which is spine −1 with a content file count of 0; in that
            // case nothing is reported.
            if (Float.isNaN(currentPercent) == false) {
                if (viewListener != null) {
                    viewListener.OnPageChanged((int) (currentPercent), 100, mainWebView.currentSpine);
                    pageFlipController.setAnimationNextPage();
                }
            }
        }
        // clear selection
        bdbWebViewClearSelection(mainWebView);
        if (continueSelection) {
            isHighlightEnabled = false;
            mainWebView.SetSelectionFirstText();
            continueSelection = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (isDestroyed) {
            return;
        }
        BDBLog.i("## onConfigurationChanged call");
        BDBLog.i("## reloadLayout call");
        // SMIL playback is stopped before the layout is rebuilt.
        if (SmilIsPlaying()) {
            SmilStop();
        }
        IBDBePubViewListener listener = viewListener;
        if (listener != null) {
            // isPreparing is set only when a listener is present to receive OnPrepareContent.
            isPreparing = true;
            listener.OnPrepareContent();
        }
        // State is saved before the reload listener is registered, so the rebuilt layout can
        // restore it.
        saveState();
        // 레이아웃이 다시 잡힌 뒤에 화면을 재구성
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ReloadLayoutListener(this, configuration));
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "onScale");
        // Pinch handling runs only when viewCount is 3; otherwise the gesture is left unhandled.
        if(viewCount != 3) {
            return false;
        }
        if(isFixed())
        {
            // The first fixed-layout gesture only seeds customZoomScale from defultscaleZoom and
            // returns false without scaling.
            if(customZoomScale == 0f) {
                customZoomScale = defultscaleZoom;
                return false;
            }

            if(lastSpan < detector.getCurrentSpan()) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "Zoom In");
                if(stateZoom != 1)
                {
                    stateCount = 0;
                    stateZoom = 1;
                }
            } else {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "Zoom Out");
                if(stateZoom != 2)
                {
                    stateCount = 0;
                    stateZoom = 2;
                }
            }

            customZoomScale = stateZoom == 1 ? customZoomScale + 0.05f : customZoomScale - 0.05f;
            // Truncates to two decimal places so the repeated ±0.05 steps stay on a coarse grid.
            customZoomScale = (float)(Math.floor(customZoomScale * 100) / 100.0f);

            stateCount++;
            lastSpan = detector.getCurrentSpan();

            // Clamps the zoom between defultscaleZoom and 2.0.
            if(customZoomScale <= defultscaleZoom){
                customZoomScale = defultscaleZoom;
            }else if (customZoomScale >= 2.0f) {
                customZoomScale = 2.0f;
            }

            // The zoom is applied only after two consecutive steps in the same direction; a change
            // of direction resets stateCount to 0, so a single jittery event never rescales the
            // view.
            if(stateCount >= 2) {
                float calculatedScale = customZoomScale;
                if(touchPoint != null) {

                    // The translation keeps the touch point centred but is clamped to ±(size ×
                    // scale − size) / 2, so no edge is exposed. Example: width 1000 and scale 1.5
                    // give a limit of 250, and touch x 800 gives 1200 − 750 = 450, which is
                    // clamped to 250 (translationX −250).
                    float widthMaxTranslate = (getWidth() * customZoomScale - getWidth()) / 2;
                    float heightMaxTranslate = (getHeight() * customZoomScale - getHeight()) / 2;

                    float leftPosition = (touchPoint.x * customZoomScale) - ((getWidth() * customZoomScale) / 2);
                    float topPosition = (touchPoint.y * customZoomScale) - ((getHeight() * customZoomScale) / 2);

                    if(leftPosition > widthMaxTranslate){
                        leftPosition = widthMaxTranslate;
                    }else if(Math.abs(leftPosition) > Math.abs(widthMaxTranslate)){
                        leftPosition = widthMaxTranslate * -1;
                    }

                    if(topPosition > heightMaxTranslate){
                        topPosition = heightMaxTranslate;
                    }else if(Math.abs(topPosition) > Math.abs(heightMaxTranslate)){
                        topPosition = heightMaxTranslate * -1;
                    }
                    setTranslationX(leftPosition * -1);
                    setTranslationY(topPosition * -1);

                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "setScrollChange - X[" + (touchPoint.x) + "]Y[" + (touchPoint.y));
                }
                setScaleX(calculatedScale);
                setScaleY(calculatedScale);

            }
            invalidate();
        }else{

            if(lastFontSpan > detector.getCurrentSpan()){
                fontSize--;
            }else {
                fontSize++;
            }
            // fontSizeList is read as ascending, with the first entry as the minimum and the last
            // as the maximum. An empty list throws here.
            if(fontSize < fontSizeList.get(0)){
                fontSize = fontSizeList.get(0);
            }
            if(fontSize > fontSizeList.get(fontSizeList.size() - 1)){
                fontSize = fontSizeList.get(fontSizeList.size() - 1);
            }
            lastFontSpan = detector.getCurrentSpan();
            // The font size is multiplied by zoomScale before it reaches the web view.
            mainWebView.changeFontSize(fontSize * zoomScale);
        }
        return true;
    }

    public void setAnimationLayerType(boolean bHardware) {
        boolean bUseHardware = false;
        // The controller receives true only for the CURL effect when bHardware is false; every
        // other combination passes false.
        if (pageEffect == BDB_PAGE_EFFECT.CURL && !bHardware) {
            bUseHardware = true;
        }
        pageFlipController.setLayerType(bUseHardware);
    }

    public BDBePubView(Context context) {
        this(context, null, 0);
    }

    public BDBePubView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

	public BDBePubView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		new ArrayList<>();
		spineIndexMap = new Hashtable<>();
		webViews = new ArrayList<>();
		mainWebView = null;
		subWebView = null;
		leftWebView = null;
		ttsWebView = null;
		backgroundView = null;
		// -1 marks the spine count as not yet known.
		spineCount = -1;
		epubJs = false;
		loadedMainSpineIndex = 0;
		webViewByIndex = new Hashtable<>();
		preloadWebView = null;
		controller = null;
		viewConfig = null;
		viewListener = null;
		handler = null;
		pageCalcRunning = false;
		isAnimating = true;
		lastTouchPoint = new PointF(0.0f, 0.0f);
		backgroundColor = "#ffffff";
		zoomScale = 0.0f;
		activity = null;
		bLoadFinished = false;
		isPreparing = false;
		isPaginated = false;
		engineJs = "";
		position = new BDBePubPosition();
		// Pages are 1-based, and the column offset math uses currentPage - 1.
		currentPage = 1;
		lastReportedPage = 0;
		pageCount = 0;
		touchMode = 0;
		gestureDetector = null;
		touchEnabled = false;
		annotationsChanged = false;
		drmHelper = null;
		selectionDialog = null;
		accessibilityDialog = null;
		highlightDialog = null;
		shareDialog = null;
		memoDialog = null;
		changeColorDialog = null;
		flipOverlayView = null;
		endHandle = null;
		annotationIconName = "icon_annotation_bottom";
		webViewContainer = null;
		pageFlipView = null;
		pageFlipController = null;
		pageEffect = BDB_PAGE_EFFECT.NONE;
		isCurlEnabled = false;
		pageFlipListener = new IBDBPageFlipListener() {

			@Override
			public boolean isDualMode() {
				return isDualPageActive();
			}

			@Override
			public boolean isFirstOrLast(BDBPageFlipView.ANIMATION_STATE state) {
				switch (state) {
				case TO_NEXT:{
					// Dual mode turns two pages per step, so the next target is currentPage + 2
					// instead of + 1. With pageCount 10 in dual mode, currentPage 9 gives target
					// 11 and counts as the last spread; currentPage 8 gives 10 and does not.
					int target = currentPage + (isDualPageActive() ? 1 : 0) + 1;
					if (pageCount < target) {
						return true;
					}
				}
				case TO_PREV:{
					// Pages are 1-based, and in dual mode the lower bound drops to 0. In single
					// mode, currentPage 1 gives target 0, which is below 1, so it is the first
					// page. In dual mode, currentPage 2 gives target 0, which is not below 0;
					// currentPage 1 gives -1 and counts as first.
					int target = currentPage - ((isDualPageActive() ? 1 : 0) + 1);
					if (target < (1 - (isDualPageActive() ? 1 : 0))) {
						return true;
					}
				}
					break;
				default:
					break;
				}
				
				return false;
			}

			@Override
			public boolean isPageFlipMode() {
				// Only the curl effect counts as page-flip mode.
				return pageEffect == BDB_PAGE_EFFECT.CURL;
			}

			@Override
			public boolean useSound() {
				return isCurlEnabled ? true : false;
			}
			
			@Override
			public boolean isScrollMode() {
				return (viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL);
			}
			
			@Override
			public boolean isTTS() {
				return (epubTtsStarted == true);
			}
		};
		verticalScrollView = null;
		verticalScrollListener = new IBDBVerticalScrollViewListener() {

			@Override
			public void bdbOnPageChanged(int pageCursor) {
				currentPage = pageCursor;
				notifyPageChanged();
			}
			
			@Override
			public void bdbOnScrollCalcEnd(int currentPageCursor, int totalPage) {
				
				// currentPage and pageCount update even without a listener. pageCalcRunning is
				// cleared only together with the OnPageCalcEnd callback.
				currentPage = currentPageCursor;
				pageCount = totalPage;
				if ( viewListener != null ) {
					pageCalcRunning = false;
					viewListener.OnPageCalcEnd(currentPageCursor, totalPage);
				}
			}
			
			@Override
			public void bdbVScrollLoadWebViewPage(BDBWebView view, int spineCardinalIndex)
			{
				// A continuous page index is turned into a spine and a page within it, and a null
				// result skips loading. The map must hold both the "spine" and "page" keys.
				Hashtable<String, Integer> spine = getSpinePageInfo(spineCardinalIndex);
				if ( spine ==  null ) return;
				int spineIndex = spine.get("spine").intValue();
				view.currentPage = spine.get("page").intValue();
				// loadOrder and its target value are set before loadHtmlWebView, so both are in
				// place when loading starts.
				view.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX;
				loadHtmlWebView(view, spineIndex);
			}
			
			@Override
			public void bdbVScrollMainWebView(BDBWebView mainView) {
				mainWebView = mainView;
			}
			
			@Override
			public void checkNeedLoadWebView(BDBWebView view)
			{
				if ( controller != null )
				{
					int spineCardinalIndex = view.currentSpine;
					preloadPage(spineCardinalIndex);
				}
			}
			
			@Override
			public void bdbVScrollLoadWebViewAnchor(BDBWebView view, int spineCardinalIndex, String moveAnchor)
			{
				view.moveAnchor = moveAnchor;
				view.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR;
				loadHtmlWebView(view, spineCardinalIndex);
			}
			
			@Override
			public void bdbVScrollLoadWebViewCfi(BDBWebView view, int spineCardinalIndex, String moveAnchor)
			{
				// The string passed as moveAnchor is stored as the view's CFI target, not as an
				// anchor.
				view.moveCFI = moveAnchor;
				view.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
				loadHtmlWebView(view, spineCardinalIndex);
			}
		};
		continueSelection = false;
		autoScroll = true;
		isLoadingPending = false;
		selectionStarted = false;
		isLongPressEnabled = true;
		searchParser = new BDBePubSearchParser();
		epubTtsStarted = false;
		isTtsPaused = false;
		isPageMoving = false;
		isNavigationBlocked = false;
		isNavigationEnabled = true;
		isZooming = false;
		fixed = false;
		scaleFactor = 0.0f;
		showHandles = true;
		handleTopImage = null;
		bottomMarkerView = null;
		pickerSize = 2;
		pickerAlignment = BDB_EPUB_PICKER_HORIZONTAL.CENTER;
		isDualPageView = false;
		memoIconSize = 2;
		memoLocation = BDB_EPUB_MEMO_LOCATION.LEFT_RIGHT;
		highlightLeftIconName = "icon_highlight_left_v2";
		endHandlerName = "icon_highlight_right_v2";
		customSelectionColor = null;
		customSelectionColorAlpha = 100;
		hasSavedConfig = Boolean.TRUE;
		highlightAlpha = 50;
		underlineOffset = 20;
		// ARGB value for opaque red.
		lineColor = 0xFFFF0000;
		lineWidth = 1;
		dualPageEffect = false;
		bright = false;
		bottomInfoHeight = 0;
		isDragging = false;
		accessibilityManager = null;
		eInkDevice = false;
		accessibilityEnabled = false;
		aPubController = new BDBaPubController();
		this.aPub = null;
		annotationsById = new Hashtable<>();
		annotationItems = new Hashtable<>();
		anchorList = new BDBePubAnchorList();
		pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
		deviceOrientation = BDB_DEVICE_ORIENTATION.PORTRAIT;
		fullScreenMode = BDB_EPUB_FULL_SCREEN_MODE.SYSTEM_BAR;
		dualPageMode = false;
		isScrollingLocked = false;
		highlightEnabled = false;
		cfiByOrientation = new Hashtable<>();
		annotationTextByKey = new Hashtable<>();
		lastReadOffsets = new Hashtable<>();
		spinePageCounts = new Hashtable<>();
		pageHeightMap = new Hashtable<>();
		brightnessGestureEnabled = false;
		customZoomMode = "";
		engineCss = "";
		// Runnables posted here run on the main (UI) thread.
		mainHandler = new Handler(Looper.getMainLooper());
		// A reused buffer that getLocationOnScreen overwrites on each handle touch.
		locationOnScreen = new int[2];
		iconTouchListener = new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				
				v.getLocationOnScreen(locationOnScreen);
				float viewLeft = locationOnScreen[0];
				float viewTop = locationOnScreen[1];
				
				int webViewIndex;
				// The handle whose id is firstPageViewId moves the selection start; any other
				// handle moves the end.
				if (v.getId() == firstPageViewId) {
					webViewIndex = 0;
				} else {
					webViewIndex = 1;
				}
				BDBLog.i("type action: " + event.getAction() + " , mode: " + touchMode);
				// Touching a handle starts a handle drag (mode 2). The position comes from the
				// handle view's screen location, and handleTopImage must be set because its height
				// offsets Y.
				if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
					touchMode = 2; 
					if ( fixed )
					{
						if ( mainWebView == null )  return true;
						if (webViewIndex == 0) {
							// Fixed-layout content is scaled, so screen coordinates are divided by
							// scaleFactor. scaleFactor starts at 0 and must be set before any
							// fixed-layout selection runs.
							mainWebView.setSelectionRestartFront((event.getX() + viewLeft - contentPadding.left)/ scaleFactor, 
									(viewTop - contentPadding.top - handleTopImage.getHeight()/2) / scaleFactor, false);
						} else {
							
							mainWebView.setSelectionRestartBack((event.getX() + viewLeft - contentPadding.left)/ scaleFactor, 
									(viewTop - contentPadding.top - handleTopImage.getHeight()/2) / scaleFactor, false);
						}
						return true;
					}
					if (isDualPageActive()) {
						if (mainWebView == null || subWebView == null) {
							// If only one of the two web views exists, the code falls through to
							// the single-page path below and uses mainWebView.
							if (mainWebView == null) return true;
						} else { 
							// In a dual spread, a handle in the right half belongs to subWebView,
							// and its x is shifted left by half the view width. A handle in the
							// left half goes to mainWebView, shifted right by half the width.
							if (viewLeft > viewWidth / 2) { 
								if (webViewIndex == 0) {
									subWebView.setSelectionRestartFront(event.getX() + viewLeft  - viewWidth / 2 - contentPadding.left, viewTop - contentPadding.top -handleTopImage.getHeight()/2, false);
								} else {
									subWebView.setSelectionRestartBack(event.getX() + viewLeft  - viewWidth / 2 - contentPadding.left, viewTop - contentPadding.top -handleTopImage.getHeight()/2, false);
								}
								return true;
							} else { 
								if (webViewIndex == 0) {
									mainWebView.setSelectionRestartFront(viewLeft  + viewWidth / 2 - contentPadding.left, viewTop - contentPadding.top -handleTopImage.getHeight()/2, false);
								} else {
									mainWebView.setSelectionRestartBack(viewLeft  + viewWidth / 2  - contentPadding.left, viewTop - contentPadding.top -handleTopImage.getHeight()/2, false);
								}
								return true;
							}
						}
					} else {
						if (mainWebView == null) return true;
					}
					if (webViewIndex == 0) {
						mainWebView.setSelectionRestartFront(event.getX() + viewLeft  - contentPadding.left, viewTop - contentPadding.top -handleTopImage.getHeight()/2, false);
					} else {
						mainWebView.setSelectionRestartBack(event.getX() + viewLeft  - contentPadding.left, viewTop - contentPadding.top - handleTopImage.getHeight()/2, false);
					}
				} else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
					
					// scroll the vertical view while a handle is dragged near the screen edges
					if (isVerticalScroll()) {
						// Raw screen Y is compared with viewHeight. Within 100 px of the top the
						// picker scroll is called with true, and within 100 px of the bottom with
						// false.
						final int scrollGap = 100;
						final float scrollPositionY = event.getRawY();
						if (scrollPositionY < scrollGap) {
							verticalScrollView.MovePickerScroll(true);
						} else if (scrollPositionY > viewHeight - scrollGap) {
							verticalScrollView.MovePickerScroll(false);
						}
					}
					if ( fixed )
					{
						if ( mainWebView == null ) return true;
						if (webViewIndex == 0) {
							// During a move, Y is offset by the full handle height, while down and
							// up use half of it.
							mainWebView.setSelectionMoveFront((event.getX() + viewLeft - contentPadding.left)/ scaleFactor, 
									(event.getY() + viewTop - contentPadding.top - handleTopImage.getHeight()) / scaleFactor, false);
						} else {
							mainWebView.SetSelectionMove((event.getX() + viewLeft - contentPadding.left)/ scaleFactor, 
									(event.getY() + viewTop - contentPadding.top - handleTopImage.getHeight()) / scaleFactor, false);
						}
						return true;
					}
					if (isDualPageActive()) {
						if (mainWebView == null || subWebView == null) {
							if (mainWebView == null) return true;
						} else { 
							if (viewLeft > viewWidth / 2) { 
								if (webViewIndex == 0) {
									subWebView.setSelectionMoveFront(event.getX() + viewLeft  - viewWidth / 2 - contentPadding.left, event.getY() + viewTop  - contentPadding.top - handleTopImage.getHeight(), false);
								} else {
									subWebView.SetSelectionMove(event.getX() + viewLeft  - viewWidth / 2 - contentPadding.left, event.getY() + viewTop  - contentPadding.top - handleTopImage.getHeight(), false);
								}
								return true;
							} else { 
								if (webViewIndex == 0) {
									mainWebView.setSelectionMoveFront(event.getX() + viewLeft  + viewWidth / 2 - contentPadding.left, event.getY() + viewTop  - contentPadding.top - handleTopImage.getHeight(), false);
								} else {
									mainWebView.SetSelectionMove(event.getX() + viewLeft  + viewWidth / 2 - contentPadding.left, event.getY() + viewTop  - contentPadding.top - handleTopImage.getHeight(), false);
								}
								return true;
							}
						}
					} else {
						if (mainWebView == null) return true;
					}
					if (webViewIndex == 0) {
						mainWebView.setSelectionMoveFront(event.getX() + viewLeft  - contentPadding.left, event.getY() + viewTop  - contentPadding.top - handleTopImage.getHeight(), false);
					} else {
						mainWebView.SetSelectionMove(event.getX() + viewLeft  - contentPadding.left, event.getY() + viewTop  - contentPadding.top - handleTopImage.getHeight(), false);
					}
				} else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP ||
						(event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
					
					
					if ( fixed )
					{
						if ( mainWebView != null ) {
							mainWebView.SetSelectionEnd((viewLeft - contentPadding.left)/ scaleFactor, 
									(viewTop - contentPadding.top - handleTopImage.getHeight()/2) / scaleFactor, false);
						}
					}
					else
					{
						if (isDualPageActive() && mainWebView != null && subWebView != null) {
							if (viewLeft > viewWidth / 2) {
								subWebView.SetSelectionEnd(viewLeft  - viewWidth / 2 - contentPadding.left, viewTop  - contentPadding.top - handleTopImage.getHeight()/2, false);
							} else {
								mainWebView.SetSelectionEnd(viewLeft  + viewWidth / 2 - contentPadding.left, viewTop  - contentPadding.top - handleTopImage.getHeight()/2, false);
							}
						} else if (mainWebView != null) {
							mainWebView.SetSelectionEnd(viewLeft  - contentPadding.left, viewTop  - contentPadding.top - handleTopImage.getHeight()/2, false);
						}
					}

					// The mode returns to 0 on the last finger up or on any pointer up.
					touchMode = 0;
				}
				// Every event on a handle is consumed, so it never reaches the views beneath.
				return true;
			}
			
		};
		gestureListener = new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onFling(MotionEvent start,
					MotionEvent finish, float velocityX, float velocityY) {
				BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, " onFling, " + start.getX() + ", e2 : " + finish.getX());
				// Mode 3 suppresses the fling without resetting touchMode, unlike modes 2 and 4,
				// which are reset here.
				if (touchMode == 3) {
					return false;
				}
				if ( touchMode == 2 || touchMode == 4 )
				{
					touchMode = 0; 
					return false;
				}

				// a mostly vertical swipe changes the screen brightness
				if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.HSCROLL && brightnessGestureEnabled) {
					float startX = start.getX();
					float startY = start.getY();
					float endX = finish.getX();
					float endY = finish.getY();
					float deltaY = endY - startY;
					// Only a swipe whose vertical travel exceeds its horizontal travel and is at
					// least 100 px changes brightness. The horizontal page-turn check below still
					// runs afterwards.
					if (Math.abs(endX - startX) < Math.abs(deltaY) && Math.abs(deltaY) >= 100) {
						double brightness = activity.getWindow().getAttributes().screenBrightness;
						if (brightness == -1.0) {
							try {
								brightness = (float) (Settings.System.getInt(getContext().getContentResolver(), "screen_brightness") / 255);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						float halfHeight = viewHeight / 2.0f;
						if (deltaY > 100) {
							// The swipe's end point is mapped to a brightness scale centered on
							// the view's middle. Example: with viewHeight 2000 (halfHeight 1000),
							// a downward swipe ending at y 1500 gives 50 - 500*50/1000 = 25, and
							// an upward swipe ending at y 500 gives 500*50/1000 + 50 = 75.
							brightness = 50 - (endY - halfHeight) * 50 / halfHeight;
						} else if (deltaY < -100) {
							brightness = (halfHeight - endY) * 50 / halfHeight + 50;
						}
						// The value passed to the listener is kept between 10 and 100.
						if (brightness >= 100.0) {
							brightness = 100.0;
						} else if (brightness <= 10.0) {
							brightness = 10.0;
						}
						viewListener.onChangedBrightness((float) brightness);
					}
				}

				// A fling turns the page only with a horizontal speed of at least 50 and a
				// horizontal travel of at least 100 px. A positive velocityX is a left-to-right
				// swipe, which goes to the previous page.
				if (!(Math.abs(velocityX) < 50) && Math.abs(velocityX) != 0 && !(Math.abs(start.getX() - finish.getX()) < 100)) {
					BDBePubHitTestResult result = new BDBePubHitTestResult();
					if (velocityX > 0) {
						if (viewListener != null && !isNavigationBlocked) {
							// A swipe that starts on an interactive object does not turn the page.
							// mainWebView must be set whenever a listener is present and
							// navigation is not blocked.
							mainWebView.GetHitTest(start.getX(), start.getY(), result);
				            if ( !result.hasInteractiveObject() ) viewListener.OnPreviousPage(true);
						}
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", LEFT -> RIGHT, " + Math.abs(velocityX) + ", " + velocityX);
					} else {
						if (viewListener != null && !isNavigationBlocked) {
							mainWebView.GetHitTest(start.getX(), start.getY(), result);
				            if ( !result.hasInteractiveObject() ) viewListener.OnNextPage(true);
						}	            
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", RIGHT -> LEFT, " + Math.abs(velocityX) + ", " + velocityX);
					}
					
					if (hasOpenDialog() || BDBePubView.hasPopupDialog(BDBePubView.this)) {
						BDBePubView.this.RemovePopupDlg(leftWebView, true);
					}
				}

				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if ( touchMode == 3 )
				{
					return;
				}
				if ( touchMode == 2 || touchMode == 4 )
				{
					touchMode = 0;
					return;
				}
				BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", onLongPress, ");
				if (!isLongPressEnabled || !bLoadFinished)
					return;
			
				// Any open popup is closed on a valid long press, even when the press ends up
				// reporting an image.
				RemovePopupDlg(leftWebView, true);
				
				autoScroll = true;
				BDBWebView focusedWebView;
				float touchX;
				if (isDualPageActive() && mainWebView != null && subWebView != null) { 
					if (e.getX() > viewWidth / 2) {
						focusedWebView = subWebView;
						touchX = e.getX() - viewWidth / 2;
					} else {
						focusedWebView = mainWebView;
						touchX = e.getX() + viewWidth / 2;
					}
				} else {
					focusedWebView = mainWebView;
					touchX = e.getX();
				}
				
		        // An image under the press takes priority: its source is URL-decoded and reported,
		        // and no selection starts. GetImgSrc must not return null; an empty string means
		        // no image.
		        String src = focusedWebView.GetImgSrc(touchX - contentPadding.left, e.getY() - contentPadding.top);
		        
				BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", Href : " + src );
		        if (src.equalsIgnoreCase("") == false) {
		        	BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", get img src");
		            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", onLongPress file, path: " + src);
		            if (viewListener != null && !isNavigationBlocked) {
		            	src = URLDecoder.decode(src.replace("+", "%2B"));
		            	viewListener.OnSelectImage(src);
		            }
		            return;
		        }
	            touchMode = 1;
	            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", onLongPress selection");
	            // Fixed layout is checked before vertical scroll, and vertical scroll before dual
	            // mode. Fixed layout and vertical scroll use only mainWebView.
	            if ( fixed )
				{
					if ( mainWebView == null ) return;
					mainWebView.SetSelectionStart((e.getX() - contentPadding.left)/scaleFactor, (e.getY() - contentPadding.top)/scaleFactor, true);
					return;
				}
	            if ( viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL ) {
		            if ( mainWebView == null ) return;
		            mainWebView.SetSelectionStart(e.getX() - contentPadding.left, e.getY() - contentPadding.top, true);
		            return;
		        }
	            if (!isDualPageActive()) {
	            	if (mainWebView == null) return;
	            	focusedWebView = mainWebView;
	            	touchX = e.getX();
	            } else { 
	            	if (mainWebView == null || subWebView == null) {
		            	if (mainWebView == null) return;
		            	focusedWebView = mainWebView;
		            	touchX = e.getX();
	            	} else { 
	            		if (e.getX() > viewWidth / 2.0f) { 
	            			if (subWebView == null) return;
		            		focusedWebView = subWebView;
		            		touchX = e.getX() - viewWidth / 2.0f;
	            		} else { 
	            			if (mainWebView == null) return;
	            			// On the left half, x is shifted by half the view width unless
	            			// getSpinePageSide returns 1 for the main web view's spine. In that
	            			// case the raw x is used.
	            			if ( getSpinePageCount(mainWebView.currentSpine) != 1) {
			            		focusedWebView = mainWebView;
			            		touchX = e.getX() + viewWidth / 2.0f;
	            			} else {
			            		focusedWebView = mainWebView;
			            		touchX = e.getX();
	            			}
	            		}
	            	}
	            }
            	focusedWebView.SetSelectionStart(touchX - contentPadding.left, e.getY() - contentPadding.top, true);
			}

			@Override
			public boolean onScroll(MotionEvent e1,
					MotionEvent e2, float distanceX, float distanceY) {
				// pan the zoomed view, clamped to the scaled bounds
				if (touchMode != 1 && touchMode != 2 && customZoomScale > 1) {
					// Panning only applies while zoomed past 1 and with no selection active. Mode
					// 4 makes the fling or long press of this same gesture reset the mode and do
					// nothing else.
					touchMode = 4;
					// The drag is measured from the gesture's first down event, not per callback,
					// and added to lastTouchPoint. The translation therefore follows the whole
					// drag.
					float moveX = e1.getRawX() - e2.getRawX();
					float moveY = e1.getRawY() - e2.getRawY();
					float scrollX = lastTouchPoint.x + (moveX * -1);
					float scrollY = lastTouchPoint.y + (moveY * -1);
					// Zooming by customZoomScale grows the view around its center, so each side
					// may move by half the growth. Example: width 1000 at scale 2 allows a
					// translation X in [-500, 500].
					float endX = (((BDBePubView.this.getWidth() * customZoomScale) - (BDBePubView.this.getWidth())) / 2);
		            float endY = (((BDBePubView.this.getHeight() * customZoomScale) - (BDBePubView.this.getHeight())) / 2);
		            if (scrollX >= endX) {
		            	scrollX = endX;
		            } else if (Math.abs(scrollX) >= Math.abs(endX)) {
		            	scrollX = endX * -1;
		            }
		            if (scrollY >= endY) {
		            	scrollY = endY;
		            } else if (Math.abs(scrollY) >= Math.abs(endY)) {
		            	scrollY = endY * -1;
		            }
		            BDBePubView.this.setTranslationX(scrollX);
		        	BDBePubView.this.setTranslationY(scrollY);
					
					BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getTranslationX()[" + BDBePubView.this.getTranslationX() + "]"
							+ "getTranslationY()[" + BDBePubView.this.getTranslationY());
					BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getX()[" + BDBePubView.this.getTranslationX() + "]"
							+ "getY()[" + BDBePubView.this.getTranslationY() + "]" 
							+ "moveX[" + scrollX + "]" + "moveY[" + scrollY);
					
		            BDBePubView.this.setTranslationX(scrollX);
		        	BDBePubView.this.setTranslationY(scrollY);
		            return true;
	    		} else {
					// At a scale of exactly 1 the view snaps back to no translation. The initial
					// customZoomScale of 0 neither pans nor resets.
					if ( customZoomScale == 1) {
						BDBePubView.this.setTranslationX(0);
						BDBePubView.this.setTranslationY(0);
					}
				}
				BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "OnScroll [" + distanceY);
				return false;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (touchMode == 3)
					return false;
				
				if ( touchMode == 2)
				{
					touchMode = 0;
				}
				BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, " onSingleTapUp, " + e.getX() + "]mode[" + touchMode);
				BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, " mConfig.getScrollMode(), " + viewConfig.getScrollMode() + "]mode[" + touchMode);
		        
				// Mode 5 swallows exactly one tap and then clears itself.
				if ( touchMode == 5)
				{
					BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, "  BREAK_SINGLETAP_UP ");
					touchMode = 0;
					return false;
				}

				// The checks run in a fixed order: an annotation under the tap wins, then an
				// interactive object, then dismissing open dialogs, and only then the page-turn
				// and menu zones.
				BDBePubHitTestResult hit = new BDBePubHitTestResult();
				if (isVerticalScroll()) {
					BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, "  BREAK_SINGLETAP_UP BDB_SCROLL_MODE.VSCROLL");
					if (!hasOpenDialog() && !BDBePubView.hasPopupDialog(BDBePubView.this)) {
						float textSelectionX = e.getX(); 
						textSelectionX -= contentPadding.left;

						float textSelectionY = e.getY(); 
						textSelectionY -= contentPadding.top;
						if (BDBePubView.selectAnnotationAt(BDBePubView.this, textSelectionX, textSelectionY, e.getX(), e.getY(), mainWebView, mainWebView.currentSpine, mainWebView.currentPage)) {
							return false;
						}
						mainWebView.GetHitTest(e.getX() - contentPadding.left, e.getY() - contentPadding.top, hit);
					}
				}				
				else{
					if ( isDualPageActive() ) {
						if (mainWebView == null || subWebView == null ) {
							int targetPage = (e.getX() > (viewWidth / 2)) ? mainWebView.currentPage+1 :  mainWebView.currentPage;
							if (!hasOpenDialog() && !BDBePubView.hasPopupDialog(BDBePubView.this)) {
								// In dual mode, one column is half the view width minus the left
								// padding when the tap is mapped into the main web view's content.
								float left = (mainWebView.currentPage - 1) *  (viewWidth / 2 - contentPadding.left);
								float textSelectionX =  left + (e.getX() - contentPadding.left);
								float textSelectionY = e.getY() - contentPadding.top;
								if (BDBePubView.selectAnnotationAt(BDBePubView.this, textSelectionX, textSelectionY, e.getX(), e.getY(), mainWebView, mainWebView.currentSpine, targetPage)) {
									return true;
								}

								BDBePubView.this.mainWebView.GetHitTest(e.getX() - contentPadding.left, e.getY() - contentPadding.top, hit);
							} else if (!BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), selectionDialog)
									&& !BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), accessibilityDialog)
									&& !BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), shareDialog)) {
								BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), changeColorDialog);
							}
						}
						else {
							if (!hasOpenDialog() && !BDBePubView.hasPopupDialog(BDBePubView.this)) {

								if ( e.getX() > viewWidth / 2) {
									
									// The right half of the spread belongs to subWebView, so half
									// the view width is removed from the tap x before its column
									// offset is added.
									float left = (subWebView.currentPage - 1) *  (viewWidth / 2 - contentPadding.left) + (e.getX() - viewWidth / 2 - contentPadding.left);
									float textSelectionX =  left;
									float textSelectionY = e.getY() - contentPadding.top;
									if (BDBePubView.selectAnnotationAt(BDBePubView.this, textSelectionX, textSelectionY, e.getX(), e.getY(), subWebView, subWebView.currentSpine, subWebView.currentPage)) {
										return true;
									}
									subWebView.GetHitTest(e.getX() - viewWidth / 2 - contentPadding.left, e.getY() - contentPadding.top, hit);
								}
								else {
									
									float left = (mainWebView.currentPage - 1) *  (viewWidth / 2 - contentPadding.left) + (e.getX() - contentPadding.left);
									float textSelectionX =  left;
									float textSelectionY = e.getY() - contentPadding.top;
									if (BDBePubView.selectAnnotationAt(BDBePubView.this, textSelectionX, textSelectionY, e.getX(), e.getY(), mainWebView, mainWebView.currentSpine, mainWebView.currentPage)) {
										return true;
									}
									// The left page is hit-tested with x moved right by half the
									// view width, the same shift the selection paths use for
									// mainWebView in dual mode.
									mainWebView.GetHitTest(e.getX() + viewWidth / 2 - contentPadding.left, e.getY() - contentPadding.top, hit);
								}
							} else if (!BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), selectionDialog)
									&& !BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), accessibilityDialog)
									&& !BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), shareDialog)) {
								BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), changeColorDialog);
							}
						}
					}
					else {
						if (!hasOpenDialog() && !BDBePubView.hasPopupDialog(BDBePubView.this)) {
							
							// The page's content sits in side-by-side columns inside one web view,
							// so the tap is shifted by the columns before the current page.
							// Example: page 3, pageWidth 600, tap x 150 and left padding 30 give
							// 1200 + 120 = 1320.
							float left = (mainWebView.currentPage - 1) * pageWidth;
							float textSelectionX =  left + (e.getX() - contentPadding.left);
							float textSelectionY = e.getY() - contentPadding.top;
							
							if (BDBePubView.selectAnnotationAt(BDBePubView.this,
									textSelectionX, textSelectionY, e.getX(), e.getY(), mainWebView, mainWebView.currentSpine, mainWebView.currentPage)) {
								return true;
							}

							// In single-page mode, a tap during a page move can still open an
							// annotation but does nothing else.
							if(isPageMoving)
							{
								return false;
							}
							mainWebView.GetHitTest(e.getX() - contentPadding.left, e.getY() - contentPadding.top, hit);
						} else if (!BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), selectionDialog)
								&& !BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), accessibilityDialog)
								&& !BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), shareDialog)) {
							BDBePubView.isPointInView(BDBePubView.this, e.getX(), e.getY(), changeColorDialog);
						}
					}
				}
				BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", multimedia + " + hit.hasInteractiveObject());

				if (hit.hasInteractiveObject()) {
					BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", multimedia");
					// viewListener is used here without a null check, so it must be set whenever
					// content can report interactive objects.
					if (hit.getSrc() != null)
						viewListener.onVideoShowLnk(hit.getSrc());
					return false;
				}
				// The first tap after annotationsChanged is set only clears the flag and is
				// otherwise consumed.
				if (annotationsChanged) {
					annotationsChanged = false;
					return false;
				}
				if (touchEnabled) {
					touchEnabled = false;
				}
				// A tap inside any open dialog leaves it open. A tap elsewhere closes the popups
				// and clears the selection instead of navigating.
				if (hasOpenDialog() || BDBePubView.hasPopupDialog(BDBePubView.this)) {
					
					if (isPointInView(BDBePubView.this, e.getX(), e.getY(), highlightDialog)
							|| isPointInView(BDBePubView.this, e.getX(), e.getY(), memoDialog)
							|| isPointInView(BDBePubView.this, e.getX(), e.getY(), selectionDialog)
							|| isPointInView(BDBePubView.this, e.getX(), e.getY(), accessibilityDialog)
							|| isPointInView(BDBePubView.this, e.getX(), e.getY(), shareDialog)
							|| isPointInView(BDBePubView.this, e.getX(), e.getY(), changeColorDialog))
					{}
					else
					{
						BDBePubView.this.RemovePopupDlg(leftWebView, true);
						clearSelectionState();
					}
					return false;
				} 
				if (isVerticalScroll()) {
					viewListener.OnShowMenu();
					return false;
				}
				// tap zones: 30% previous page, 40% menu, 30% next page
				if (isNavigationEnabled) {
					// With viewWidth 1000, x in (0, 300) goes back, x in (700, 1000) goes forward
					// and x in (300, 700) shows the menu. Taps exactly at 0, 300, 700 or 1000
					// match no branch and are consumed with no action.
					int scrollWidth = (int) (viewWidth * 0.3);
					int scrollRightWidth = viewWidth - scrollWidth;
					int menuWidth = (int) (viewWidth * 0.4);
					if (e.getX() < scrollWidth && e.getX() > 0) {
						if (viewConfig.getScrollMode() != BDB_SCROLL_MODE.VSCROLL) {
							// When bottomInfoHeight is positive, a 30 px strip at each outer edge
							// does not turn the page. A drag in progress also blocks the turn.
							if (viewListener != null && !isDragging &&( bottomInfoHeight <= 0 || e.getX() > 30) ) {
								viewListener.OnPreviousPage(false);
							}
						}
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", goto Previous Page ");
					} else if (e.getX() > scrollRightWidth
							&& e.getX() < viewWidth) {
						if (viewConfig.getScrollMode() != BDB_SCROLL_MODE.VSCROLL) {
							if (viewListener != null && !isDragging && (bottomInfoHeight <= 0 || e.getX() < (viewWidth-30)) ) {
								viewListener.OnNextPage(false);
							}
						}
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", goto Next Page");
					} else if (e.getX() > (scrollWidth)
							&& e.getX() < (scrollWidth + menuWidth)) {
						if (viewListener != null)
							viewListener.OnShowMenu();
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", Show Menu ");
					} else {

						return true;
					}
				} else {
					// The same 30/40/30 split runs along the height: the top zone goes back and
					// the bottom zone goes forward.
					int scrollHeight = (int) (viewHeight * 0.3);
					int scrollBottomHeight = viewHeight - scrollHeight;
					int menuHeight = (int) (viewHeight * 0.4);
					if (e.getY() < scrollHeight && e.getY() > 0) {
						if (viewListener != null && !isNavigationBlocked)
							viewListener.OnPreviousPage(false);
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", goto Previous Page ");
					} else if (e.getY() > scrollBottomHeight
							&& e.getY() < viewHeight) {
						if (viewListener != null && !isNavigationBlocked)
							viewListener.OnNextPage(false);
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", goto Next Page");
					} else if (e.getY() > (scrollHeight)
							&& e.getY() < (scrollHeight + menuHeight)) {
						// With a bottom info bar, taps within 30 px of either side edge, or
						// exactly at the horizontal center, do not open the menu.
						if (viewListener != null) 
							if ( bottomInfoHeight > 0 && ((e.getX() < viewWidth/2 && e.getX() > 30) || (e.getX() > (viewWidth/2) && e.getX() < (viewWidth-30))) ) 
								viewListener.OnShowMenu();
							else if (bottomInfoHeight <= 0)
								viewListener.OnShowMenu();
						BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", Show Menu ");
					} else {
						return true;
					}
				}
				
				return true;
			}
			
			@Override
			public boolean onDown(MotionEvent e) {
				// The gesture detector reports this value for ACTION_DOWN, so vertical scroll mode
				// leaves the down event unconsumed.
				if ( viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL )
					return false;
				else
					return true;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}
		};
		lastSpan = 0.0f;
		defultscaleZoom = 1.0f;
		// 0 means no custom zoom, so onScroll neither pans nor resets the translation until this
		// is set.
		customZoomScale = 0.0f;
		ZOOM_IN = 1;
		ZOOM_OUT = 2;
		stateZoom = ZOOM_IN;
		stateCount = 0;
		fontSize = 0;
		lastFontSpan = 0.0f;
		fontSizeList = new ArrayList<>();
		isDestroyed = false;
	}

	public static int getUnusedTopBottomOf(BDBePubView bDBePubView) {
		return bDBePubView.getUnUsedTopBottom();
	}

	public static int getUnusedLeftRightOf(BDBePubView bDBePubView) {
		return bDBePubView.getUnUsedLeftRight();
	}

	private Bitmap getCurrentBitmap() {
		Bitmap bitmap;
		try {
			// A zero measured width or height makes createBitmap throw; that is caught and null is
			// returned, so callers must handle a null bitmap.
			bitmap = Bitmap.createBitmap(webViewContainer.getMeasuredWidth(), webViewContainer.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.save();
			webViewContainer.draw(canvas);
			canvas.restore();
		} catch (Exception e) {
			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "## getCurrentBitmap is null : " + e.toString());
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Six render web views only in portrait with extra render views enabled; every other case,
	 * including landscape, uses three.
	 */
	private int getMaxRenderWebViewCount() {
		if(deviceOrientation == BDB_DEVICE_ORIENTATION.PORTRAIT && useExtraRenderWebViews())
			return 6;
		return 3;
	}

	private int getNaviBarHeight() {
		if(!fullScreen && !navigationBarHidden) {
			// getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize(0) then
			// throws Resources.NotFoundException.
			int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
			return activity.getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	private BDBePubDisplayMetrics getRealDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		BDBePubDisplayMetrics result = new BDBePubDisplayMetrics();
		// The width is read before getRealMetrics because that call overwrites the same metrics
		// object.
		int widthPixels = metrics.widthPixels;
		if(useRealMetrics) {
			display.getRealMetrics(metrics);
			result.widthPixels = metrics.widthPixels;
			result.heightPixels = metrics.heightPixels;
			result.densityDpi = metrics.densityDpi;
			result.density = metrics.density;
			// Edge models keep the width of the application area
			if(isGalaxyEdgeModel())
				result.widthPixels = widthPixels;
			return result;
		}
		result.widthPixels = widthPixels;
		result.heightPixels = metrics.heightPixels;
		result.densityDpi = metrics.densityDpi;
		result.density = metrics.density;
		return result;
	}

	private int getStatusBarHeight() {
		if(fullScreen && fullScreenMode == BDB_EPUB_FULL_SCREEN_MODE.SYSTEM_BAR)
			return 0;
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return activity.getResources().getDimensionPixelSize(resourceId);
	}

	private int getUnUsedLeftRight() {
		// In landscape a side navigation bar takes horizontal space
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				&& !isNavigationBarAtBottom() && hasNavigationBar())
			return getNaviBarHeight();
		return 0;
	}

	/**
	 * In portrait the navigation and status bars are added only when present or shown. In
	 * landscape the status bar height is always added, and the navigation bar only when it sits at
	 * the bottom. For example, portrait with bottomInfoHeight 40, navigation bar 48 and status bar
	 * 24 gives 112.
	 */
	private int getUnUsedTopBottom() {
		boolean statusBarShown = isStatusBarShown();
		int unused;
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			unused = bottomInfoHeight;
			if(hasNavigationBar())
				unused += getNaviBarHeight();
			if(statusBarShown)
				unused += getStatusBarHeight();
		} else {
			boolean naviBarAtBottom = isNavigationBarAtBottom();
			unused = bottomInfoHeight + getStatusBarHeight();
			if(naviBarAtBottom && hasNavigationBar())
				unused += getNaviBarHeight();
		}
		return unused;
	}

	public static boolean isFontNotLoad() {
		return fontNotLoad;
	}

	public static boolean isGalaxyEdgeModel() {
	    String devModel = Build.MODEL;
	    if(devModel.contains("SM-G935") || devModel.contains("SM-N915F") || devModel.contains("SM-N925L") || devModel.contains("SM-N915S") || devModel.contains("SM-G928"))
	        return true;
	    else
	        return false;
	}

	public static void applyViewSize(BDBePubView bDBePubView, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
		bDBePubView.setViewSize(onGlobalLayoutListener);
	}

	private void setBackGroundColorCheck(String color) {
		// An empty color falls back to backgroundColor; parseColor throws IllegalArgumentException
		// on a string it cannot parse.
		String colorString = TextUtils.isEmpty(color) ? backgroundColor : color;
		setBackgroundColor(Color.parseColor(colorString));
		webViewContainer.setBackgroundColor(Color.parseColor(colorString));
		verticalScrollView.setBackgroundColor(Color.parseColor(colorString));
		backgroundView.setBackgroundColor(Color.parseColor(colorString));
	}

	private void setDualWebView(BDBWebView webView) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
		layoutParams.height = pageHeight;
		if(webView == mainWebView) {
			// A one-page spine fills only the left half. For example, pageWidth 1200 gives width
			// 600 at the left padding.
			if(getSpinePageCount(webView.currentSpine) == 1) {
				layoutParams.width = pageWidth / 2;
				layoutParams.setMargins(contentPadding.left, contentPadding.top, 0, contentPadding.bottom);
			} else {
				// Full width, shifted left by half a page
				layoutParams.width = pageWidth;
				// For example, pageWidth 1200 with left padding 20 gives width 1200 and left
				// margin -580.
				layoutParams.setMargins(-(pageWidth / 2) + contentPadding.left, contentPadding.top, 0, contentPadding.bottom);
			}
		} else if(webView == subWebView) {
			// The sub view takes the right half. For example, pageWidth 1200 with left padding 20
			// gives width 600 and left margin 620.
			layoutParams.width = pageWidth / 2;
			layoutParams.setMargins(contentPadding.left + layoutParams.width, contentPadding.top, contentPadding.right, contentPadding.bottom);
		}
		webView.setLayoutParams(layoutParams);
		webView.setVisibility(View.VISIBLE);
	}
	
	private void setViewSize(ViewTreeObserver.OnGlobalLayoutListener listener) {
		BDBLog.i("## setViewSize H: " + this.getMeasuredHeight() + "H: " + this.getMeasuredWidth());
		// Sizes come from the root view, not from this view.
		this.viewWidth = getRootView().getWidth();
		this.viewHeight = getRootView().getHeight();

		this.updateContentSize();

		BDBLog.i("## setViewSize rw: " + getRootView().getWidth() + " , rh: " + getRootView().getHeight() + " , w: " + getWidth() + " , h: " + getHeight());
		
		// The listener is removed after its first call, so sizing runs once per registration.
		getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

	public void AVDTTSHightlightWithCfiAndIndex(int mediaIndex, String spineTag, String cfi, String text) {
		if(ttsWebView == null)
			return;

		moveToPosition(spineTag, ttsWebView.AVDTTSHighlightOnByCfi(mediaIndex, spineTag, cfi, text));
	}

	public void AVDTTSHightlightWithIndex(String spineTag, int mediaIndex, String id, Boolean bHlight) {
		if(ttsWebView == null)
			return;

		int spineIndex = ttsWebView.AVDTTSHighlight(mediaIndex, id, bHlight);

		moveToPosition(spineTag, spineIndex);
	}

	public void AVDTTSHightlightWithIndexRunOnUI(String spineTag, int mediaIndex, String id, Boolean bHlight) {
		if(ttsWebView == null)
			return;

		// The highlight is posted to the UI thread because WebView calls must run there.
		activity.runOnUiThread(new TtsHighlightTask(this, mediaIndex, id, bHlight, spineTag));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void AddChangeColor(final BDBWebView webView, final IBDBePubViewListener listener, final int spineIndex, final String memoRect, final String memoPt, final String selectionText, final int pageIndex
			, final String popupXPath, final int startOffset, final String dlgText, final int dlgXpos, final int dlgYpos, final int dlgWidth
			, final int dlgMargin, final String annotationKey) {
		// Any open popup is removed even when loading has not finished and no new popup follows.
		RemovePopupDlg(webView, false);

		if(!this.bLoadFinished)
			return;

		changeColorDialog = new BDBePubChangeColorDialog(this.activity, listener, spineIndex, memoRect, memoPt, selectionText, pageIndex,
				popupXPath, startOffset, dlgText, dlgXpos, dlgYpos, dlgWidth, dlgMargin, annotationKey);
		changeColorDialog.setWebView(this, webView);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.FILL_VERTICAL);
		changeColorDialog.setLayoutParams(layoutParams);
		changeColorDialog.setVisibility(View.INVISIBLE);
		// leftWebView marks the web view the popup belongs to; ChangeAnnotationColor and
		// CreateAnnotation read it and then clear it.
		this.leftWebView = webView;
		BDBePubView.this.addView(changeColorDialog);

		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", AddChangeColor ");
		BDBePubView.this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The dialog may be cleared before layout runs; the listener then detaches itself
				// without positioning anything.
				if(changeColorDialog == null) {
					BDBePubView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					return;
				}

				int popupWidth = changeColorDialog.getWidth();
				int popupHeight = changeColorDialog.getHeight();

				// Centers the popup on dlgXpos, then clamps it to the view. For example, dlgXpos
				// 100 and width 300 give -50, which becomes contentPadding.left.
				float xPos = dlgXpos - (popupWidth / 2);

				if(xPos + popupWidth > viewWidth)
					xPos = viewWidth - popupWidth;
				else if(xPos < 0)
					xPos = contentPadding.left;

				float yPos;
				if(!TextUtils.isEmpty(annotationKey) && annotationsById.get(annotationKey) != null) {
					BDBePubAnnotationItem item = annotationsById.get(annotationKey);

					// Top and Height must each hold at least one entry, or get(0) throws
					// IndexOutOfBoundsException.
					int startTop = item.Top.get(0);
					int endTop = item.Top.get(item.Top.size() - 1);

					int endHeight = item.Height.get(item.Height.size() - 1);

					// Above the annotation if it fits, else below it
					if(startTop > popupHeight) {
						yPos = startTop - popupHeight;
					} else {
						// When there is no room above the first line, placement depends on the
						// last line. If it lies within popupHeight plus its own height of the
						// bottom, the popup goes above that line.
						if(endTop >= viewHeight - popupHeight - endHeight) {
							yPos = endTop - popupHeight;
						} else {
							yPos = endTop + popupHeight - endHeight;
						}
					}
				} else {
					// Above the top handle if it fits, else below the bottom handle
					if(handleTopImage.getY() > dlgMargin + popupHeight) {
						yPos = handleTopImage.getY() - popupHeight - dlgMargin;
					} else {
						// Below the bottom marker if the popup fits there, else directly above the
						// marker.
						if(bottomMarkerView.getY() < viewHeight - popupHeight - bottomMarkerView.getHeight()) {
							yPos = bottomMarkerView.getY() + bottomMarkerView.getHeight();
						} else {
							yPos = bottomMarkerView.getY() - popupHeight;
						}
					}
				}

				// setPosition receives the requested point, while setX and setY receive the
				// clamped position.
				changeColorDialog.setPosition(dlgXpos, dlgYpos);
				changeColorDialog.setX(xPos);
				changeColorDialog.setY(yPos);
				changeColorDialog.setVisibility(View.VISIBLE);

				// Removing the listener keeps later layouts from moving the popup again.
				BDBePubView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void AddSharePopupDlg(final BDBWebView webView, final int spineIndex, final String memoRect, final String memoPt, final String selectionText, final int pageIndex
			, final String popupXPath, final int startOffset, final String shareDlgText, final int shareDlgXpos, final int shareDlgYpos, final int dlgWidth
			, final int dlgMargin, final String annotationKey) {
		RemovePopupDlg(webView, false);

		if(!this.bLoadFinished)
			return;

		shareDialog = new BDBePubShareDialog(this.activity, this.viewListener, spineIndex, memoRect, memoPt, selectionText, pageIndex,
				popupXPath, startOffset, shareDlgText, shareDlgXpos, shareDlgYpos, dlgWidth, dlgMargin, annotationKey);
		shareDialog.setWebView(this, webView);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.FILL_VERTICAL);
		shareDialog.setLayoutParams(layoutParams);
		shareDialog.setVisibility(View.INVISIBLE);
		this.leftWebView = webView;
		BDBePubView.this.addView(shareDialog);

		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", AddMemoPopupDlg ");
		BDBePubView.this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if(shareDialog == null) {
					BDBePubView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					return;
				}

				int dlgWidth = shareDialog.getWidth();
				int dlgHeight = shareDialog.getHeight();

				float xPos = shareDlgXpos - (dlgWidth / 2);

				if(xPos + dlgWidth > viewWidth)
					xPos = viewWidth - dlgWidth;
				else if(xPos < 0)
					xPos = contentPadding.left;

				float yPos;
				if(!TextUtils.isEmpty(annotationKey) && annotationsById.get(annotationKey) != null) {
					BDBePubAnnotationItem item = annotationsById.get(annotationKey);

					int startTop = item.Top.get(0);
					int endTop = item.Top.get(item.Top.size() - 1);

					int endHeight = item.Height.get(item.Height.size() - 1);

					// Same placement rule as in AddChangeColor, using the share dialog's measured
					// size.
					if(startTop - 0 > dlgHeight) {
						yPos = startTop - dlgHeight - 0;
					} else {
						if(endTop + 0 >= viewHeight - dlgHeight - endHeight) {
							yPos = endTop - dlgHeight - 0;
						} else {
							yPos = endTop + dlgHeight - endHeight;
						}
					}
				} else {
					if(handleTopImage.getY() > dlgMargin + dlgHeight) {
						yPos = handleTopImage.getY() - dlgHeight - dlgMargin;
					} else {
						if(bottomMarkerView.getY() < viewHeight - dlgHeight - bottomMarkerView.getHeight()) {
							yPos = bottomMarkerView.getY() + bottomMarkerView.getHeight();
						} else {
							yPos = bottomMarkerView.getY() - dlgHeight;
						}
					}
				}

				shareDialog.setPosition(shareDlgXpos, shareDlgYpos);
				shareDialog.setX(xPos);
				shareDialog.setY(yPos);
				shareDialog.setVisibility(View.VISIBLE);

				BDBePubView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	public void ApubPlay(String ssml) {
		if(aPubController != null) {
			aPubController.playAudio(ssml);
		}
	}

	public void ApubStop() {
		if(aPubController != null) {
			aPubController.AudioStop();
		}
	}
	public void ApubPause() {
		if(aPubController != null) {
			aPubController.AudioPause();
		}
	}

	public void ApubResume(int from, boolean synth) {
		if(aPubController != null) {
			aPubController.AudioResume(from, synth);
		}
	}

	public void ApubReady(String result){
		if(aPubController != null) {
			aPubController.AudioSetting(result);
		}
	}

	/**
	 * The first call remaps every item and sets bLoadFinished. Later calls only refresh spine
	 * heights or the page count and send no OnPageCalcEnd.
	 */
	public final void onAllSpineLoaded() {
		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "allSpineLoadFinished + " + this.bLoadFinished);
		if(this.bLoadFinished) {
			if(this.isVerticalScroll()) {
				verticalScrollView.setSpineHeight(spinePageCounts, pageHeightMap);
				verticalScrollView.allSpineLoadFinished();
			} else {
				this.updatePageCount();
			}
			return;
		}

		// The remaps run before bLoadFinished is set, so the flag only turns true once pages,
		// anchors and annotation positions are up to date.
		this.remapTocItems(true);
		this.remapPaperPageItems(true);
		this.remapParagraphItems(true);
		this.remapMathItemPages(true);
		this.remapImageItemPages(true);
		this.remapTableItems(true);
		this.UpdateAnchorPageNum(true);
		this.UpdateAnnotationPageNum(true);

		this.controller.GetContentFileCount();
		this.bLoadFinished = true;

		if(this.isVerticalScroll()) {
			verticalScrollView.setSpineHeight(spinePageCounts, pageHeightMap);
			verticalScrollView.allSpineLoadFinished();
		} else {
			this.updatePageCount();
			if(this.viewListener != null) {
				// pageCalcRunning is cleared before OnPageCalcEnd, so the listener sees the
				// calculation as finished. It is only cleared when a listener exists.
				this.pageCalcRunning = false;

				viewListener.OnPageCalcEnd(currentPage, pageCount);
			}
		}
		this.saveState();
	}

	public void ChangeAnnotationColor(String pKey, String pColorString) {
		BDBePubAnnotationItem item = this.annotationsById.get(pKey);
		if(item != null)
			item.color = pColorString;

		WebView targetWebView;
		if(leftWebView == null) {
			// Without a marked web view, the annotation's spine view is redrawn. If none is found,
			// the method returns before refreshWebViews.
			if(item != null)
				targetWebView = findWebViewBySpine(item.SpineId);
			else
				targetWebView = null;
			if(targetWebView == null)
				return;

			targetWebView.postInvalidate();
		}

		this.refreshWebViews();
		this.leftWebView = null;
	}

	/**
	 * Returns false and refreshes nothing when the key is unknown.
	 */
	public boolean ChangeAnnotationType(String pKey, BDBEPUB_ANNOTATION_TYPE pType, String pColorString) {
		BDBePubAnnotationItem item = this.annotationsById.get(pKey);
		if(item != null) {
			item.type = pType;
			item.color = pColorString;
		}
		else
			return false;

		this.refreshWebViews();

		return true;
	}

	public void CreateAnnotation(String pMemo, BDBEPUB_ANNOTATION_TYPE pType, int pSpineID, String pStartCfi, String pEndCfi, String pStartXPath, int pStartXPathIndex
			, String pEndXPath, int pEndPathIndex, String pColor, String pRect, String pPt, boolean pNewItem) {

		if(leftWebView == null) {
			if(this.viewListener != null) {
				// -8 is reported with a null item when no target web view has been marked.
				this.viewListener.OnAnnotationCreated(-8, null);
			}
			return;
		}

		long now = new Date().getTime();
		// The id prefix depends on the type and the suffix is the time in milliseconds; other
		// types get an empty id. Two annotations made in the same millisecond share an id, and the
		// later put replaces the earlier item.
		String hidString = (pType == BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT) ? "bdbanno_" + now : ((pType == BDBEPUB_ANNOTATION_TYPE.MEMO) ? "bmm" + now : "");
		HashMap<String, Object> retMap = leftWebView.CreateHighLight(hidString, pStartCfi, pEndCfi, pColor);

		if(retMap != null) {
			// Only a RESULT of 0 creates an item. A missing RESULT entry throws
			// NullPointerException on unboxing.
			int spineIndex = (Integer)retMap.get("RESULT");
			@SuppressWarnings("unchecked")
			ArrayList<Rect> rectList = (ArrayList<Rect>)retMap.get("POSITION");
			@SuppressWarnings("unchecked")
			ArrayList<Integer> pageList = (ArrayList<Integer>)retMap.get("PAGES");

			if(spineIndex == 0) {
				String cfi = epubJs ? buildCfi(leftWebView, pStartCfi, pEndCfi) : "";
				BDBePubAnnotationItem item = new BDBePubAnnotationItem(hidString, pSpineID, pType, pStartCfi, pEndCfi
						, pColor, new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>()
						, pRect, pPt, "", "", "", cfi, pNewItem);

				item.StartXPath = pStartXPath;
				item.StartXPathOffset = pStartXPathIndex;
				item.EndXPath = pEndXPath;
				item.EndXPathOffset = pEndPathIndex;

				// rectList and pageList are read in parallel, so pageList must be at least as long
				// as rectList. The underscore lists keep the initial geometry alongside the
				// working copies.
				for(int i = 0; i < rectList.size(); i++) {
					item.Left.add(rectList.get(i).left);
					item.Width.add(rectList.get(i).width());
					item.Top.add(rectList.get(i).top);
					item.Height.add(rectList.get(i).height());

					item._Left.add(rectList.get(i).left);
					item._Width.add(rectList.get(i).width());
					item._Top.add(rectList.get(i).top);
					item._Height.add(rectList.get(i).height());
					item._PageNo.add(pageList.get(i));
				}

				this.annotationsById.put(hidString, item);

				addAnnotation(leftWebView, item, true, spineIndex);
			}
		}

		// Every path that reaches here clears the marked web view, whether or not an item was
		// created.
		this.leftWebView = null;
	}

    public void CreateAnnotationWithAccessbility(BDBEPUB_ANNOTATION_TYPE type, String startCfi, String endCfi, String colorCode, String text, String memoText, boolean isSync) {
        // Points leftWebView at the main view while this method runs. It is cleared again on every
        // path, so it never outlives the call.
        if ((this.leftWebView = this.mainWebView) == null) {
            this.leftWebView = null;
            IBDBePubViewListener iBDBePubViewListener = this.viewListener;
            if (iBDBePubViewListener != null) {
                // Without a main web view, the listener gets result -8 and no item is created.
                iBDBePubViewListener.OnAnnotationCreated(-8, null);
            }
        } else {
            String str;
            // The id is the creation time in milliseconds. Two creations in the same millisecond
            // get the same id, and the second put replaces the first entry.
            long time = new Date().getTime();
            if (type == BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT) {
                str = "bdbanno_" + time;
            } else if (type == BDBEPUB_ANNOTATION_TYPE.MEMO) {
                str = "bmm" + time;
            } else {
                str = "";
            }
            HashMap<String, Object> hashMapCreateHighLight = this.leftWebView.CreateHighLight(str, startCfi, endCfi, colorCode);
            if (hashMapCreateHighLight != null) {
                // Only RESULT 0 stores the annotation, so addAnnotation is always passed 0 here.
                int iIntValue = (Integer) hashMapCreateHighLight.get("RESULT");
                ArrayList arrayList = (ArrayList) hashMapCreateHighLight.get("POSITION");
                ArrayList arrayList2 = (ArrayList) hashMapCreateHighLight.get("PAGES");
                if (iIntValue == 0) {
                    String cfi = "";
                    if (this.epubJs) {
                        cfi = buildCfi(this.leftWebView, startCfi, endCfi);
                    }
                    BDBePubAnnotationItem bDBePubAnnotationItem = new BDBePubAnnotationItem(str, this.leftWebView.currentSpine, type, startCfi, endCfi, colorCode, new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), text, memoText, "", "", "", cfi, isSync);
                    bDBePubAnnotationItem.Version = "1";
                    // POSITION and PAGES are parallel lists. Each rect is split into four
                    // index-aligned lists, plus the page it falls on. PAGES must have at least as
                    // many entries as POSITION.
                    for (int i = 0; i < arrayList.size(); i++) {
                        bDBePubAnnotationItem._Left.add(Integer.valueOf(((Rect) arrayList.get(i)).left));
                        bDBePubAnnotationItem._Width.add(Integer.valueOf(((Rect) arrayList.get(i)).width()));
                        bDBePubAnnotationItem._Top.add(Integer.valueOf(((Rect) arrayList.get(i)).top));
                        bDBePubAnnotationItem._Height.add(Integer.valueOf(((Rect) arrayList.get(i)).height()));
                        bDBePubAnnotationItem._PageNo.add((Integer) arrayList2.get(i));
                    }
                    this.annotationsById.put(str, bDBePubAnnotationItem);
                    addAnnotation(this.leftWebView, bDBePubAnnotationItem, true, iIntValue);
                }
            }
            this.leftWebView = null;
        }
    }

    public void CreateBookmark() {
        BDBWebView bDBWebView = this.mainWebView;
        if (bDBWebView == null) {
            return;
        }
        try {
            // A missing key or a wrong value type below throws. The catch only logs, so the
            // listener is then not called at all.
            HashMap hashMapCreateBookmark = bDBWebView.createBookmark();
            if (hashMapCreateBookmark != null) {
                String str = "bdbanno_" + new Date().getTime();
                String string = hashMapCreateBookmark.get("XPATH").toString();
                String string2 = hashMapCreateBookmark.get("CFI").toString();
                String string3 = hashMapCreateBookmark.get("TEXT").toString();
                int iIntValue = ((Integer) hashMapCreateBookmark.get("PAGE")).intValue();
                int iIntValue2 = ((Integer) hashMapCreateBookmark.get("OFFSET")).intValue();
                // PageNo counts pages across the whole book, while _PageNo keeps the page number
                // inside the current spine.
                int globalPageNumber = getGlobalPageNumber(this.mainWebView.currentSpine, iIntValue);
                // Uppercases the path, folds every "/HTML/BODY/DIV/DIV" into "/HTML/BODY" and
                // restores lowercase "text()". Example: "/html/body/div/div/p[2]/text()[1]"
                // becomes "/HTML/BODY/P[2]/text()[1]".
                String strReplace = string.toUpperCase().replace("/HTML/BODY/DIV/DIV", "/HTML/BODY").replace("TEXT()", "text()");
                // A bookmark is a point, so the same CFI is used as both start and end.
                BDBePubAnnotationItem bDBePubAnnotationItem = new BDBePubAnnotationItem(str, this.mainWebView.currentSpine, BDBEPUB_ANNOTATION_TYPE.BOOKMARK, string2, string2, "", new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), string3, "", "", "", "");
                bDBePubAnnotationItem.PageNo = globalPageNumber;
                bDBePubAnnotationItem._PageNo.add(Integer.valueOf(iIntValue));
                bDBePubAnnotationItem.StartXPath = strReplace;
                bDBePubAnnotationItem.EndXPath = strReplace;
                bDBePubAnnotationItem.StartXPathOffset = iIntValue2;
                bDBePubAnnotationItem.EndXPathOffset = iIntValue2;
                if (this.epubJs) {
                    bDBePubAnnotationItem.epubJsCfi = buildCfi(this.mainWebView, string2, string2);
                }
                this.annotationsById.put(str, bDBePubAnnotationItem);
                IBDBePubViewListener iBDBePubViewListener = this.viewListener;
                if (iBDBePubViewListener != null) {
                    iBDBePubViewListener.OnGetBookmarkInfo(bDBePubAnnotationItem);
                }
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", CreateBookmarkInfo, Page :" + globalPageNumber + " cfi : " + string2);
            } else {
                IBDBePubViewListener iBDBePubViewListener2 = this.viewListener;
                if (iBDBePubViewListener2 != null) {
                    iBDBePubViewListener2.OnGetBookmarkInfo(null);
                }
            }
        } catch (Exception e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ", CreateBookmark error : " + e.getMessage());
        }
    }

    /**
     * Unlike DeleteAnyAnnotation, this also notifies the listener with result 0. leftWebView is
     * cleared whether or not the id existed.
     */
    public void DeleteAnnotation(String str) {
        if (this.annotationsById.containsKey(str)) {
            this.annotationsById.remove(str);
            IBDBePubViewListener iBDBePubViewListener = this.viewListener;
            if (iBDBePubViewListener != null) {
                iBDBePubViewListener.OnAnnotationDeleted(0, str);
            }
            refreshWebViews();
        }
        this.leftWebView = null;
    }

    public void DeleteAnyAnnotation(String str) {
        if (this.annotationsById.get(str) != null) {
            this.annotationsById.remove(str);
            refreshWebViews();
        }
        this.leftWebView = null;
    }

    /**
     * Removes the entry only. There is no listener call and no web-view refresh.
     */
    public boolean DeleteBookmark(String str) {
        if (this.annotationsById.get(str) == null) {
            return false;
        }
        this.annotationsById.remove(str);
        return true;
    }

    public void DeleteSelection() {
        BDBWebView bDBWebView = this.leftWebView;
        if (bDBWebView == null) {
            return;
        }
        bDBWebView.DeleteSelection();
    }

    public void EndTTS() {
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "EndTTS[" + this.isPaginated);
        if (this.isPaginated && this.ttsWebView != null) {
            this.ttsWebView.EndTTSPage();
            // The refresh is posted, so it runs on a later pass of the handler's loop. ttsWebView
            // is already null and navigation is already unblocked by then.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    BDBePubView.this.refreshWebViews();
                }
            });
            this.ttsWebView = null;
            this.isNavigationBlocked = false;
        }
    }

    public BDBePubAccessbilitySelection FindSentenceByIdNSelection(String str) {
        BDBWebView bDBWebView = this.ttsWebView;
        if (bDBWebView == null) {
            return null;
        }
        return bDBWebView.FindSentenceByIdNSelection(str);
    }

    // Replaces the sentences of structural TTS entries (links, notes, images, tables, math) with spoken labels.
    public void GetAVDTTSListResult(ArrayList<AVDTTSText> arrayList) {
        if (arrayList != null) {
            BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
            String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
            // Adding the global page of the spine's first page turns spine-relative start and end
            // pages into book-wide pages. This needs a non-null ttsWebView.
            int globalPage = getGlobalPage(this.ttsWebView.currentSpine, 0);
            // Anchor, image and math lists are cached under a layout key built from pagination,
            // page size, scroll mode and font size. Changing any of these selects a different
            // list.
            ArrayList<BDBePubAnchorsItem> listArrayList = this.viewConfig.mAnchorsList.getList(strMakeModeString);
            HashMap map = null;
            if (listArrayList != null) {
                map = new HashMap<>();
                for (BDBePubAnchorsItem bDBePubAnchorsItem : listArrayList) {
                    int anchorType = bDBePubAnchorsItem.type;
                    // Only anchors of type 0 or 3 can turn a link into a note.
                    if (anchorType == 0 || anchorType == 3) {
                        map.put(bDBePubAnchorsItem.id, bDBePubAnchorsItem.text);
                    }
                }
            }
            Iterator<AVDTTSText> it = arrayList.iterator();
            // Holds the note text found by the most recent ANCHOR_START that did a lookup. The
            // following ANCHOR_END and ANCHOR_DESC_* entries read this value to choose between
            // note labels and a single space.
            String toString = null;
            while (it.hasNext()) {
                AVDTTSText next = it.next();
                next.setStartPage(next.getStartPage() + globalPage);
                next.setEndPage(next.getEndPage() + globalPage);
                if (next.getType().equals("ANCHOR_START")) {
                    next.setSentence("링크 시작" + next.getSentence());
                    String[] hrefParts = next.getAnchorHref().split("#");
                    // The lookup key is the fragment after '#'. An href without one yields null
                    // and leaves the previous note text in place.
                    String str = hrefParts.length > 1 ? hrefParts[1] : null;
                    if (str != null && map != null) {
                        toString = (String) map.get(str);
                        if (toString != null) {
                            next.setSentence("주석 시작");
                        }
                    }
                } else if (next.getType().equals("ANCHOR_END")) {
                    next.setSentence("링크 끝" + next.getSentence());
                    if (toString != null) {
                        next.setSentence("주석 끝");
                    }
                } else if (!next.getType().equals("ANCHOR_TEXT")) {
                    if (next.getType().equals("ANCHOR_DESC_START")) {
                        if (toString != null) {
                            next.setSentence("주석 설명 시작");
                        } else {
                            next.setSentence(" ");
                        }
                    } else if (next.getType().equals("ANCHOR_DESC_TEXT")) {
                        if (toString != null) {
                            next.setSentence(toString);
                        } else {
                            next.setSentence(" ");
                        }
                    } else if (next.getType().equals("ANCHOR_DESC_END")) {
                        if (toString != null) {
                            next.setSentence("주석 설명 끝");
                        } else {
                            next.setSentence(" ");
                        }
                    } else if (next.getType().equals("IMG_START")) {
                        next.setSentence("그림 시작");
                    } else if (!next.getType().equals("IMG")) {
                        if (next.getType().equals("IMG_END")) {
                            next.setSentence("그림 끝" + next.getSentence());
                        } else if (next.getType().equals("IMG_DESC_START")) {
                            next.setSentence("그림 설명 시작" + next.getSentence());
                        } else if (next.getType().equals("IMG_DESC_END")) {
                            next.setSentence("그림 설명 끝" + next.getSentence());
                        } else if (next.getType().equals("PARAGRAPH")) {
                            next.setSentence(" ");
                        } else if (next.getType().equals("TABLE_START")) {
                            next.setSentence("표 시작");
                        } else if (next.getType().equals("TABLE_END")) {
                            next.setSentence("표 끝");
                        } else if (next.getType().equals("PAPER_PAGE")) {
                            next.setSentence("종이책페이지 " + next.getSentence());
                        } else if (next.getType().equals("MATH_START")) {
                            next.setSentence("수식 시작");
                        } else if (next.getType().equals("MATH_END")) {
                            next.setSentence("수식 끝");
                        } else if (next.getType().equals("HEADLINE") || next.getType().equals("RETURN") || next.getType().equals("BLANK_LINE")) {
                            next.setSentence(" ");
                        } else {
                            next.getType().equals("TABLE_NO_DATA");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first sentence whose top offset is at or below the top of the current reading
     * position, and records its index in the list. Returns null when no such sentence exists or a
     * position cannot be resolved.
     */
    public AVDTTSText GetAVDTTSTextForScroll(ArrayList<AVDTTSText> arrayList) {
        Integer num;
        // A null list falls back to the sentences of the current page.
        if (arrayList == null) {
            arrayList = getPageAVDTTSWithPage(this.currentPage);
        }
        HashMap hashMapCreateBookmark = this.ttsWebView.createBookmark();
        if (hashMapCreateBookmark == null) {
            return null;
        }
        Integer num2 = (Integer) this.ttsWebView.getPageNumberWithOffsetByCFI(hashMapCreateBookmark.get("CFI").toString()).get("TOP");
        if (num2 == null) {
            return null;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            AVDTTSText aVDTTSText = arrayList.get(i);
            if ((num = (Integer) this.ttsWebView.getPageNumberWithOffsetByCFI(aVDTTSText.getStartCfi()).get("TOP")) != null && num.intValue() >= num2.intValue()) {
                aVDTTSText.setIndex(i);
                return aVDTTSText;
            }
        }
        return null;
    }

    public ArrayList<BDBePubAnchorsItem> GetAnchorList() {
        // Each call returns a new list holding the same item objects. It is empty when nothing is
        // cached for the current layout key.
        ArrayList<BDBePubAnchorsItem> arrayList = new ArrayList<>();
        BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
        String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
        if (this.viewConfig.mAnchorsList.getHashMap().containsKey(strMakeModeString)) {
            arrayList.addAll(this.viewConfig.mAnchorsList.getList(strMakeModeString));
        }
        return arrayList;
    }

    public String GetCurrentHtmlForPreview(BDBePubViewConfig bDBePubViewConfig) {
        BDBePubController bDBePubController;
        BDBWebView bDBWebView = this.mainWebView;
        if (bDBWebView == null || (bDBePubController = this.controller) == null) {
            return null;
        }
        return bDBePubController.MakePage(this.activity, bDBWebView.currentSpine, bDBePubViewConfig, this.zoomScale, this.pageWidth, this.pageHeight, this.isPaginated, isFixed(), this.viewConfig.getScrollMode(), this.mainWebView.roleType);
    }

    public String GetCurrentHtmlPathForPreview() {
        BDBePubController bDBePubController;
        BDBWebView bDBWebView = this.mainWebView;
        if (bDBWebView == null || (bDBePubController = this.controller) == null) {
            return null;
        }
        return bDBePubController.getFilename(bDBWebView.currentSpine);
    }

    public ArrayList<BDBePubParagraphItem> GetFinalParagraphList() {
        return this.viewConfig.mParagraphMap.getFinalList();
    }

    public int GetFirstPageAtSpine(int i) {
        // Pages within a spine are 1-based, so this is the book-wide number of that spine's first
        // page.
        return getGlobalPageNumber(i, 1);
    }

    public BDBePubHistoryItem GetHistoryItem() {
        HashMap hashMapCreateBookmark = this.mainWebView.createBookmark();
        if (hashMapCreateBookmark == null) {
            return null;
        }
        return new BDBePubHistoryItem(this.mainWebView.currentSpine, hashMapCreateBookmark.get("CFI").toString());
    }

    public ArrayList<BDBePubImgItem> GetImgList() {
        ArrayList<BDBePubImgItem> arrayList = new ArrayList<>();
        BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
        String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
        if (this.viewConfig.mImgList.getHashMap().containsKey(strMakeModeString)) {
            arrayList.addAll(this.viewConfig.mImgList.getList(strMakeModeString));
        }
        BDBLog.i("## GetImgList: " + arrayList.size());
        return arrayList;
    }

    public ArrayList<BDBePubMathItem> GetMathList() {
        ArrayList<BDBePubMathItem> arrayList = new ArrayList<>();
        BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
        String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
        if (this.viewConfig.mMathList.getHashMap().containsKey(strMakeModeString)) {
            arrayList.addAll(this.viewConfig.mMathList.getList(strMakeModeString));
        }
        return arrayList;
    }

    public void GetMultimediaList() {
        // Resets play state for every item and marks only those on the spine, or spines, currently
        // shown.
        Iterator<BDBePubMultimediaItem> it = this.viewConfig.mMultiMediaList.getList().iterator();
        while (it.hasNext()) {
            BDBePubMultimediaItem next = it.next();
            next.IsPlay = false;
            next.CurrentTime = 0.0d;
            if (!isDualPageActive()) {
                next.IsPlayNowView = this.mainWebView.currentSpine == next.Spine;
            } else {
                next.IsPlayNowView = false;
                if (this.mainWebView.currentSpine == next.Spine || (this.subWebView != null && this.subWebView.currentSpine == next.Spine)) {
                    next.IsPlayNowView = true;
                }
            }
        }
        BDBWebView bDBWebView;
        // In dual-page mode with a sub view, both views check their media; otherwise only the main
        // view does.
        if (!isDualPageActive() || this.subWebView == null) {
            bDBWebView = this.mainWebView;
        } else {
            this.mainWebView.CheckPlayStateMedia();
            bDBWebView = this.subWebView;
        }
        bDBWebView.CheckPlayStateMedia();
    }

    public String GetNextSentenceForTTS() {
        if (this.isPaginated) {
            BDBWebView bDBWebView = this.ttsWebView;
            if (bDBWebView != null) {
                return bDBWebView.GetTTSNextSentence();
            }
        }
        // Returns an empty string when the view is not paginated or no TTS view is active.
        return "";
    }

    public final void UpdateAnnotationPageNum(boolean recalculate) {
        if (recalculate) {
            try {
                for (String str : this.annotationsById.keySet()) {
                    BDBePubAnnotationItem bDBePubAnnotationItem = this.annotationsById.get(str);
                    // The global page comes from the first rect's page, so an item with an empty
                    // _PageNo throws. The catch below then stops the whole pass.
                    bDBePubAnnotationItem.PageNo = getGlobalPage(bDBePubAnnotationItem.SpineId, bDBePubAnnotationItem._PageNo.get(0).intValue());
                    for (int i = 0; i < bDBePubAnnotationItem.Left.size(); i++) {
                        if (!isDualPageActive()) {
                            // Turns a raw offset into one relative to its own page. Example:
                            // pageWidth 1000, _Left 2150 on page 3 gives 2150 - 2000 = 150.
                            bDBePubAnnotationItem.Left.add(i, this.pageWidth < bDBePubAnnotationItem._Left.get(i).intValue() ? Integer.valueOf(bDBePubAnnotationItem._Left.get(i).intValue() - ((bDBePubAnnotationItem._PageNo.get(i).intValue() - 1) * this.pageWidth)) : bDBePubAnnotationItem._Left.get(i));
                            // Example: pageHeight 1500, _Top 3200 on page 3, top padding 20 gives
                            // 3200 - 3000 - 20 = 180. Padding is subtracted only when the value is
                            // converted.
                            bDBePubAnnotationItem.Top.add(i, this.pageHeight < bDBePubAnnotationItem._Top.get(i).intValue() ? Integer.valueOf((bDBePubAnnotationItem._Top.get(i).intValue() - ((bDBePubAnnotationItem._PageNo.get(i).intValue() - 1) * this.pageHeight)) - this.contentPadding.top) : bDBePubAnnotationItem._Top.get(i));
                        } else {
                            // In dual-page mode, even pages sit in the right half and odd pages in the left half.
                            bDBePubAnnotationItem.Left.add(i, (bDBePubAnnotationItem._PageNo.get(i).intValue() % 2 == 0 ? bDBePubAnnotationItem._Left.get(i).intValue() > this.pageWidth / 2 ? (bDBePubAnnotationItem._Left.get(i).intValue() % (this.pageWidth / 2)) + (this.pageWidth / 2) : bDBePubAnnotationItem._Left.get(i).intValue() + (this.pageWidth / 2) : bDBePubAnnotationItem._Left.get(i).intValue() <= this.pageWidth / 2 ? bDBePubAnnotationItem._Left.get(i).intValue() : bDBePubAnnotationItem._Left.get(i).intValue() % (this.pageWidth / 2)));
                            // Top is handled the same way as in single-page mode.
                            bDBePubAnnotationItem.Top.add(i, this.pageHeight < bDBePubAnnotationItem._Top.get(i).intValue() ? Integer.valueOf((bDBePubAnnotationItem._Top.get(i).intValue() - ((bDBePubAnnotationItem._PageNo.get(i).intValue() - 1) * this.pageHeight)) - this.contentPadding.top) : bDBePubAnnotationItem._Top.get(i));
                        }
                    }
                }
            } catch (Exception e) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
            }
        }
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewCalAnnotationEnd");
    }

    /**
     * Anchors with spineIdx -1 keep their page. The sorted order is rebuilt even when recalculate
     * is false.
     */
    public final void UpdateAnchorPageNum(boolean recalculate) {
        try {
            ArrayList<BDBePubAnchorsItem> arrayListGetAnchorList = GetAnchorList();
            BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
            String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
            if (arrayListGetAnchorList != null) {
                for (BDBePubAnchorsItem bDBePubAnchorsItem : arrayListGetAnchorList) {
                    if (bDBePubAnchorsItem.spineIdx != -1 && recalculate) {
                        bDBePubAnchorsItem.page = getGlobalPage(bDBePubAnchorsItem.spineIdx, bDBePubAnchorsItem._page);
                        // Items from GetAnchorList are the cached objects. changeItem writes each
                        // one back under the same layout key before sorting.
                        this.viewConfig.mAnchorsList.changeItem(strMakeModeString, bDBePubAnchorsItem);
                    }
                }
                this.viewConfig.mAnchorsList.Sort(strMakeModeString);
            }
        } catch (Exception e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
        }
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewAnchorLoadEnd");
    }

	/**
	 * The cache key is built from pagination, page size, scroll mode and font size. Changing any
	 * one of them reads a different bucket. The result is a new list, and it is empty when the
	 * bucket does not exist.
	 */
	public ArrayList<BDBePubPaperPageItem> GetPaperPageList() {
		ArrayList<BDBePubPaperPageItem> list = new ArrayList<>();
		String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight,
				viewConfig.getScrollMode(), viewConfig.getFontsize());
		if (viewConfig.mPaperPageList.getHashMap().containsKey(modeString)) {
			list.addAll(viewConfig.mPaperPageList.getList(modeString));
		}
		return list;
	}

	/**
	 * Returns 0 while no web view is assigned for TTS.
	 */
	public int GetParagraphCount() {
		if (this.ttsWebView == null) {
			return 0;
		}
		return this.ttsWebView.getParagraphCount();

	}

	/**
	 * Values come out in HashMap iteration order, not page order. Callers that need order must
	 * sort them.
	 */
	public ArrayList<BDBePubParagraphItem> GetParagraphList() {
		ArrayList<BDBePubParagraphItem> list = new ArrayList<BDBePubParagraphItem>();
		String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(),
				viewConfig.getFontsize());
		if (viewConfig.mParagraphMap.getHashMap().containsKey(modeString)) {
			HashMap<String, BDBePubParagraphItem> orgList = this.viewConfig.mParagraphMap.getList(modeString);

			for (String key : orgList.keySet()) {
				list.add(orgList.get(key));
			}
		}

		return list;
	}

	/**
	 * An empty string also means that no sentence is available: the view is scrolling or has no
	 * TTS web view.
	 */
	public String GetPrevSentenceForTTS() {
		if (!isPaginated || this.ttsWebView == null) {
			return "";
		}
		return this.ttsWebView.GetTTSPrevSentence();
	}

	public ArrayList<BDBePubTableItem> GetTableList() {
		ArrayList<BDBePubTableItem> list = new ArrayList<BDBePubTableItem>();
		String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(),
				viewConfig.getFontsize());

		if (viewConfig.mTableList.getHashMap().containsKey(modeString))
			list.addAll(viewConfig.mTableList.getList(modeString));

		return list;
	}

	public Object GetToc() {
		if (controller == null)
			return null;
		return controller.getTocList();
	}

	public void InitView(Context c, String drmKey, BDBePubPosition position, BDBePubViewConfig viewConfig, Rect screenRect,
						 IBDBePubDrmHelper drmHelper, IBDBePubViewListener listener,
						 ArrayList<BDBePubAnnotationItem> highlight,
						 boolean isPaginated, boolean bigImageTextSpace, boolean swipeable,
						 int deviceOrientation) {
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE, "deviceOrientation: "+deviceOrientation);
		// 1 selects portrait and 2 selects landscape. Any other value keeps the orientation
		// already set.
		if(deviceOrientation == 1)
			this.deviceOrientation = BDB_DEVICE_ORIENTATION.PORTRAIT;
		else if(deviceOrientation == 2)
			this.deviceOrientation = BDB_DEVICE_ORIENTATION.LANDSCAPE;
		InitView(c, drmKey, position, viewConfig, screenRect, drmHelper, listener, highlight, isPaginated, bigImageTextSpace, swipeable);
	}

	public void InitView(Context c, String drmKey, BDBePubPosition position, BDBePubViewConfig viewConfig, Rect screenRect,
						 IBDBePubDrmHelper drmHelper, IBDBePubViewListener listener,
						 ArrayList<BDBePubAnnotationItem> highlight,
						 boolean isPaginated, boolean bigImageTextSpace,
						 boolean isLeftToRight,
						 boolean swipeable) {
		isDragging = isLeftToRight;
		InitView(c, drmKey, position, viewConfig, screenRect, drmHelper, listener, highlight, isPaginated, bigImageTextSpace, swipeable);
	}


	/**
	 * Turns each item's spine-local page (_page) into a global page for its spine and writes it
	 * back under the current mode key. Items with spineIdx -1 keep their page. With replace false
	 * nothing is changed, but the stored list is still sorted.
	 */
	public final void remapPaperPageItems(boolean replace) {
		try {
			ArrayList<BDBePubPaperPageItem> list = GetPaperPageList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
			if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubPaperPageItem item = list.get(i);			
					if(item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mPaperPageList.changeItem(modeString, item);
					} // if
				} // for
				// Global pages can change the order of items, so the stored list is sorted after
				// every change has been written.
				viewConfig.mPaperPageList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		// The end marker is logged even when an exception stopped the loop, so listeners of the
		// log always see the pass finish.
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewPaperPageEnd");
	} // remapPaperPageItems
	
	public final void remapParagraphItems(boolean replace) {
		try {
			ArrayList<BDBePubParagraphItem> list = GetParagraphList();			
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
			if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubParagraphItem item = list.get(i);			
					if(item._spineIdx != -1 && replace) { 
						item.page = getGlobalPage(item._spineIdx, item._page);
						viewConfig.mParagraphMap.changeItem(modeString, item); 
					} // if
				} // for
				viewConfig.mParagraphMap.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewParagraphLoadEnd");
	} // remapParagraphItems

	public final void remapImageItemPages(boolean	replace) {
		try { 
			ArrayList<BDBePubImgItem> list = GetImgList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
	 		if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubImgItem item = list.get(i);
					if(item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mImgList.changeItem(modeString, item); 
					} // if
				} // for
				viewConfig.mImgList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
 		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewImageLoadEnd");
	} // remapImageItemPages



	public final void remapTableItems(boolean replace) {
		try {
			ArrayList<BDBePubTableItem> list = GetTableList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(),
					viewConfig.getFontsize());
			if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubTableItem item = list.get(i);
					if (item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mTableList.changeItem(modeString, item);
					} // if
				} // for
				viewConfig.mTableList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewTableLoadEnd");
	} // remapTableItems


	public final void remapTocItems(boolean replace) {

		try {
			// NCX and TOC tables both hold BDBePubNcxItem and are keyed by Content. Any other type
			// holds BDBePubTocItem and is keyed by href.
			if (controller.getTocType() == BDBEPUBTocType.NCX) {		
				
				List<BDBePubNcxItem> list = (List<BDBePubNcxItem>)GetToc();
				
				if (list != null) {
					int i, l = list.size();
					for (i = 0; i < l; i++) {
						
						BDBePubNcxItem item = list.get(i);
						
						if(item._spineIdx != -1) {
							String content = item.Content;
							// A positive page already cached for this entry and the current mode
							// wins. Only when none is cached and replace is true is the page
							// computed from the spine and stored with AddTocInfo, so the next call
							// for the same mode reads it from the cache. With no viewConfig the
							// cached page is 0, so the page is computed but never stored.
							int page = viewConfig != null ? viewConfig.getTocPage(content, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize()) : 0;
							if (page > 0) {
								item.pageNo = page;
							} else if (replace) {
								item.pageNo = getGlobalPage(item._spineIdx, item._pageNo);
								if (viewConfig != null)
									viewConfig.AddTocInfo(content, item.pageNo, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
							}	
						}
					} // for
				} // if

			} else if (controller.getTocType() == BDBEPUBTocType.TOC) {
			
				List<BDBePubNcxItem> list = (List<BDBePubNcxItem>)GetToc();
				
				if (list != null) {
					int i, l = list.size();
					for (i = 0; i < l; i++) {
						BDBePubNcxItem item = list.get(i);

						if(item._spineIdx != -1) {
							String content = item.Content;
							int page = viewConfig != null ? viewConfig.getTocPage(content, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize()) : 0;
							if (page > 0) {
								item.pageNo = page;
							} else if (replace) {
								item.pageNo = getGlobalPage(item._spineIdx, item._pageNo);
								if (viewConfig != null)
									viewConfig.AddTocInfo(content, item.pageNo, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
							}
						}
					} // for
				} // if
				
			} else {					
				List<BDBePubTocItem> list = (List<BDBePubTocItem>)GetToc();
				
				if (list != null) {
					int i, l = list.size();
					for (i = 0; i < l; i++) {
						BDBePubTocItem item = list.get(i);
						
						// In this branch the spine-local page comes from the controller's entry
						// for the same href. It is copied into item._pageNo before the global page
						// is computed.
						BDBePubTocItem rHref = (BDBePubTocItem) controller.getToc(item.href);
						
						if(item._spineIdx != -1)	{
							String href = item.href;
							int page = viewConfig != null ? viewConfig.getTocPage(href, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize()) : 0;
							if (page > 0)
								item.pageNo = page;
							else if (replace) {
								item._pageNo = rHref._pageNo;
								item.pageNo = getGlobalPage(item._spineIdx, item._pageNo);
								if (viewConfig != null)
									viewConfig.AddTocInfo(href, item.pageNo, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
							}
						}
					} // for
				} // if
			} // if-else

		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewTocLoadEnd");

	} // remapTocItems

	public final void remapMathItemPages(boolean	replace) {
		try { 
			ArrayList<BDBePubMathItem> list = GetMathList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
	 		if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubMathItem item = list.get(i);
					if(item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mMathList.changeItem(modeString, item);
					} // if
				} // for
				viewConfig.mMathList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
 		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewMathLoadEnd");
	} // remapMathItemPages

	/**
	 * If a web view already holds this spine, it becomes the main view and jumps straight to the
	 * anchor. The global page is pushed only after bLoadFinished, and -1 (no mapping) leaves the
	 * page unchanged. Otherwise the main web view loads the spine and applies the anchor once
	 * loading is done.
	 */
	public void MoveToByAnchor(BDBePubAnchor anchor) { // anchor에 해당하는 페이지로 시작하게 한다.
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByAnchor , this : {" + anchor.SpineIdx + ", " + anchor.Id + "}");
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByAnchor , Target: {" + anchor.SpineIdx + ", " + anchor.TargetId + "}");
		int spineIdx = anchor.SpineIdx;
		
		// A spine index outside the content file range is ignored with no callback.
		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToAnchor(anchor.TargetId);
				int currentCfiPage = currentWebView.currentPage;
				if (bLoadFinished) {
					// getGlobalPageNumber returns -1 when the spine page has no global mapping. In
					// that case MoveToPage is skipped.
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);
					
					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				
				if (viewListener != null) {
					// isPreparing is set before the listener is told, so the listener already sees
					// the preparing state.
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}									
				
				// In dual-page mode the load is marked pending so the other page can follow once
				// this one finishes.
				if(isDualPageActive())
					isLoadingPending = true;
				
				// An empty target loads with no move order, so the spine opens at its default
				// page.
				if(anchor.TargetId.equalsIgnoreCase("")) {
					mainWebView.moveAnchor = "";
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;					
				} else {								
					mainWebView.moveAnchor = anchor.TargetId;
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR;
				} 
				loadHtmlWebView(mainWebView, spineIdx);
			}	
		}
	}	

	public void MoveToByAnchor(String tocFilePath, String anchor) {
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByAnchor , spineFile: {" + tocFilePath + ", " + anchor + "}");
		
		// A path that starts with ".." is resolved against the TOC file's own path before the
		// spine lookup.
		if (tocFilePath.startsWith("..")) { // 상위 폴더에서 부터 와야 하는 특정 상황에서의 처리
			tocFilePath = controller.myPathToAbPath(controller.getTocFilePath(), tocFilePath);
		}

		int spineIdx = getSpineIndexByHref(tocFilePath);
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", GotoPageByAnchor , spineIndex: {" + spineIdx + ", " + anchor + "}");

		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			
			// 세로 스크롤 모드에서는 스크롤 뷰에서 직접 이동한다.
			if(isVerticalScroll()) {
				verticalScrollView.MoveToAnchor(spineIdx, anchor);
				return;
			}
			
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToAnchor(anchor);

				int currentCfiPage = currentWebView.currentPage;

				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);
					
					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}	
		 		
				if(isDualPageActive())
					isLoadingPending = true;
				
				if(anchor.equalsIgnoreCase("")) {
					mainWebView.moveAnchor = ""; 
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR;					
				} else {
					mainWebView.moveAnchor = anchor; 
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR;
				}
				
				loadHtmlWebView(mainWebView, spineIdx);
				
			}
		}
	}

	public void MoveToByCfi(String spineIndex, String moveCFI) {
		// A non-numeric spineIndex throws NumberFormatException here; it is not caught in this
		// method.
		int spineIdx = Integer.parseInt(spineIndex);
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByCfi , spineIndex: {" + spineIdx + ", " + moveCFI + "}");

		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {

			// In vertical scroll mode the scroll view moves to the CFI itself, and no web view is
			// swapped or loaded.
			if(isVerticalScroll()) {
				verticalScrollView.MoveToCfi(spineIdx, moveCFI);
				return;
			}

			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToCFI(moveCFI);

				int currentCfiPage = currentWebView.currentPage;

				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);

					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}

				if(isDualPageActive())
					isLoadingPending = true;

				mainWebView.moveCFI = moveCFI;
				mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;

				loadHtmlWebView(mainWebView, spineIdx);
			}
		}
	}

	public void MoveToByXPath(int spineIdx, String moveXPath, int moveXPathOffset) {
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByXPath , spineIndex: {" + spineIdx + ", " + moveXPath + "}");

		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToXPath(moveXPath, moveXPathOffset);

				int currentCfiPage = currentWebView.currentPage;

				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);

					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}

				if(isDualPageActive())
					isLoadingPending = true;

				mainWebView.moveXPath = moveXPath;
				mainWebView.moveXPathOffset = moveXPathOffset;
				mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_XPATH;

				loadHtmlWebView(mainWebView, spineIdx);
			}
		}
	}

	/**
	 * Returns null while no web view is assigned for TTS.
	 */
	public BDBePubAccessbilitySelection MoveToChar(BDB_SELECTION_MOVE_TYPE type) {
		if (ttsWebView == null) {
			return null;
		}

		return this.ttsWebView.moveToChar(type);
	}

	/**
	 * Returns -1 while no web view is assigned for TTS.
	 */
	public int MoveToParagraphByIndex(int index) {
		if (ttsWebView == null) {
			return -1;
		}

		return this.ttsWebView.moveToParagraphByIndex(index);
	}

	public BDBePubAccessbilitySelection MoveToSentence(BDB_SELECTION_MOVE_TYPE type, String direction) {
		if (ttsWebView == null) {
			return null;
		}

		return this.ttsWebView.moveToSentence(type, direction);
	}



	public void MoveToSpineFirstPage(int spineIdx) {
		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToFirstPage();
				
				int currentCfiPage = currentWebView.currentPage;
				
				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);
					
					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}	
				
				// After loading, the main view starts from page 1 of the spine.
				mainWebView.currentPage = 1;
		 		mainWebView.loadOrder  = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;					
				
				loadHtmlWebView(mainWebView, spineIdx);
			}
		}
	}

    /**
     * mainWebView must exist here. The sub view is optional.
     */
    public void PauseAllMultimedia() {

        mainWebView.PauseAllMultimedia();
        if(subWebView != null) {
            subWebView.PauseAllMultimedia();
        }
    }

    public void PlayCurrentMultimedia() {

        BDBePubMultimediaItem playItem = this.viewConfig.mMultiMediaList.getOnPlayingItem();
        if(playItem != null && !playItem.IsPlay) {
            PlayMultimediaByItem(playItem);
        }
    }

    public void PlayMultimediaByItem(BDBePubMultimediaItem i) {

        // In single-page mode the main view always plays the item, without a spine check.
        if(!this.isDualPageActive()) {
            this.setBDBWebviewLayerType(i, mainWebView, View.LAYER_TYPE_HARDWARE);
            this.mainWebView.PlayMultimedia(i.Index);
        }
        else {
            // match the main view first, then the sub view
            if(this.mainWebView.currentSpine == i.Spine) {
                this.setBDBWebviewLayerType(i, mainWebView, View.LAYER_TYPE_HARDWARE);
                this.mainWebView.PlayMultimedia(i.Index);
            }
            else if(this.subWebView != null && this.subWebView.currentSpine == i.Spine) {
                this.setBDBWebviewLayerType(i, subWebView, View.LAYER_TYPE_HARDWARE);
                this.subWebView.PlayMultimedia(i.Index);
            }
        }
    }

    public void PlayTimeMultimediaByItem(BDBePubMultimediaItem i, double seconds) {

        if(this.mainWebView != null && this.mainWebView.currentSpine == i.Spine) {
            this.setBDBWebviewLayerType(i, mainWebView, View.LAYER_TYPE_HARDWARE);
            this.mainWebView.PlayTimeMultimedia(i.Index, seconds);
        }
        else if(this.subWebView != null && this.subWebView.currentSpine == i.Spine) {
            this.setBDBWebviewLayerType(i, subWebView, View.LAYER_TYPE_HARDWARE);
            this.subWebView.PlayTimeMultimedia(i.Index, seconds);
        }
    }

    /**
     * Pauses only an item that is currently playing.
     */
    public void PuaseCurrentMultimedia() {

        BDBePubMultimediaItem playItem = this.viewConfig.mMultiMediaList.getOnPlayingItem();
        if(playItem != null && playItem.IsPlay) {
            PauseMultimediaByItem(playItem);
        }
    }

    public void PauseMultimediaByItem(BDBePubMultimediaItem i) {

        if(this.mainWebView != null && this.mainWebView.currentSpine == i.Spine) {
            this.mainWebView.PauseMultimedia(i.Index);
        }
        else if(this.subWebView != null && this.subWebView.currentSpine == i.Spine) {
            this.subWebView.PauseMultimedia(i.Index);
        }
    }

    /**
     * Returns null when no TTS view is active.
     */
    public BDBePubAccessbilitySelection MoveToWord(BDB_SELECTION_MOVE_TYPE direction) {
        if(this.ttsWebView == null)
            return null;
        else
            return this.ttsWebView.moveToWord(direction);
    }

    /**
     * A spine with no recorded count reports 0 pages.
     */
    public final int getSpinePageCount(int spineIndex) {
        return this.spinePageCounts.get(spineIndex) == null ? 0 : this.spinePageCounts.get(spineIndex);
    }

    /**
     * Always false before a controller exists. Otherwise the valid range is 0 up to, but not
     * including, the content file count.
     */
    public final boolean isValidSpine(int spineIndex) {
        if(this.controller == null)
            return false;
        return spineIndex >= 0 && spineIndex < this.controller.GetContentFileCount();
    }

    public final int getAnnotationTop(int pageNo, BDBePubAnnotationItem annotation) {
        // In vertical scroll the stored document top is turned into a visible position. For
        // example, _Top 1200, scrollY 1000 and top padding 32 give 232. pageNo must be a valid
        // index into the list.
        if(isVerticalScroll()) {
            return annotation._Top.get(pageNo) - mainWebView.getScrollY() + contentPadding.top;
        }
        else {
            return annotation.Top.get(pageNo);
        }
    }

    /**
     * Returns an unused view (currentSpine -1), or one whose spine is more than skip_count away
     * from the target. For example, with 3 views showing spines 3, 4 and 5 and a target of 4, none
     * qualifies and null is returned.
     */
    public final BDBWebView findFreeWebView(int spineIndex) {
        int contentCount = controller.GetContentFileCount();
        int skip_count = (webViewCount == 6) ? 5 : 1;

        // at the first or last spine, keep a wider range of views
        if(spineIndex == 0 || spineIndex == contentCount - 1) {
            skip_count = webViewCount-1;
        }

        for(int i=0;i < webViewCount; i++) {
            BDBWebView webView = webViews.get(i);

            if(webView.currentSpine == -1)
                return webView;

            if(Math.abs(spineIndex - webView.currentSpine) > skip_count)
                return webView;
        }

        return null;
    }

    public final BDBWebView findWebViewBySpine(int spineIndex) {
        for(int i=0;i<webViewCount;i++) {
            BDBWebView webView = webViews.get(i);
            if(webView.currentSpine == spineIndex)
                return webView;
        }

        return null;
    }

    public final void clearSelectionState() {
        this.annotationItems.clear();
        this.handleTopImage.setVisibility(View.INVISIBLE);
        this.bottomMarkerView.setVisibility(View.INVISIBLE);
        this.refreshWebViews();
    }

    @Override
    public void OnEndedMultiMedia(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnEndedMultiMedia(multimediaItem);
        }
    }

    @Override
    public void OnPausedMultiMedia(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnPausedMultiMedia(multimediaItem);
        }
    }

    @Override
    public void OnStartMultiMedia(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnStartMultiMedia(multimediaItem);
        }
    }

    @Override
    public void OnMultimediaTimeUpdate(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnMultimediaTimeUpdate(multimediaItem);
        }
    }

    /**
     * Replaces all annotations and reloads the main view at the last read CFI. Page counters
     * restart at 0 pages and page 1. A later item with the same AnnotationId replaces an earlier
     * one.
     */
    public void ReCalInfo(ArrayList<BDBePubAnnotationItem> list) {
        if(this.viewListener != null) {
            this.isPreparing = true;
            this.viewListener.OnPrepareContent();
        }
        // Selection state is cleared only when leftWebView is non-null.
        this.RemovePopupDlg(this.leftWebView, true);
        this.annotationItems.clear();

        if(list != null) {
            for(int i=0;i<list.size();i++) {
                BDBePubAnnotationItem item = list.get(i);
                this.annotationItems.put(item.AnnotationId, item);
            }
        }

        this.saveState();
        this.getLastReadPosition();
        this.pageCount = 0;
        this.currentPage = 1;
        this.clearPageMaps();
        this.initNumberOfSpine();
        this.setMainWebView(mainWebView);
        mainWebView.moveCFI = this.position.LastReadPosition;
        mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
        this.loadHtmlWebView(mainWebView, this.position.SpineIdx);
    }

    public void ReConfig(boolean keepBookStyle, String font, String fontPath, int fontSize, String fontWeight,
            float lineHeight, float leftRightMargin, float topBottomMargin, float paragraphMargin,
            PARAGRAPH_ALIGN_MODE alignMode, float indent, PAGE_ANIMATION_EFFECT pageEffect, String theme,
            boolean useGlobalConfig, BDB_SCROLL_MODE scrollMode) {
        // useGlobalConfig is applied whether or not any other setting changed.
        this.viewConfig.setUseGlobalConfig(useGlobalConfig);

        // The float settings are compared with ==, so any difference at all counts as a change and
        // forces a full reinit.
        if(viewConfig.getKeepBookStyle() == keepBookStyle && viewConfig.getFont().equals(font)
                && viewConfig.getFontPath().equals(fontPath) && viewConfig.getFontsize() == fontSize
                && viewConfig.getFontWeight().equals(fontWeight) && viewConfig.getLineHeight() == lineHeight
                && viewConfig.getLeftRightMargin() == leftRightMargin
                && viewConfig.getTopBottomMargin() == topBottomMargin
                && viewConfig.getParagraphMargin() == paragraphMargin && viewConfig.getAlignMode() == alignMode
                && viewConfig.getTheme().equals(theme) && viewConfig.getIndent() == indent
                && viewConfig.getScrollMode() == scrollMode) {
            if(!viewConfig.getTheme().equals(theme)) {
                viewConfig.setNeedCurReinit(false);
            }
        }
        else {
            viewConfig.setNeedReinit(true);
        }

        if(viewConfig.getNeedReinit()) {
            if(this.viewListener != null) {
                this.isPreparing = true;
                this.viewListener.OnPrepareContent();
            }

            if(this.isVerticalScroll()) {
                this.verticalScrollView.resetPageData();
            }
            else {
                for(BDBWebView webView : webViews) {
                    webViewContainer.removeView(webView);
                }
            }

            // Every web view is rebuilt here. viewCount new views are created and registered by
            // index.
            this.clearWebViews();
            this.resetWebViews();
            for(int i=0;i<viewCount;i++) {
                BDBWebView webView = this.createCalWebView();
                webViewByIndex.put(i, webView);
            }

            this.RemovePopupDlg(this.leftWebView, true);
            // State and the last read position are captured before the new settings are written,
            // so the position reflects the old layout.
            this.saveState();
            this.getLastReadPosition();

            viewConfig.setKeepBookStyle(keepBookStyle);
            viewConfig.setFont(font);
            viewConfig.setFontPath(fontPath);
            viewConfig.setFontsize(fontSize);
            viewConfig.setFontWeight(fontWeight);
            viewConfig.setLineHeight(lineHeight);
            viewConfig.setLeftRightMargin(leftRightMargin);
            viewConfig.setTopBottomMargin(topBottomMargin);
            viewConfig.setParagraphMargin(paragraphMargin);
            viewConfig.setAlignMode(alignMode);
            viewConfig.setIndent(indent);
            viewConfig.setPageEffect(pageEffect);
            viewConfig.setTheme(theme);
            viewConfig.setScrollMode(scrollMode);

            // Margins are scaled by 16 to get pixels. For example, a margin of 2.0 gives 32 px on
            // each side.
            contentPadding.left = (int)(viewConfig.getLeftRightMargin() * 16.0F);
            contentPadding.right = (int)(viewConfig.getLeftRightMargin() * 16.0F);
            contentPadding.top = (int)(viewConfig.getTopBottomMargin() * 16.0F);
            contentPadding.bottom = (int)(viewConfig.getTopBottomMargin() * 16.0F);

            this.layoutWebViews();
            this.clearPageMaps();
            this.initNumberOfSpine();

            for(BDBWebView webView : webViews) {
                if(this.isVerticalScroll()) {
                    verticalScrollView.addWebView(webView);
                    continue;
                }
                webViewContainer.addView(webView);
            }

            if(this.isVerticalScroll()) {
                verticalScrollView.setVScrollContentViewSize(this.controller.GetContentFileCount(), pageWidth, pageHeight);
            }

            if(mainWebView == null) {
                this.createMainWebView();
            }
            else if(this.isVerticalScroll()) {
                verticalScrollView.setMainWebView(mainWebView);
            }
            else {
                this.setMainWebView(mainWebView);
            }

            mainWebView.moveCFI = this.position.LastReadPosition;
            mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;

            // After a full reinit every view reloads its own spine. Only mainWebView is told to
            // move to the last read CFI.
            for(BDBWebView webView : webViews) {
                this.loadHtmlWebView(webView, webView.currentSpine);
            }
        }
        else {
            // This branch keeps the existing views. It re-applies the config and reloads only the
            // main view at the saved spine.
            if(viewConfig.getNeedCurReinit()) {
                if(this.viewListener != null) {
                    this.isPreparing = true;
                    this.viewListener.OnPrepareContent();
                }
            }

            this.RemovePopupDlg(this.leftWebView, true);

            viewConfig.setKeepBookStyle(keepBookStyle);
            viewConfig.setFont(font);
            viewConfig.setFontPath(fontPath);
            viewConfig.setFontsize(fontSize);
            viewConfig.setFontWeight(fontWeight);
            viewConfig.setLineHeight(lineHeight);
            viewConfig.setLeftRightMargin(leftRightMargin);
            viewConfig.setTopBottomMargin(topBottomMargin);
            viewConfig.setParagraphMargin(paragraphMargin);
            viewConfig.setAlignMode(alignMode);
            viewConfig.setIndent(indent);
            viewConfig.setPageEffect(pageEffect);
            viewConfig.setTheme(theme);
            viewConfig.setScrollMode(scrollMode);

            this.getLastReadPosition();
            this.clearPageMaps();
            this.applyConfigToWebViews();
            this.initNumberOfSpine();

            if(mainWebView == null) {
                this.createMainWebView();
            }
            else {
                this.setMainWebView(mainWebView);
            }

            mainWebView.moveCFI = this.position.LastReadPosition;
            mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
            this.loadHtmlWebView(mainWebView, this.position.SpineIdx);
        }

        // Both flags are cleared so the next call starts from a fresh comparison.
        viewConfig.setNeedReinit(false);
        viewConfig.setNeedCurReinit(false);

        ViewGroup.LayoutParams params = backgroundView.getLayoutParams();
        // The background view's width tracks the left padding.
        params.width = contentPadding.left;
        backgroundView.setLayoutParams(params);

        this.setBackGroundColorCheck(viewConfig.getBackColor());
    }

    /**
     * Rebuilds the annotation table and pushes fresh JSON to every web view without reloading
     * content.
     */
    public void RecalAnnotation(ArrayList<BDBePubAnnotationItem> list) {
        this.annotationItems.clear();

        if(list != null) {
            for(int i=0;i<list.size();i++) {
                BDBePubAnnotationItem item = list.get(i);
                this.annotationItems.put(item.AnnotationId, item);
            }
        }

        for(int i=0;i<webViewCount;i++) {
            BDBWebView webView = webViews.get(i);
            webView.recalAnnotation(this.bdbWebViewMakeAnnotationJSON(webView));
        }
    }

    /**
     * Each open dialog is removed from the layout, dismissed and dropped. With clearSelection,
     * clearSelectionState runs once per open dialog, and each run refreshes the web views.
     */
    public void RemovePopupDlg(BDBWebView webView, boolean clearSelection) {
        if(this.startHandle != null) {
            this.startHandle.setVisibility(View.INVISIBLE);
        }
        if(this.endHandle != null) {
            this.endHandle.setVisibility(View.INVISIBLE);
        }

        if(this.selectionDialog != null) {
            removeView(this.selectionDialog);
            this.selectionDialog.dismiss();
            this.selectionDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.highlightDialog != null) {
            removeView(this.highlightDialog);
            this.highlightDialog.dismiss();
            this.highlightDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.memoDialog != null) {
            removeView(this.memoDialog);
            this.memoDialog.dismiss();
            this.memoDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.shareDialog != null) {
            removeView(this.shareDialog);
            this.shareDialog.dismiss();
            this.shareDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.accessibilityDialog != null) {
            removeView(this.accessibilityDialog);
            this.accessibilityDialog.dismiss();
            this.accessibilityDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.changeColorDialog != null) {
            removeView(this.changeColorDialog);
            this.changeColorDialog.dismiss();
            this.changeColorDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", RemovePopupDlg");
    }

    public void PlayMultimedia(int multimediaIndex) {

        this.PlayMultimediaByItem((BDBePubMultimediaItem)this.viewConfig.mMultiMediaList.getList().get(multimediaIndex));
    }

    public void PauseMultimedia(int multimediaIndex) {

        this.PauseMultimediaByItem((BDBePubMultimediaItem)this.viewConfig.mMultiMediaList.getList().get(multimediaIndex));
    }

    public void PlayTimeMultimedia(int multimediaIndex, double time) {

        this.PlayTimeMultimediaByItem((BDBePubMultimediaItem)this.viewConfig.mMultiMediaList.getList().get(multimediaIndex), time);
    }

    /**
     * Returns true only when the SMIL check reports a positive page other than the current one. In
     * that case the view has already advanced a page.
     */
    public boolean SmilCheckPageNumEpub(int nSpine) {
        int pageNum = this.getSpinePageInfo(nSpine + 1).get("page");
        int nCheck = mainWebView.getSmilController().SmilCheckPageNum(pageNum);
        if(nCheck > 0) { // need adjust page
            if(nCheck != pageNum) {
                this.MoveToNextPage();
                return true;
            }
        }

        return false;
    }

    /**
     * Navigation is unblocked only when a TTS view was active. Audio is stopped either way.
     */
    public void SmilEnd() {
        if(this.ttsWebView != null) {
            this.ttsWebView.EndSMILPage();
            this.ttsWebView = null;
            this.isNavigationBlocked = false;
        }

        if(mainWebView.getSmilController() != null) {
            mainWebView.getSmilController().AudioStop();
        }
    }

    public void RemoveTTSSelection() {
        if(this.ttsWebView != null) {
            this.ttsWebView.RemoveTTSHighlight();
        }
    }

    /**
     * The string is only validated with Color.parseColor. Returns false for any format it rejects.
     */
    public boolean SetSelectionColorARGB(String colorString) {
        try {
            Color.parseColor(colorString);
            return true;
        }catch(Exception ex) {
            return false;
        }
    }


    public void Search(String keyword)
    {
        // Empty and single-character keywords are ignored.
        if(keyword.length() == 1 || keyword.equals(""))
            return;

        // Clearing the spine map makes the search begin again from the first spine not yet
        // searched.
        this.annotationPending = false;
        this.spineIndexMap.clear();

        if(this.viewListener != null)
            this.viewListener.OnSearchStart();

        currentWebView.searchKeyword = keyword;
        this.loadFirstMissingSpine();
    }

    public void SearchSelection(String startCFI, String endCFI, String spineIndex, String matchSTR)
    {
        int spineidx = Integer.parseInt(spineIndex);
        BDBWebView webView = this.mainWebView;

        if(webView.currentSpine != spineidx && (webView = this.findWebViewBySpine(spineidx)) == null) {
            BDBWebView freeWebView = this.findFreeWebView(spineidx);
            if(freeWebView != null) {
                this.leftWebView = freeWebView;
            }
        }
        else {
            this.leftWebView = webView;
        }
        leftWebView.DeleteHighLight("bdb_tts_selection");

        // shift the end offset by the distance from "</b>" to the next space
        int spaceIndex = matchSTR.substring(matchSTR.indexOf("</b>")).indexOf(" ");
        int endIndex = Integer.parseInt(endCFI.substring(endCFI.indexOf(":")+1, endCFI.length())) + spaceIndex - 4;
        String shiftedEndCFI = endCFI.substring(0, endCFI.indexOf(":") + 1) + endIndex;
        String ecfi = (spaceIndex == 4 ? endCFI : shiftedEndCFI).trim();

        HashMap<String, Object> val = leftWebView.CreateHighLight("bdb_tts_selection", startCFI, ecfi, "#aaaaaa");

        // If the widened range cannot be highlighted, the end is rebuilt from the start offset
        // plus the length of the bold text. For example, "/4/2:10" with "<b>read</b>" gives
        // "/4/2:14". Any parse failure is logged and val stays null.
        if(val == null) {
            try {
                Matcher matcher = Pattern.compile("<b>(.*?)</b>").matcher(matchSTR);
                if(matcher.find()) {
                    int word_length = matcher.group(1).length();
                    int startptr = startCFI.indexOf(':');

                    if(startptr != -1) {
                        int offsetStart = startptr + 1;
                        int newEndOffset = Integer.parseInt(startCFI.substring(offsetStart)) + word_length;
                        String newEndCFI = startCFI.substring(0, offsetStart) + newEndOffset;
                        val = leftWebView.CreateHighLight("bdb_tts_selection", startCFI, newEndCFI, "#aaaaaa");
                    }
                }
            } catch (Exception e) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "epubview _ SearchSelection reCreateHighLight failed");
            }
        }

        if(val != null) {
            int result = (Integer)val.get("RESULT");
            ArrayList<Rect> positions = (ArrayList<Rect>)val.get("POSITION");
            ArrayList<Integer> pages = (ArrayList<Integer>)val.get("PAGES");

            if(result == 0) {
                int parsedSpine = Integer.parseInt(spineIndex);
                int srvSpine = spineIndex.isEmpty() ? this.leftWebView.currentSpine : parsedSpine;

                // The stored item keeps the endCFI as passed in, while the drawn highlight used
                // ecfi.
                BDBePubAnnotationItem item = new BDBePubAnnotationItem(
                        "bdb_tts_selection",
                        srvSpine,
                        BDBEPUB_ANNOTATION_TYPE.NONE,
                        startCFI,
                        endCFI,
                        "#aaaaaa",
                        new ArrayList<Integer>(),
                        new ArrayList<Integer>(),
                        new ArrayList<Integer>(),
                        new ArrayList<Integer>(),
                        matchSTR,
                        "",
                        "",
                        "",
                        ""
                );

                item.Version = "1";

                // positions and pages are read by the same index, so both lists must have equal
                // length. The plain and underscore geometry lists start out identical.
                // getAnnotationTop reads _Top in vertical scroll and Top otherwise.
                for(int idx = 0; idx < positions.size(); idx++) {
                    item.Left.add(positions.get(idx).left);
                    item.Width.add(positions.get(idx).width());
                    item.Top.add(positions.get(idx).top);
                    item.Height.add(positions.get(idx).height());
                    item._Left.add(positions.get(idx).left);
                    item._Width.add(positions.get(idx).width());
                    item._Top.add(positions.get(idx).top);
                    item._Height.add(positions.get(idx).height());
                    item._PageNo.add(pages.get(idx));
                }

                this.annotationItems.put("bdb_tts_selection", item);
                this.bdbWebViewCalSelection(this.leftWebView, item);
            }
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, "epubview _ SearchSelection val : " + val);

        // leftWebView is only a working reference for this call and is cleared afterwards.
        this.leftWebView = null;

    }

    public void SmilFinalFinish()
    {
        if(mainWebView.getSmilController() != null && smilListener != null)
        {
            mainWebView.getSmilController().mIBDBePubSmilListener.onSmilFinalFinish();
        }
    }

    public boolean SmilInitPage(int spine, String id)
    {
        if(null == smilListener)
            return false;

        BDBePubSmil smil = controller.getBDBePubSmil(mainWebView.currentSpine);
        if(smil != null && smil.GetCount() != 0)
        {
            // Chooses which web view narrates: the main view for the current page, and for the
            // next page in a spread the sub view only when it exists and is visible.
            if(spine == currentPage)
            {
                if(!isDualPageActive())
                {
                    isFixed();
                }
                else
                {
                    if (mainWebView != null && subWebView == null) {
                        getSpinePageInfo(spine + 1).get("spine").intValue();
                    } else {
                        if (mainWebView == null || subWebView == null)
                            return true;

                        getSpinePageCount(mainWebView.currentSpine);
                    }
                }
                ttsWebView = mainWebView;
                isNavigationBlocked = true;
                return true;
            }

            if(spine == currentPage+1)
            {
                if(!isDualPageActive())
                {
                    return true;
                }
                else
                {
                    if(mainWebView != null && (subWebView == null || subWebView.getVisibility() != View.VISIBLE))
                    {
                        ttsWebView = mainWebView;
                        isNavigationBlocked = true;
                        return true;
                    }

                    if(mainWebView == null || subWebView == null)
                    {
                        return true;
                    }

                    ttsWebView = subWebView;
                    isNavigationBlocked = true;
                    return true;
                }
            }

            if(spine == 0)
            {
                if(isDualPageActive() && mainWebView != null)
                {
                    ttsWebView = mainWebView;
                    isNavigationBlocked = true;
                    return true;
                }
            }

            // Returns true even when no branch assigned a narrating view.
            return true;
        }
        else
        {
            // Reports error code -2 when the main view's spine has no SMIL entries.
            smilListener.OnErrorCode(-2);
            return false;
        }
    }
    public boolean SmilIsPlaying()
    {
        if(mainWebView != null)
        {
            if(mainWebView.getSmilController() != null)
            {
                return mainWebView.getSmilController().isSmilPlaying();
            }
        }

        return false;
    }
    public void SmilNextPlay(int spineIndex, String id)
    {
        int spinePageIndex = (int)getSpinePageInfo(spineIndex + 1).get("page");
        String nextId = null;
        if(mainWebView.getSmilController() != null)
        {
            nextId = mainWebView.getSmilController().NextSmilPlay(spineIndex, spinePageIndex);
        }

        if(nextId != null)
        {
            mainWebView.HighlightIDNode(nextId, id);
        }
    }
    public void SmilPause()
    {
        if(mainWebView.getSmilController() != null)
        {
            mainWebView.getSmilController().AudioPause();
        }
        // WebView.pauseTimers pauses timers for every WebView in the process, not only this one.
        mainWebView.pauseTimers();
    }
    public void SmilResume()
    {
        if(mainWebView.getSmilController() != null)
        {
            mainWebView.getSmilController().AudioResume();
        }
        // Resumes timers process-wide, the counterpart of the pause in SmilPause.
        mainWebView.resumeTimers();
    }
    public void SmilStop()
    {
        if(mainWebView.getSmilController() != null)
        {
            mainWebView.getSmilController().AudioStop();
            mainWebView.getSmilController().mIBDBePubSmilListener.onSmilEnd();
        }
    }
    public boolean SpineChange(int curPage, int nextPage)
    {
        int curSpine = getSpineNoFromPageNo(curPage);
        int nextSpine = getSpineNoFromPageNo(nextPage);
        // True when the two page numbers fall in different spines.
        if(curSpine != nextSpine)
        {
            return true;

        }
        return false;
    }
    public void StartTTSWithPage (final int pageIndex, final String whole)
    {
        // The log reads mainWebView before any null check, so mainWebView must already be set when
        // this is called.
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "StartTTSWithPage[" + pageIndex + "]["+whole+"][" + isPaginated +"]" + "m_MainWebView["+ mainWebView.getScrollY());
        if (!isPaginated)
            return;

        if(viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL)
        {
            if (mainWebView != null)
            {
                // A Handler made this way binds to the calling thread's Looper, so this must run
                // on a thread with one, such as the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        ttsWebView = mainWebView;
                        ttsWebView.InitTTS(false, whole, true);
                        ttsWebView = mainWebView;
                        isNavigationBlocked = true;
                    }
                }, 500L);
            }
        }
        else {

            if ((pageIndex == 1 && isDualPageActive())) {
                if (mainWebView == null) {
                    return;
                } else {
                    mainWebView.InitTTS(false, whole, true);
                    ttsWebView = mainWebView;
                    isNavigationBlocked = true;
                }
            } else if (pageIndex == currentPage) {
                if (!isDualPageActive()) {
                    mainWebView.InitTTS(false, whole, false);
                    ttsWebView = mainWebView;
                    isNavigationBlocked = false;
                } else {
                    if (mainWebView == null)
                        return;

                    // With a sub view present, the first flag is set only when the main view's
                    // spine has more than one page.
                    if (subWebView != null) {
                        if (getSpinePageCount(mainWebView.currentSpine) > 1)
                            mainWebView.InitTTS(true, whole, false);
                        else
                            mainWebView.InitTTS(false, whole, false);
                    } else
                        mainWebView.InitTTS(false, whole, false);
                    ttsWebView = mainWebView;
                    isNavigationBlocked = true;
                }
            } else if (pageIndex == (currentPage + 1)) {
                if (!isDualPageActive())
                    return;
                else {
                    if (mainWebView == null) {
                        return;
                    } else {
                        if (subWebView != null) {
                            // A hidden sub view means the next page is drawn by the main view, so
                            // narration starts there instead.
                            if (subWebView.getVisibility() == View.VISIBLE) {
                                subWebView.InitTTS(false, whole, true);
                                ttsWebView = subWebView;
                            } else {
                                mainWebView.InitTTS(true, whole, true);
                                ttsWebView = mainWebView;
                            }

                            isNavigationBlocked = true;
                        } else {
                            mainWebView.InitTTS(true, whole, true);
                            ttsWebView = mainWebView;
                            isNavigationBlocked = true;
                        }
                    }
                }
            }
        }
    }

    public void StartTTSWithSelection(String highlightId, String whole, String startXpath, String endXpath, int x, int y, int width, int height, String selectedString)
    {
        if(!isPaginated)
            return;

        if(ttsWebView == null)
        {
            return;
        }

        if(isDualPageActive())
        {
            if(mainWebView == null)
            {
                return;
            }

            if(subWebView != null)
            {
                if(!mainWebView.equals(ttsWebView))
                {
                    if(subWebView.equals(ttsWebView))
                    {
                        ttsWebView.InitTTSWithCfi(false, whole, selectedString, true);
                    }
                    else
                    {
                        return;
                    }
                }
                else
                {
                    // The first flag is true when the selection starts in the right half of the
                    // spread. Example: with pageWidth 1200, x 500 gives false and x 700 gives
                    // true.
                    if( x < pageWidth/2 )
                    {
                        ttsWebView.InitTTSWithCfi(false, whole, selectedString, false);
                    }
                    else
                    {
                        ttsWebView.InitTTSWithCfi(true, whole, selectedString, true);
                    }
                }
            }
            else
            {
                if( x < pageWidth/2 )
                {
                    ttsWebView.InitTTSWithCfi(false, whole, selectedString, false);
                }
                else
                {
                    ttsWebView.InitTTSWithCfi(true, whole, selectedString, true);
                }
            }
        }
        else
        {
            ttsWebView.InitTTSWithCfi(false, whole, selectedString, false);
        }

        isNavigationBlocked = true;
    }

    public void StopAllMultimedia()
    {
        mainWebView.StopAllMultimedia();
        if(subWebView != null)
            subWebView.StopAllMultimedia();
    }
    public void StopCurrentMultimedia()
    {
        BDBePubMultimediaItem item = viewConfig.mMultiMediaList.getOnPlayingItem();
        if(item != null)
            StopMultimediaByItem(item);
    }

    public void StopMultimedia (int index)
    {
        // An index outside the list makes List.get throw.
        BDBePubMultimediaItem item = (BDBePubMultimediaItem) viewConfig.mMultiMediaList.getList().get(index);
        StopMultimediaByItem(item);
    }
    public void StopMultimediaByItem (BDBePubMultimediaItem item)
    {
        BDBWebView Webview = null;
        // An item is stopped only when its spine is shown in the main or sub view; otherwise
        // nothing happens.
        if(mainWebView != null && mainWebView.currentSpine == item.Spine)
            Webview = mainWebView;
        else if(subWebView != null && subWebView.currentSpine == item.Spine)
            Webview = subWebView;

        if(Webview != null)
            Webview.StopMultimedia(item.Index);
    }
    public void StopSearch ( boolean bStop)
    {
        annotationPending = bStop;
    }

    public final void initNumberOfSpine() {

        BDBLog.i("## initNumberOfSpine call");
        // Assumes webViews holds at least webViewCount entries and webViewByIndex has keys 0 to
        // viewCount - 1.
        for(int i=0; i<webViewCount; i++) {
            webViews.get(i).stopLoading();
        }

        for(int i=0; i<viewCount; i++) {
            webViewByIndex.get(i).stopLoading();
        }

        currentWebView.stopLoading();

        clearPageMaps();

        // Cached page counts are keyed by the current layout: pagination, page size, scroll mode
        // and font size.
        BDBePubSpineInfo spineInfo = viewConfig.getSpineInfo(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());

        if (spineInfo != null) {
            // Counts are final only when the cache covers every spine; otherwise the partial
            // counts are kept and a fresh page calculation is started.
            if (spineInfo.mPages.size() == controller.Package.SpineData.GetItemCount()) {
                bLoadFinished = true;

                for (Integer key : spineInfo.mPages.keySet()) {
                    setSpinePageCount(key, spineInfo.mPages.get(key));
                }

                currentPage = 1;
                // The cached Total replaces the sum that setSpinePageCount built.
                pageCount = spineInfo.Total;
                if (viewListener != null) {
                    pageCalcRunning = false;
                    viewListener.OnPageCalcEnd(1, pageCount);
                }


                remapTocItems(bLoadFinished);
                remapPaperPageItems(bLoadFinished);
                remapParagraphItems(bLoadFinished);
                remapMathItemPages(bLoadFinished);
                remapImageItemPages(bLoadFinished);
                remapTableItems(bLoadFinished);
                UpdateAnchorPageNum(bLoadFinished);
                return;
            } else {
                for (Integer key : spineInfo.mPages.keySet()) {
                    setSpinePageCount(key, spineInfo.mPages.get(key));
                }

                currentPage = 1;
                bLoadFinished = false;
            }
        } else {
            bLoadFinished = false;
        }

        if(viewListener != null) {
            pageCalcRunning = true;
            viewListener.OnPageCalcStart();
        }
    }

    public final void refreshWebViews() {
        if(mainWebView != null) {
            mainWebView.postInvalidate();
        }

        if(subWebView != null) {
            subWebView.postInvalidate();
        }
    }

    public void UnInitView()
    {
        clearWebViews();

        if(currentWebView != null)
        {
            // Loading stops before the cache and history are cleared.
            currentWebView.stopLoading();
            currentWebView.clearCache(true);
            currentWebView.clearHistory();
            currentWebView.dismis();
            webViewContainer.removeView(currentWebView);
        }

        currentWebView = null;

        int num = webViews.size();
        for(int i=0; i< num; i++)
        {
            BDBWebView webView = webViews.get(i);
            if( webView != null )
            {
                webView.stopLoading();
            }
        }

        for(int i=0; i< num; i++)
        {
            BDBWebView webView = webViews.get(i);
            webView.clearCache(true);
            webView.clearHistory();
            webView.dismis();
        }

        webViews.clear();

        spineIndexMap.clear();

        if(controller != null)
        {
            controller.dismis();
            controller = null;
        }

        RemovePopupDlg(null, false);


        if(webViewContainer != null)
        {
            removeView(webViewContainer);
        }

        anchorList.dismiss();
        // anchorList is nulled here, so this teardown is meant to run once for each set-up.
        anchorList = null;
        webViewContainer = null;

        if(backgroundView != null)
        {
            removeView(backgroundView);
            backgroundView = null;
        }

        removeAllViewsInLayout();

        if(activity != null)
        {
            // Deletes the two WebView database files by name from the application's storage.
            activity.getApplicationContext().deleteDatabase("webview.db");
            activity.getApplicationContext().deleteDatabase("webviewCache.db");
        }
    }

    public final boolean hasNavigationBar() {
        boolean hasMenuKey = false;
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the framework has no such resource, which is treated as no navigation
        // bar.
        if (id > 0)
            hasMenuKey =  resources.getBoolean(id);

        return id > 0 && hasMenuKey;
    }

    public final boolean hasOpenDialog() {
        if(selectionDialog != null)
            return true;

        if(accessibilityDialog != null)
            return true;

        if(highlightDialog != null)
            return true;

        if(memoDialog != null)
            return true;

        if(changeColorDialog != null)
            return true;

        return selectionDialog != null;
    }

    public final boolean isVerticalScroll() {
        return viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL;
    }

    public final boolean isTabletLayout() {
        // 4 is the screen-size value Android uses for extra-large screens.
        boolean xlarge = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        return (xlarge || large);
    }
    public final boolean isScreenSizeSame() {

        DisplayMetrics dm;
        // Activity.getDisplay is used from API 30; older releases go through the window manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dm = new DisplayMetrics();
            activity.getDisplay().getRealMetrics(dm);
        } else {
            dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        }
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Real metrics include system bars, so this is true only when the view covers the whole
        // physical display in its current orientation.
        return (this.viewWidth == width) && this.viewHeight == height;
    }

    // Stores the page count of a spine, then rebuilds each spine's first-page offset and the total page count.
    public final void setSpinePageCount(int key, int total) {
        // Both maps and pageCount are rebuilt together under the view's lock, so concurrent
        // callers never interleave their clear and refill.
        synchronized (this) {
            try {
                Integer pageCount = spinePageCounts.get(key);
                if (pageCount == null) {
                    spinePageCounts.put(key, total);

                    int size = spinePageCounts.size();
                    pageHeightMap.clear();

                    int sum = 0;
                    // Only indices below the entry count are summed, so the offsets hold only
                    // while spines are stored from index 0 without gaps. Example: counts {0:3,
                    // 1:5, 2:2} give offsets {0:0, 1:3, 2:8} and a total of 10.
                    for (int index = 0; index < size; index++) {
                        Integer i = spinePageCounts.get(index);
                        if (i != null) {
                            if (pageHeightMap.get(index) == null) {
                                pageHeightMap.put(index, sum);
                            }
                            sum += i;
                        }
                    }

                    this.pageCount = sum;
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", setTotal = "+ this.pageCount + ", cur : " + total + ", spine : " + key);
                }
                else {
                    spinePageCounts.remove(key);
                    spinePageCounts.put(key, total);
                    int size = spinePageCounts.size();
                    pageHeightMap.clear();

                    int sum = 0;
                    for (int index = 0; index < size; index++) {
                        Integer i = spinePageCounts.get(index);
                        if (i != null) {
                            if (pageHeightMap.get(index) == null) {
                                pageHeightMap.put(index, sum);
                            }
                            sum += i;
                        }
                    }
                    this.pageCount = sum;
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", setTotal = "+ this.pageCount + ", cur : " + total + ", spine : " + key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void AddPopupDlg(final BDBWebView webView, IBDBePubViewListener listener, String spine, String filter, String type, int startOffset, String startXPath, int endOffset, String endXPath, int startX, int startY, int width, int height, boolean fromTopPage, boolean showHighlight, boolean showMemo, boolean showPlay)
    {
        final int startX_ = startX;
        final int startY_ = startY;
        final int width_ = width;
        final int height_ = height;
        final boolean showPlay_ = showPlay;

        // Clears this view's popup and the other page's popup, so at most one selection dialog
        // exists across both pages of a spread.
        RemovePopupDlg(webView, fromTopPage);

        if(webView.equals(mainWebView)) {
            if (subWebView != null) {
                RemovePopupDlg(subWebView, true);
            }
        }
        else if( subWebView != null && webView.equals(subWebView))
        {
            RemovePopupDlg(mainWebView, true);
        }

        // Popups are already cleared at this point, so a selection made before page counts finish
        // leaves no dialog at all.
        if(bLoadFinished == false)
            return;

        selectionDialog = new BDBePubSelectionDialog(activity, listener, webView.currentSpine, spine, filter, type, startOffset, startXPath, endOffset, endXPath, startX, startY, width, height, ebookDevice, showHighlight, showMemo);
        selectionDialog.setWebView(this, webView);

        if(isPaginated == true) {
            selectionDialog.setTTS(true);
        }
        else {
            selectionDialog.setTTS(false);
        }

        // The dialog stays invisible until the layout listener has moved it, so it never shows at
        // its default spot first.
        selectionDialog.setVisibility(INVISIBLE);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.FILL_VERTICAL);

        selectionDialog.setLayoutParams(params);

        leftWebView = webView;

        // StartTTSWithSelection returns early unless ttsWebView is set, and this is where it gets
        // set.
        if(isPaginated || autoScroll) {
            ttsWebView = webView;
        }

        addView(selectionDialog);

        popupLayoutMode = 2;

        // The dialog's width and height are known only after layout, so placement waits for the
        // next global layout pass. The listener removes itself after placing the dialog once, or
        // at once if the dialog was dismissed meanwhile.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (selectionDialog == null) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }

                int dlgWidth = selectionDialog.getWidth();
                int dlgHeight = selectionDialog.getHeight();

                // The arrow goes below the selection when there is no room above it, else above it.
                ImageView arrowView;
                int arrowY;

                if (startY_ < flipOverlayView.getHeight() + dlgHeight) {
                    arrowView = flipOverlayView;
                    // The taller of the two handle images is used, so the arrow below the
                    // selection clears whichever handle is drawn there.
                    int handleHeight = Math.max(handleTopImage.getDrawable().getIntrinsicHeight(), bottomMarkerView.getDrawable().getIntrinsicHeight());
                    arrowY = startY_ + height_ + handleHeight + contentPadding.top;

                } else {
                    arrowView = endHandle;
                    // The arrow sits one and a half arrow heights above the selection top.
                    // Example: startY 400, top padding 20, arrow height 30 gives 375.
                    arrowY = startY_ + contentPadding.top - arrowView.getHeight() - arrowView.getHeight() / 2;
                }

                float arrowTop = arrowY;
                arrowView.setY(arrowTop);

                float arrowX;
                if(showPlay_) {

                    if(startX_ < pageWidth / 3) {
                        arrowX = startX_ + contentPadding.left + arrowView.getWidth();
                    }
                    else
                        arrowX = (width_/2) + startX_ + contentPadding.left - (arrowView.getWidth()/2);
                }
                else {

                    // A selection ending within the left two-thirds gets the arrow centred on it;
                    // otherwise the arrow sits two arrow widths in from its right end. Example:
                    // pageWidth 900, startX 500, width 200 ends at 700, past 600, so the right-end
                    // rule applies.
                    if((startX_ + width_) <= pageWidth * 2 / 3) {
                        arrowX = (width_/2) + startX_ + contentPadding.left - (arrowView.getWidth()/2);
                    }
                    else
                        arrowX = startX_ + width_ + contentPadding.left - (arrowView.getWidth() * 2);
                }
                arrowView.setX(arrowX);

                // The dialog is centred on the arrow, then pulled back inside the left or right
                // content padding.
                float dlgX = arrowX + arrowView.getWidth()/2 - dlgWidth / 2;
                if (dlgX < contentPadding.left)
                    dlgX = contentPadding.left;
                else if ((dlgWidth + dlgX) > (viewWidth - contentPadding.right))
                    dlgX = pageWidth - contentPadding.right - dlgWidth;

                float dlgY;
                // The dialog goes under an arrow placed below the selection and over an arrow
                // placed above it.
                if (arrowView == flipOverlayView) {
                    dlgY = arrowTop + arrowView.getHeight();
                }
                else {
                    dlgY = arrowTop - dlgHeight;
                }

                selectionDialog.setX(dlgX);
                selectionDialog.setY(dlgY);
                selectionDialog.setPosition(dlgX, dlgY);

                selectionDialog.setVisibility(VISIBLE);
                arrowView.setVisibility(VISIBLE);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", ### AddPopupDlg ");
    }

    public final boolean loadFirstMissingSpine() {
        // Finds the lowest content index with no entry in spineIndexMap.
        int count = controller.GetContentFileCount();
        for (int i = 0; i < count; i++)
            if (spineIndexMap.get(i) == null) {
                // annotationPending, set through StopSearch, suppresses the load, yet true is
                // still returned, so callers know a spine remains unloaded.
                if (!annotationPending)
                    loadHtmlWebView(currentWebView, i);
                return true;
            }

        return false;
    }

    @Override
    public void bdbWEbViewMakeMultiMediaList(BDBWebView webView, JSONObject jsonParam) {

        try {
            if (jsonParam.has("media")) {
                JSONArray multiMediaList = jsonParam.getJSONArray("media");
                int m = multiMediaList.length();
                for (int j = 0; j < m; j++) {
                    JSONObject multiMediaItem = multiMediaList.getJSONObject(j);
                    BDBePubMultimediaItem pubMultimediaItem = new BDBePubMultimediaItem();
                    pubMultimediaItem.Type = multiMediaItem.getString("type");
                    pubMultimediaItem.Path = multiMediaItem.getString("src").trim();
                    pubMultimediaItem.Position = multiMediaItem.getString("pos");
                    pubMultimediaItem.Spine = webView.currentSpine;
                    pubMultimediaItem.Index = j;
                    pubMultimediaItem.IsPlay = false;
                    pubMultimediaItem.IsPlayNowView = false;
                    String fileName = pubMultimediaItem.Path;
                    fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
                    pubMultimediaItem.Filename = fileName;

                    if (viewConfig.mMultiMediaList.getItem(webView.currentSpine, j) == null) {
                        viewConfig.mMultiMediaList.setItem(pubMultimediaItem);
                    }

                }

                viewConfig.mMultiMediaList.Sort();
            }
        } catch (JSONException e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
        }
    }

    @Override
    public void bdbWebViewBrowseWithLink(String link) {
        if (link.contains("runa://"))
            link = link.replace("runa://", "file://");

        Intent intent = null;
        if (isDragging && viewListener != null) {
            viewListener.OnStartBrowseWithLink(link);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(intent);
        }
    }

    @Override
    public void bdbWebViewCalSelection(final BDBWebView webView, final BDBePubAnnotationItem iBDBePubAnnotationItem) {
        try {

            if (bLoadFinished) {
                iBDBePubAnnotationItem.PageNo = getGlobalPage(webView.currentSpine, iBDBePubAnnotationItem._PageNo.get(0));
                for (int i = 0; i < iBDBePubAnnotationItem._Left.size(); i++) {
                    if (fixed) {
                        iBDBePubAnnotationItem._Top.set(i, (int) (iBDBePubAnnotationItem._Top
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem._Left.set(i, (int) (iBDBePubAnnotationItem._Left
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem._Height.set(i, (int) (iBDBePubAnnotationItem._Height
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem._Width.set(i, (int) (iBDBePubAnnotationItem._Width
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem.Left.set(i, (pageWidth < iBDBePubAnnotationItem._Left.get(i)) ? iBDBePubAnnotationItem._Left.get(i) - ((iBDBePubAnnotationItem._PageNo
                                .get(i) - 1) * pageWidth) + contentPadding.left : iBDBePubAnnotationItem._Left
                                .get(i) + contentPadding.left);
                        iBDBePubAnnotationItem.Top.set(i, (pageHeight < iBDBePubAnnotationItem._Top.get(i)) ? iBDBePubAnnotationItem._Top.get(i) - ((iBDBePubAnnotationItem._PageNo
                                .get(i) - 1) * pageHeight) + contentPadding.top : iBDBePubAnnotationItem._Top
                                .get(i) + contentPadding.top);
                        iBDBePubAnnotationItem.Height.set(i, iBDBePubAnnotationItem._Height.get(i));
                        iBDBePubAnnotationItem.Width.set(i, iBDBePubAnnotationItem._Width.get(i));
                    } else {
                        if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
                            iBDBePubAnnotationItem._Top.set(i, (int) (iBDBePubAnnotationItem._Top
                                    .get(i) * mainWebView.getScale()));
                            iBDBePubAnnotationItem.Left.set(i, (pageWidth < iBDBePubAnnotationItem._Left.get(i)) ? iBDBePubAnnotationItem._Left.get(i) - ((iBDBePubAnnotationItem._PageNo
                                    .get(i) - 1) * pageWidth) + contentPadding.left : iBDBePubAnnotationItem._Left
                                    .get(i) + contentPadding.left);
                            iBDBePubAnnotationItem.Top.set(i, (pageHeight < iBDBePubAnnotationItem._Top.get(i)) ? iBDBePubAnnotationItem._Top.get(i) - ((iBDBePubAnnotationItem._PageNo
                                    .get(i) - 1) * pageHeight) + contentPadding.top : iBDBePubAnnotationItem._Top
                                    .get(i) + contentPadding.top);
                        } else {
                            if (!isDualPageActive()) {
                                iBDBePubAnnotationItem.Left.set(i, (pageWidth < iBDBePubAnnotationItem._Left.get(i)) ? iBDBePubAnnotationItem._Left.get(i) - ((iBDBePubAnnotationItem._PageNo
                                        .get(i) - 1) * pageWidth) + contentPadding.left : iBDBePubAnnotationItem._Left
                                        .get(i) + contentPadding.left);
                                iBDBePubAnnotationItem.Top.set(i, (pageHeight < iBDBePubAnnotationItem._Top.get(i)) ? iBDBePubAnnotationItem._Top.get(i) - ((iBDBePubAnnotationItem._PageNo
                                        .get(i) - 1) * pageHeight) + contentPadding.top : iBDBePubAnnotationItem._Top
                                        .get(i) + contentPadding.top);
                            } else {
                                // Two-page spread: place the position in the left or right half
                                if (getGlobalPage(webView.currentSpine, iBDBePubAnnotationItem._PageNo.get(i)) % 2 == 1) {
                                    if (iBDBePubAnnotationItem._Left.get(i) > pageWidth / 2) {
                                        if (iBDBePubAnnotationItem._Left.get(i)
                                                / (pageWidth / 2) >= iBDBePubAnnotationItem._PageNo
                                                .get(i) - 1) {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left.get(i)
                                                                    % (pageWidth / 2))
                                                                    + pageWidth
                                                                    / 2
                                                                    + contentPadding.left);
                                        } else {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left.get(i) % (pageWidth / 2))
                                                                    + contentPadding.left);
                                        }
                                    } else {
                                        iBDBePubAnnotationItem.Left.set(i, iBDBePubAnnotationItem._Left
                                                .get(i) + pageWidth / 2 + contentPadding.left);
                                    }
                                } else {
                                    if (iBDBePubAnnotationItem._Left.get(i) > pageWidth / 2) {
                                        if (iBDBePubAnnotationItem._Left.get(i)
                                                / (pageWidth / 2) > iBDBePubAnnotationItem._PageNo
                                                .get(i) - 1) {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left.get(i)
                                                                    % (pageWidth / 2))
                                                                    + pageWidth
                                                                    / 2
                                                                    + contentPadding.left);
                                        } else {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left
                                                                    .get(i) % (pageWidth / 2))
                                                                    + contentPadding.left);
                                        }
                                    } else {
                                        iBDBePubAnnotationItem.Left.set(i, iBDBePubAnnotationItem._Left
                                                .get(i) + contentPadding.left);
                                    }

                                }
                                iBDBePubAnnotationItem.Top
                                        .set(i,
                                                (pageHeight < iBDBePubAnnotationItem._Top
                                                        .get(i)) ? iBDBePubAnnotationItem._Top
                                                        .get(i)
                                                        - ((iBDBePubAnnotationItem._PageNo
                                                        .get(i) - 1) * pageHeight)
                                                        + contentPadding.top : iBDBePubAnnotationItem._Top
                                                        .get(i) + contentPadding.top);
                            }
                        }
                    }
                }
            }
            annotationItems.clear();

            if (customSelectionColor != null) {
                iBDBePubAnnotationItem.useCustomSelectionColor = true;
                iBDBePubAnnotationItem.color = customSelectionColor;
                iBDBePubAnnotationItem.selectionAlpha = customSelectionColorAlpha;
            }

            annotationItems.put(iBDBePubAnnotationItem.AnnotationId, iBDBePubAnnotationItem);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.postInvalidate();
                }
            });

        } catch (Exception ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewChangeViewSize(float contentWidth, float contentHeight) {
        pageWidth = (int) contentWidth;
        pageHeight = (int) contentHeight;
    }

    @Override
    public void bdbWebViewClearSelection(final BDBWebView webView) {
        try {
            if (bLoadFinished) {
                annotationItems.clear();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.postInvalidate();
                    }
                });
            }
        } catch (Exception ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }

    }

    @Override
    public BDBePubMultimediaItem bdbWebViewCurrentPlayingMultimediaItem() {
        BDBePubMultimediaItem multimediaItem = null;

        if (viewConfig != null) {
            if (viewConfig.mMultiMediaList != null) {
                multimediaItem = viewConfig.mMultiMediaList.getOnPlayingItem();
            }
        }
        return multimediaItem;
    }


    @Override
    public int bdbWebViewCurrentSelectMode() {
        return selectMode;
    }

    public void bdbWebViewDelAnnotation(BDBWebView webView, String annoId, int selectedSpineIndex) {

        if (viewListener != null)
            viewListener.OnAnnotationDeleted(selectedSpineIndex, annoId);
    }

    @Override
    public void bdbWebViewDidStartLoad(BDBWebView webView) {
    }

    @Override
    public boolean bdbWebViewEnableMoveToNextSpine(BDBWebView webView) {
        boolean ret = true;

        if (webView.currentSpine >= controller.GetContentFileCount() - 1) {
            ret = false;
            if (viewListener != null)
                viewListener.isLast();
        }

        return ret;
    }

    @Override
    public boolean bdbWebViewEnableMoveToPrevSpine(BDBWebView webView) {
        boolean ret = true;
        if (webView.currentSpine <= 0) {
            ret = false;
            if (viewListener != null)
                viewListener.isFirst();
        }
        return ret;
    }

    @Override
    public Hashtable<String, BDBePubAnnotationItem> bdbWebViewGetAnnotation() {
        return annotationsById;
    }

    @Override
    public String bdbWebViewGetFontColor() {
        return viewConfig.getFontColor();
    }

    @Override
    public BDB_EPUB_MEMO_LOCATION bdbWebViewGetMemoLocation() {
        return memoLocation;
    }

    @Override
    public int bdbWebViewGetMultimediaCount() {
        int size = 0;
        if (viewConfig != null) {
            if (viewConfig.mMultiMediaList != null) {
                size = viewConfig.mMultiMediaList.getList().size();
            }
        }
        return size;
    }

    @Override
    public BDBePubMultimediaItem bdbWebViewGetMultimediaItem(BDBWebView webView, int position) {
        BDBePubMultimediaItem multimediaItem = null;
        if (viewConfig != null) {
            if (viewConfig.mMultiMediaList != null) {
                multimediaItem = viewConfig.mMultiMediaList.getItem(webView.currentSpine, position);
            }
        }

        return multimediaItem;

    }

    @Override
    public String bdbWebViewGetResourceData(BDBWebView webView, String url) {

        String spineFile;
        int spineIndex;
        String rsrcPath;

        if (controller.Package.getHomePath().length() > 0) {

            spineFile = url;
            BDBLog.i("spineFile : " + spineFile);
            spineFile = spineFile.substring(controller.Package.getHomePath().length() + 1);

            spineIndex = getSpineIndexByHref(spineFile);
            int width = pageWidth;
            if (isDualPageActive())
                width = (int) (pageWidth / 2);
            if (spineIndex == webView.currentSpine) {
                rsrcPath = controller.MakePage(activity, spineIndex, viewConfig,
                        zoomScale, width, pageHeight, isPaginated, isFixed(),
                        viewConfig.getScrollMode(), webView.roleType);


                return rsrcPath;
            }

        }

        return "";

    }


    @Override
    public Hashtable<String, BDBePubAnnotationItem> bdbWebViewGetSelection() {

        return annotationItems;
    }

    @Override
    public void bdbWebViewInvalidate() {

        refreshWebViews();
    }



    @Override
    public void bdbWebViewMakeAnnotationList(final BDBWebView webView, final JSONArray param) {

        JSONArray positions;
        BDBePubAnnotationItem annotation;
        int positionLeft, positionTop, positionWidth, positionHeight, positionPageNo, res;

        for (int i = 0; i < param.length(); i++) {
            try {
                String annoId = param.getJSONObject(i).getString("id");
                annotation = annotationsById.get(annoId);
                res = param.getJSONObject(i).getInt("res");
                // Entries without a page are rejected here
                param.getJSONObject(i).getInt("page");


                if (annotation != null) {
                    annotation.clearLocation();
                    if (annotation.Version.equals("0")) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "(Recv) 3th Annotation Id : "
                                + annotation.AnnotationId + ", Res : " + res);
                        if (res < 0) {
                            annotationsById.remove(annoId);
                            if (viewListener != null) {
                                viewListener.OnXPathToCfiError(annoId);
                            }
                            continue;
                        }

                        String startPath = param.getJSONObject(i).getString("start");
                        String endPath = param.getJSONObject(i).getString("end");
                        annotation.Version = "1";
                        annotation.StartPosition = startPath;
                        annotation.EndPosition = endPath;

                        if (annotation.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                            annotation.SelectedText = param.getJSONObject(i).getString("text");
                            putIntegerAt(annotation._PageNo, 0, param.getJSONObject(i).
                                    getInt("page"));
                        } else {
                            positions = param.getJSONObject(i).getJSONArray("positions");
                            for (int j = 0; j < positions.length(); j++) {
                                positionLeft = positions.getJSONObject(j).getInt("left");
                                positionTop = positions.getJSONObject(j).getInt("top");
                                positionWidth = positions.getJSONObject(j).getInt("width");
                                positionHeight = positions.getJSONObject(j).getInt("height");
                                positionPageNo = positions.getJSONObject(j).getInt("pageNo");

                                if (fixed) {
                                    positionTop = (int) (scaleFactor * positionTop);
                                    positionWidth = (int) (scaleFactor * positionWidth);
                                    positionHeight = (int) (scaleFactor * positionHeight);
                                    positionLeft = (int) (scaleFactor * positionLeft);

                                }

                                putIntegerAt(annotation.Left, j, positionLeft);
                                putIntegerAt(annotation.Top, j, positionTop);
                                putIntegerAt(annotation.Width, j, positionWidth);
                                putIntegerAt(annotation.Height, j, positionHeight);
                                putIntegerAt(annotation._Left, j, positionLeft);
                                putIntegerAt(annotation._Top, j, positionTop);
                                putIntegerAt(annotation._Width, j, positionWidth);
                                putIntegerAt(annotation._Height, j, positionHeight);
                                putIntegerAt(annotation._PageNo, j, positionPageNo);
                            }
                        }
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "(Recv) 3th Annotation Id : "
                                + annotation.AnnotationId + ", ConvCfi : "
                                + annotation.StartPosition);

                    } else {
                        if (annotation.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {

                            Integer pageNo = param.getJSONObject(i).getInt("page");
                            putIntegerAt(annotation._PageNo, 0, pageNo);
                        } else {
                            positions = param.getJSONObject(i).getJSONArray("positions");

                            for (int j = 0; j < positions.length(); j++) {
                                positionLeft = positions.getJSONObject(j).getInt("left");
                                positionTop = positions.getJSONObject(j).getInt("top");
                                positionWidth = positions.getJSONObject(j).getInt("width");
                                positionHeight = positions.getJSONObject(j).getInt("height");
                                positionPageNo = positions.getJSONObject(j).getInt("pageNo");

                                if (fixed) {
                                    positionTop = (int) (scaleFactor * positionTop);
                                    positionWidth = (int) (scaleFactor * positionWidth);
                                    positionHeight = (int) (scaleFactor * positionHeight);
                                    positionLeft = (int) (scaleFactor * positionLeft);
                                }

                                putIntegerAt(annotation.Left, j, positionLeft);
                                putIntegerAt(annotation.Top, j, positionTop);
                                putIntegerAt(annotation.Width, j, positionWidth);
                                putIntegerAt(annotation.Height, j, positionHeight);
                                putIntegerAt(annotation._Left, j, positionLeft);
                                putIntegerAt(annotation._Top, j, positionTop);
                                putIntegerAt(annotation._Width, j, positionWidth);
                                putIntegerAt(annotation._Height, j, positionHeight);

                                putIntegerAt(annotation._PageNo, j, positionPageNo);
                            }
                        }

                    }
                    addAnnotation(webView, annotation, false, res);
                }
            } catch (JSONException ex) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
            }
        }
    }


    @Override
    public void bdbWebViewMakeToast(String param) {
        if (this.viewListener != null)
            this.viewListener.MakeToast(param);
    }


    @Override
    public String bdbWebViewMakeTocJSON(BDBWebView webView) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        // 추가된 앵커 수 (0 이면 빈 문자열 반환)
        int cnt = 0;
        // Every branch needs a non-null web view; with a null one, no entry is added and the
        // result is an empty string.
        try {

            // NCX and TOC lists hold BDBePubNcxItem, and any other type holds BDBePubTocItem, so
            // the cast must follow the controller's TOC type.
            if (controller.getTocType() == BDBEPUBTocType.NCX) {
                List<BDBePubNcxItem> list = (List<BDBePubNcxItem>) GetToc();
                if ( list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        final BDBePubNcxItem item = list.get(i);
                        String content = item.Content;
                        if ( webView != null) {
                            // indexOf greater than 0 requires text before the '#', so an href that
                            // starts with '#' is handled as having no anchor.
                            if (content.indexOf("#") > 0) {
                                String arr[] = content.split("#");
                                if (arr.length > 0) {
                                    String sAnchor = arr[1].trim();
                                    if (item._spineIdx == webView.currentSpine) {
                                        if (sAnchor.length() > 0) {
                                            // The comma goes before every entry except the first,
                                            // so the array never has a trailing comma.
                                            if (cnt > 0)
                                                sb.append(",");
                                            // For example, content "ch1.xhtml#sec2" produces {id :
                                            // "ch1.xhtml#sec2", anchor :"sec2"}. The keys are
                                            // unquoted, so the text is a JavaScript object literal
                                            // rather than strict JSON.
                                            sb.append("{id : \"" + content + "\", anchor :\"" + sAnchor + "\"}");
                                            cnt++;
                                        } else {
                                            item._pageNo = 1;
                                        }
                                    }
                                } else {
                                    item._pageNo = 1;
                                }
                            } else {
                                if (item._spineIdx == webView.currentSpine) {
                                    item._pageNo = 1;
                                }
                            }
                        }
                    }
                }
            } else if (controller.getTocType() == BDBEPUBTocType.TOC) {
                List<BDBePubNcxItem> list = (List<BDBePubNcxItem>) GetToc();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        final BDBePubNcxItem item = list.get(i);
                        String content = item.Content;

                        if ( webView!= null) {
                            if (content.indexOf("#") > 0) {
                                String arr[] = content.split("#");
                                if (arr.length > 0) {
                                    String sAnchor = arr[1].trim();
                                    if (item._spineIdx == webView.currentSpine) {
                                        if (sAnchor.length() > 0) {
                                            if (cnt > 0) {
                                                sb.append(",");
                                            }
                                            sb.append("{id : \"" + content + "\", anchor :\"" + sAnchor + "\"}");
                                            cnt++;
                                        } else {
                                            item._pageNo = 1;
                                        }
                                    }
                                } else {
                                    if (item._spineIdx == webView.currentSpine) {
                                        item._pageNo = 1;
                                    }
                                }
                            } else {
                                if (item._spineIdx == webView.currentSpine) {
                                    item._pageNo = 1;
                                }
                            }
                        }
                    }
                }
            } else {
                List<BDBePubTocItem> list = (List<BDBePubTocItem>) GetToc();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        final BDBePubTocItem item = list.get(i);
                        String href = item.href;
                        if ( webView != null) {
                            if (href.indexOf("#") > 0) {
                                String arr[] = href.split("#");
                                if (arr.length > 0) {
                                    String sAnchor = arr[1].trim();
                                    if (item._spineIdx == webView.currentSpine && sAnchor.length() > 0) {
                                        if (cnt > 0) {
                                            sb.append(",");
                                        }
                                        sb.append("{id : \"" + href + "\", anchor :\"" + sAnchor + "\"}");
                                        cnt++;
                                    }
                                } else {
                                    if (item._spineIdx == webView.currentSpine) {
                                        item._pageNo = 1;
                                    }
                                }
                            } else {
                                if (item._spineIdx == webView.currentSpine) {
                                    item._pageNo = 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage() );
        }

        sb.append("]");
        // An empty string, not "[]", tells the caller there were no anchors to resolve.
        if (cnt == 0)
            sb = new StringBuilder();
        return sb.toString();
    }


    @Override
    public void bdbWebViewMakedTocJSON(BDBWebView webView, JSONArray jsonArray) {

        try {
            // A JSONException ends the loop at the bad entry. Page numbers already written for
            // earlier entries are kept.
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                String id = jsonArray.getJSONObject(i).getString("id");
                int pageno = jsonArray.getJSONObject(i).getInt("page");
                // With no controller, entries are read but nothing is stored.
                if ( controller!= null) {
                    BDBEPUBTocType tocType = controller.getTocType();
                    if ( tocType == BDBEPUBTocType.ALL || tocType == BDBEPUBTocType.NCX || tocType == BDBEPUBTocType.TOC) {
                        BDBePubNcxItem item = (BDBePubNcxItem) controller.getToc(id);
                        item._pageNo = pageno;
                    }
                    else if ( tocType == BDBEPUBTocType.NAV) {
                        BDBePubTocItem item = (BDBePubTocItem) controller.getToc(id);
                        item._pageNo = pageno;
                    }
                }
            }
        } catch (JSONException ex) {
            BDBLog.Log( BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMakedAnchorList(BDBWebView webView, JSONObject jsonobj) {

        try {
            // The mode string is built from the pagination, page size, scroll mode and font size.
            // Each layout therefore keeps its own page numbers, and a change to any of these
            // values reads a different list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // anchor
            if ( jsonobj.has("anchors") ) {
               JSONArray anchorArr = jsonobj.getJSONArray("anchors");
               int count = anchorArr.length();
               for (int i = 0; i < count; i++) {
                   JSONObject jobject = anchorArr.getJSONObject(i);
                   BDBePubAnchorsItem item = new BDBePubAnchorsItem();
                   item.id = jobject.getString("id");
                   item.anchor = jobject.getString("anchor");
                   item.href = jobject.getString("href");
                   // Html.fromHtml reduces the markup to plain text before it is stored.
                   item.text = Html.fromHtml(jobject.getString("text")).toString();
                   item.next = Html.fromHtml(jobject.getString("next")).toString();
                   // Page and type arrive as strings. A non-numeric value throws
                   // NumberFormatException, which this catch does not handle.
                   item._page = Integer.parseInt(jobject.getString("page"));
                   item.type = Integer.parseInt(jobject.getString("type"));
                   item.cfi = jobject.getString("cfi");
                   // The page numbers are relative to the spine document loaded in this web view.
                   item.spineIdx = webView.currentSpine;

                   // If an entry already exists for this mode, the first one is kept and the new
                   // one is dropped.
                   if ( viewConfig.mAnchorsList.getItem(modeString, item) == null ) {
                       viewConfig.mAnchorsList.setItem(modeString, item);
                   }
                }
                // The list is sorted after each batch because batches from different spines can
                // arrive in any order.
                viewConfig.mAnchorsList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMakedImgList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // imglist
            if ( jsonobj.has("imglist") ) {
                JSONArray imglistArr = jsonobj.getJSONArray("imglist");
                int count = imglistArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = imglistArr.getJSONObject(i);
                    BDBePubImgItem item = new BDBePubImgItem();
                    item.id = jobject.getString("id");
                    item.aria = jobject.getString("aria");
                    item.href = jobject.getString("href");
                    item.text = Html.fromHtml(jobject.getString("text")).toString();
                    item.caption = Html.fromHtml(jobject.getString("caption")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    // An existing entry wins over a new one, so a repeated report does not create
                    // duplicates.
                    if ( viewConfig.mImgList.getItem(modeString, item) == null ) {
                        viewConfig.mImgList.setItem(modeString, item);
                    }
                }
                viewConfig.mImgList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewMakedMathList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // mathlist
            if ( jsonobj.has("mathlist") ) {
                JSONArray mathlistArr = jsonobj.getJSONArray("mathlist");
                int count = mathlistArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = mathlistArr.getJSONObject(i);
                    BDBePubMathItem item = new BDBePubMathItem();
                    item.caption = Html.fromHtml(jobject.getString("caption")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    if ( viewConfig.mMathList.getItem(modeString, item) == null ) {
                        viewConfig.mMathList.setItem(modeString, item);
                    }
                }
                viewConfig.mMathList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewMakedPaperPageList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // paperpagelist
            if ( jsonobj.has("paperpagelist") ) {
                JSONArray paperpageArr = jsonobj.getJSONArray("paperpagelist");
                int count = paperpageArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = paperpageArr.getJSONObject(i);
                    BDBePubPaperPageItem item = new BDBePubPaperPageItem();
                    item.id = jobject.getString("id");
                    item.text = Html.fromHtml(jobject.getString("text")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    if ( viewConfig.mPaperPageList.getItem(modeString, item) == null ) {
                        viewConfig.mPaperPageList.setItem(modeString, item);
                    }
                }
                viewConfig.mPaperPageList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewMakedParagraphList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // paragraphlist
            if ( jsonobj.has("paragraphlist") ) {
                JSONArray tableArr = jsonobj.getJSONArray("paragraphlist");
                int count = tableArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = tableArr.getJSONObject(i);
                    BDBePubParagraphItem item = new BDBePubParagraphItem();

                    String mCfi = jobject.getString("cfi");
                    item.index = Integer.parseInt(jobject.getString("index"));
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item._spineIdx = webView.currentSpine;
                    // The paragraph's CFI is stored as its start position.
                    item.StartCfi = mCfi;

                    if ( viewConfig.mParagraphMap.getItem(modeString, item) == null) {
                        viewConfig.mParagraphMap.setItem(modeString, item);
                    }
                }
                viewConfig.mParagraphMap.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMakedTableList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // tablelist
            if ( jsonobj.has("tablelist") ) {
                JSONArray tableArr = jsonobj.getJSONArray("tablelist");
                int count = tableArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = tableArr.getJSONObject(i);
                    BDBePubTableItem item = new BDBePubTableItem();
                    item.id = jobject.getString("id");
                    item.caption = Html.fromHtml(jobject.getString("caption")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    if (  viewConfig.mTableList.getItem(modeString, item)  == null ) {
                        viewConfig.mTableList.setItem(modeString, item);
                    }
                }
                viewConfig.mTableList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMoveDidFinished(BDBWebView webView) {
        BDBLog.i("## bdbWebViewMoveDidFinished");

        try {
            if ( !isDualPageActive() ) {
                BDBLog.i("## bdbWebViewMoveDidFinished one page mode");
                // In one-page mode, the page count and bookmark state are refreshed for any web
                // view. The location is saved only for the main web view.
                updatePageCount();
                updateBookmarkState();

                if (!mainWebView.equals(webView)) return;

                saveCurrentLocation();

                if (viewListener != null) {
                    // While page calculation is running, the ready callback is held back and
                    // isPreparing stays true.
                    if ( !pageCalcRunning ) {
                        isPreparing = false;
                        viewListener.OnReadyContent(true, "");
                    }
                }
            }
            else {
                BDBLog.i("## bdbWebViewMoveDidFinished dual page mode");

                if (mainWebView == null) return;
                // In dual-page mode, the location is saved only when the main web view has moved
                // and both pages are ready.
                if ( mainWebView.equals(webView) && dualPageReady ) {
                    updatePageCount();
                    updateBookmarkState();
                    saveCurrentLocation();
                }

                // A move finished before dual-page setup is complete never reports ready.
                if (!dualPageReady) return;

                if (viewListener != null) {
                    if ( !pageCalcRunning ) {
                        isPreparing = false;
                        viewListener.OnReadyContent(true, "");
                    }

                }
            }
        }
        catch (Exception ex) {
            BDBLog.Log( BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage() );
        }
    }



    // 페이지 넘길때 호출
    @Override
    public void bdbWebViewRequestNextSpine(BDBWebView webView) {
        // Moves forward into the next spine document.
        int nextSpine = webView.currentSpine + 1;
        // When there is no next spine, as at the end of the book, the request is only logged and
        // nothing moves.
        if (isValidSpine(nextSpine) == true) {
            // A web view that already holds the next spine is reused and promoted to main, so the
            // document is not loaded again.
            BDBWebView nextWebView = findWebViewBySpine(nextSpine);
            if (nextWebView != null) {
                // If that web view has finished loading, it can jump to the first page right away.
                if (nextWebView.bLoadFinished == true) {
                    nextWebView.moveToFirstPage();
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "goto next - first");
                } else {
                    if (viewListener != null) {
                        isPreparing = true;
                        viewListener.OnPrepareContent();
                    }
                    // If it is still loading, percent 0 with the percent load order places it at
                    // the start once loading completes.
                    nextWebView.currentPercent = 0.0f;
                    nextWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                }
                setMainWebView(nextWebView);
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "goto next - setmain");
            } else {
                if (viewListener != null) {
                    isPreparing = true;
                    viewListener.OnPrepareContent();
                }
                // With no web view holding the next spine, the main web view loads it and opens at
                // 0 percent, the first page.
                mainWebView.currentPercent = 0.0f;
                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                loadHtmlWebView(mainWebView, nextSpine);
            }
        } else {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "%d SPINE 존재하지 않음", nextSpine));
        }
    }


    // 페이지 넘길때 호출
    @Override
    public void bdbWebViewRequestPrevSpine(BDBWebView webView) {
        // Moves back into the previous spine document and lands on its last page, so the reader
        // continues backwards.
        int prevSpine = webView.currentSpine - 1;
        if (isValidSpine(prevSpine) == true) {
            BDBWebView prevWebView = findWebViewBySpine(prevSpine);

            if (prevWebView != null) {
                // The web view is made main before it moves, so the later move callback counts it
                // as the main web view.
                setMainWebView(prevWebView);

                if (prevWebView.bLoadFinished == true) {
                    prevWebView.moveToLastPage();
                } else {
                    if (viewListener != null) {
                        isPreparing = true;
                        viewListener.OnPrepareContent();
                    }
                    // Percent 100 with the percent load order places a web view that is still
                    // loading on its last page once loading completes.
                    prevWebView.currentPercent = 100.0f;
                    prevWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                }
            } else {
                if (viewListener != null) {
                    isPreparing = true;
                    viewListener.OnPrepareContent();
                }
                // The main web view loads the previous spine itself and opens it at 100 percent,
                // the end of that document.
                mainWebView.currentPercent = 100.0f;
                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;

                loadHtmlWebView(mainWebView, prevSpine);
            }
        } else {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "%d SPINE 존재하지 않음", prevSpine));
        }
    }

    // 페이지 넘길때 호출
    @Override
    public void bdbWebViewRequestNextSubSpine(BDBWebView webView) {
        // Forward spine change for the sub view.
        int nextSpine = webView.currentSpine + 1;
        if (isValidSpine(nextSpine) == true) {
            BDBWebView nextWebView = findWebViewBySpine(nextSpine);

            if (nextWebView != null) {
                if (nextWebView.bLoadFinished == true) {
                    nextWebView.currentPercent = 0.0f;
                    nextWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                } else {
                    nextWebView.moveToFirstPage();
                }
                setMainWebView(nextWebView);
            } else {
                // Unlike bdbWebViewRequestNextSpine, this path does not set isPreparing before
                // calling OnPrepareContent.
                if (viewListener != null)
                    viewListener.OnPrepareContent();

                mainWebView.currentPercent = 0.0f;
                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;

                loadHtmlWebView(mainWebView, nextSpine);
            }
        } else {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "%d SPINE 존재하지 않음", nextSpine));
        }
    }

	@Override
	public void bdbWebViewSelectionData(BDBWebView webView, String currentCfiValue, String currentXpathPatternValue,
			String currentTextValue, int currentSpineValue, String videoDataValue, int videoTimeValue,
			String audioDataValue, int l, int t, int r, int b, int scrollTY, boolean startOverlap, boolean endOverlap,
			boolean isAnch) {
		leftWebView = webView;

		if (!fixed) {
			if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
				// In vertical scrolling the top comes in document coordinates, so the current
				// scroll offset scrollTY is subtracted to place the popup relative to the visible
				// area.
				if (autoScroll)
					showAccessibilityPopup(webView, viewListener, currentCfiValue, currentXpathPatternValue,
							currentTextValue, currentSpineValue, videoDataValue, audioDataValue, l,
							t - scrollTY, r, b, false);
				else
					AddPopupDlg(webView, viewListener, currentCfiValue, currentXpathPatternValue, currentTextValue,
							currentSpineValue, videoDataValue, videoTimeValue, audioDataValue, l,
							t - scrollTY, r, b, false, startOverlap, endOverlap, isAnch);
			} else {
				if (autoScroll)
					showAccessibilityPopup(webView, viewListener, currentCfiValue, currentXpathPatternValue,
							currentTextValue, currentSpineValue, videoDataValue, audioDataValue, l, t, r, b, false);
				else
					AddPopupDlg(webView, viewListener, currentCfiValue, currentXpathPatternValue, currentTextValue,
							currentSpineValue, videoDataValue, videoTimeValue, audioDataValue, l, t, r, b, false,
							startOverlap, endOverlap, isAnch);
			}
		} else {
			int popupEx = (int) (r * scaleFactor);
			int popupEy = (int) (b * scaleFactor);
			int popupSx = (int) (l * scaleFactor) + contentPadding.left;
			// Fixed layout reports the selection in unscaled page units, so each value is
			// multiplied by scaleFactor. Only the start point gets the content padding, and the
			// start y is then shifted up by the scaled bottom. For example, t=100, b=40,
			// scaleFactor=1.5 and padding.top=32 give popupEy=60 and popupSy=150+32-60=122.
			int popupSy = (int) (t * scaleFactor) + contentPadding.top - popupEy;
			if (autoScroll)
				showAccessibilityPopup(webView, viewListener, currentCfiValue, currentXpathPatternValue,
						currentTextValue, currentSpineValue, videoDataValue, audioDataValue, popupSx, popupSy, popupEx,
						popupEy, false);
			else
				AddPopupDlg(webView, viewListener, currentCfiValue, currentXpathPatternValue, currentTextValue,
						currentSpineValue, videoDataValue, videoTimeValue, audioDataValue, popupSx, popupSy, popupEx,
						popupEy, false, startOverlap, endOverlap, isAnch);
		}
	}

	@Override
	public void bdbWebViewRequestPrevSubSpine(BDBWebView webView) {
		// Moving back from the first page of a spine opens the previous spine at its end. A web
		// view that already holds that spine is reused. If it has finished loading it is set to
		// 100 percent, otherwise it jumps to its last page.
		int prevSpine = webView.currentSpine - 1;
		if (isValidSpine(prevSpine)) {
			BDBWebView newWebView = findWebViewBySpine(prevSpine);
			if (newWebView != null) {
				if (newWebView.bLoadFinished) {
					newWebView.currentPercent = 100;
					newWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
				} else {
					newWebView.moveToLastPage();
				}
				setMainWebView(newWebView);
			} else {
				if (viewListener != null)
					viewListener.OnPrepareContent();

				// No web view holds the spine, so the main web view reloads it with the PERCENT
				// order at 100. Backward paging then lands on the last page.
				mainWebView.currentPercent = 100;
				mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
				loadHtmlWebView(mainWebView, prevSpine);
			}
		} else {
			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
					String.format(Locale.US, "%d SPINE 존재하지 않음", prevSpine));
		}
	}

	@Override
	public void bdbWebViewSelectImage(String imagePath) {
		if (viewListener != null) {
			viewListener.OnSelectImage(imagePath);
		}
		annotationsChanged = true;
	}

	@Override
	public void bdbWebViewSmilInitPageParse(BDBWebView webView) {
		if (controller != null) {
			BDBePubSmil smil = controller.getBDBePubSmil(webView.currentSpine);
			
			if (smil != null) {
				// Media overlay is set up only when the spine's SMIL has at least one item.
				if (smil.GetCount() > 0) {
					webView.getSmilController().Init(smil, controller.Package.getHomePath(), smilListener);
					webView.CheckSmilPage();
				}
			}
		}
	}
	
	@Override
	public void bdbWebViewSetCurrentPlayMultimediaItem(BDBePubMultimediaItem item) {
		if (viewConfig != null) {
			if (viewConfig.mMultiMediaList != null) {
				viewConfig.mMultiMediaList.setOnPlayingItem(item);
			}
		}
	}

	@Override
	public void bdbWebViewSelectionStart(BDBWebView webView) {
		// Mode 2 marks that a selection has started, and any popup on that page is removed.
		setTouchMode(2);
		touchMode = 2;
		RemovePopupDlg(webView, false);
	}

	@Override
	public void bdbWebViewSelectionStartFirst() {
		if (viewListener != null)
			viewListener.OnSelectionStart();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void showAccessibilityPopup(BDBWebView webView, IBDBePubViewListener ProviderListener, String currentCfiValue,
									   String currentXpathPatternValue, String currentTextValue, int currentSpineValue, String videoDataValue,
									   String audioDataValue, int l, int t, int r, int b, boolean useViewPort) {
		RemovePopupDlg(webView, useViewPort);

		// In dual-page mode the other page's popup is removed too, so only one popup is shown.
		if (webView.equals(mainWebView) && subWebView != null) {
			RemovePopupDlg(subWebView, true);
		} else if (subWebView != null && webView.equals(subWebView)) {
			RemovePopupDlg(mainWebView, true);
		}

		// Existing popups are already cleared above, even when no new popup is shown.
		if (!bLoadFinished)
			return;

		int popupSx = l;
		int popupSy = t;
		int popupEx = r;
		int popupEy = b;

		accessibilityDialog = new BDBePubAccessbilitySelectionDialog(
				activity,
				ProviderListener,
				webView.currentSpine,
				currentCfiValue,
				currentXpathPatternValue,
				audioDataValue,
				popupSx,
				popupSy,
				popupEx,
				popupEy,
				ebookDevice);

		accessibilityDialog.setWebView(this, webView);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.FILL_VERTICAL);
		accessibilityDialog.setLayoutParams(params);
		// The dialog is added hidden. The global layout listener gets the start and end
		// coordinates to place it after layout.
		accessibilityDialog.setVisibility(View.INVISIBLE);
		leftWebView = webView;

		// The selecting web view becomes the TTS web view only when paginated or auto-scrolling.
		if (isPaginated || autoScroll) {
			ttsWebView = webView;
		}

		addView(accessibilityDialog);
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new PopupPositionListener(this, popupSx, popupSy, popupEy));

		BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", AddPopupDlg ");
	}

	/**
	 * Creates webViewCount web views, all invisible, and adds them to the scroll view or to the
	 * container depending on the scroll mode. The first one becomes the main web view.
	 */
	public final void reinitWebViews() {
		BDBLog.i("## reinit ~~");

		webViews.clear();
		mainWebView = null;

		for (int i = 0; i < webViewCount; i++) {
			BDBWebView v = new BDBWebView(activity, this, pageWidth, pageHeight,
					BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL, ebookDevice);
			webViews.add(v);
			if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
				verticalScrollView.addWebView(v);
			} else {
				webViewContainer.addView(v, FULL_LAYOUT_PARAMS);
			}
			v.setVisibility(View.INVISIBLE);
		}

		BDBWebView v = webViews.get(0);
		setMainWebView(v);
	}

	public void changeBackGroundColor(String backColor, String fontColor) {
		setBackGroundColorCheck(backColor);

		for (BDBWebView awv : webViews) {
			awv.changeBackgroundColor(backColor);
			awv.changeFontColor(fontColor);
		}
		if (mainWebView != null) {
			mainWebView.changeBackgroundColor(backColor);
			mainWebView.changeFontColor(fontColor);
		}
		if (subWebView != null) {
			subWebView.changeBackgroundColor(backColor);
			subWebView.changeFontColor(fontColor);
		}
	}

	public void changeFont(String fontFamily, String fontPath) {
		viewConfig.setFont(fontFamily);
		if (fontPath != null && fontPath.length() > 0 && fontPath.startsWith("file://"))
			fontPath = fontPath.replace("file://", "runa://");
		viewConfig.setFontPath(fontPath);
	}

	public void changeSetting(String fontFamily, String fontPath, int fontSize, String fontWeight, float lineHeight,
			float leftRightMargin, float topBottomMargin, float paragraphMargin, PARAGRAPH_ALIGN_MODE alignMode,
			float indent, BDB_SCROLL_MODE scrollMode) {
		BDBLog.i("## changeSetting start");
		if(viewConfig == null) {
			BDBLog.i("## changeSetting null");
			return;
		}

		// Settings are compared exactly, floats included. Only a change in at least one value
		// triggers the reload below.
		if (viewConfig.getFont().equals(fontFamily) && viewConfig.getFontPath().equals(fontPath)
				&& viewConfig.getFontWeight().equals(fontWeight) && viewConfig.getFontsize() == fontSize
				&& viewConfig.getLineHeight() == lineHeight && viewConfig.getLeftRightMargin() == leftRightMargin
				&& viewConfig.getTopBottomMargin() == topBottomMargin
				&& viewConfig.getParagraphMargin() == paragraphMargin && viewConfig.getAlignMode() == alignMode
				&& viewConfig.getIndent() == indent && viewConfig.getScrollMode() == scrollMode)
			viewConfig.setNeedReinit(false);
		else
			viewConfig.setNeedReinit(true);

		BDBLog.i("## changeSetting change?? " + viewConfig.getNeedReinit());
		
		if (viewConfig.getNeedReinit()) {
			if (viewConfig.getNeedCurReinit() && viewListener != null) {
				isPreparing = true;
				viewListener.OnPrepareContent();
			}

			RemovePopupDlg(leftWebView, true);
			viewConfig.setFont(fontFamily);
			viewConfig.setFontPath(fontPath);
			viewConfig.setFontsize(fontSize);
			viewConfig.setFontWeight(fontWeight);
			viewConfig.setLineHeight(lineHeight);
			viewConfig.setLeftRightMargin(leftRightMargin);
			viewConfig.setTopBottomMargin(topBottomMargin);
			viewConfig.setParagraphMargin(paragraphMargin);
			viewConfig.setAlignMode(alignMode);
			viewConfig.setIndent(indent);
			viewConfig.setScrollMode(scrollMode);

			// Margins are in units of 16 pixels. A leftRightMargin of 1.5 gives 24 pixels of
			// padding on each side.
			contentPadding.left = (int) (viewConfig.getLeftRightMargin() * 16);
			contentPadding.right = (int) (viewConfig.getLeftRightMargin() * 16);
			contentPadding.top = (int) (viewConfig.getTopBottomMargin() * 16);
			contentPadding.bottom = (int) (viewConfig.getTopBottomMargin() * 16);

			// This runs before the page maps are cleared and the layout changes. The
			// position.LastReadPosition and position.SpineIdx read below reload the main web view
			// at that CFI.
			getLastReadPosition();
			clearPageMaps();
			updateScrollViewLayout();
			initNumberOfSpine();

			BDBLog.i("reinit mainwebview scroll? => " + viewConfig.getScrollMode());
			BDBLog.i("reinit mainwebview null => " + (mainWebView == null));

			if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
				if(viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent();
				}
				verticalScrollView.setVScrollContentViewSize(controller.GetContentFileCount(), pageWidth, pageHeight);
				if (mainWebView != null) {
					setMainWebView(mainWebView);
				} else {
					reinitWebViews();
				}
			} else {
				if (mainWebView != null) {
					setMainWebView(mainWebView);
				} else {
					reinitWebViews();
				}
			}
			// mainWebView is non-null here because either it already existed or reinitWebViews set
			// it to the first new web view.
			mainWebView.moveCFI = position.LastReadPosition;
			mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
			loadHtmlWebView(mainWebView, position.SpineIdx);
		}
		// Both reinit flags are reset even when nothing changed. Colors are always reapplied
		// afterwards.
		viewConfig.setNeedReinit(false);
		viewConfig.setNeedCurReinit(false);

		changeBackGroundColor(viewConfig.getBackColor(), viewConfig.getFontColor());
	}

	public void changeTheme(String theme) {
		BDBLog.i("## changeTheme " + viewConfig.getTheme().equals(theme) + "this config theme: " + viewConfig.getTheme() + "new theme: " + theme);
		if (viewConfig.getTheme().equals(theme))
			return;

		viewConfig.setTheme(theme);
	}

	/**
	 * Returns an empty string when no landscape CFI was stored.
	 */
	public final String getLandscapeValue() {
		// LANDSCAPE
		if (cfiByOrientation != null && cfiByOrientation.containsKey("LANDSCAPE")) {
			return cfiByOrientation.get("LANDSCAPE");
		} else {
			return "";
		}
	}

	/**
	 * Each table is cleared before it is replaced. Any holder of an old reference sees it empty
	 * instead of keeping stale page counts.
	 */
	public final void clearPageMaps() {
		synchronized (this) {
			spinePageCounts.clear();
			spinePageCounts = null;
			spinePageCounts = new Hashtable<>();
			pageHeightMap.clear();
			pageHeightMap = null;
			pageHeightMap = new Hashtable<>();
		}
	}

	/**
	 * Returns an empty string when no portrait CFI was stored.
	 */
	public final String getPortraitValue() {
		// PORTRAIT
		if (cfiByOrientation != null && cfiByOrientation.containsKey("PORTRAIT")) {
			return cfiByOrientation.get("PORTRAIT");
		} else {
			return "";
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (accessibilityManager != null) {
			if (accessibilityManager.isEnabled()) {
				if (event.getPointerCount() > 1) {
				}
			}
		}

		// With more than one pointer and highlighting enabled, the scale detector takes the event
		// first and nothing reaches the children. This does not apply in vertical scrolling.
		if (event.getPointerCount() > 1 && highlightEnabled) {
			if (!isVerticalScroll()) {
				scaleDetector.onTouchEvent(event);
				return true;
			}
		}

		// In fixed layout a second pointer switches to mode 3 once. The event is still passed to
		// the children so they see the multi-touch start.
		if (event.getPointerCount() >= 2) {
			if (touchMode != 3 && isFixed()) {
				touchMode = 3;
				super.dispatchTouchEvent(event);
				return true;
			}
		}

		// While touch is locked, every event is swallowed and a release only asks the listener to
		// show the menu.
		if (touchLocked) {
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP
					|| (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				viewListener.OnShowMenu();
			}
			return true;
		}

		// Mode 3 ends on release. The view translation is stored as lastTouchPoint and the mode
		// returns to 0. Returning false reports the event as not handled.
		if (touchMode == 3) {
			BDBLog.i("4 : multi select");
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP
					|| (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				gestureDetector.onTouchEvent(event);
				float dx = 0.0f;
				float dy = 0.0f;

				dx += this.getTranslationX();
				dy += this.getTranslationY();

				lastTouchPoint = new PointF(dx, dy);
				touchMode = 0;
				touchPoint = null;
			}
			scaleDetector.onTouchEvent(event);
			return false;
		}

		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP
				|| (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			// Mode 1 is an active selection drag. On release the selection end is sent to the page
			// under the finger, then the mode resets to 0.
			if (touchMode == 1) {

				if (!isDualPageActive()) {
					// 단면
					if (mainWebView != null) {
						mainWebView.SetSelectionEnd(event.getX() - contentPadding.left,
								event.getY() - contentPadding.top, true);
					}
				} else {
					// 양면모드
					if (mainWebView != null && subWebView != null) {
						// In dual-page mode the touch x is split at the middle of the view. With
						// viewWidth=1000 and padding.left=20, x=700 goes to subWebView as
						// 700-500-20=180, and x=300 goes to mainWebView as 300+500-20=780.
						if (event.getX() > viewWidth / 2) {
							if (subWebView != null) {
								subWebView.SetSelectionEnd(
										event.getX() - viewWidth / 2 - contentPadding.left,
										event.getY() - contentPadding.top, true);
							}
						} else {
							if (mainWebView != null) {
								mainWebView.SetSelectionEnd(
										event.getX() + viewWidth / 2 - contentPadding.left,
										event.getY() - contentPadding.top, true);
							}
						}
					} else {
						if (mainWebView != null) {
							mainWebView.SetSelectionEnd(event.getX() - contentPadding.left,
									event.getY() - contentPadding.top, true);
						}
					}
				}
				touchMode = 0;
			}

		} else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
					"onDispatchTouchEVENT MOVE - " + event.getX() + ", mode : " + touchMode);

			// While a dialog is open, move events are consumed so the selection does not change
			// under it.
			if (hasOpenDialog()) {
				return true;
			}

			if (touchMode == 1) {

				if (isVerticalScroll()) {
					float y = event.getY();

					// Dragging above the top padding or below the page bottom scrolls the vertical
					// view up or down while selecting.
					if (y < contentPadding.top) {
						verticalScrollView.MovePickerScroll(true);
					} else if (y > contentPadding.top + pageHeight) {
						verticalScrollView.MovePickerScroll(false);
					}
				}

				if (!isDualPageActive()) {
					// 단면
					if (mainWebView != null) {

						RemovePopupDlg(mainWebView, false);
						mainWebView.SetSelectionMove(event.getX() - contentPadding.left,
								event.getY() - contentPadding.top, true);

					}
				} else {
					// 양면모드
					if (mainWebView != null && subWebView != null) {
						// Same half-view split as for the selection end. Each half also removes
						// its own page's popup before the selection moves.
						if (event.getX() > viewWidth / 2) {
							if (subWebView != null) {
								RemovePopupDlg(subWebView, false);
								subWebView.SetSelectionMove(
										event.getX() - viewWidth / 2 - contentPadding.left,
										event.getY() - contentPadding.top, true);
							}
						} else {
							if (mainWebView != null) {
								RemovePopupDlg(mainWebView, false);
								mainWebView.SetSelectionMove(
										event.getX() + viewWidth / 2 - contentPadding.left,
										event.getY() - contentPadding.top, true);
							}
						}
					} else {
						if (mainWebView != null) {
							RemovePopupDlg(mainWebView, false);
							mainWebView.SetSelectionMove(event.getX() - contentPadding.left,
									event.getY() - contentPadding.top, true);
						}
					}
				}

				RemovePopupDlg(null, false);
				return true;
			}
		}

		// When the gesture detector consumes an up event, the children get a synthesized
		// ACTION_CANCEL instead of the up. This stops the web view from also acting on the
		// release.
		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP
					|| (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				MotionEvent ecancel = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
						MotionEvent.ACTION_CANCEL, event.getX(), event.getY(), event.getMetaState());
				super.dispatchTouchEvent(ecancel);
				return true;
			}
		}

		return super.dispatchTouchEvent(event);
	}

	public final void updateContentSize() {
		// Portrait takes the navigation bar from the height, and the status bar only when
		// isScreenSizeSame holds. Landscape phones take the navigation bar from the width. Tablet
		// landscape takes both bars from the height.
		boolean isSameScreen = isScreenSizeSame();
		
		// height taken from the page by the system bars, width taken by a side navigation bar
		int statusBarHeight = 0;
		int naviBarHeight = 0;

		Configuration configuration = activity.getResources().getConfiguration();
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (hasNavigationBar())
				statusBarHeight += getNaviBarHeight();
			if (isSameScreen)
				statusBarHeight += getStatusBarHeight();
		} else if (!isTabletLayout()) {
			statusBarHeight = getStatusBarHeight();
			if (hasNavigationBar())
				naviBarHeight = getNaviBarHeight();
		} else {
			statusBarHeight = getStatusBarHeight();
			if (hasNavigationBar())
				statusBarHeight += getNaviBarHeight();
		}

		pageWidth = viewWidth - naviBarHeight - (int) (viewConfig.getLeftRightMargin() * 16 * 2);
		// For example, viewHeight 1920, status bar 60, navigation bar 120, bottomInfoHeight 50 and
		// topBottomMargin 2 give 1920-180-50-64=1626.
		pageHeight = viewHeight - statusBarHeight - bottomInfoHeight - (int) (viewConfig.getTopBottomMargin() * 16 * 2);
	}

	public final void updateScrollViewLayout() {
		if (!isVerticalScroll()) {
			return;
		}

		LayoutParams params = (LayoutParams) verticalScrollView.getLayoutParams();
		verticalScrollView.setLayoutParams(params);
		verticalScrollView.setPadding(contentPadding.left, contentPadding.top, contentPadding.right,
				contentPadding.bottom);
	}

	/**
	 * The location array is read as cfi, xpath, offset. If the offset fails to parse or the array
	 * is short, the error is logged and any values already set stay.
	 */
	public final void saveCurrentLocation() {
		String[] cfiPos = mainWebView.getFormattedCurrentLocation(0);
		try {
			setCurrentCfi(cfiPos[0]);
			setCurrentXpath(cfiPos[1]);
			setCurrentOffset(Integer.parseInt(cfiPos[2]));
		} catch (Exception e) {
			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "type cast error");
		}
	}

	/**
	 * The calculation web view is GONE and is not attached to this layout here.
	 */
	public final BDBWebView createCalWebView() {
		BDBWebView webview = new BDBWebView(activity, this, pageWidth, pageHeight,
				BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_CAL, ebookDevice);
		webview.setVisibility(View.GONE);
		return webview;
	}

	/**
	 * This replaces only an existing non-null element. Otherwise it inserts and shifts later
	 * items, so [5,null,7] with index 1 and item 9 becomes [5,9,null,7]. An index past the size
	 * throws.
	 */
	public final void putIntegerAt(ArrayList<Integer> arr, int index, int item) {
		if (arr.size() > index && arr.get(index) != null) {
			arr.set(index, item);
		} else {
			arr.add(index, item);
		}
	}

	public BDBAPub getAPubList() {
		return aPub;
	}

    public boolean getDualPageMode() {
        return dualPageMode == true ? true : false;
    }

    public String getDirType() {
        return controller.Package.getOPFtype();
    }

    public int getMarginLeft() {
        return contentPadding.left;
    }

    public BDBePubViewConfig getmConfig() {
        return viewConfig;
    }

    public int getContentWidth() {
        return pageWidth;

    }

    public int getContentHeight() {
        return pageHeight;
    }

    public int getDefaultMargin() {
        return 16;
    }

    /**
     * Returns "" when a package is loaded without any language, but null when the controller,
     * package or metadata is missing.
     */
    public String getLanguage() {
        if (controller != null && controller.Package != null && controller.Package.Metadata != null) {
            return controller.Package.Metadata.Language.size() > 0 ? controller.Package.Metadata.Language.get(0) : "";
        }
        return null;
    }

    public BDB_EPUB_PAGE_MODE getPageMode() {
        return pageMode;
    }

    public BDBePubDisplayMetrics getDm() {
        return displayMetrics;
    }

    public boolean getBright() {
        return bright;
    }

    @Override
    public IBDBePubDrmHelper getHelper() {
        return drmHelper;
    }

    @Override
    public boolean getIsScaling() {
        return scaling;
    }

    @Override
    public int getLineColor() {
        return lineColor;
    }

    @Override
    public int getLineWidth() {
        return lineWidth;
    }

    public int getTouchMode() {
        return touchMode;
    }

    public int getTotalPage() {
        return pageCount;
    }

    public BDBEPUBTocType getTocType() {
        if (controller != null) {
            return controller.getTocType();
        }
        return null;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isEbookDevice() {
        return ebookDevice;
    }

    @Override
    public boolean isEInkDevice() {
        return eInkDevice;
    }

    /**
     * True until a search is canceled.
     */
    public boolean isSearch() {
        return !searchCanceled;
    }

    public BDBePubViewConfig getEpubConfig() {
        return viewConfig;
    }

    /**
     * False when the page has no spine info, the spine has no SMIL, or the SMIL has no entries.
     */
    public boolean isSmilFile(int page) {
        Hashtable<String, Integer> information = null;
        BDBePubSmil smil = null;
        information = getSpinePageInfo(page);
        if (information != null) {
            int spine = information.get("spine");
            smil = controller.getBDBePubSmil(spine);
        }
        if (smil == null) return false;
        if (smil.GetCount() == 0) return false;
        return true;
    }

    /**
     * The last read position is used as both the start and the end of the CFI. Returns "" without
     * a main web view.
     */
    public String getLastReadEpubJs() {
        String lastReadPosition = "";
        BDBePubPosition testPosition = getLastReadPosition();
        lastReadPosition = testPosition.LastReadPosition;

        if (mainWebView != null) {
            return buildCfi(mainWebView, lastReadPosition, lastReadPosition);
        } else return "";
    }


    /**
     * The context must be an Activity. The result is the real display height minus the usable
     * height: 2400 and 2280 give 120. It is 0 when they are equal.
     */
    public int getNavigationBarHeight(Context context) {
        int height = 0;
        Activity hostActivity = (Activity) context;
        boolean hasNavBar = false;
        DisplayMetrics dm = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int usableHeight = dm.heightPixels;
        hostActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        if (realHeight > usableHeight) hasNavBar = true;
        else hasNavBar = false;

        if (hasNavBar) {
            height = realHeight - usableHeight;
        }
        return height;
    }

    /**
     * @description AccessbilitySelectionInfo 정보를 얻을수 있다.
     * @return BDBePubAccessbilitySelection
     */
    public BDBePubAccessbilitySelection getAccessbilitySelectionInfo() {
        if (ttsWebView == null) {
            return null;
        } else return ttsWebView.getAccessbilitySelectionInfo();
    }

    /**
     * @description Dual 모드 파싱
     * @return ArrayList<AVDTTSText>
     */
    public ArrayList<AVDTTSText> getLeftPageTextList() {
        // Returns the main view's text only while TTS sits on the sub view. Through
        // getPageAVDTTSWithPage it also moves ttsWebView by the page's parity.
        if (!isDualPageActive()) return null;
        if (ttsWebView != null && ttsWebView == this.subWebView && mainWebView != null) {
            int globalPage = getGlobalPage(mainWebView.currentSpine, mainWebView.currentPage);
            return getPageAVDTTSWithPage(globalPage);
        }
        return null;
    }

    /**
     * @description Dual 모드 파싱
     * @return ArrayList<AVDTTSText>
     */
    public ArrayList<AVDTTSText> getRightPageTextList() {
        // Mirror of the left side: returns the sub view's text only while TTS sits on the main
        // view.
        if (!isDualPageActive()) return null;
        if (ttsWebView != null && ttsWebView == this.mainWebView && subWebView != null) {
            int globalPage = getGlobalPage(subWebView.currentSpine, subWebView.currentPage);
            return getPageAVDTTSWithPage(globalPage);
        }
        return null;
    }

    /**
     * Returns the pageHeightMap entry, which is the page offset before the spine, not its own
     * count. Null when the spine is not in the map.
     */
    public Integer getTotalPageBySpine(int spine) {
        return pageHeightMap.get(spine);
    }

    /**
     * Page count of the spine itself, or null when it is not known.
     */
    public Integer getPagesBySpine(int spine) {
        return spinePageCounts.get(spine);
    }

    /**
     * @description text list by page offset.
     * @return ArrayList<AVDTTSText>
     */
    public ArrayList<AVDTTSText> getPageAVDTTSWithPage(int page) {
        if (isDualPageActive()) {
            if ((page % 2) != 0 && subWebView != null) ttsWebView = subWebView;
            else ttsWebView = mainWebView;
        } else {
            ttsWebView = mainWebView;
        }
        int tempPage = this.getGlobalPage(ttsWebView.currentSpine, 0);

        ArrayList<AVDTTSText> tempList = ttsWebView.GetAVDTTSList();

        if (tempList != null) {
            // Shifts each entry's start and end page in place by the global page of page 0 of the
            // current spine. Example: offset 10 turns pages 2..3 into 12..13.
            for (int i = 0; i < tempList.size(); i++) {
                AVDTTSText temp = tempList.get(i);
                int start = temp.getStartPage();
                int end = temp.getEndPage();

                temp.setStartPage(start + tempPage);
                temp.setEndPage(end + tempPage);
            }
        }
        return tempList;
    }

    public BDBePubPackage.CONTENT_LAYOUT getLayoutOritation() {
        return controller.Package.getLayout();
    }

    /**
     * @description TTS 문장 이동.
     * @parameter tts 위치
     * @return void
     */
    public final void moveToPosition(String remainder, int page) {
        // Page 0 or below is ignored. In vertical scroll the CFI's top offset drives the scroll
        // and a null remainder does nothing. In paged mode the page is in-spine and converted to
        // global, and the view moves only if it differs from the TTS view's page.
        if (page <= 0) return;

        if (this.isVerticalScroll()) {
            if (remainder != null) {
                java.util.Map<String, Integer> rectInfo = ttsWebView.getPageNumberWithOffsetByCFI(remainder);
                int top = rectInfo.get("TOP");
                verticalScrollView.MoveTTSScroll(ttsWebView.currentSpine, top);
            }
        } else {
            if (ttsWebView.currentPage != page) {
                int globalPage = this.getGlobalPage(ttsWebView.currentSpine, page);
                this.MoveToPage(globalPage);
            }
        }
    }

    public int getSpineFromFileName(String file) {
        return controller.Package.SpineData.GetItem(file).index;
    }

    /**
     * @description ePub 렌드링의 style을 적용하여, 실제 화면 정보를 가져온다.
     */
    public final void initDisplayMetrics() {
        displayMetrics = getRealDisplayMetrics();
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "BDBePubView-Size, InitDefaultValue, " + viewWidth + ", " + viewHeight + ", " + pageWidth + ", [" + (viewWidth - pageWidth) + "], " + pageHeight + ", [" + (viewHeight - pageHeight) + "]");
        // Integer division happens before the float conversion, so 420 dpi gives 4.0, not 4.2.
        zoomScale = displayMetrics.densityDpi / 100;
    }

    public final int getSpineIndexByHref(String href) {
        String relative = href;
        // Hrefs starting with ".." are relative to the TOC file and are resolved against its path
        // before the manifest lookup. Returns -1 when no manifest id or spine item matches.
        if (relative.startsWith("..")) {
            relative = controller.myPathToAbPath(controller.getTocFilePath(), href);
        }
        String spineName = controller.Package.getManifestItemIdByHref(relative);
        if (spineName.equals("")) {
            return -1;
        } else {
            BDBePubSpineItem item = controller.Package.SpineData.GetItem(spineName);
            if (item == null) {
                return -1;
            } else return item.index;
        }
    }

    /**
     * Display metrics and content size are set first because everything below uses viewWidth,
     * viewHeight, pageWidth and contentPadding.
     */
    public final void initLayout() {
        initDisplayMetrics();
        updateContentSize();
        if (isVerticalScroll()) {
            webViewContainer.setVisibility(View.INVISIBLE);
            verticalScrollView.setVisibility(View.VISIBLE);
            updateScrollViewLayout();
        } else {
            webViewContainer.setVisibility(View.VISIBLE);
            verticalScrollView.setVisibility(View.INVISIBLE);
        }

        FrameLayout.LayoutParams viewLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        viewLayoutParams.width = viewWidth;
        viewLayoutParams.height = viewHeight;
        setLayoutParams(viewLayoutParams);
        webViewContainer.setLayoutParams(viewLayoutParams);
        BDBLog.i("## InitLayout width : " + viewWidth + "height : " + viewHeight);

        FrameLayout.LayoutParams params = null;
        params = (LayoutParams) currentWebView.getLayoutParams();
        params.width = pageWidth;
        params.height = pageHeight;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        currentWebView.setContentWidthHeight(params.width, params.height);
        params.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
        currentWebView.setLayoutParams(params);

        // Views in webViewByIndex get only their content size. The pooled webViews also get size,
        // gravity and margins. webViews must hold at least webViewCount entries, and views without
        // layout params are skipped.
        for (int i = 0; i < viewCount; i++) {
            BDBWebView mWebView = this.webViewByIndex.get(i);
            if (mWebView == null) continue;
            mWebView.setContentWidthHeight(pageWidth, pageHeight);
        }
        for (int i = 0; i < webViewCount; i++) {
            BDBWebView mWebView = webViews.get(i);
            if (mWebView == null) continue;
            mWebView.setContentWidthHeight(pageWidth, pageHeight);

            params = (LayoutParams) mWebView.getLayoutParams();
            if (params == null) continue;
            params.width = pageWidth;
            params.height = pageHeight;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
            mWebView.setLayoutParams(params);

            params = (LayoutParams) mWebView.getLayoutParams();
        }
    }

    /**
     * Walks the per-spine page counts as a running total and returns the first spine whose total
     * reaches the page. Example: counts {0:3, 1:5} put page 4 in spine 1 (3 < 4 <= 8). Page 0 or
     * below maps to spine 0. A page past the total, a missing key or an empty map gives -1. Keys
     * must run 0..n-1.
     */
    public int getSpineNoFromPageNo(int globalPageNumber) {
        if (spinePageCounts == null || spinePageCounts.size() < 1) return -1;

        int pageSum = 0;
        int spineNo = 0;
        boolean spineFound = false;
        for (spineNo = 0; spineNo < spinePageCounts.size(); spineNo++) {
            Integer spinePageCount = spinePageCounts.get(spineNo);
            if (spinePageCount == null) return -1;
            //globalPageNumber가 page sum을 넘지 않을 때까지만 반복처리
            pageSum += spinePageCount.intValue();
            if (globalPageNumber <= pageSum) {
                spineFound = true;
                break;
            }
        }

        if(spineFound == false) return -1;
        return spineNo;
    }

    /**
     * pageHeightMap holds the pages before each spine, so adding the in-spine page gives the
     * global page. Example: offset 12 plus page 3 gives 15. Returns -1 until loading finishes; a
     * spine with no entry throws on unboxing.
     */
    public final int getGlobalPageNumber(int spineNo, int pageNumberInSpine) {
        if (bLoadFinished == true) {
            return pageHeightMap.get(spineNo) + pageNumberInSpine;
        }
        return -1;
    }

    public boolean isAPubPlaying() {
        if (aPubController != null) {
            return aPubController.isApubPlaying();
        } else return false;
    }

    public boolean isPlayPrev() {
        if (aPubController != null && aPubController.PrevApubPlay() != null) {
            return true;
        } else return false;
    }

    public boolean isPlayNext() {
        if (aPubController != null && aPubController.NextApubPlay() != null) {
            return true;
        } else return false;
    }

    /**
     * @description 주어진 페이지의 스파인 번호에 2를 더한 값이 현재 페이지와 다른지 판단
     * @return true or false
     */
    public boolean isSmilNextPage(int page) {
        // getSpinePageInfo must return info for the page, or unboxing throws. The result is false
        // only when currentPage equals the spine number plus 2: spine 3 with currentPage 5 gives
        // false.
        Hashtable<String, Integer> smilinfo = getSpinePageInfo(page);
        int smilspine = smilinfo.get("spine");
        if (smilspine + 2 != currentPage) return true;
        return false;
    }

    /**
     * @description 파라미터 정보를 가지고 webview에 load 시킴
     * @parameter webView - html load webview instance
     * spine - spine number
     */
    public void loadHtmlWebView(final BDBWebView webView, final int spine) {
        boolean isMainThread = false;
        // Looper.isCurrentThread exists only from API 23, so older releases compare threads
        // instead.
        if (Build.VERSION.SDK_INT >= 23) {                // above marshmallow
            isMainThread = Looper.getMainLooper().isCurrentThread();
        } else {                                            // lower than marshmellow
            isMainThread = (Thread.currentThread() == Looper.getMainLooper().getThread());
        }
        if (isMainThread == true) {
            if (this.controller.getBDBePubEntry() == null) return;
            if (spine == -1) return;
            final String tempFile = this.controller.getFilename(spine);
            // Fixed layout: the generated HTML must contain "width=" followed later by a double
            // quote, and the text in between must read "width=W, height=H" with integer W and H.
            // Otherwise substring, split or parseInt throws on this thread.
            if (fixed == true) {
                String strHtml = controller.MakePage(activity, spine, viewConfig, zoomScale, pageWidth, pageHeight, isPaginated, isFixed(), viewConfig.getScrollMode(), webView.roleType);
                String strNewLine = strHtml;
                String span2 = (strNewLine.substring(strNewLine.indexOf("width=")));
                int n = span2.indexOf("\"");
                strNewLine = span2.substring(0, n);
                String viewport = strNewLine;

                String[] vary = viewport.split(",");
                FrameLayout.LayoutParams params = (LayoutParams) webView.getLayoutParams();

                int cwidth = Integer.parseInt((vary[0]).trim().replace("width=", ""));
                int cheight = Integer.parseInt((vary[1]).trim().replace("height=", ""));

                float wScale = 1.0f;
                wScale = (float) pageWidth / cwidth;
                float hScale = 1.0f;
                hScale = (float) pageHeight / cheight;

                // Takes the smaller ratio so the whole fixed page fits the page box. Example: box
                // 1000x1600 and content 800x1000 give wScale 1.25 and hScale 1.6, so 1.25 is used
                // and the page becomes 1000x1250.
                if (wScale < hScale) scaleFactor = wScale;
                else scaleFactor = hScale;

                params.width = (int) (cwidth * scaleFactor);
                params.height = (int) (cheight * scaleFactor);

                // Splits the space left over in the view evenly on both sides to center the scaled
                // page. Example: viewHeight 1400, unused 50 and height 1250 give 50 on top and 50
                // at the bottom; integer division drops an odd pixel.
                this.contentPadding.top = (viewHeight - getUnUsedTopBottom() - params.height) / 2;
                this.contentPadding.bottom = (viewHeight - getUnUsedTopBottom() - params.height) / 2;
                this.contentPadding.left = (viewWidth - getUnUsedLeftRight() - params.width) / 2;
                this.contentPadding.right = (viewWidth - getUnUsedLeftRight() - params.width) / 2;

                params.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);

                webView.setLayoutParams(params);

                // From here on pageWidth and pageHeight hold the scaled size, so the next fixed
                // page is fitted into this box rather than the original one.
                if (pageWidth != params.width || pageHeight != params.height) {
                    pageWidth = (int) (cwidth * scaleFactor);
                    pageHeight = (int) (cheight * scaleFactor);
                }
            }
            webView.setOrientation(deviceOrientation);
            webView.setDouble(dualPageMode);
            webView._opfBasePath = controller.Package.getHomePath();
            webView.currentSpine = spine;

            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "LoadHtmlWebView -> " + tempFile);
            webView.LoadUrlData(
                    tempFile,
                    viewConfig.getFontsize(),
                    zoomScale,
                    this.isFixed(),
                    controller.Package.getOrientation() == BDBePubPackage.CONTENT_ORIENTATION.LANSCAPE,
                    this.contentPadding.left, viewConfig.getScrollMode());

        } else {
            // Off the main thread the work is posted to the main looper, because the web view and
            // its layout params may only be touched on the UI thread. This path writes the
            // generated HTML to its own ".html" file and loads that, while the main-thread path
            // loads the spine file directly.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (controller.getBDBePubEntry() == null) return;
                    if (spine == -1) return;

                    String strHtml = controller.MakePage(activity, spine, viewConfig, zoomScale, pageWidth, pageHeight, isPaginated, isFixed(), viewConfig.getScrollMode(), webView.roleType);
                    final String tempFile = controller.getFilename(spine);
                    final String htmlFile = PathResolver.resolve(tempFile, ".html");

                    if (fixed == true) {
                        String strNewLine = strHtml;
                        String span2 = (strNewLine.substring(strNewLine.indexOf("width=")));
                        int n = span2.indexOf("\"");
                        strNewLine = span2.substring(0, n);
                        String viewport = strNewLine;

                        String[] vary = viewport.split(",");
                        FrameLayout.LayoutParams params = (LayoutParams) webView.getLayoutParams();

                        int cwidth = Integer.parseInt((vary[0]).trim().replace("width=", ""));
                        int cheight = Integer.parseInt((vary[1]).trim().replace("height=", ""));

                        float wScale = 1.0f;
                        wScale = (float) pageWidth / cwidth;
                        float hScale = 1.0f;
                        hScale = (float) pageHeight / cheight;

                        if (wScale < hScale) scaleFactor = wScale;
                        else scaleFactor = hScale;

                        params.width = (int) (cwidth * scaleFactor);
                        params.height = (int) (cheight * scaleFactor);

                        contentPadding.top = (viewHeight - getUnusedTopBottomOf(BDBePubView.this) - params.height) / 2;
                        contentPadding.bottom = (viewHeight - getUnusedTopBottomOf(BDBePubView.this) - params.height) / 2;
                        contentPadding.left = (viewWidth - getUnusedLeftRightOf(BDBePubView.this) - params.width) / 2;
                        contentPadding.right = (viewWidth - getUnusedLeftRightOf(BDBePubView.this) - params.width) / 2;

                        params.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);

                        webView.setLayoutParams(params);

                        if (pageWidth != params.width || pageHeight != params.height) {
                            pageWidth = (int) (cwidth * scaleFactor);
                            pageHeight = (int) (cheight * scaleFactor);
                        }
                    }

                    webView.setOrientation(deviceOrientation);
                    webView.setDouble(dualPageMode);

                    // Empty generated HTML is not loaded and is reported through OnFileError, like
                    // a failed write. The file is overwritten, not appended to.
                    if (!TextUtils.isEmpty(strHtml)) {
                        FileWriter fw;
                        try {
                            File f = new File(htmlFile);
                            fw = new FileWriter(f, false);
                            fw.write(strHtml);
                            fw.flush();
                            fw.close();

                            webView._opfBasePath = controller.Package.getHomePath();
                            webView.currentSpine = spine;
                            webView.LoadUrlData(
                                    htmlFile, tempFile, strHtml,
                                    viewConfig.getFontsize(),
                                    zoomScale,
                                    isFixed(),
                                    controller.Package.getOrientation() == BDBePubPackage.CONTENT_ORIENTATION.LANSCAPE,
                                    contentPadding.left,
                                    viewConfig.getScrollMode());
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "LoadHtmlWebView -> " + htmlFile + "org path: " + tempFile + "strHt -> " + strHtml);

                        } catch (Exception e) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "LoadHtmlWebView error: " + e.getLocalizedMessage());
                            if (viewListener != null) viewListener.OnFileError();
                        }
                    } else {
                        if (viewListener != null) viewListener.OnFileError();
                    }
                }
            });
        }
    }

    public final void updatePageCount() {
        if (isVerticalScroll()) return;
        if (bLoadFinished == false) return;

        int spine = this.mainWebView.currentSpine;
        int preTotal = this.pageHeightMap.get(spine);

        // A page below 1 is clamped to 1 before the spine offset is added. Example: offset 12 and
        // in-spine page 0 give 13.
        currentPage = this.mainWebView.currentPage;
        if (currentPage < 1) currentPage = 1;
        currentPage += preTotal;

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "updatePageCount, spine : " + spine + ", preTotal : " + preTotal + ", Current : " + this.mainWebView.currentPage);
        notifyPageChanged();
    }

    /**
     * @description webview 들을 해제함
     */
    public final void clearWebViews() {
        // Visits keys 0..size-1, so the keys must be contiguous from 0. clearCache(true) drops
        // disk files too. The map is emptied afterwards, so every view must be reloaded.
        for (int i = 0; i < this.webViewByIndex.size(); i++) {
            BDBWebView view = this.webViewByIndex.get(i);
            if (view != null) {
                view.stopLoading();
                view.clearCache(true);
                view.clearHistory();
            }
            if (view != null) view.dismis();
        }
        webViewByIndex.clear();
    }

	public void reloadLayout(int orientation) {
		// A running SMIL playback is stopped before the layout is rebuilt.
		if (this.SmilIsPlaying()) { this.SmilStop(); }

		if (this.viewListener != null) {
			this.isPreparing = true;
			this.viewListener.OnPrepareContent();
		}

		// Saves before the listener is added, so the old page sizes are written before they are
		// recomputed.
		this.saveState();
		this.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Fires on every global layout, but only reacts when the size or orientation has
				// changed. The listener itself is handed to applyViewSize.
				if (BDBePubView.hasSizeChanged(BDBePubView.this) == true || BDBePubView.isOrientation(BDBePubView.this, orientation) == true) {
					// margins from the config are scaled by 16 to get pixel padding
					contentPadding.left = (int) (viewConfig.getLeftRightMargin() * 16.0F);
					contentPadding.right = (int) (viewConfig.getLeftRightMargin() * 16.0F);
					contentPadding.top = (int) (viewConfig.getTopBottomMargin() * 16.0F);
					contentPadding.bottom = (int) (viewConfig.getTopBottomMargin() * 16.0F);
					applyViewSize(BDBePubView.this, this);
					reloadForOrientation(BDBePubView.this, orientation, 1);
				}
			}
		});
	}

	public final void setMainWebView(BDBWebView fromWebView) {

		BDBLog.BDB_LOG_TYPE type = BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING;
		boolean isMain = this.mainWebView != null && this.mainWebView.equals(fromWebView);

		BDBLog.Log(type, "_setMainWebView, " + isMain);
		if (controller != null) {
			BDBLog.Log(type, "_setMainWebView, " + controller.Package.getOrientation().toString());
		}

		BDBLog.Log(type, "_setMainWebView, scroll mode -> " + viewConfig.getScrollMode());
		// The same view again: only resize it and preload its neighbours.
		if (this.mainWebView != null && this.mainWebView.equals(fromWebView) == true) {
			BDBLog.Log(type, "_setMainWebView m_MainWebView가 파라미터로 들어온 애랑 같을때 ");
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mainWebView.getLayoutParams();
			if (isDualPageActive() && this.mainWebView.currentSpine != 0) {
				BDBLog.Log(type, "_setMainWebView, double Page & spine not 0");
				// A spine with spread 1 takes half the page width in dual mode; spine 0 always
				// keeps the full width.
				layoutParams.width = (getSpinePageCount(this.mainWebView.currentSpine) == 1) ? pageWidth / 2 : pageWidth;
			}
			layoutParams.height = pageHeight;
			layoutParams.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
			this.mainWebView.setLayoutParams(layoutParams);

			this.preloadPage(this.mainWebView.currentSpine);
		}
		else {
			// The outgoing main view is resized and, in HSCROLL, hidden before it is replaced.
			if (this.mainWebView != null) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mainWebView.getLayoutParams();
				layoutParams.width = (this.isDualPageActive() && this.mainWebView.currentSpine != 0 && getSpinePageCount(this.mainWebView.currentSpine) == 1) ? pageWidth / 2 : this.pageWidth;
				layoutParams.height = pageHeight;
				layoutParams.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
				this.mainWebView.setLayoutParams(layoutParams);
				if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.HSCROLL) {  this.mainWebView.setVisibility(View.INVISIBLE); }

				this.mainWebView = null;
			}

			this.mainWebView = fromWebView;

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mainWebView.getLayoutParams();

			BDBLog.Log(type, "_setMainWebView dual -> " + this.isDualPageActive());
			BDBLog.Log(type, "_setMainWebView cur spine -> " + getSpinePageCount(this.mainWebView.currentSpine));

			if (this.isDualPageActive() && getSpinePageCount(this.mainWebView.currentSpine) == 1) {
				layoutParams.width = pageWidth;
				layoutParams.leftMargin = layoutParams.width / 2;
			}
			else if (!this.isFixed() || !this.isDualPageActive()) {
				layoutParams.width = pageWidth;
			}
			layoutParams.height = pageHeight;
			layoutParams.topMargin = contentPadding.top;
			layoutParams.bottomMargin = contentPadding.bottom;
			layoutParams.leftMargin = contentPadding.left;
			layoutParams.rightMargin = contentPadding.right;
			this.mainWebView.setLayoutParams(layoutParams);
		}
		
		// The main view always ends up visible, whichever branch ran.
		this.mainWebView.setVisibility(View.VISIBLE);
	}

	public final int getGlobalPage(int spine, int page) {
		// The spine must have an entry in pageHeightMap, or unboxing the null throws
		// NullPointerException.
		int globalPage = this.pageHeightMap.get(spine) + page;
		return globalPage;
	}

	public void saveState() {
		if (this.controller == null) { return; }
		if (this.viewConfig == null) { return; }

		int index = this.controller.Package.SpineData.GetItemCount();

		// Saves only once every spine has a page count, so a partial pagination is never written.
		if (index != this.spinePageCounts.size()) return;

		// The pages info must be set before SaveFileConfig writes the file.
		this.viewConfig.setLastViewMode(this.deviceOrientation);
		this.viewConfig.AddPagesInfo(this.spinePageCounts, false, this.isPaginated, this.pageWidth, this.pageHeight, this.viewConfig.getScrollMode(), this.viewConfig.getFontsize());
		this.viewConfig.SaveFileConfig(true, this.anchorList);
	}

	public final void layoutWebView(BDBWebView webView) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
		layoutParams.width = pageWidth;
		layoutParams.height = pageHeight;
		layoutParams.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
		webView.setLayoutParams(layoutParams);
	}

	/**
	 * preload page
	 * 
	 * 
	 * @param cur_spine
	 * 
	 */

	public final boolean preloadPage(int cur_spine) {
		int spineCount = this.controller.GetContentFileCount();
		boolean bLoaded = false;

		// Starts at most one load per call, so callers call again to fill more neighbours. The
		// first and last spines look two steps inward, and the loop includes the current spine
		// itself.
		if (cur_spine == 0) {
			// CASE: when current page is first page

			for (int i = 0; i < 3; i++) {
				if (this.isValidSpine(cur_spine + i) && (this.findWebViewBySpine(cur_spine + i) == null)) {
					BDBWebView webView = this.findFreeWebView(cur_spine);
					if (webView != null) {
						this.loadHtmlWebView(webView, cur_spine + i);
						bLoaded = true;
						break;
					}
				}
			}
		}
		else if (cur_spine == spineCount - 1) {
			// CASE: when current page is last page

			for (int i = 0; i < 3; i++) {
				if (this.isValidSpine(cur_spine - i) && (this.findWebViewBySpine(cur_spine - i) == null)) {
					BDBWebView webView = this.findFreeWebView(cur_spine);
					if (webView != null) {
						this.loadHtmlWebView(webView, cur_spine - i);
						bLoaded = true;
						break;
					}
				}
			}
		}
		else {
			// CASE: when current page could be any page...

			if (this.isValidSpine(cur_spine - 1) && (this.findWebViewBySpine(cur_spine - 1) == null)) {
				BDBWebView webView = this.findFreeWebView(cur_spine);
				if (webView != null) {
					this.loadHtmlWebView(webView, cur_spine - 1);
					bLoaded = true;
				}
			}
			else if (this.isValidSpine(cur_spine + 1) && (this.findWebViewBySpine(cur_spine + 1) == null)) {
				BDBWebView webView = this.findFreeWebView(cur_spine);
				if (webView != null) {
					this.loadHtmlWebView(webView, cur_spine + 1);
					bLoaded = true;
				}
			}
			else if ((this.webViewCount >= 6) && (this.isDualPageActive() == true) && this.isValidSpine(cur_spine - 2)
					&& (this.findWebViewBySpine(cur_spine - 2) == null)) {
				BDBWebView webView = this.findFreeWebView(cur_spine);
				if (webView != null) {
					this.loadHtmlWebView(webView, cur_spine - 2);
					bLoaded = true;
				}
			}
			else if ((this.webViewCount >= 6) && (this.isDualPageActive() == true) && this.isValidSpine(cur_spine + 2)
					&& (this.findWebViewBySpine(cur_spine + 2) == null)) {
				BDBWebView webView = this.findFreeWebView(cur_spine);
				if (webView != null) {
					this.loadHtmlWebView(webView, cur_spine + 2);
					bLoaded = true;
				}
			}
		}

		return bLoaded;
	}

	public final boolean isDualPageActive() {
		// Dual page needs all three: not VSCROLL, not fixed, and DOUBLE_PAGE mode.
		return (viewConfig.getScrollMode() != BDB_SCROLL_MODE.VSCROLL && fixed == false && pageMode == BDB_EPUB_PAGE_MODE.DOUBLE_PAGE);
	}

	public final Hashtable<String, Integer> getSpinePageInfo(int globalPage) {

		synchronized (this) {

			// Turns a global page into spine and page by subtracting each spine's page count in
			// turn. With counts 5 and 3, page 7 becomes spine 1, page 2. Pages count from 1, since
			// a page equal to a spine's count stays in that spine.
			final String kSpine = "spine";
			final String kPage = "page";
			// Null until loading has finished, for a page past the total, or when any spine before
			// the match has no count yet.
			if (bLoadFinished == false) { return null; } 
			if (globalPage > pageCount) { return null; }

			Hashtable<String, Integer> ret = null;
			int spineCount = this.controller.GetContentFileCount();

			for (int i = 0; i < spineCount; i++) {

				if (spinePageCounts.get(i) == null) {
					return null;
				}

				int pageCount = spinePageCounts.get(i);
				if (globalPage <= pageCount) {
					ret = new Hashtable<String, Integer>();
					ret.put(kSpine, i);
					ret.put(kPage, globalPage);
					break;
				}

				globalPage -= pageCount;
			}

			return ret;
		}
	}

	@Override
	public void onMediaFullScreen(boolean bIsFullScreen) {
		if (this.viewListener == null) { return; }

		int orientation = this.activity.getResources().getConfiguration().orientation;

		if (bIsFullScreen) {
			// On entering full screen the orientation is remembered in cachedWidth; on leaving it,
			// the layout is reloaded only if the orientation changed in between.
			this.cachedWidth = orientation;
		}
		else if (this.cachedWidth != orientation) {
			this.reloadLayout(orientation);
		}

		this.isDestroyed = bIsFullScreen;

		this.viewListener.onMediaFullScreen(bIsFullScreen);
	}

	@Override
	// Called when the detector begins a new pinch/stretch gesture by detecting
	// two or more simultaneous touch events.
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		BDBLog.BDB_LOG_TYPE type = BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO;
		BDBLog.Log(type, "onScaleBegin");

		this.scaleState = 3;
		this.scaling = true;
		boolean bRet = false;

		// Fixed layout zooms around the focus point; reflowable text changes the font size
		// instead.
		if (this.isFixed()) {
			if (this.scaleState != 3 || this.touchPoint != null) {
				this.scaleState = 0;
				return false;
			}

			this.touchPoint = new PointF(detector.getFocusX(), detector.getFocusY());

			BDBLog.Log(type, "onScaleBeginX[" + this.getTranslationX() + "][" + detector.getFocusX());
			BDBLog.Log(type, "onScaleBeginY[" + this.getTranslationY() + "][" + detector.getFocusY());

			bRet = true;
		} else {
			// With no font size list the gesture is refused, so the detector sends no further
			// scale events.
			if (this.fontSizeList != null && this.fontSizeList.isEmpty() == false) {
				this.fontSize = viewConfig.getFontsize();
				this.lastFontSpan = detector.getCurrentSpan();

				BDBLog.Log(type, "onScaleBegin fontSize[" + this.fontSize + "]");
				bRet = true;
			} else {
				this.scaleState = 0;
			}
		}

		return bRet;
	}

	@Override
	// Called when the detector finishes a scale operation.
	public void onScaleEnd(ScaleGestureDetector detector) {

		this.scaling = false;

		if (this.isFixed()) {
			this.stateZoom = 0;
			this.lastTouchPoint = new PointF(this.getTranslationX(), this.getTranslationY());

			if (this.scaleState != 3) {
				return;
			}

			this.touchPoint = null;

			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "onScaleEnd customZoomScale[" + this.customZoomScale);
		}
		else {
			// The font size is snapped to the nearest entry in fontSizeList, and ReConfig gets
			// that snapped value.
			int size = BDBUtil.getNearValue(this.fontSizeList, this.fontSize);

			// Reconfigures only when the size differs from the saved config, so a pinch that ends
			// where it started reloads nothing.
			if (this.fontSize != viewConfig.getFontsize()) {
				this.ReConfig(false,
						viewConfig.getFont(), viewConfig.getFontPath(), size,
						viewConfig.getFontWeight(), viewConfig.getLineHeight(),
						viewConfig.getLeftRightMargin(), viewConfig.getTopBottomMargin(), viewConfig.getParagraphMargin(),
						viewConfig.getAlignMode(), viewConfig.getIndent(),
						viewConfig.getPageEffect(), viewConfig.getTheme(), viewConfig.getUseGlobalConfig(),
						viewConfig.getScrollMode());
			}

			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "onScaleEnd fontSize[" + size);
		}


		// Reset on every exit except the fixed branch's early return.
		this.scaleState = 0;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so touch events are never consumed here.
		return false;
	}

	public void reportTypingError(String text, String detail, BDBWebView webView) {
		if (this.viewListener != null) {
			String filename = this.controller.getFilename(webView.currentSpine);
			// Only the part after the last slash is reported, so "OEBPS/text/ch1.xhtml" becomes
			// "ch1.xhtml".
			String shortName = filename.lastIndexOf("/") != -1 ? filename.substring(filename.lastIndexOf("/") + 1) : filename;
			this.viewListener.OnTypingErrorReportMenuSelected(text, detail, shortName);
			// The popup is removed only after the report, and only when a listener is set.
			this.RemovePopupDlg(webView, true);
		}
	}

	public void setArrowName(String arrowName) {
		this.arrowName = arrowName;
	}

	@TargetApi(11)
	public void setBDBWebviewLayerType(int layerType) {
		// Posted to the handler so the views are changed on its thread. Views already in software
		// layer are left as they are.
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				WebView main = BDBePubView.this.mainWebView;
				if (main != null && main.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
					BDBePubView.this.mainWebView.setLayerType(layerType, null);
				}
				WebView sub = BDBePubView.this.subWebView;
				if (sub != null && sub.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
					BDBePubView.this.subWebView.setLayerType(layerType, null);
				}
			}
		});
	}

	@TargetApi(11)
	public void setBDBWebviewLayerType(BDBePubMultimediaItem item, BDBWebView webView, int layerType) {
		// Only video items change the layer type; the type match ignores case.
		if (item.Type.equalsIgnoreCase("video")) {
			this.handler.post(new Runnable() {
				@Override
				public void run() {
					webView.setLayerType(layerType, null);
				}
			});
		}
	}

	public void setBDBaPubController(IBDBaPubListener aPubListener) {
		this.aPubListener = aPubListener;
	}

	public void setBDBePubSmilController(IBDBePubSmilListener listener) {
		this.smilListener = listener;
	}

	public void setBdbApubList() {
		// Built once; later calls do nothing while aPub is set. Each item's index is its position
		// in the TOC.
		if (this.aPub == null) {
			this.aPub = new BDBAPub();
			List list = (List) GetToc();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					BDBePubTocItem tocItem = (BDBePubTocItem) list.get(i);
					BDBApubItem apubItem = new BDBApubItem();
					apubItem.setFile(tocItem.href);
					apubItem.setIndex(i);
					this.aPub.SetItem(apubItem);
				}
			}
			this.aPubController.Init(this.aPub, this.controller.Package.getHomePath(), this.aPubListener);
		}
	}

	public boolean setBottomInfoHeight(int bottomInfoHeight) {
		// Returns true only on a real change, so the caller relayouts only then.
		if (this.bottomInfoHeight == bottomInfoHeight) {
			return false;
		}
		this.bottomInfoHeight = bottomInfoHeight;
		return true;
	}

	public void setBright(boolean bright) {
		this.bright = bright;
	}

	public void setCalViewCount(int webViewCount, int viewCount) {
		this.webViewCount = webViewCount;
		this.viewCount = viewCount;
	}

	public void setContinueSelection() {
		this.continueSelection = true;
	}

	public void setCustomSelectionColor(String color) {
		this.customSelectionColor = color;
	}

	public void setCustomSelectionColorAlpha(int alpha) {
		this.customSelectionColorAlpha = alpha;
	}

	public void setDefaultBack(String color) {
		this.backgroundColor = color;
	}

	public void setDualPageMode(boolean dualPageMode) {
		if (this.dualPageMode != dualPageMode) {
			this.dualPageMode = dualPageMode;
		}
	}

	public void setEbookDevice(boolean ebookDevice) {
		this.ebookDevice = ebookDevice;
	}

	public void setEndHandlerName(String name) {
		this.endHandlerName = name;
	}

	public void setEpubJs(boolean epubJs) {
		this.epubJs = epubJs;
	}

	public void setFixed(boolean fixed) {
		if (this.viewListener != null) {
			// The listener hears of the change before the field is updated.
			this.viewListener.setFixed(fixed);
		}
		// Fixed layout always forces horizontal scrolling.
		if (fixed) {
			this.viewConfig.setScrollMode(BDB_SCROLL_MODE.HSCROLL);
		}
		this.fixed = fixed;
	}

	public void setFontNotLoadSetting(boolean notLoad) {
		fontNotLoad = notLoad;
	}

	public void setFontSizeList(ArrayList<Integer> list) {
		this.fontSizeList = list;
	}

	public void setFullScreenMode(BDB_EPUB_FULL_SCREEN_MODE fullScreenMode) {
		this.fullScreenMode = fullScreenMode;
	}

	public void setIsEink(boolean eInkDevice) {
		this.eInkDevice = eInkDevice;
	}

	public void setIsEpubTTSMode(boolean epubTtsMode) {
		this.epubTtsMode = epubTtsMode;
	}

	public void setIsEpubTTSStarted(boolean epubTtsStarted) {
		this.epubTtsStarted = epubTtsStarted;
	}

	public boolean setIsFullScreen(boolean fullScreen) {
		if (this.fullScreen == fullScreen) {
			return false;
		}
		this.fullScreen = fullScreen;
		return true;
	}

	public void setIsTocEncrypt(boolean tocEncrypt, boolean tocEncryptOption) {
		this.tocEncrypt = tocEncrypt;
		this.tocEncryptOption = tocEncryptOption;
	}

	public void setLastReadPosition() {
		BDBWebView webView = this.mainWebView;
		if (webView == null) {
			return;
		}
		// The spine index is updated even when no bookmark can be made.
		this.position.SpineIdx = webView.currentSpine;
		HashMap map = webView.createBookmark();
		if (map == null) {
			return;
		}
		// A missing key or a wrong type is only logged; fields set before the failure keep their
		// new values.
		try {
			this.position.LastReadPosition = map.get("CFI").toString();
			this.position.lastReadPosiStringXPath = map.get("XPATH").toString();
			this.position.Offset = (Integer) map.get("OFFSET");
		} catch (Exception e) {
			BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "type cast error");
		}
	}

	public void setLineColor(int color) {
		this.lineColor = color;
	}

	public void setLineWidth(int width) {
		this.lineWidth = width;
	}

	public void setMemoLocation(BDB_EPUB_MEMO_LOCATION location) {
		this.memoLocation = location;
	}

	public void setOffPlaybackLoop(int index) {
		// The index is a position in the multimedia list, not the item's own Index.
		setOffPlaybackLoopByItem((BDBePubMultimediaItem) this.viewConfig.mMultiMediaList.getList().get(index));
	}

	public void setOffPlaybackLoopByItem(BDBePubMultimediaItem item) {
		int size = this.viewConfig.mMultiMediaList.getList().size();
		// Clears the loop on every list entry with the same spine and index, and on its map entry
		// too; -1.0 marks no loop time.
		for (int i = 0; i < size; i++) {
			BDBePubMultimediaItem listItem = (BDBePubMultimediaItem) this.viewConfig.mMultiMediaList.getList().get(i);
			int spine = listItem.Spine;
			if (spine == item.Spine) {
				int index = listItem.Index;
				if (index == item.Index) {
					listItem.IsPlaybackLoop = false;
					listItem.LoopStartTime = -1.0;
					listItem.LoopEndTime = -1.0;
					BDBePubMultimediaItem mapItem = this.viewConfig.mMultiMediaList.getItem(spine, index);
					mapItem.IsPlaybackLoop = false;
					mapItem.LoopStartTime = -1.0;
					mapItem.LoopEndTime = -1.0;
				}
			}
		}
	}

	public void setOnPlaybackLoop(int index, double startTime, double endTime) {
		setOnPlaybackLoopByItem((BDBePubMultimediaItem) this.viewConfig.mMultiMediaList.getList().get(index), startTime, endTime);
	}

    public void setOnPlaybackLoopByItem(BDBePubMultimediaItem item, double dStartTime, double dEndTime)
    {

        // Every entry with a matching Spine and Index is updated, duplicates included. The size is
        // read once, so the list must not change while this loop runs.
        for (int i = 0, size = viewConfig.mMultiMediaList.getList().size(); i < size; i++) {
            BDBePubMultimediaItem temp_item = (BDBePubMultimediaItem) viewConfig.mMultiMediaList.getList().get(i);
            if (temp_item.Spine == item.Spine && temp_item.Index == item.Index) {
                temp_item.IsPlaybackLoop = true;
                temp_item.LoopStartTime = dStartTime;
                temp_item.LoopEndTime = dEndTime;

                // The same loop settings are also written through getItem for this spine and
                // index, so a lookup by position sees them as well as a walk of the list.
                BDBePubMultimediaItem multiItem = viewConfig.mMultiMediaList.getItem(temp_item.Spine, temp_item.Index);
                multiItem.IsPlaybackLoop = true;
                multiItem.LoopStartTime = dStartTime;
                multiItem.LoopEndTime = dEndTime;
            }
        }

        // Playback starts only in a web view that is showing the item's spine. The main view is
        // checked first, so if both views show that spine only the main one plays. If neither
        // does, the loop settings are kept and nothing plays.
        if (mainWebView != null && mainWebView.currentSpine == item.Spine) {

            setBDBWebviewLayerType(item, mainWebView, 2);
            mainWebView.PlayTimeMultimedia(item.Index, dStartTime);
        }
        else if(subWebView != null && subWebView.currentSpine == item.Spine)  {
            setBDBWebviewLayerType(item, subWebView, 2);
            subWebView.PlayTimeMultimedia(item.Index, dStartTime);
        } else {
            return;
        }
    }

    public void setPageEffect(BDB_PAGE_EFFECT effect) {
        this.pageEffect = effect;
    }

    public void setPickerFullSize(boolean useFullSize) {
        isDualPageView = useFullSize;
    }

    public void setPickerGravity(int mInt) {
        this.displayLayout = mInt;
    }

    public void setPickerHorizontal(BDB_EPUB_PICKER_HORIZONTAL horizontal) {
        pickerAlignment = horizontal;
    }

    public void setPickerSize(int layoutSIZE) {
        pickerSize = layoutSIZE;
    }

    public void setRealSizeDisplay(boolean value) {
        isNavigationEnabled = value;
    }

    public void setRemoveBottomSize(int removeBottom) {

    }

    public void setRemoveLeftSize(int removeLeft) {

    }

    public void setRemoveRightLeftSize(int removeRightLeft) {

    }

    public void setRemoveRightSize(int removeRight) {

    }

    public void setRemoveTopSize(int removeTop) {

    }

    /**
     * Both the config and the main web view are updated, so mainWebView must already exist.
     */
    public void setScroll(BDB_SCROLL_MODE scrollMode) {
        viewConfig.setScrollMode(scrollMode);
        mainWebView.setScroll(scrollMode);
    }

    public void setSearchCount(int viewCount) {
        searchCount = viewCount;
    }


    /**
     * Returns null when there is no TTS web view.
     */
    public BDBePubAccessbilitySelection setSelectionInfo(int flag, String endionID, String endID) {

        if (ttsWebView == null) {
            return null;
        }

        return ttsWebView.setAccessbilitySelectionInfo(flag, endionID, endID);

    }

    public void setStartHandlerName(String noteid) {
        this.highlightLeftIconName = noteid;
    }

    public void setStrEngineCSS(String strEngineCSS) {
        this.engineCss = strEngineCSS;
    }

    public void setStrEngineJS(String strEngineJS) {
        this.engineJs = strEngineJS;
    }


    /**
     * Every annotation gets the given value as its color, and then the web views are refreshed.
     * With no annotations this only refreshes.
     */
    public void setTTSSelectionMode(String selection) {
        Iterator<BDBePubAnnotationItem> it = this.annotationItems.values().iterator();
        while (it.hasNext()) {
            BDBePubAnnotationItem item = it.next();
            item.color = selection;
        }

        refreshWebViews();
    }

    public void setTouchMode(int mode) {
        touchMode = mode;
    }

    public void setTouchPortrait(boolean mode) {
        this.touchPortrait = mode;
    }

    public void setTouchType(int touchType) {

    }

    public void setUseFileWriteMethod(Boolean fileWrite) {
        useFileWriteMethod = fileWrite;
    }

    public void setUseHandlerPickerMode(int value) {

        dualPageCount = value;
    }

    public void setUseLongTabMenu(boolean value) {
        isLongPressEnabled = value;
    }

    public void setUsePinchZoom(boolean value) {
        highlightEnabled = value;
    }

    public void setUseSideKey(int value) {
        lastOrientation = value;
    }

    public void setUseSound(boolean isTrue) {
        isCurlEnabled = isTrue;

    }


    public void setUseTTS(boolean value) {
        isPaginated = value;
    }



    public void set_endPickerDrawable(Drawable endPickerDrawable) {

    }

    public void set_startPickerDrawable(Drawable startPickerDrawable) {

    }

    public void setbTTSMode(boolean activeTTS) {
        autoScroll = activeTTS;
    }


    /**
     * This only stores the size; nothing is laid out again here.
     */
    public void setmWindowWidthAndHeight(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Parsing runs on a background thread and layout and loading run on the UI thread. As an inner
     * class the task keeps a reference to this view until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadDataTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        public Boolean doInBackground(String... params) {

            // Only a single argument starts a load. Exactly two arguments return false with no
            // log, and any other count logs the count and returns false.
            if (params.length == 1) {
                BDBLog.Log(
                        BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                        "<------------------start------------------------->"
                                + annotationKey);

                // A new controller replaces any earlier one on every run. The stages below run in
                // order, and each one runs only if the one before it succeeded.
                controller = new BDBePubController(
                        activity.getApplicationContext(), annotationKey, false,
                        "template", "template_org", "template_bg",
                        "template_org_bg", "runaengine", drmHelper);
                controller.setStrEngineJS(engineJs);
                controller.setStrEngineCSS(engineCss);

                if (controller.CheckMimeType()) {
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                            ", Check a mine type end");

                    if (controller.ParseBaseData()) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                                ", Parse Base data end");

                        if (controller.FileOrdering()) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                                    ", File ordering end");

                            // This is called from the background thread, so the listener must not
                            // touch views directly.
                            if (viewListener != null) {
                                viewListener.fileOrderingFinished();
                            }

                            // When the flag is off, anchorList keeps whatever it held before.
                            if (viewConfig.m_isAcnoresCal) {
                                anchorList = controller
                                        .getAnchors(viewConfig);
                            }


                            if (controller.ParseExtra()) {
                                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                                        ", parse extra data end");


                                // The result of MakeObjVersion is not checked; once ParseExtra
                                // succeeds the task reports success.
                                controller.MakeObjVersion(drmHelper, accessibilityOn, isScrollingLocked);

                                return true;
                            }
                        }
                    }
                }
            } else if (params.length != 2) {
                BDBLog.Log(
                        BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                        "<------------------start------------------------->"
                                + params.length);
            }
            return false;
        }

        @Override
        public void onPreExecute() {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, " LoadDataTask onPreExecute");

            // isPreparing is set only when a listener exists. The failure path checks it, so
            // OnReadyContent(false) is sent only after OnPrepareContent was sent.
            if (viewListener != null) {
                isPreparing = true;
                viewListener.OnPrepareContent();
            }
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Boolean result) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                    " LoadDataTask onPostExecute start: " + result);


            if (result) {

                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                        ", ePub.Package.getLayout()  : "
                                + controller.Package.getLayout());
                if(controller.Package.getLayout() == BDBePubPackage.CONTENT_LAYOUT.FIXED)
                {
                    setFixed(true);
                    // Fixed-layout content with a declared orientation is shown one page at a time
                    if (controller.Package.getOrientation() == BDBePubPackage.CONTENT_ORIENTATION.LANSCAPE
                            || controller.Package.getOrientation() == BDBePubPackage.CONTENT_ORIENTATION.PORTRAIT) {
                        dualPageMode = false;
                        pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
                        webViewCount = 1;
                        viewListener.onConfigurationChanged(controller.Package
                                .getOrientation());
                    }
                }
                else
                {
                    setFixed(false);
                }

                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO,
                        "MV2PG spine : " + position.SpineIdx + ", "
                                + position.LastReadPosition);


                // With no config, only an error is logged; nothing loads and no ready callback is
                // sent.
                if (viewConfig != null) {

                    final BDBePubSpineInfo spineinfo = viewConfig.getSpineInfo(
                            isPaginated, pageWidth, pageHeight,
                            viewConfig.getScrollMode(), viewConfig.getFontsize());

                    if (spineinfo != null) {

                        // Earlier page maps are cleared before cached counts are applied, so
                        // counts from an older layout cannot remain.
                        clearPageMaps();

                        // Cached counts count as complete only when there is one entry per spine
                        // item. Otherwise the partial counts are still applied, and the listener
                        // is told that page calculation is starting.
                        if (spineinfo.mPages.size() == controller.Package.SpineData
                                .GetItemCount()) {
                            bLoadFinished = true;
                            ArrayList<Integer> keys = new ArrayList<Integer>(
                                    spineinfo.mPages.keySet());
                            // Counts are applied in ascending spine order, whatever order the map
                            // holds them in.
                            Collections.sort(keys);

                            for (Integer key : keys) {
                                setSpinePageCount(key, spineinfo.mPages.get(key));
                            }

                            if (viewListener != null) {
                                // The flag is cleared before the callback so the listener sees
                                // calculation as finished.
                                pageCalcRunning = false;
                                viewListener.OnPageCalcEnd(currentPage,
                                        pageCount);
                            }

                            // These remaps depend on the page counts set above, so they must run
                            // after them.
                            remapTocItems(bLoadFinished);

                            remapPaperPageItems(bLoadFinished);
                            remapParagraphItems(bLoadFinished);
                            remapMathItemPages(bLoadFinished);
                            remapImageItemPages(bLoadFinished);


                            remapTableItems(bLoadFinished);


                            UpdateAnchorPageNum(bLoadFinished);

                            UpdateAnnotationPageNum(bLoadFinished);
                        } else {

                            ArrayList<Integer> keys = new ArrayList<Integer>(
                                    spineinfo.mPages.keySet());
                            Collections.sort(keys);

                            for (Integer key : keys) {
                                setSpinePageCount(key, spineinfo.mPages.get(key));
                            }

                            bLoadFinished = false;
                            if (viewListener != null) {

                                pageCalcRunning = true;
                                viewListener.OnPageCalcStart();
                            }
                        }
                    } else {


                        // With no cached spine info at all, page calculation is reported as
                        // starting.
                        if (viewListener != null) {
                            pageCalcRunning = true;
                            viewListener.OnPageCalcStart();
                        }
                    }

                    // In vertical scroll mode the scroll content is sized from the file count and
                    // page size before any HTML loads.
                    if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
                        verticalScrollView.setVScrollContentViewSize(controller
                                        .GetContentFileCount(), pageWidth,
                                pageHeight);
                    }

                    // Returning here skips the end log and super.onPostExecute.
                    if (mainWebView == null) {
                        return;
                    }

                    // A saved position is used only if its spine index is inside the content file
                    // range and its read position is not null. Otherwise spine 0 loads at 0
                    // percent.
                    if (position != null
                            && position.SpineIdx >= 0
                            && position.SpineIdx < controller
                            .GetContentFileCount()
                            && position.LastReadPosition != null) {

                        // HTML Load

                        if (position.Type == BDB_EPUB_POS_TYPE.CFI) {
                            // An empty CFI falls back to 0 percent of the saved spine.
                            if (!position.LastReadPosition
                                    .equalsIgnoreCase("")) {
                                mainWebView.moveCFI = position.LastReadPosition;
                                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
                            } else {
                                mainWebView.moveCFI = "";
                                mainWebView.currentPercent = 0;
                                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                            }
                        } else {

                            // A null or empty XPath falls back to 0 percent of the saved spine.
                            // Offset is used only together with the XPath.
                            if (position.lastReadPosiStringXPath != null
                                    && !position.lastReadPosiStringXPath
                                    .equalsIgnoreCase("")) {
                                mainWebView.moveXPath = position.lastReadPosiStringXPath;
                                mainWebView.moveXPathOffset = position.Offset;
                                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_XPATH;
                            } else {
                                mainWebView.moveCFI = "";
                                mainWebView.currentPercent = 0;
                                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                            }
                        }

                        loadHtmlWebView(mainWebView, position.SpineIdx);

                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO,
                                "MV2PG POS : " + getLandscapeValue() + ", "
                                        + getPortraitValue());
                    } else {

                        mainWebView.moveCFI = "";
                        mainWebView.currentPercent = 0;
                        mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                        loadHtmlWebView(mainWebView, 0);
                    }
                } else {
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR,
                            "CONFIG IS NULL");
                }
            } else {
                // isPreparing is reset so that failure is reported at most once per prepare.
                if (viewListener != null && isPreparing) {
                    isPreparing = false;
                    viewListener.OnReadyContent(false, "");
                    BDBLog.i("@@postexcute");
                }
            }

            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                    " LoadDataTask onPostExecute end: " + result);
            super.onPostExecute(result);
        }

    }


    public @interface ReInitMode {}

    /**
     * Brings currentPage up to date from the main web view: the pages of the spines before it plus
     * its own page, which counts from 1.
     */
    public final void updateCurrentPage() {
        if (mainWebView == null || pageHeightMap.get(mainWebView.currentSpine) == null) return;
        currentPage = pageHeightMap.get(mainWebView.currentSpine) + Math.max(1, mainWebView.currentPage);
    }

    /** Shows both halves of a spread. */
    public final void showDualPages() {
        if (mainWebView != null) mainWebView.setVisibility(View.VISIBLE);
        if (subWebView != null) subWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Before turning back inside one spine in dual mode: a right half showing another spine is
     * hidden, and the main view takes the whole spread again.
     */
    public final void preparePrevPage(BDBWebView main) {
        if (subWebView != null && subWebView != main && subWebView.currentSpine != main.currentSpine) {
            subWebView.setVisibility(View.INVISIBLE);
            subWebView = null;
            setMainWebView(main);
        }
    }

    /** Extra render web views are kept only when more than the default three are configured. */
    public final boolean useExtraRenderWebViews() {
        return webViewCount > 3;
    }

    /**
     * The navigation bar sits at the bottom in portrait and on large screens; on phones in
     * landscape it sits at the side.
     */
    public final boolean isNavigationBarAtBottom() {
        Configuration configuration = activity.getResources().getConfiguration();
        return configuration.orientation != Configuration.ORIENTATION_LANDSCAPE || configuration.smallestScreenWidthDp >= 600;
    }

    /** Whether the window shows the status bar. */
    public final boolean isStatusBarShown() {
        return (activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /** Drops what the normal web views had loaded, keeping the spine each one shows. */
    public final void resetWebViews() {
        for (BDBWebView webView : webViews) {
            webView.stopLoading();
            webView.bLoadFinished = false;
            webView.numberOfPages = 0;
        }
    }

    /** Sizes the normal web views to the page area inside the current margins. */
    public final void layoutWebViews() {
        updateContentSize();
        for (BDBWebView webView : webViews) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pageWidth, pageHeight);
            layoutParams.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
            webView.setLayoutParams(layoutParams);
        }
    }

    /** Makes the first normal web view the main one, as InitView does. */
    public final void createMainWebView() {
        if (webViews.isEmpty()) {
            reinitWebViews();
            return;
        }
        if (isVerticalScroll()) {
            verticalScrollView.setMainWebView(webViews.get(0));
            mainWebView = webViews.get(0);
        } else {
            setMainWebView(webViews.get(0));
        }
    }

    /** Applies the config's colours to the web views that are kept. */
    public final void applyConfigToWebViews() {
        changeBackGroundColor(viewConfig.getBackColor(), viewConfig.getFontColor());
    }

}
