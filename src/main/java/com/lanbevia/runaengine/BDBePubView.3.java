package com.lanbevia.runaengine;

import android.graphics.Rect;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDBePubAnchor;
import com.lanbevia.runaengine.data.BDBePubAnchorList;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubSpineItem;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubAccessbilitySelectionDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Hosts the web views that show spine documents in single page, dual page or vertical scroll mode,
 * and receives touch, scale and web view callbacks.
 */
public class BDBePubView extends FrameLayout implements View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

    public BDBePubDisplayMetrics displayMetrics;
    public int viewCount = 1;
    public int viewWidth = 0;
    public int pageHeight = 0;
    public int pageWidth = 0;
    public Rect contentPadding = new Rect();
    public Hashtable<Integer, Integer> spineIndexMap;
    public ArrayList<BDBWebView> webViews;
    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView leftWebView;
    /**
     * Web views keyed by slot index 0 to viewCount - 1.
     */
    public Hashtable<Integer, BDBWebView> webViewByIndex;
    public BDBePubController controller;
    public IBDBePubViewListener viewListener;
    public boolean dualPageReady;
    public boolean bLoadFinished;
    public boolean isPreparing;
    public int currentPage;
    public int lastReportedPage;
    public int pageCount;
    public BDBePubAccessbilitySelectionDialog accessibilityDialog;
    public ImageView flipOverlayView;
    public String annotationIconName;
    public BDBPageFlipView pageFlipView;
    public BDBPageFlipController pageFlipController;
    public BDBePubVerticalScrollView verticalScrollView;
    public boolean isLoadingPending;
    public BDBAPub aPub;
    public Hashtable<String, BDBePubAnnotationItem> annotationItems;
    public BDBePubAnchorList anchorList;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
    public boolean highlightEnabled;
    /**
     * Keys mark spines already requested by loadBackgroundWebViews, which stores 0 for them.
     */
    public Hashtable<Integer, Integer> spinePageCounts;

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
                // URLDecoder also turns "+" into a space.
                String anchorName = URLDecoder.decode(parts[1], "UTF-8");
                // The href is made relative to the OPF folder: decode, collapse "//", then cut the
                // base path and its separator, e.g. "/b/OEBPS//text/c1.xhtml" with base "/b/OEBPS"
                // becomes "text/c1.xhtml".
                String href = URLDecoder.decode(view._orgPath, "UTF-8").replace("//", "/")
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
                    String path = URLDecoder.decode(fileParts[0], "UTF-8").replace("//", "/");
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
            String path = URLDecoder.decode(fileParts[0], "UTF-8");
            String anchorName = URLDecoder.decode(fileParts[1], "UTF-8");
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
}
