package com.lanbevia.runaengine;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zallanor.HighlightPopupLayoutListener;
import app.zallanor.MarginLayoutListener;
import app.zallanor.NotePopupLayoutListener;
import app.zallanor.SortComparator;
import app.epub.viewer.ViewActionRunnable;
import app.epub.viewer.ViewerActionRunnable;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubSpineItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.BDBePubPackage;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubHighlightDialog;
import com.lanbevia.runaengine.view.BDBePubMemoDialog;
import com.lanbevia.runaengine.view.BDBePubShareDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

public class BDBePubView extends FrameLayout implements View.OnTouchListener,
		ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {
	/**
	 * One instance is shared by every BDBePubView that uses it, so it must not be mutated.
	 */
	public static final FrameLayout.LayoutParams FULL_LAYOUT_PARAMS =
			new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

	public int pageWidth = 0;
	public int pageHeight = 0;

	public int viewWidth = 0;
	public int viewHeight;

	public int currentPage;
	public int pageCount;

	public String annotationKey;

	public Rect contentPadding = new Rect();

	public Activity activity;
	public BDBePubController controller;

	public ArrayList<BDBWebView> webViews;
	public Hashtable<Integer, BDBWebView> webViewByIndex;

	public int spineCount;
	public Hashtable<Integer, Integer> spineIndexMap;

	public BDBaPubController aPubController;

	public BDB_DEVICE_ORIENTATION deviceOrientation; // DEVICE ORIENTATION
	public BDB_EPUB_PAGE_MODE pageMode; // DOUBLE PAGE or SINGLE PAGE

	public BDBWebView leftWebView;

	public boolean isPreparing;

	public BDBePubDisplayMetrics displayMetrics;

	public BDBePubViewConfig viewConfig;

	public ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	public Hashtable<Integer, Integer> spinePageCounts;
	public Hashtable<Integer, Integer> pageHeightMap;

	public BDBWebView mainWebView;
	public BDBWebView subWebView;
	public BDBWebView ttsWebView;
	public BDBWebView otherWebView;

	public GestureDetector mGestureDetector;
	public ScaleGestureDetector scaleDetector;

	public boolean dualPageMode;
	public boolean pageCalcRunning;

	public FrameLayout webViewContainer;

	public BDBePubPosition position;

	public boolean isPaginated;
	public boolean autoScroll;

	public boolean touchEnabled;

	public AccessibilityManager accessibilityManager;

	public BDBePubHighlightDialog highlightDialog;
	public BDBePubMemoDialog memoDialog;
	public BDBePubShareDialog shareDialog;

	public BDBAPub aPub;

	public PointF lastTouchPoint;

	public Handler mainHandler;
	public Handler handler;

	public Hashtable<String, BDBePubAnnotationItem> annotationsById;
	public Hashtable<String, BDBePubAnnotationItem> annotationItems;

	public BDBPageFlipController pageFlipController;

	public IBDBePubDrmHelper drmHelper;

	public boolean bLoadFinished;

	public BDBePubVerticalScrollView verticalScrollView;
	public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
	public IBDBePubViewListener viewListener;

	public final GestureDetector.SimpleOnGestureListener gestureListener;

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
		mGestureDetector = new GestureDetector(context, gestureListener);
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
				ePubView.mainHandler.post(new ViewActionRunnable(ePubView, webView, Configuration.ORIENTATION_PORTRAIT));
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
				ePubView.mainHandler.post(new ViewerActionRunnable(ePubView, webView, Configuration.ORIENTATION_LANDSCAPE));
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
		Collections.sort(values, SortComparator.ANNOTATION_ORDER);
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
}
