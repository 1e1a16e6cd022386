package com.lanbevia.runaengine;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnchorList;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubSpineInfo;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.epub.smil.BDBePubSmil;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubAccessbilitySelectionDialog;
import com.lanbevia.runaengine.view.BDBePubChangeColorDialog;
import com.lanbevia.runaengine.view.BDBePubHighlightDialog;
import com.lanbevia.runaengine.view.BDBePubMemoDialog;
import com.lanbevia.runaengine.view.BDBePubSelectionDialog;
import java.util.ArrayList;
import java.util.Hashtable;

public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener
{
    public boolean ebookDevice;
    public IBDBePubSmilListener smilListener;
    public IBDBaPubListener aPubListener;
    public int viewCount = 1;
    public int webViewCount = 3;
    public int pageWidth = 0;
    public int pageHeight = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public Rect contentPadding = new Rect();
    public Hashtable<Integer, Integer> spineIndexMap;
    public ArrayList<BDBWebView> webViews;
    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView leftWebView;
    public BDBWebView ttsWebView;
    public View backgroundView;
    public Hashtable<Integer, BDBWebView> webViewByIndex;
    public BDBWebView currentWebView;
    public BDBePubController controller;
    public BDBePubViewConfig viewConfig;
    public IBDBePubViewListener viewListener;
    public boolean pageCalcRunning;
    public boolean dualPageReady;
    public float scaleFactor;
    public Activity activity;
    public boolean bLoadFinished;
    public boolean annotationPending;
    public boolean annotationsChanged;
    public String annotationKey;
    public BDBePubPosition position;
    public int currentPage;
    public int pageCount;
    public int popupLayoutMode;
    public boolean isPreparing;
    public boolean touchEnabled;
    public IBDBePubDrmHelper drmHelper;
    public BDBePubSelectionDialog selectionDialog;
    public BDBePubAccessbilitySelectionDialog accessibilityDialog;
    public BDBePubHighlightDialog highlightDialog;
    public BDBePubMemoDialog memoDialog;
    public BDBePubChangeColorDialog changeColorDialog;
    public ImageView flipOverlayView;
    public ImageView endHandle;
    public FrameLayout webViewContainer;
    public boolean isPaginated;
    public boolean isNavigationBlocked;
    public ImageView handleTopImage;
    public ImageView bottomMarkerView;
    public boolean autoScroll;
    public AccessibilityManager accessibilityManager;
    public boolean accessibilityOn;
    public BDBAPub aPub;
    public Hashtable<String, BDBePubAnnotationItem> annotationItems;
    public BDBePubAnchorList anchorList;
    public BDB_DEVICE_ORIENTATION deviceOrientation;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
    public boolean eInkDevice;
    /**
     * Page count for each spine index, filled by setSpinePageCount.
     */
    public Hashtable<Integer, Integer> spinePageCounts;
    /**
     * First page offset of each spine, rebuilt from spinePageCounts whenever a count is set.
     */
    public Hashtable<Integer, Integer> pageHeightMap;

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
                updateAnchorPages(bLoadFinished);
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

    public void addPopupDlg(final BDBWebView webView, IBDBePubViewListener listener, String spine, String filter, String type, int startOffset, String startXPath, int endOffset, String endXPath, int startX, int startY, int width, int height, boolean fromTopPage, boolean showHighlight, boolean showMemo, boolean showPlay)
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
}
