package com.lanbevia.runaengine;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL;
import com.lanbevia.runaengine.data.BDB_EPUB_POS_TYPE;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubAccessbilitySelectionDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener
{
    public ArrayList<BDBWebView> webViews;
    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView leftWebView;
    public BDBWebView ttsWebView;
    public int spineCount;
    public boolean epubJs;
    public Hashtable<Integer, Integer> spineIndexMap;
    public BDBePubController controller;
    public BDBePubViewConfig viewConfig;
    public IBDBePubViewListener viewListener;
    public Handler handler;
    public boolean pageCalcRunning;
    public boolean dualPageReady;
    public boolean bLoadFinished;
    public boolean isPreparing;
    public BDBePubPosition position;
    public int currentPage;
    public GestureDetector gestureDetector;
    public BDBePubAccessbilitySelectionDialog accessibilityDialog;
    public ImageView flipOverlayView;
    public BDBPageFlipView pageFlipView;
    public BDBPageFlipController pageFlipController;
    public BDBePubVerticalScrollView verticalScrollView;
    public boolean isHighlightEnabled;
    public boolean isLoadingPending;
    public boolean isPageMoving;
    public ImageView handleTopImage;
    public ImageView bottomMarkerView;
    public int displayLayout;
    public BDB_EPUB_PICKER_HORIZONTAL pickerAlignment;
    public boolean isDualPageView;
    public AccessibilityManager accessibilityManager;
    public BDBAPub aPub;
    public Hashtable<String, String> annotationTextByKey;
    public Hashtable<String, BDBePubAnnotationItem> annotationsById;
    public Hashtable<String, Integer> lastReadOffsets;
    public Hashtable<Integer, Integer> spinePageCounts;
    public Hashtable<String, BDBePubAnnotationItem> annotationItems;
    public BDB_DEVICE_ORIENTATION deviceOrientation;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
    public int pageWidth = 0;
    public int pageHeight = 0;
    public Rect contentPadding = new Rect();
    public ArrayList<ImageView> imageViews = new ArrayList<>();


    @Override
    public void bdbWebViewDidFinishLoad(BDBWebView bdbWebView)
    {
        if (bdbWebView == null) {
            return;
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO,  ("bdbWebViewDidFinishLoad spine:" +  bdbWebView.currentSpine + ", role: " +
                bdbWebView.roleType + " , page: " + bdbWebView.numberOfPages));

        // OPF 파일을 읽어 스파인 인덱스를 다시 설정한다.
        if (spineCount == -1) {
            if (controller != null) {
                String opfPath = controller.Package.getOpfPath();
                String pKey  = null;
                if (opfPath != null && !opfPath.isEmpty()) {
                    StringBuilder buffer = new StringBuilder();
                    File proteinFile = new File(opfPath);

                    FileInputStream fin = null;
                    BufferedReader reader = null;

                    try {
                        fin = new FileInputStream(proteinFile);
                        reader = new BufferedReader(new InputStreamReader(fin, Charset.forName("UTF-8")));

                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each line is trimmed and stripped of CR and LF before joining, so
                            // the OPF reaches getSpineIndexInOpf as one line. For example, "<a>\n
                            // <b/>" becomes "<a><b/>".
                            buffer.append(line.replace("\r", "").replace("\n", "").trim());
                        }

                        try {
                            reader.close();
                        } catch (Exception e) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
                        }
                        reader = null;

                        try {
                            fin.close();
                        } catch (Exception e) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
                        }
                        fin = null;

                        // pKey is set only after the whole file was read. Any read error leaves it
                        // null, so spineCount stays -1 and the read is tried again on the next
                        // finished load.
                        pKey = buffer.toString();
                    } catch (Exception e) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
                    } finally {
                        // The normal path nulls each reader after closing it, so this block only
                        // closes what an exception left open.
                        if (reader != null) {
                            try { reader.close(); reader = null; } catch (Exception e) { BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage()); }
                        }

                        if (fin != null) {
                            try { fin.close(); fin = null; } catch (Exception e) { BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage()); }
                        }
                    }

                    // 파일을 끝까지 읽은 경우에만 스파인 인덱스를 갱신한다.
                    if (pKey != null) {
                        spineCount = bdbWebView.getSpineIndexInOpf(pKey);
                    }
                }
            }
        }

        try {
            // A spine of -1 or zero pages means nothing usable was laid out. The callback leaves
            // all state unchanged.
            if (bdbWebView.currentSpine == -1) {
                return;
            }
            if (bdbWebView.numberOfPages == 0) {
                return;
            }

            // The main view signals readiness here only after the sub view has set dualPageReady.
            // A main view that finishes first stays silent until then.
            if (dualPageReady && bdbWebView == mainWebView) {
                if (viewListener != null) {
                    viewListener.OnReadyContent(true, "");
                }
            }

            if (bdbWebView == subWebView) {
                dualPageReady = true;

                updatePageCount();
                updateBookmarkState();
                saveCurrentLocation();
                if (viewListener != null) {
                    viewListener.OnReadyContent(true, "");
                }
            }

            BDBWebView.BDBWEBVIEW_TYPE_ROLE role = bdbWebView.roleType;
            if ((role == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) || (role == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW)) {

            } else {
                // Search and preview views never write page counts, so their layouts cannot alter
                // spinePageCounts. A CAL view's spine is reset after its count is stored, so
                // another callback for it returns early until it gets a new spine.
                setSpinePageCount(bdbWebView.currentSpine, bdbWebView.numberOfPages);
                if (bdbWebView.roleType == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_CAL) {
                    bdbWebView.currentSpine = -1;
                }
            }

            if (!bLoadFinished && (role != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) && (role != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW)) {
                // Before bLoadFinished, a non-NORMAL view only chains the next background load.
                // When none is left to start, all spines count as loaded.
                if (role != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL) {
                    if (!loadBackgroundWebViews()) {
                        onAllSpineLoaded();
                    }
                    return;
                }

                // If preloadPage starts a load, this callback stops here and the next finished
                // load carries on.
                if (preloadPage(mainWebView.currentSpine)) {
                    return;
                }

                if (!loadBackgroundWebViews()) {
                    onAllSpineLoaded();
                } else if (isVerticalScroll()) {
                    // In vertical scroll, positions are set only once every view in webViews
                    // reports bLoadFinished.
                    boolean isFinished = true;
                    Iterator<BDBWebView> it = webViews.iterator();
                    while (it.hasNext()) {
                        BDBWebView webView = it.next();
                        if (webView.bLoadFinished) {
                            // noop
                        } else {
                            isFinished = false;
                        }
                    }
                    if (isFinished) {
                        verticalScrollView.setWebViewLocation(spinePageCounts);
                    }
                }

                BDBWebView leadingWebView = mainWebView;
                // On the first spine in dual-page mode, the main view is shifted right so its page
                // stands alone on the right half. With pageWidth 1000 and left padding 20, the
                // left margin is 520.
                if (leadingWebView.currentSpine == 0 && isDualPageActive() && (currentPage == 1 || leadingWebView.numberOfPages == 1)) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leadingWebView.getLayoutParams();
                    params.width = pageWidth;
                    params.height = pageHeight;
                    params.setMargins(pageWidth / 2 + contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
                    leadingWebView.setLayoutParams(params);
                }

                // isPreparing is cleared before the listener is called, so readiness is signalled
                // once per preparation. It is never signalled while a page move or page
                // calculation is running.
                if (isPreparing && !isPageMoving && !pageCalcRunning) {
                    BDBLog.i("@@bdbWebViewDidFinishLoad all stisfy");
                    if (viewListener != null) {
                        isPreparing = false;
                        viewListener.OnReadyContent(true, "");
                    }
                }
            } else {
                if (role == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) {
                    getSearchData();
                } else if (bdbWebView.roleType != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW) {
                    if (!preloadPage(mainWebView.currentSpine)) {
                        if (!loadBackgroundWebViews()) {
                            if (!isVerticalScroll() || !verticalScrollView.isScrollLoadFinished()) {
                                onAllSpineLoaded();
                            } else {
                                verticalScrollView.setWebViewLocation(bdbWebView, bdbWebView.currentSpine);
                            }
                        }

                        BDBWebView mainWebView = this.mainWebView;
                        if (mainWebView.currentSpine == 0 && isDualPageActive() && (currentPage == 1 || bLoadFinished && mainWebView.numberOfPages == 1)) {
                            BDBLog.i("## bdbWebViewDidFinishLoad 0 ");
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
                            params.width = pageWidth;
                            params.height = pageHeight;
                            params.setMargins(pageWidth / 2 + contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
                            mainWebView.setLayoutParams(params);
                        }

                        // Once loading has finished in dual-page mode, a reload returns to the
                        // global page from the main view's spine and page. A load reported by the
                        // sub view does not trigger this.
                        if (bLoadFinished && isDualPageActive()) {
                            if (bdbWebView != subWebView) {
                                int globalPage = getGlobalPage(mainWebView.currentSpine, mainWebView.currentPage);
                                MoveToPage(globalPage);
                            }

                            // An odd currentPage marks a page move as running, which also blocks
                            // the ready signal below.
                            if (currentPage % 2 == 1) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 1 ");
                                isPageMoving = true;
                                isLoadingPending = false;
                            }

                            if (isPreparing && !isPageMoving) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 2 ");
                                isLoadingPending = false;
                            }

                            if (isLoadingPending && !isPageMoving) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 3 ");
                                isLoadingPending = false;
                            }
                        } else {
                            // In single-page mode only the main view repositions. VSCROLL is
                            // skipped because the scroll view places its own views.
                            if (bLoadFinished && bdbWebView.equals(mainWebView) && viewConfig.getScrollMode() != BDB_SCROLL_MODE.VSCROLL) {
                                BDBLog.i("## bdbWebViewDidFinishLoad 4 ");
                                int globalPage = getGlobalPage(mainWebView.currentSpine, mainWebView.currentPage);
                                MoveToPage(globalPage);
                            }
                        }

                        if (isPreparing && !isPageMoving && viewListener != null) {
                            BDBLog.i("## bdbWebViewDidFinishLoad 5 ");
                            isPreparing = false;
                            viewListener.OnReadyContent(true, "");
                        }
                    } else {
                        // This runs when preloadPage took over. With vertical scroll loading
                        // already finished, the view is still placed at its spine.
                        if (isVerticalScroll() && verticalScrollView.isScrollLoadFinished()) {
                            verticalScrollView.setWebViewLocation(bdbWebView, bdbWebView.currentSpine);
                        }
                    }
                } else {
                    // Preview views get no handling beyond the checks above.
                    return;
                }
            }
        }  catch(Exception ex) {
            // Exceptions are logged and swallowed, so this callback never throws back to the web
            // view.
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    /**
     * Builds a JavaScript array literal of the annotations on the web view's current spine. Keys
     * are unquoted and values are inserted as they are, so the result is not strict JSON.
     */
    @Override
    public String bdbWebViewMakeAnnotationJSON(BDBWebView bdbWebView) {
        if (annotationsById == null) {
            return "[]";
        }

        String json = "[";
        int index = 0;

        Iterator<String> keys = annotationsById.keySet().iterator();

        String key;
        while (keys.hasNext()) {
            key = keys.next();

            BDBePubAnnotationItem annotationsItem = annotationsById.get(key);
            if (annotationsItem != null) {
                if (annotationsItem.SpineId == bdbWebView.currentSpine) {
                    String startxpath = "";
                    String endxpath = "";

                    // For version "0" items the XPaths are uppercased, every /HTML/BODY becomes
                    // /HTML/BODY/DIV/DIV, and TEXT() is lowered back to text(). For example,
                    // "/html/body/p[2]/text()" becomes "/HTML/BODY/DIV/DIV/P[2]/text()". Items of
                    // any other version are sent with empty XPaths.
                    if (annotationsItem.Version.equalsIgnoreCase("0")) {
                        startxpath = annotationsItem.StartXPath.toUpperCase().replace("/HTML/BODY","/HTML/BODY/DIV/DIV").replace("TEXT()", "text()");
                        endxpath = annotationsItem.EndXPath.toUpperCase().replace("/HTML/BODY","/HTML/BODY/DIV/DIV").replace("TEXT()", "text()");

                        startxpath = startxpath.replace("TEXT()", "text()");
                        endxpath = endxpath.replace("TEXT()", "text()");
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "(Send) 3th Annotation Id : " + annotationsItem.AnnotationId + ", StartXPath : " + startxpath);
                    }

                    Integer annotationType = BDBEPUB_ANNOTATION_TYPE.toInteger(annotationsItem.type);

                    // An epub.js item that lacks a start or an end has both derived from its
                    // epubJsCfi. The result is written back into the stored item, so the next call
                    // skips this conversion.
                    if (epubJs && (annotationsItem.StartPosition.isEmpty() || annotationsItem.EndPosition.isEmpty())) {
                        //Call epubJs2BDB and get cfi
                        String cfi = bdbWebView.epubJs2BDB(annotationsItem.epubJsCfi);

                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, cfi);

                        // The converted value is split on commas: the first part is the start and
                        // the second the end. For "a,b" the start is "a" and the end "b". With no
                        // comma, EndPosition keeps its old value, which may still be empty.
                        String[] splitCFI = cfi.split(",");
                        annotationsItem.StartPosition = splitCFI[0];

                        if (splitCFI.length > 1) {
                            annotationsItem.EndPosition = splitCFI[1];
                        }
                    }

                    String data = "{ ver : \"" + annotationsItem.Version +
                            "\", " +
                            "startxpath : \"" + startxpath +
                            "\", " +
                            "endxpath : \"" + endxpath +
                            "\", " +
                            "startoffset : \"" + annotationsItem.StartXPathOffset +
                            "\", " +
                            "endoffset : \"" + annotationsItem.EndXPathOffset +
                            "\", " +
                            "start : \"" + annotationsItem.StartPosition +
                            "\", " +
                            "end : \"" + annotationsItem.EndPosition +
                            "\", " +
                            "id : \"" + annotationsItem.AnnotationId +
                            "\", " +
                            "color : \"" + annotationsItem.color +
                            "\", " +
                            "type : \"" + annotationType +
                            "\"}";

                    if (index > 0) {
                        json += ",";
                    }
                    json += data;
                    index++;
                }
            }
        }

        json += "]";
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, json);

        // A null map gives "[]", but a map with no annotation on this spine gives an empty string,
        // not "[]".
        if (index == 0) {
            json = "";
        }

        return json;
    }

    @Override
    public void bdbWebViewSetEndPicker(int pageIndex, BDBePubAnnotationItem annotationsItem) {
        // Places the end handle on the right edge of the selection's box on pageIndex. Widths and
        // heights are read before any dual-page resize below.
        int top = getAnnotationTop(pageIndex, annotationsItem);
        // Centres the drawable vertically within its view. For a view 60 high with a drawable 40
        // high, top moves up by 10.
        top -= (bottomMarkerView.getHeight() - bottomMarkerView.getDrawable().getIntrinsicHeight()) / 2;

        int left = annotationsItem.Left.get(pageIndex);
        left += annotationsItem.Width.get(pageIndex);
        left -= (bottomMarkerView.getWidth() / 2);

        int selectionHeight = annotationsItem.Height.get(pageIndex);
        int pickerWidth = bottomMarkerView.getDrawable().getIntrinsicWidth();

        // 1: 선택 영역 중앙, 2: 선택 영역 아래쪽에 핸들을 둔다.
        switch (displayLayout) {
            case 1:
                top += selectionHeight/2;
                break;
            case 2:
                top += selectionHeight;
                break;
        }

        // INSIDE moves the end handle left and OUTSIDE moves it right, the mirror of the start
        // handle. Any other value leaves left unchanged.
        switch (pickerAlignment) {
            case INSIDE:
                left -= pickerWidth / 2;
                break;
            case OUTSIDE:
                left += pickerWidth / 2;
                break;
        }

        bottomMarkerView.setVisibility(View.VISIBLE);

        if (isDualPageView == true) {
            // In dual-page mode the handle becomes a square with sides equal to the selection
            // height. FIT_CENTER keeps the drawable's proportions.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(selectionHeight, selectionHeight);
            bottomMarkerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bottomMarkerView.setLayoutParams(layoutParams);
        }

        bottomMarkerView.setX(left);
        bottomMarkerView.setY(top);
        bottomMarkerView.postInvalidate();
        mainWebView.postInvalidate();
    }

    @Override
    public void bdbWebViewSetStartPicker(int pageIndex, BDBePubAnnotationItem annotationsItem) {
        // The start handle is hidden logic when highlighting is off; the end handle has no such
        // check.
        if (isHighlightEnabled == false) {
            return;
        }
        int top = getAnnotationTop(pageIndex, annotationsItem);
        top -= (handleTopImage.getHeight() - handleTopImage.getDrawable().getIntrinsicHeight()) / 2;

        int left = annotationsItem.Left.get(pageIndex);
        // The start handle is centred on the selection's left edge.
        left -= (handleTopImage.getWidth() / 2);

        int selectionHeight = annotationsItem.Height.get(pageIndex);
        int pickerWidth = handleTopImage.getDrawable().getIntrinsicWidth();

        // 1: 선택 영역 중앙, 2: 선택 영역 아래쪽에 핸들을 둔다.
        switch (displayLayout) {
            case 1:
                top += selectionHeight/2;
                break;
            case 2:
                top += selectionHeight;
                break;
        }

        switch (pickerAlignment) {
            case INSIDE:
                left += pickerWidth / 2;
                break;
            case OUTSIDE:
                left -= pickerWidth / 2;
                break;
        }

        handleTopImage.setVisibility(View.VISIBLE);

        if (isDualPageView == true) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(selectionHeight, selectionHeight);
            handleTopImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            handleTopImage.setLayoutParams(layoutParams);
        }

        handleTopImage.setX(left);
        handleTopImage.setY(top);
        handleTopImage.postInvalidate();
        mainWebView.postInvalidate();
    }

    /**
     * Builds the last read position for the current orientation. If one orientation's value is
     * empty, it falls back to the other's. A missing offset gives 0 and a missing XPath gives "".
     * Any other orientation returns a default position.
     */
    public BDBePubPosition getLastReadPosition()
    {
        BDBePubPosition pos = new BDBePubPosition();

        if (deviceOrientation == BDB_DEVICE_ORIENTATION.LANDSCAPE)
        {
            pos.LastReadPosition  = getLandscapeValue().equals("") ? getPortraitValue() : getLandscapeValue();
            pos.Offset  = lastReadOffsets != null && lastReadOffsets.containsKey("LANDSCAPE") ? lastReadOffsets.get("LANDSCAPE") : 0;
            pos.lastReadPosiStringXPath  = annotationTextByKey != null && annotationTextByKey.containsKey("LANDSCAPE") ? annotationTextByKey.get("LANDSCAPE") : "";
            pos.SpineIdx = mainWebView.currentSpine;
            pos.Type = BDB_EPUB_POS_TYPE.CFI;
        }
        else if (deviceOrientation == BDB_DEVICE_ORIENTATION.PORTRAIT)
        {
            pos.LastReadPosition  = getPortraitValue().equals("") ? getLandscapeValue() : getPortraitValue();
            pos.Offset  = lastReadOffsets != null && lastReadOffsets.containsKey("PORTRAIT") ? lastReadOffsets.get("PORTRAIT") : 0;
            pos.lastReadPosiStringXPath  = annotationTextByKey != null && annotationTextByKey.containsKey("PORTRAIT") ? annotationTextByKey.get("PORTRAIT") : "";
            if(mainWebView!=null)
            {
                // Portrait clamps negative spines to 0, so -1 becomes 0. The landscape branch
                // copies the spine as it is.
                if (mainWebView.currentSpine > 0) {
                    pos.SpineIdx = mainWebView.currentSpine;
                } else {
                    pos.SpineIdx = 0;
                }
            }
            else
            {
                pos.SpineIdx = 0;
            }
            pos.Type = BDB_EPUB_POS_TYPE.CFI;
        }

        // The shared position field is updated only after loading has finished. Before that, the
        // logs below show the old field, not the returned value.
        if (bLoadFinished == true) {
            position.lastReadPosiStringXPath = pos.lastReadPosiStringXPath;
            position.LastReadPosition = pos.LastReadPosition;
            position.Offset = pos.Offset;
            position.SpineIdx = pos.SpineIdx;
            position.Type = pos.Type;
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : xpath : " + position.lastReadPosiStringXPath);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : pos : " + position.LastReadPosition);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : offset : " + position.Offset);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : spine : " + position.SpineIdx);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : Type : " + position.Type);
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "getLastReadPosition : cfi : " + position.LastReadPosition);

        return pos;
    }
}
