package com.lanbevia.runaengine;

import android.text.Html;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDBEPUBTocType;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDBePubAnchorsItem;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubImgItem;
import com.lanbevia.runaengine.data.BDBePubMathItem;
import com.lanbevia.runaengine.data.BDBePubNcxItem;
import com.lanbevia.runaengine.data.BDBePubPaperPageItem;
import com.lanbevia.runaengine.data.BDBePubParagraphItem;
import com.lanbevia.runaengine.data.BDBePubTableItem;
import com.lanbevia.runaengine.data.BDBePubTocItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reader view that receives callbacks from its web views, turns their JSON results into
 * table-of-contents pages and navigation lists, and moves between spine documents when a page turn
 * crosses a document boundary.
 */
public class BDBePubView extends FrameLayout implements
        View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener,
        IBDBWebViewListener
{
    public BDBePubDisplayMetrics displayMetrics;
    public int pageWidth = 0;
    public int pageHeight = 0;
    public int viewWidth = 0;
    public Hashtable<Integer, Integer> spineIndexMap;

    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView ttsWebView;

    public BDBePubController controller;
    public BDBePubViewConfig viewConfig;
    public IBDBePubViewListener viewListener;
    public boolean pageCalcRunning;
    public boolean dualPageReady;
    public boolean isPreparing;
    public int pageCount;
    public ImageView flipOverlayView;
    public BDBPageFlipView pageFlipView;
    public BDBPageFlipController pageFlipController;
    public boolean isPaginated;
    public AccessibilityManager accessibilityManager;
    public BDBAPub aPub;
    public Hashtable<String, BDBePubAnnotationItem> annotationItems;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
    public boolean highlightEnabled;


    @Override
    public String bdbWebViewMakeTocJSON(BDBWebView webView) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        // 추가된 앵커 수 (0 이면 빈 문자열 반환)
        int cnt = 0;
        // Every branch needs a non-null web view; with a null one, no entry is added and the
        // result is an empty string.
        try {

            // NCX and TOC lists hold BDBePubNcxItem, and any other type holds BDBePubTocItem, so
            // the cast must follow the controller's TOC type.
            if (controller.getTocType() == BDBEPUBTocType.NCX) {
                List<BDBePubNcxItem> list = (List<BDBePubNcxItem>) GetToc();
                if ( list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        final BDBePubNcxItem item = list.get(i);
                        String content = item.Content;
                        if ( webView != null) {
                            // indexOf greater than 0 requires text before the '#', so an href that
                            // starts with '#' is handled as having no anchor.
                            if (content.indexOf("#") > 0) {
                                String arr[] = content.split("#");
                                if (arr.length > 0) {
                                    String sAnchor = arr[1].trim();
                                    if (item._spineIdx == webView.currentSpine) {
                                        if (sAnchor.length() > 0) {
                                            // The comma goes before every entry except the first,
                                            // so the array never has a trailing comma.
                                            if (cnt > 0)
                                                sb.append(",");
                                            // For example, content "ch1.xhtml#sec2" produces {id :
                                            // "ch1.xhtml#sec2", anchor :"sec2"}. The keys are
                                            // unquoted, so the text is a JavaScript object literal
                                            // rather than strict JSON.
                                            sb.append("{id : \"" + content + "\", anchor :\"" + sAnchor + "\"}");
                                            cnt++;
                                        } else {
                                            item._pageNo = 1;
                                        }
                                    }
                                } else {
                                    item._pageNo = 1;
                                }
                            } else {
                                if (item._spineIdx == webView.currentSpine) {
                                    item._pageNo = 1;
                                }
                            }
                        }
                    }
                }
            } else if (controller.getTocType() == BDBEPUBTocType.TOC) {
                List<BDBePubNcxItem> list = (List<BDBePubNcxItem>) GetToc();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        final BDBePubNcxItem item = list.get(i);
                        String content = item.Content;

                        if ( webView!= null) {
                            if (content.indexOf("#") > 0) {
                                String arr[] = content.split("#");
                                if (arr.length > 0) {
                                    String sAnchor = arr[1].trim();
                                    if (item._spineIdx == webView.currentSpine) {
                                        if (sAnchor.length() > 0) {
                                            if (cnt > 0) {
                                                sb.append(",");
                                            }
                                            sb.append("{id : \"" + content + "\", anchor :\"" + sAnchor + "\"}");
                                            cnt++;
                                        } else {
                                            item._pageNo = 1;
                                        }
                                    }
                                } else {
                                    if (item._spineIdx == webView.currentSpine) {
                                        item._pageNo = 1;
                                    }
                                }
                            } else {
                                if (item._spineIdx == webView.currentSpine) {
                                    item._pageNo = 1;
                                }
                            }
                        }
                    }
                }
            } else {
                List<BDBePubTocItem> list = (List<BDBePubTocItem>) GetToc();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        final BDBePubTocItem item = list.get(i);
                        String href = item.href;
                        if ( webView != null) {
                            if (href.indexOf("#") > 0) {
                                String arr[] = href.split("#");
                                if (arr.length > 0) {
                                    String sAnchor = arr[1].trim();
                                    if (item._spineIdx == webView.currentSpine && sAnchor.length() > 0) {
                                        if (cnt > 0) {
                                            sb.append(",");
                                        }
                                        sb.append("{id : \"" + href + "\", anchor :\"" + sAnchor + "\"}");
                                        cnt++;
                                    }
                                } else {
                                    if (item._spineIdx == webView.currentSpine) {
                                        item._pageNo = 1;
                                    }
                                }
                            } else {
                                if (item._spineIdx == webView.currentSpine) {
                                    item._pageNo = 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage() );
        }

        sb.append("]");
        // An empty string, not "[]", tells the caller there were no anchors to resolve.
        if (cnt == 0)
            sb = new StringBuilder();
        return sb.toString();
    }


    @Override
    public void bdbWebViewMakedTocJSON(BDBWebView webView, JSONArray jsonArray) {

        try {
            // A JSONException ends the loop at the bad entry. Page numbers already written for
            // earlier entries are kept.
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                String id = jsonArray.getJSONObject(i).getString("id");
                int pageno = jsonArray.getJSONObject(i).getInt("page");
                // With no controller, entries are read but nothing is stored.
                if ( controller!= null) {
                    BDBEPUBTocType tocType = controller.getTocType();
                    if ( tocType == BDBEPUBTocType.ALL || tocType == BDBEPUBTocType.NCX || tocType == BDBEPUBTocType.TOC) {
                        BDBePubNcxItem item = (BDBePubNcxItem) controller.getToc(id);
                        item._pageNo = pageno;
                    }
                    else if ( tocType == BDBEPUBTocType.NAV) {
                        BDBePubTocItem item = (BDBePubTocItem) controller.getToc(id);
                        item._pageNo = pageno;
                    }
                }
            }
        } catch (JSONException ex) {
            BDBLog.Log( BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMakedAnchorList(BDBWebView webView, JSONObject jsonobj) {

        try {
            // The mode string is built from the pagination, page size, scroll mode and font size.
            // Each layout therefore keeps its own page numbers, and a change to any of these
            // values reads a different list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // anchor
            if ( jsonobj.has("anchors") ) {
               JSONArray anchorArr = jsonobj.getJSONArray("anchors");
               int count = anchorArr.length();
               for (int i = 0; i < count; i++) {
                   JSONObject jobject = anchorArr.getJSONObject(i);
                   BDBePubAnchorsItem item = new BDBePubAnchorsItem();
                   item.id = jobject.getString("id");
                   item.anchor = jobject.getString("anchor");
                   item.href = jobject.getString("href");
                   // Html.fromHtml reduces the markup to plain text before it is stored.
                   item.text = Html.fromHtml(jobject.getString("text")).toString();
                   item.next = Html.fromHtml(jobject.getString("next")).toString();
                   // Page and type arrive as strings. A non-numeric value throws
                   // NumberFormatException, which this catch does not handle.
                   item._page = Integer.parseInt(jobject.getString("page"));
                   item.type = Integer.parseInt(jobject.getString("type"));
                   item.cfi = jobject.getString("cfi");
                   // The page numbers are relative to the spine document loaded in this web view.
                   item.spineIdx = webView.currentSpine;

                   // If an entry already exists for this mode, the first one is kept and the new
                   // one is dropped.
                   if ( viewConfig.mAnchorsList.getItem(modeString, item) == null ) {
                       viewConfig.mAnchorsList.setItem(modeString, item);
                   }
                }
                // The list is sorted after each batch because batches from different spines can
                // arrive in any order.
                viewConfig.mAnchorsList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMakedImgList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // imglist
            if ( jsonobj.has("imglist") ) {
                JSONArray imglistArr = jsonobj.getJSONArray("imglist");
                int count = imglistArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = imglistArr.getJSONObject(i);
                    BDBePubImgItem item = new BDBePubImgItem();
                    item.id = jobject.getString("id");
                    item.aria = jobject.getString("aria");
                    item.href = jobject.getString("href");
                    item.text = Html.fromHtml(jobject.getString("text")).toString();
                    item.caption = Html.fromHtml(jobject.getString("caption")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    // An existing entry wins over a new one, so a repeated report does not create
                    // duplicates.
                    if ( viewConfig.mImgList.getItem(modeString, item) == null ) {
                        viewConfig.mImgList.setItem(modeString, item);
                    }
                }
                viewConfig.mImgList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewMakedMathList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // mathlist
            if ( jsonobj.has("mathlist") ) {
                JSONArray mathlistArr = jsonobj.getJSONArray("mathlist");
                int count = mathlistArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = mathlistArr.getJSONObject(i);
                    BDBePubMathItem item = new BDBePubMathItem();
                    item.caption = Html.fromHtml(jobject.getString("caption")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    if ( viewConfig.mMathList.getItem(modeString, item) == null ) {
                        viewConfig.mMathList.setItem(modeString, item);
                    }
                }
                viewConfig.mMathList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewMakedPaperPageList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // paperpagelist
            if ( jsonobj.has("paperpagelist") ) {
                JSONArray paperpageArr = jsonobj.getJSONArray("paperpagelist");
                int count = paperpageArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = paperpageArr.getJSONObject(i);
                    BDBePubPaperPageItem item = new BDBePubPaperPageItem();
                    item.id = jobject.getString("id");
                    item.text = Html.fromHtml(jobject.getString("text")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    if ( viewConfig.mPaperPageList.getItem(modeString, item) == null ) {
                        viewConfig.mPaperPageList.setItem(modeString, item);
                    }
                }
                viewConfig.mPaperPageList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewMakedParagraphList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // paragraphlist
            if ( jsonobj.has("paragraphlist") ) {
                JSONArray tableArr = jsonobj.getJSONArray("paragraphlist");
                int count = tableArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = tableArr.getJSONObject(i);
                    BDBePubParagraphItem item = new BDBePubParagraphItem();

                    String mCfi = jobject.getString("cfi");
                    item.index = Integer.parseInt(jobject.getString("index"));
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item._spineIdx = webView.currentSpine;
                    // The paragraph's CFI is stored as its start position.
                    item.StartCfi = mCfi;

                    if ( viewConfig.mParagraphMap.getItem(modeString, item) == null) {
                        viewConfig.mParagraphMap.setItem(modeString, item);
                    }
                }
                viewConfig.mParagraphMap.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMakedTableList(BDBWebView webView, JSONObject jsonobj) {
        try {
            // The list is keyed by layout, in the same way as the anchor list.
            String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
            // tablelist
            if ( jsonobj.has("tablelist") ) {
                JSONArray tableArr = jsonobj.getJSONArray("tablelist");
                int count = tableArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jobject = tableArr.getJSONObject(i);
                    BDBePubTableItem item = new BDBePubTableItem();
                    item.id = jobject.getString("id");
                    item.caption = Html.fromHtml(jobject.getString("caption")).toString();
                    item._page = Integer.parseInt(jobject.getString("page"));
                    item.cfi = jobject.getString("cfi");
                    item.spineIdx = webView.currentSpine;

                    if (  viewConfig.mTableList.getItem(modeString, item)  == null ) {
                        viewConfig.mTableList.setItem(modeString, item);
                    }
                }
                viewConfig.mTableList.Sort(modeString);
            }
        }
        catch (JSONException ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }


    @Override
    public void bdbWebViewMoveDidFinished(BDBWebView webView) {
        BDBLog.i("## bdbWebViewMoveDidFinished");

        try {
            if ( !isDualPageActive() ) {
                BDBLog.i("## bdbWebViewMoveDidFinished one page mode");
                // In one-page mode, the page count and bookmark state are refreshed for any web
                // view. The location is saved only for the main web view.
                updatePageCount();
                updateBookmarkState();

                if (!mainWebView.equals(webView)) return;

                saveCurrentLocation();

                if (viewListener != null) {
                    // While page calculation is running, the ready callback is held back and
                    // isPreparing stays true.
                    if ( !pageCalcRunning ) {
                        isPreparing = false;
                        viewListener.OnReadyContent(true, "");
                    }
                }
            }
            else {
                BDBLog.i("## bdbWebViewMoveDidFinished dual page mode");

                if (mainWebView == null) return;
                // In dual-page mode, the location is saved only when the main web view has moved
                // and both pages are ready.
                if ( mainWebView.equals(webView) && dualPageReady ) {
                    updatePageCount();
                    updateBookmarkState();
                    saveCurrentLocation();
                }

                // A move finished before dual-page setup is complete never reports ready.
                if (!dualPageReady) return;

                if (viewListener != null) {
                    if ( !pageCalcRunning ) {
                        isPreparing = false;
                        viewListener.OnReadyContent(true, "");
                    }

                }
            }
        }
        catch (Exception ex) {
            BDBLog.Log( BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage() );
        }
    }



    // 페이지 넘길때 호출
    @Override
    public void bdbWebViewRequestNextSpine(BDBWebView webView) {
        // Moves forward into the next spine document.
        int nextSpine = webView.currentSpine + 1;
        // When there is no next spine, as at the end of the book, the request is only logged and
        // nothing moves.
        if (isValidSpine(nextSpine) == true) {
            // A web view that already holds the next spine is reused and promoted to main, so the
            // document is not loaded again.
            BDBWebView nextWebView = findWebViewBySpine(nextSpine);
            if (nextWebView != null) {
                // If that web view has finished loading, it can jump to the first page right away.
                if (nextWebView.bLoadFinished == true) {
                    nextWebView.moveToFirstPage();
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "goto next - first");
                } else {
                    if (viewListener != null) {
                        isPreparing = true;
                        viewListener.OnPrepareContent();
                    }
                    // If it is still loading, percent 0 with the percent load order places it at
                    // the start once loading completes.
                    nextWebView.currentPercent = 0.0f;
                    nextWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                }
                setMainWebView(nextWebView);
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "goto next - setmain");
            } else {
                if (viewListener != null) {
                    isPreparing = true;
                    viewListener.OnPrepareContent();
                }
                // With no web view holding the next spine, the main web view loads it and opens at
                // 0 percent, the first page.
                mainWebView.currentPercent = 0.0f;
                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                loadHtmlWebView(mainWebView, nextSpine);
            }
        } else {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "%d SPINE 존재하지 않음", nextSpine));
        }
    }


    // 페이지 넘길때 호출
    @Override
    public void bdbWebViewRequestPrevSpine(BDBWebView webView) {
        // Moves back into the previous spine document and lands on its last page, so the reader
        // continues backwards.
        int prevSpine = webView.currentSpine - 1;
        if (isValidSpine(prevSpine) == true) {
            BDBWebView prevWebView = findWebViewBySpine(prevSpine);

            if (prevWebView != null) {
                // The web view is made main before it moves, so the later move callback counts it
                // as the main web view.
                setMainWebView(prevWebView);

                if (prevWebView.bLoadFinished == true) {
                    prevWebView.moveToLastPage();
                } else {
                    if (viewListener != null) {
                        isPreparing = true;
                        viewListener.OnPrepareContent();
                    }
                    // Percent 100 with the percent load order places a web view that is still
                    // loading on its last page once loading completes.
                    prevWebView.currentPercent = 100.0f;
                    prevWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                }
            } else {
                if (viewListener != null) {
                    isPreparing = true;
                    viewListener.OnPrepareContent();
                }
                // The main web view loads the previous spine itself and opens it at 100 percent,
                // the end of that document.
                mainWebView.currentPercent = 100.0f;
                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;

                loadHtmlWebView(mainWebView, prevSpine);
            }
        } else {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "%d SPINE 존재하지 않음", prevSpine));
        }
    }

    // 페이지 넘길때 호출
    @Override
    public void bdbWebViewRequestNextSubSpine(BDBWebView webView) {
        // Forward spine change for the sub view.
        int nextSpine = webView.currentSpine + 1;
        if (isValidSpine(nextSpine) == true) {
            BDBWebView nextWebView = findWebViewBySpine(nextSpine);

            if (nextWebView != null) {
                if (nextWebView.bLoadFinished == true) {
                    nextWebView.currentPercent = 0.0f;
                    nextWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;
                } else {
                    nextWebView.moveToFirstPage();
                }
                setMainWebView(nextWebView);
            } else {
                // Unlike bdbWebViewRequestNextSpine, this path does not set isPreparing before
                // calling OnPrepareContent.
                if (viewListener != null)
                    viewListener.OnPrepareContent();

                mainWebView.currentPercent = 0.0f;
                mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT;

                loadHtmlWebView(mainWebView, nextSpine);
            }
        } else {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, String.format(Locale.US, "%d SPINE 존재하지 않음", nextSpine));
        }
    }


}
