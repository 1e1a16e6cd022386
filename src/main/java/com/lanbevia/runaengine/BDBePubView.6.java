package com.lanbevia.runaengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.bdbpageflip.IBDBPageFlipListener;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnchorList;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.BDBePubHitTestResult;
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
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * EPUB rendering view that coordinates dual/paged modes, vertical scroll,
 * fixed-layout zoom, and WebView interactions.
 */
public class BDBePubView extends FrameLayout
	implements ScaleGestureDetector.OnScaleGestureListener,
			   View.OnTouchListener,
			   IBDBWebViewListener {
	
	/**
	 * A single shared LayoutParams instance: changing its fields affects every view that was given
	 * it.
	 */
	public static final FrameLayout.LayoutParams FULL_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT
	);
	public int firstPageViewId;
	public IBDBaPubListener aPubListener;
	public int pageWidth = 0;
	public int viewWidth = 0;
	public int viewHeight = 0;
	public Rect contentPadding = new Rect();
	public ArrayList<ImageView> imageViews = new ArrayList<>();
	public Hashtable<Integer, Integer> spineIndexMap;

	public ArrayList<BDBWebView> webViews;

	public BDBWebView mainWebView;
	public BDBWebView subWebView;
	public BDBWebView leftWebView;
	public BDBWebView ttsWebView;
	
	public View backgroundView;
	
	public int spineCount;
	public boolean epubJs;
	public int loadedMainSpineIndex;
	public Hashtable<Integer, BDBWebView> webViewBySpine;
	public BDBWebView preloadWebView;
	public BDBePubController controller;
	public BDBePubViewConfig viewConfig;
	public IBDBePubViewListener viewListener;
	public Handler handler;
	public boolean pageCalcRunning;
	public boolean isAnimating;
	public PointF lastTouchPoint;
	public String backgroundColor;
	public float zoomScale;
	public Activity activity;
	public boolean bLoadFinished;
	public boolean isPreparing;
	public boolean isPaginated;
	
	public String engineJs;
	
	public BDBePubPosition position;
	
	public int currentPage;	
	public int lastReportedPage;
	public int pageCount;

	// 1: long-press selection, 2: selection handle drag, 4: panning while zoomed
	public int touchMode;

	public GestureDetector gestureDetector;

	public boolean touchEnabled;
	public boolean annotationsChanged;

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

	public boolean continueSelection;
	public boolean autoScroll;
	public boolean isLoadingPending;
	public boolean selectionStarted;
	public boolean isLongPressEnabled;
	public BDBePubSearchParser searchParser;
	public boolean epubTtsStarted;
	public boolean isTtsPaused;
	public boolean isPageMoving;
	public boolean isNavigationBlocked;
	// true: tap zones split the width, false: tap zones split the height
	public boolean isNavigationEnabled;
	public boolean isZooming;
	public boolean fixed;
	public float scaleFactor;
	public boolean showHandles;

	public ImageView handleTopImage;
	public ImageView bottomMarkerView;

	public int pickerSize;
	public BDB_EPUB_PICKER_HORIZONTAL pickerAlignment;
	public boolean isDualPageView;
	public int memoIconSize;

	public BDB_EPUB_MEMO_LOCATION memoLocation;
	public String highlightLeftIconName;
	public String endHandlerName;

	public String customSelectionColor;
	public int customSelectionColorAlpha;

	public Boolean hasSavedConfig;

	public int highlightAlpha;
	public int underlineOffset;
	public int lineColor;
	public int lineWidth;
	public boolean dualPageEffect;
	public boolean bright;
	public int bottomInfoHeight;
	public boolean isDragging;

	public AccessibilityManager accessibilityManager;
	public boolean eInkDevice;
	public boolean accessibilityEnabled;

	public BDBaPubController aPubController;
	public BDBAPub aPub;
	public Hashtable<String, BDBePubAnnotationItem> annotationsById;
	public Hashtable<String, BDBePubAnnotationItem> memosById;
	public BDBePubAnchorList anchorList;
	public BDB_EPUB_PAGE_MODE pageMode;
	public BDB_DEVICE_ORIENTATION deviceOrientation;
	public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
	public boolean dualPageMode;
	public boolean isScrollingLocked;
	public boolean highlightEnabled;
	public Hashtable<String, String> cfiByOrientation;
	public Hashtable<String, String> annotationTextByKey;
	public Hashtable<String, Integer> spineOffsets;
	public Hashtable<Integer, Integer> spinePageCounts;
	public Hashtable<Integer, Integer> pageHeightMap;
	public boolean brightnessGestureEnabled;
	public String customZoomMode;
	public String engineCss;
	public Handler mainHandler;
	
	public final int[] locationOnScreen;
	public View.OnTouchListener ontt;
	public final GestureDetector.SimpleOnGestureListener gestureListener;

	public float lastSpan;
	public float defultscaleZoom;
	public float customZoomScale;
	public final int ZOOM_IN;
	public final int ZOOM_OUT;
	public int stateZoom;

	public int stateCount;

	public int fontSize;
	public float lastFontSpan;

	public ArrayList<Integer> fontSizeList;

	public boolean isDestroyed;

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
		webViewBySpine = new Hashtable<>();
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
		memosById = new Hashtable<>();
		anchorList = new BDBePubAnchorList();
		pageMode = BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
		deviceOrientation = BDB_DEVICE_ORIENTATION.PORTRAIT;
		fullScreenMode = BDB_EPUB_FULL_SCREEN_MODE.SYSTEM_BAR;
		dualPageMode = false;
		isScrollingLocked = false;
		highlightEnabled = false;
		cfiByOrientation = new Hashtable<>();
		annotationTextByKey = new Hashtable<>();
		spineOffsets = new Hashtable<>();
		spinePageCounts = new Hashtable<>();
		pageHeightMap = new Hashtable<>();
		brightnessGestureEnabled = false;
		customZoomMode = "";
		engineCss = "";
		// Runnables posted here run on the main (UI) thread.
		mainHandler = new Handler(Looper.getMainLooper());
		// A reused buffer that getLocationOnScreen overwrites on each handle touch.
		locationOnScreen = new int[2];
		ontt = new View.OnTouchListener() {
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
		            	src = URLDecoder.decode(src);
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
	            			if ( getSpinePageSide(mainWebView.currentSpine) != 1) {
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

}
