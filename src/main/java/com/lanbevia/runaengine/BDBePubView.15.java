package com.lanbevia.runaengine;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.data.BDBEPUBTocType;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE;
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubSpineItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.BDBePubPackage;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.epub.smil.BDBePubSmil;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubChangeColorDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import util.PathResolver;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;

public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

    //view size attribute
    public int pageWidth = 0;
    public int pageHeight = 0;

    public int viewWidth = 0;
    public int viewHeight = 0;

    //padding info
    public Rect contentPadding = new Rect();
    /**
     * Global page number: the spine offset plus the in-spine page.
     */
    public int currentPage;

    //Working Object
    public Activity activity;
    public boolean fixed;
    public IBDBePubDrmHelper drmHelper;
    //Listener
    public IBDBePubViewListener viewListener;
    //Data
    public BDBePubController controller;

    public float zoomScale;

    public int viewCount = 1;
    public int webViewCount = 3;

    public FrameLayout webViewContainer;
    public BDBePubVerticalScrollView verticalScrollView;
    public ArrayList<BDBWebView> webViews;
    public BDBWebView currentWebView;
    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView leftWebView;
    public BDBWebView ttsWebView;
    public Hashtable<Integer, BDBWebView> webViewByIndex;
    public Hashtable<Integer, Integer> spineIndexMap;
    /**
     * Pages in each spine, keyed by spine index from 0 upward.
     */
    public Hashtable<Integer, Integer> spinePageCounts;
    /**
     * Global pages before each spine, added to an in-spine page to get a global page.
     */
    public Hashtable<Integer, Integer> pageHeightMap;
    public BDB_PAGE_EFFECT pageEffect;
    public BDBPageFlipController pageFlipController;
    //Working Variable
    public boolean pageCalcRunning;
    public boolean searchCanceled;

    public int pageCount;
    public BDB_DEVICE_ORIENTATION deviceOrientation;

    //Gesture
    public float scaleFactor;
    public boolean scaling;
    public int touchMode;

    //Selection
    public int lineColor;


    public int lineWidth;

    public boolean bLoadFinished;
    public BDBePubViewConfig viewConfig;
    public String annotationIconName;
    public String engineJs;
    public boolean highlightEnabled;
    public boolean eInkDevice;
    public boolean ebookDevice;
    public boolean isPaginated;
    public boolean dualPageMode;
    public boolean bright; //true가 bright 모드
    public BDBaPubController aPubController;
    public BDBAPub aPub;
    public boolean annotationPending;
    public BDB_EPUB_PAGE_MODE pageMode;

    public Hashtable<String, BDBePubAnnotationItem> annotationItems;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
    public AccessibilityManager accessibilityManager;

    public BDBePubChangeColorDialog changeColorDialog;


    public BDBePubDisplayMetrics displayMetrics;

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
                Hashtable<String, Integer> rectInfo = ttsWebView.getPageNumberWithOffsetByCFI(remainder);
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
}
