package com.lanbevia.runaengine;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubChangeColorDialog;
import com.lanbevia.runaengine.view.BDBePubShareDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import app.zallanor.TtsHighlightTask;

public class BDBePubView extends FrameLayout implements View.OnTouchListener,
		ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {
	
	public static boolean fontNotLoad = false;

	public boolean epubJs;
	public BDBAPub aPub;
	
	public boolean bLoadFinished;

	public Rect contentPadding = new Rect(); 

	public ImageView handleTopImage;
	public ImageView bottomMarkerView;
	
	public FrameLayout webViewContainer;
	
	public BDBePubVerticalScrollView verticalScrollView;
	public BDBePubController controller;
	public BDBePubViewConfig viewConfig;
	public BDBPageFlipController pageFlipController;

	public BDBWebView mainWebView;
	public BDBWebView leftWebView;
	public BDBWebView subWebView;
	public BDBWebView ttsWebView;
	public BDBWebView currentWebView;

	public String annotationKey;

	public PointF lastTouchPoint;
	public float zoomScale;

	public int bottomInfoHeight;

	public String backgroundColor;
	public View backgroundView;

	public boolean lastLoaded;
	public boolean eInkDevice;

	public int pageWidth = 0;
	public int pageHeight = 0;

	public int viewWidth = 0;
	public int viewHeight = 0;

	public int lastSpineIndex;

	public Hashtable<Integer,Integer> spineIndexMap;
	public Hashtable<Integer,Integer> spinePageCounts;
	public Hashtable<Integer,Integer> pageHeightMap;		

	public Hashtable<String, BDBePubAnnotationItem> annotationItems;
	public Hashtable<String, BDBePubAnnotationItem> annotationsById;

	public BDBePubPosition position;

	public boolean accessibilityOn;
	public boolean navigationBarHidden;

	public BDBePubShareDialog shareDialog;
	public BDBePubChangeColorDialog changeColorDialog;

	public Handler handler;
	public IBDBePubViewListener viewListener;
	public IBDBePubDrmHelper drmHelper;

	public IBDBaPubListener aPubListener;
	public AccessibilityManager accessibilityManager;

	public BDBaPubController aPubController;

	public int pageCount;
	public int currentPage;

	public boolean isPreparing;
	public boolean pageCalcRunning;
	public boolean dualPageReady;

	public Activity activity;

	public boolean fullScreen;
	public boolean useRealMetrics;

	public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
	public BDB_DEVICE_ORIENTATION deviceOrientation;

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
		this.updateAnchorPages(true);
		this.updateAnnotationPositions(true);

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
}
