package com.lanbevia.runaengine;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection;
import com.lanbevia.runaengine.data.BDBePubAnchorsItem;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;
import com.lanbevia.runaengine.data.BDBePubImgItem;
import com.lanbevia.runaengine.data.BDBePubMathItem;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubParagraphItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Reader view that lays out the ePub web views and keeps the annotation table. It also handles
 * touch and pinch-scale input and receives web-view callbacks.
 */
public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {
    /**
     * Both -1 values are MATCH_PARENT, so a child given these params fills the layout. The one
     * static instance is shared by every caller.
     */
    public static final FrameLayout.LayoutParams FULL_LAYOUT_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    public int pageWidth = 0;
    public int pageHeight = 0;
    public Rect contentPadding = new Rect();
    public Hashtable<Integer, Integer> pageIndexTable;
    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView leftWebView;
    public BDBWebView ttsWebView;
    public boolean epubJs;
    public BDBePubController controller;
    public BDBePubViewConfig viewConfig;
    public IBDBePubViewListener viewListener;
    public Handler handler;
    public boolean annotationsChanged;
    public boolean dualPageReady;
    public PointF touchPoint;
    public String backgroundColor;
    public float zoomScale;
    public Activity activity;
    public int currentPage;
    public boolean touchLocked;
    public FrameLayout contentLayout;
    public boolean isPaginated;
    public boolean isNavigationBlocked;
    public AccessibilityManager accessibilityManager;
    public BDBaPubController aPubController;
    public BDBAPub aPub;
    /**
     * Keyed by the generated annotation id. The create and delete methods below all read and write
     * this table.
     */
    public Hashtable<String, BDBePubAnnotationItem> annotationsById;
    public BDB_DEVICE_ORIENTATION deviceOrientation;
    public boolean layoutChanged;

    public void CreateAnnotationWithAccessbility(BDBEPUB_ANNOTATION_TYPE type, String startCfi, String endCfi, String colorCode, String text, String memoText, boolean isSync) {
        // Points leftWebView at the main view while this method runs. It is cleared again on every
        // path, so it never outlives the call.
        if ((this.leftWebView = this.mainWebView) == null) {
            this.leftWebView = null;
            IBDBePubViewListener iBDBePubViewListener = this.viewListener;
            if (iBDBePubViewListener != null) {
                // Without a main web view, the listener gets result -8 and no item is created.
                iBDBePubViewListener.OnAnnotationCreated(-8, null);
            }
        } else {
            String str;
            // The id is the creation time in milliseconds. Two creations in the same millisecond
            // get the same id, and the second put replaces the first entry.
            long time = new Date().getTime();
            if (type == BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT) {
                str = "bdbanno_" + time;
            } else if (type == BDBEPUB_ANNOTATION_TYPE.MEMO) {
                str = "bmm" + time;
            } else {
                str = "";
            }
            HashMap<String, Object> hashMapCreateHighLight = this.leftWebView.CreateHighLight(str, startCfi, endCfi, colorCode);
            if (hashMapCreateHighLight != null) {
                // Only RESULT 0 stores the annotation, so addAnnotation is always passed 0 here.
                int iIntValue = (Integer) hashMapCreateHighLight.get("RESULT");
                ArrayList arrayList = (ArrayList) hashMapCreateHighLight.get("POSITION");
                ArrayList arrayList2 = (ArrayList) hashMapCreateHighLight.get("PAGES");
                if (iIntValue == 0) {
                    String cfi = "";
                    if (this.epubJs) {
                        cfi = buildCfi(this.leftWebView, startCfi, endCfi);
                    }
                    BDBePubAnnotationItem bDBePubAnnotationItem = new BDBePubAnnotationItem(str, this.leftWebView.currentSpine, type, startCfi, endCfi, colorCode, new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), text, memoText, "", "", "", cfi, isSync);
                    bDBePubAnnotationItem.Version = "1";
                    // POSITION and PAGES are parallel lists. Each rect is split into four
                    // index-aligned lists, plus the page it falls on. PAGES must have at least as
                    // many entries as POSITION.
                    for (int i = 0; i < arrayList.size(); i++) {
                        bDBePubAnnotationItem._Left.add(Integer.valueOf(((Rect) arrayList.get(i)).left));
                        bDBePubAnnotationItem._Width.add(Integer.valueOf(((Rect) arrayList.get(i)).width()));
                        bDBePubAnnotationItem._Top.add(Integer.valueOf(((Rect) arrayList.get(i)).top));
                        bDBePubAnnotationItem._Height.add(Integer.valueOf(((Rect) arrayList.get(i)).height()));
                        bDBePubAnnotationItem._PageNo.add((Integer) arrayList2.get(i));
                    }
                    this.annotationsById.put(str, bDBePubAnnotationItem);
                    addAnnotation(this.leftWebView, bDBePubAnnotationItem, true, iIntValue);
                }
            }
            this.leftWebView = null;
        }
    }

    public void CreateBookmark() {
        BDBWebView bDBWebView = this.mainWebView;
        if (bDBWebView == null) {
            return;
        }
        try {
            // A missing key or a wrong value type below throws. The catch only logs, so the
            // listener is then not called at all.
            HashMap hashMapCreateBookmark = bDBWebView.createBookmark();
            if (hashMapCreateBookmark != null) {
                String str = "bdbanno_" + new Date().getTime();
                String string = hashMapCreateBookmark.get("XPATH").toString();
                String string2 = hashMapCreateBookmark.get("CFI").toString();
                String string3 = hashMapCreateBookmark.get("TEXT").toString();
                int iIntValue = ((Integer) hashMapCreateBookmark.get("PAGE")).intValue();
                int iIntValue2 = ((Integer) hashMapCreateBookmark.get("OFFSET")).intValue();
                // PageNo counts pages across the whole book, while _PageNo keeps the page number
                // inside the current spine.
                int globalPageNumber = getGlobalPageNumber(this.mainWebView.currentSpine, iIntValue);
                // Uppercases the path, folds every "/HTML/BODY/DIV/DIV" into "/HTML/BODY" and
                // restores lowercase "text()". Example: "/html/body/div/div/p[2]/text()[1]"
                // becomes "/HTML/BODY/P[2]/text()[1]".
                String strReplace = string.toUpperCase().replace("/HTML/BODY/DIV/DIV", "/HTML/BODY").replace("TEXT()", "text()");
                // A bookmark is a point, so the same CFI is used as both start and end.
                BDBePubAnnotationItem bDBePubAnnotationItem = new BDBePubAnnotationItem(str, this.mainWebView.currentSpine, BDBEPUB_ANNOTATION_TYPE.BOOKMARK, string2, string2, "", new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), string3, "", "", "", "");
                bDBePubAnnotationItem.PageNo = globalPageNumber;
                bDBePubAnnotationItem._PageNo.add(Integer.valueOf(iIntValue));
                bDBePubAnnotationItem.StartXPath = strReplace;
                bDBePubAnnotationItem.EndXPath = strReplace;
                bDBePubAnnotationItem.StartXPathOffset = iIntValue2;
                bDBePubAnnotationItem.EndXPathOffset = iIntValue2;
                if (this.epubJs) {
                    bDBePubAnnotationItem.epubJsCfi = buildCfi(this.mainWebView, string2, string2);
                }
                this.annotationsById.put(str, bDBePubAnnotationItem);
                IBDBePubViewListener iBDBePubViewListener = this.viewListener;
                if (iBDBePubViewListener != null) {
                    iBDBePubViewListener.OnGetBookmarkInfo(bDBePubAnnotationItem);
                }
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", CreateBookmarkInfo, Page :" + globalPageNumber + " cfi : " + string2);
            } else {
                IBDBePubViewListener iBDBePubViewListener2 = this.viewListener;
                if (iBDBePubViewListener2 != null) {
                    iBDBePubViewListener2.OnGetBookmarkInfo(null);
                }
            }
        } catch (Exception e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ", CreateBookmark error : " + e.getMessage());
        }
    }

    /**
     * Unlike DeleteAnyAnnotation, this also notifies the listener with result 0. leftWebView is
     * cleared whether or not the id existed.
     */
    public void DeleteAnnotation(String str) {
        if (this.annotationsById.containsKey(str)) {
            this.annotationsById.remove(str);
            IBDBePubViewListener iBDBePubViewListener = this.viewListener;
            if (iBDBePubViewListener != null) {
                iBDBePubViewListener.OnAnnotationDeleted(0, str);
            }
            refreshWebViews();
        }
        this.leftWebView = null;
    }

    public void DeleteAnyAnnotation(String str) {
        if (this.annotationsById.get(str) != null) {
            this.annotationsById.remove(str);
            refreshWebViews();
        }
        this.leftWebView = null;
    }

    /**
     * Removes the entry only. There is no listener call and no web-view refresh.
     */
    public boolean DeleteBookmark(String str) {
        if (this.annotationsById.get(str) == null) {
            return false;
        }
        this.annotationsById.remove(str);
        return true;
    }

    public void DeleteSelection() {
        BDBWebView bDBWebView = this.leftWebView;
        if (bDBWebView == null) {
            return;
        }
        bDBWebView.DeleteSelection();
    }

    public void EndTTS() {
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "EndTTS[" + this.isPaginated);
        if (this.isPaginated && this.ttsWebView != null) {
            this.ttsWebView.EndTTSPage();
            // The refresh is posted, so it runs on a later pass of the handler's loop. ttsWebView
            // is already null and navigation is already unblocked by then.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    BDBePubView.this.refreshWebViews();
                }
            });
            this.ttsWebView = null;
            this.isNavigationBlocked = false;
        }
    }

    public BDBePubAccessbilitySelection FindSentenceByIdNSelection(String str) {
        BDBWebView bDBWebView = this.ttsWebView;
        if (bDBWebView == null) {
            return null;
        }
        return bDBWebView.FindSentenceByIdNSelection(str);
    }

    // Replaces the sentences of structural TTS entries (links, notes, images, tables, math) with spoken labels.
    public void GetAVDTTSListResult(ArrayList<AVDTTSText> arrayList) {
        if (arrayList != null) {
            BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
            String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
            // Adding the global page of the spine's first page turns spine-relative start and end
            // pages into book-wide pages. This needs a non-null ttsWebView.
            int globalPage = getGlobalPage(this.ttsWebView.currentSpine, 0);
            // Anchor, image and math lists are cached under a layout key built from pagination,
            // page size, scroll mode and font size. Changing any of these selects a different
            // list.
            ArrayList<BDBePubAnchorsItem> listArrayList = this.viewConfig.mAnchorsList.getList(strMakeModeString);
            HashMap map = null;
            if (listArrayList != null) {
                map = new HashMap<>();
                for (BDBePubAnchorsItem bDBePubAnchorsItem : listArrayList) {
                    int anchorType = bDBePubAnchorsItem.type;
                    // Only anchors of type 0 or 3 can turn a link into a note.
                    if (anchorType == 0 || anchorType == 3) {
                        map.put(bDBePubAnchorsItem.id, bDBePubAnchorsItem.text);
                    }
                }
            }
            Iterator<AVDTTSText> it = arrayList.iterator();
            // Holds the note text found by the most recent ANCHOR_START that did a lookup. The
            // following ANCHOR_END and ANCHOR_DESC_* entries read this value to choose between
            // note labels and a single space.
            String toString = null;
            while (it.hasNext()) {
                AVDTTSText next = it.next();
                next.setStartPage(next.getStartPage() + globalPage);
                next.setEndPage(next.getEndPage() + globalPage);
                if (next.getType().equals("ANCHOR_START")) {
                    next.setSentence("링크 시작" + next.getSentence());
                    String[] hrefParts = next.getAnchorHref().split("#");
                    // The lookup key is the fragment after '#'. An href without one yields null
                    // and leaves the previous note text in place.
                    String str = hrefParts.length > 1 ? hrefParts[1] : null;
                    if (str != null && map != null) {
                        toString = (String) map.get(str);
                        if (toString != null) {
                            next.setSentence("주석 시작");
                        }
                    }
                } else if (next.getType().equals("ANCHOR_END")) {
                    next.setSentence("링크 끝" + next.getSentence());
                    if (toString != null) {
                        next.setSentence("주석 끝");
                    }
                } else if (!next.getType().equals("ANCHOR_TEXT")) {
                    if (next.getType().equals("ANCHOR_DESC_START")) {
                        if (toString != null) {
                            next.setSentence("주석 설명 시작");
                        } else {
                            next.setSentence(" ");
                        }
                    } else if (next.getType().equals("ANCHOR_DESC_TEXT")) {
                        if (toString != null) {
                            next.setSentence(toString);
                        } else {
                            next.setSentence(" ");
                        }
                    } else if (next.getType().equals("ANCHOR_DESC_END")) {
                        if (toString != null) {
                            next.setSentence("주석 설명 끝");
                        } else {
                            next.setSentence(" ");
                        }
                    } else if (next.getType().equals("IMG_START")) {
                        next.setSentence("그림 시작");
                    } else if (!next.getType().equals("IMG")) {
                        if (next.getType().equals("IMG_END")) {
                            next.setSentence("그림 끝" + next.getSentence());
                        } else if (next.getType().equals("IMG_DESC_START")) {
                            next.setSentence("그림 설명 시작" + next.getSentence());
                        } else if (next.getType().equals("IMG_DESC_END")) {
                            next.setSentence("그림 설명 끝" + next.getSentence());
                        } else if (next.getType().equals("PARAGRAPH")) {
                            next.setSentence(" ");
                        } else if (next.getType().equals("TABLE_START")) {
                            next.setSentence("표 시작");
                        } else if (next.getType().equals("TABLE_END")) {
                            next.setSentence("표 끝");
                        } else if (next.getType().equals("PAPER_PAGE")) {
                            next.setSentence("종이책페이지 " + next.getSentence());
                        } else if (next.getType().equals("MATH_START")) {
                            next.setSentence("수식 시작");
                        } else if (next.getType().equals("MATH_END")) {
                            next.setSentence("수식 끝");
                        } else if (next.getType().equals("HEADLINE") || next.getType().equals("RETURN") || next.getType().equals("BLANK_LINE")) {
                            next.setSentence(" ");
                        } else {
                            next.getType().equals("TABLE_NO_DATA");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first sentence whose top offset is at or below the top of the current reading
     * position, and records its index in the list. Returns null when no such sentence exists or a
     * position cannot be resolved.
     */
    public AVDTTSText GetAVDTTSTextForScroll(ArrayList<AVDTTSText> arrayList) {
        Integer num;
        // A null list falls back to the sentences of the current page.
        if (arrayList == null) {
            arrayList = getPageAVDTTSWithPage(this.currentPage);
        }
        HashMap hashMapCreateBookmark = this.ttsWebView.createBookmark();
        if (hashMapCreateBookmark == null) {
            return null;
        }
        Integer num2 = (Integer) this.ttsWebView.getPageNumberWithOffsetByCFI(hashMapCreateBookmark.get("CFI").toString()).get("TOP");
        if (num2 == null) {
            return null;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            AVDTTSText aVDTTSText = arrayList.get(i);
            if ((num = (Integer) this.ttsWebView.getPageNumberWithOffsetByCFI(aVDTTSText.getStartCfi()).get("TOP")) != null && num.intValue() >= num2.intValue()) {
                aVDTTSText.setIndex(i);
                return aVDTTSText;
            }
        }
        return null;
    }

    public ArrayList<BDBePubAnchorsItem> GetAnchorList() {
        // Each call returns a new list holding the same item objects. It is empty when nothing is
        // cached for the current layout key.
        ArrayList<BDBePubAnchorsItem> arrayList = new ArrayList<>();
        BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
        String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
        if (this.viewConfig.mAnchorsList.getHashMap().containsKey(strMakeModeString)) {
            arrayList.addAll(this.viewConfig.mAnchorsList.getList(strMakeModeString));
        }
        return arrayList;
    }

    public String GetCurrentHtmlForPreview(BDBePubViewConfig bDBePubViewConfig) {
        BDBePubController bDBePubController;
        BDBWebView bDBWebView = this.mainWebView;
        if (bDBWebView == null || (bDBePubController = this.controller) == null) {
            return null;
        }
        return bDBePubController.MakePage(this.activity, bDBWebView.currentSpine, bDBePubViewConfig, this.zoomScale, this.pageWidth, this.pageHeight, this.isPaginated, isFixed(), this.viewConfig.getScrollMode(), this.mainWebView.roleType);
    }

    public String GetCurrentHtmlPathForPreview() {
        BDBePubController bDBePubController;
        BDBWebView bDBWebView = this.mainWebView;
        if (bDBWebView == null || (bDBePubController = this.controller) == null) {
            return null;
        }
        return bDBePubController.getFilename(bDBWebView.currentSpine);
    }

    public ArrayList<BDBePubParagraphItem> GetFinalParagraphList() {
        return this.viewConfig.mParagraphMap.getFinalList();
    }

    public int GetFirstPageAtSpine(int i) {
        // Pages within a spine are 1-based, so this is the book-wide number of that spine's first
        // page.
        return getGlobalPageNumber(i, 1);
    }

    public BDBePubHistoryItem GetHistoryItem() {
        HashMap hashMapCreateBookmark = this.mainWebView.createBookmark();
        if (hashMapCreateBookmark == null) {
            return null;
        }
        return new BDBePubHistoryItem(this.mainWebView.currentSpine, hashMapCreateBookmark.get("CFI").toString());
    }

    public ArrayList<BDBePubImgItem> GetImgList() {
        ArrayList<BDBePubImgItem> arrayList = new ArrayList<>();
        BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
        String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
        if (this.viewConfig.mImgList.getHashMap().containsKey(strMakeModeString)) {
            arrayList.addAll(this.viewConfig.mImgList.getList(strMakeModeString));
        }
        BDBLog.i("## GetImgList: " + arrayList.size());
        return arrayList;
    }

    public ArrayList<BDBePubMathItem> GetMathList() {
        ArrayList<BDBePubMathItem> arrayList = new ArrayList<>();
        BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
        String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
        if (this.viewConfig.mMathList.getHashMap().containsKey(strMakeModeString)) {
            arrayList.addAll(this.viewConfig.mMathList.getList(strMakeModeString));
        }
        return arrayList;
    }

    public void GetMultimediaList() {
        // Resets play state for every item and marks only those on the spine, or spines, currently
        // shown.
        Iterator<BDBePubMultimediaItem> it = this.viewConfig.mMultiMediaList.getList().iterator();
        while (it.hasNext()) {
            BDBePubMultimediaItem next = it.next();
            next.IsPlay = false;
            next.CurrentTime = 0.0d;
            if (!isDualPageActive()) {
                next.IsPlayNowView = this.mainWebView.currentSpine == next.Spine;
            } else {
                next.IsPlayNowView = false;
                if (this.mainWebView.currentSpine == next.Spine || (this.subWebView != null && this.subWebView.currentSpine == next.Spine)) {
                    next.IsPlayNowView = true;
                }
            }
        }
        BDBWebView bDBWebView;
        // In dual-page mode with a sub view, both views check their media; otherwise only the main
        // view does.
        if (!isDualPageActive() || this.subWebView == null) {
            bDBWebView = this.mainWebView;
        } else {
            this.mainWebView.CheckPlayStateMedia();
            bDBWebView = this.subWebView;
        }
        bDBWebView.CheckPlayStateMedia();
    }

    public String GetNextSentenceForTTS() {
        if (this.isPaginated) {
            BDBWebView bDBWebView = this.ttsWebView;
            if (bDBWebView != null) {
                return bDBWebView.GetTTSNextSentence();
            }
        }
        // Returns an empty string when the view is not paginated or no TTS view is active.
        return "";
    }

    public final void UpdateAnnotationPageNum(boolean recalculate) {
        if (recalculate) {
            try {
                for (String str : this.annotationsById.keySet()) {
                    BDBePubAnnotationItem bDBePubAnnotationItem = this.annotationsById.get(str);
                    // The global page comes from the first rect's page, so an item with an empty
                    // _PageNo throws. The catch below then stops the whole pass.
                    bDBePubAnnotationItem.PageNo = getGlobalPage(bDBePubAnnotationItem.SpineId, bDBePubAnnotationItem._PageNo.get(0).intValue());
                    for (int i = 0; i < bDBePubAnnotationItem.Left.size(); i++) {
                        if (!isDualPageActive()) {
                            // Turns a raw offset into one relative to its own page. Example:
                            // pageWidth 1000, _Left 2150 on page 3 gives 2150 - 2000 = 150.
                            bDBePubAnnotationItem.Left.add(i, this.pageWidth < bDBePubAnnotationItem._Left.get(i).intValue() ? Integer.valueOf(bDBePubAnnotationItem._Left.get(i).intValue() - ((bDBePubAnnotationItem._PageNo.get(i).intValue() - 1) * this.pageWidth)) : bDBePubAnnotationItem._Left.get(i));
                            // Example: pageHeight 1500, _Top 3200 on page 3, top padding 20 gives
                            // 3200 - 3000 - 20 = 180. Padding is subtracted only when the value is
                            // converted.
                            bDBePubAnnotationItem.Top.add(i, this.pageHeight < bDBePubAnnotationItem._Top.get(i).intValue() ? Integer.valueOf((bDBePubAnnotationItem._Top.get(i).intValue() - ((bDBePubAnnotationItem._PageNo.get(i).intValue() - 1) * this.pageHeight)) - this.contentPadding.top) : bDBePubAnnotationItem._Top.get(i));
                        } else {
                            // In dual-page mode, even pages sit in the right half and odd pages in the left half.
                            bDBePubAnnotationItem.Left.add(i, (bDBePubAnnotationItem._PageNo.get(i).intValue() % 2 == 0 ? bDBePubAnnotationItem._Left.get(i).intValue() > this.pageWidth / 2 ? (bDBePubAnnotationItem._Left.get(i).intValue() % (this.pageWidth / 2)) + (this.pageWidth / 2) : bDBePubAnnotationItem._Left.get(i).intValue() + (this.pageWidth / 2) : bDBePubAnnotationItem._Left.get(i).intValue() <= this.pageWidth / 2 ? bDBePubAnnotationItem._Left.get(i).intValue() : bDBePubAnnotationItem._Left.get(i).intValue() % (this.pageWidth / 2)));
                            // Top is handled the same way as in single-page mode.
                            bDBePubAnnotationItem.Top.add(i, this.pageHeight < bDBePubAnnotationItem._Top.get(i).intValue() ? Integer.valueOf((bDBePubAnnotationItem._Top.get(i).intValue() - ((bDBePubAnnotationItem._PageNo.get(i).intValue() - 1) * this.pageHeight)) - this.contentPadding.top) : bDBePubAnnotationItem._Top.get(i));
                        }
                    }
                }
            } catch (Exception e) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
            }
        }
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewCalAnnotationEnd");
    }

    /**
     * Anchors with spineIdx -1 keep their page. The sorted order is rebuilt even when recalculate
     * is false.
     */
    public final void UpdateAnchorPageNum(boolean recalculate) {
        try {
            ArrayList<BDBePubAnchorsItem> arrayListGetAnchorList = GetAnchorList();
            BDBePubViewConfig bDBePubViewConfig = this.viewConfig;
            String strMakeModeString = bDBePubViewConfig.MakeModeString(this.isPaginated, this.pageWidth, this.pageHeight, bDBePubViewConfig.getScrollMode(), this.viewConfig.getFontsize());
            if (arrayListGetAnchorList != null) {
                for (BDBePubAnchorsItem bDBePubAnchorsItem : arrayListGetAnchorList) {
                    if (bDBePubAnchorsItem.spineIdx != -1 && recalculate) {
                        bDBePubAnchorsItem.page = getGlobalPage(bDBePubAnchorsItem.spineIdx, bDBePubAnchorsItem._page);
                        // Items from GetAnchorList are the cached objects. changeItem writes each
                        // one back under the same layout key before sorting.
                        this.viewConfig.mAnchorsList.changeItem(strMakeModeString, bDBePubAnchorsItem);
                    }
                }
                this.viewConfig.mAnchorsList.Sort(strMakeModeString);
            }
        } catch (Exception e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
        }
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewAnchorLoadEnd");
    }

}
