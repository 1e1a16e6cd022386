package com.lanbevia.runaengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL;
import com.lanbevia.runaengine.data.BDB_EPUB_POS_TYPE;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection;
import com.lanbevia.runaengine.data.BDBePubAnchorList;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubSpineInfo;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.BDBePubPackage;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubMemoDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Reader view that hosts a main, a sub and a TTS web view and takes touch, pinch and web view
 * callbacks. webViewCount starts at 3 and drops to 1 for fixed-layout content that declares an
 * orientation.
 */
public class BDBePubView extends FrameLayout implements View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

    public Activity activity;
    public IBDBePubDrmHelper drmHelper;

    public BDBePubController controller;

    public boolean highlightEnabled;

    public boolean isLongPressEnabled;
    public boolean annotationsChanged;


    public BDBePubAnchorList anchorList;

    public boolean isCurlEnabled;
    public String engineJs;
    public String engineCss;

    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView ttsWebView;

    public int touchMode;
    public String backgroundColor;
    public float scaleFactor;

    public IBDBePubViewListener viewListener;
    public BDBePubPosition position;
    public boolean bLoadFinished;
    public boolean annotationPending;
    public boolean isPreparing;
    public String annotationKey;
    public int currentPage;
    public int pageCount;

    public BDBePubViewConfig viewConfig;

    public boolean autoScroll;

    public boolean accessibilityOn;
    public boolean isScrollingLocked;
    public int webViewCount = 3;
    public boolean pageCalcRunning;
    public BDBePubMemoDialog memoDialog;

    public BDBePubVerticalScrollView verticalScrollView;
    public boolean isPaginated;
    public boolean dualPageMode;
    public boolean dualPageReady;
    public boolean touchPortrait;
    public int lastOrientation;
    public boolean touchEnabled;
    public boolean isNavigationEnabled;
    public Hashtable<String, BDBePubAnnotationItem> annotationItems;
    public BDBAPub aPub;

    public BDB_EPUB_PAGE_MODE pageMode;
    public BDB_DEVICE_ORIENTATION deviceOrientation;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;

    public int displayLayout;
    public int pickerSize;
    public BDB_EPUB_PICKER_HORIZONTAL pickerAlignment;
    public boolean isDualPageView;
    public int dualPageCount;
    public Boolean useFileWriteMethod;
    public String highlightLeftIconName;
    public int searchCount;

    public BDB_PAGE_EFFECT pageEffect;
    public int pageWidth = 0;
    public int pageHeight = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;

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


                            updateAnchorPages(bLoadFinished);

                            updateAnnotationPositions(bLoadFinished);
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
}
