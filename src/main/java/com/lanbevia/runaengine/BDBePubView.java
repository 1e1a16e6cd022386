package com.lanbevia.runaengine;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.media.d_2;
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
   public Rect mContentMargin = new Rect();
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
        atthis.mContentMargin.left = paddingLeft;
        atthis.mContentMargin.top = paddingTop;
        atthis.mContentMargin.right = paddingRight;
        atthis.mContentMargin.bottom = paddingBottom;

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
        atthis.addView(atthis.backgroundView, new FrameLayout.LayoutParams(atthis.mContentMargin.left, -1));
        atthis.initLayout();
        atthis.setBackGroundColorCheck(atthis.viewConfig.getBackColor());
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, d_2.e("BDBePubView-Size, InitView : {").append(atthis.getWidth()).append(", ").append(atthis.getHeight()).append("}").toString());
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
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, d_2.e("----------------------------------this.mPageMode + ").append(atthis.pageMode.toString()).toString());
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
        BDBLog.i(d_2.e("## spine : ").append(atthis.position.SpineIdx).toString());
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
}
