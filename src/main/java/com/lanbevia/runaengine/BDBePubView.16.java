package com.lanbevia.runaengine;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnchorList;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubTocItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.epub.apub.BDBApubItem;
import com.lanbevia.runaengine.view.BDBWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Reading view that hosts the page web views, the pinch gesture for zoom or font size, and the
 * page bookkeeping per spine; it also receives callbacks from its web views.
 */
public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

	public static boolean fontNotLoad = false;

	public BDBePubDisplayMetrics displayMetrics;

	public BDBePubPosition position;

	public int spineCount;
	public int pageCount;

	public BDBePubController controller;

	public BDBePubViewConfig viewConfig;
	public int pageWidth = 0;
	public int pageHeight = 0;

	public int viewWidth = 0;

	public int bottomInfoHeight;

	public Activity activity;

	public boolean bLoadFinished;
	public boolean isPreparing;

	public boolean bright;

	public IBDBePubViewListener viewListener;
	public int lastReportedPage;

	public IBDBePubSmilListener smilListener;

	public String backgroundColor;

	public PointF touchPoint;

	public boolean isPaginated;

	public boolean fixed;
	public boolean fullScreen;
	public boolean ebookDevice;
	public boolean eInkDevice;
	public boolean epubTtsMode;
	public boolean epubJs;
	public boolean epubTtsStarted;
	public String endHandlerName;
	public boolean continueSelection;
	public BDB_EPUB_MEMO_LOCATION  memoLocation;
	public String arrowName;
	public String customSelectionColor;
	public int customSelectionColorAlpha;

	public float customZoomScale;
	public int stateZoom;
	public int scaleState;
	public ArrayList<Integer> fontSizeList;
	public int fontSize;
	public float lastFontSpan;

	public PointF lastTouchPoint;

	public int cachedWidth;

	public boolean isDestroyed;
	public boolean scaling;

	public int webViewCount = 3;
	public Rect contentPadding = new Rect();
	public int viewCount = 1;

	public Hashtable<Integer, Integer> spinePageCounts;
	public Hashtable<Integer, Integer> pageHeightMap;
	public Hashtable<Integer, Integer> spineIndexMap;

	public BDBWebView mainWebView;
	public BDBWebView subWebView;
	public BDBWebView leftWebView;
	public BDBWebView ttsWebView;

    public ArrayList<BDBWebView> webViews;
    public ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	public Handler handler;

	public int lineColor;

	public int lineWidth;

	public boolean dualPageMode;

	public boolean tocEncrypt;
	public boolean tocEncryptOption;

	public BDBaPubController aPubController;
	public IBDBaPubListener aPubListener;
	public BDBAPub aPub;

	public Hashtable<String, BDBePubAnnotationItem> annotationItems;

	public BDBePubAnchorList anchorList;
	public BDB_EPUB_PAGE_MODE pageMode;
	public BDB_DEVICE_ORIENTATION deviceOrientation;
	public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;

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
				layoutParams.width = (getPageSpread(this.mainWebView.currentSpine) == 1) ? pageWidth / 2 : pageWidth;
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
				layoutParams.width = (this.isDualPageActive() && this.mainWebView.currentSpine != 0 && getPageSpread(this.mainWebView.currentSpine) == 1) ? pageWidth / 2 : this.pageWidth;
				layoutParams.height = pageHeight;
				layoutParams.setMargins(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
				this.mainWebView.setLayoutParams(layoutParams);
				if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.HSCROLL) {  this.mainWebView.setVisibility(View.INVISIBLE); }

				this.mainWebView = null;
			}

			this.mainWebView = fromWebView;

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mainWebView.getLayoutParams();

			BDBLog.Log(type, "_setMainWebView dual -> " + this.isDualPageActive());
			BDBLog.Log(type, "_setMainWebView cur spine -> " + getPageSpread(this.mainWebView.currentSpine));

			if (this.isDualPageActive() && getPageSpread(this.mainWebView.currentSpine) == 1) {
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
}
