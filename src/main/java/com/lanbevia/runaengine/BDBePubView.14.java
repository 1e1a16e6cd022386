package com.lanbevia.runaengine;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.epub.smil.BDBePubSmil;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubAccessbilitySelectionDialog;
import com.lanbevia.runaengine.view.BDBePubChangeColorDialog;
import com.lanbevia.runaengine.view.BDBePubMemoDialog;
import com.lanbevia.runaengine.view.BDBePubSelectionDialog;
import com.lanbevia.runaengine.view.BDBePubShareDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import app.zallanor.PopupPositionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class BDBePubView extends FrameLayout implements View.OnTouchListener,
		ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

	/* Main Members */
	public Activity activity;
	public IBDBePubViewListener viewListener;

	public BDBePubController controller;
	public IBDBePubDrmHelper drmHelper;
	public BDBePubViewConfig viewConfig;
	public BDBePubDisplayMetrics displayMetrics;

	/* ePub Info */
	public boolean isPreparing;
	public boolean fixed;
	public boolean touchEnabled;
	public boolean eInkDevice;
	public boolean ebookDevice;
	public boolean isPaginated;
	public boolean touchLocked;
	public boolean annotationsChanged;
	public BDBAPub aPub;
	public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;

	/* WebView Lists */
	public BDBWebView leftWebView;
	public BDBWebView mainWebView;
	public BDBWebView subWebView;
	public BDBWebView ttsWebView;
	public BDBWebView calWebView;
	
	public int viewCount = 1;
	public int webViewCount = 3;
	
	public ArrayList<BDBWebView> webViews;
	public BDBePubVerticalScrollView verticalScrollView;
	public FrameLayout webViewContainer;

	/* Size */
	public int pageWidth = 0;
	public int pageHeight = 0;
	public int viewWidth = 0;
	public int viewHeight = 0;
	
	public int bottomInfoHeight;
	
	public Rect contentPadding = new Rect();

	public static final FrameLayout.LayoutParams FULL_LAYOUT_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);

	/* page */
	public Hashtable<Integer, Integer> spineIndexMap;
	public int pageCount;

	/* Touch(Drag) */
	public ScaleGestureDetector scaleDetector;
	public GestureDetector gestureDetector;
	public int touchMode;
	public PointF touchPoint;
	public PointF lastTouchPoint;

	/* Scale */
	public float scaleFactor;

	public Hashtable<Integer, Integer> spinePageCounts;
	public Hashtable<Integer, Integer> pageHeightMap;

	/* Positions */
	public BDBePubPosition position;
	public boolean autoScroll;
	public boolean highlightEnabled;

	/* Dialog */
	public BDBePubSelectionDialog selectionDialog;
	public BDBePubAccessbilitySelectionDialog accessibilityDialog;
	public BDBePubShareDialog shareDialog;
	public BDBePubMemoDialog memoDialog;
	public BDBePubChangeColorDialog changeColorDialog;

	/* View */
	public ImageView flipOverlayView;
	public ImageView endHandle;

	/* etc */
	public AccessibilityManager accessibilityManager;
	public boolean accessibilityOn;
	public Hashtable<String, String> cfiByOrientation;
	public Hashtable<String, BDBePubAnnotationItem> annotationItems;
	public IBDBePubSmilListener smilListener;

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
}
