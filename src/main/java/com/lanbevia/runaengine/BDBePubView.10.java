package com.lanbevia.runaengine;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDB_SELECTION_MOVE_TYPE;
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubDisplayMetrics;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.data.PAGE_ANIMATION_EFFECT;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubAccessbilitySelectionDialog;
import com.lanbevia.runaengine.view.BDBePubChangeColorDialog;
import com.lanbevia.runaengine.view.BDBePubHighlightDialog;
import com.lanbevia.runaengine.view.BDBePubMemoDialog;
import com.lanbevia.runaengine.view.BDBePubSelectionDialog;
import com.lanbevia.runaengine.view.BDBePubShareDialog;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

    public int viewCount = 1;
    public int webViewCount = 3;

    public int pageWidth = 0;
    public int pageHeight = 0;
    public int viewWidth = 0;

    public boolean touchEnabled;

    public ArrayList<BDBWebView> webViews;
    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView leftWebView;
    public BDBWebView ttsWebView;
    public BDBePubController controller;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
    public View backgroundView;
    public FrameLayout webViewContainer;
    public Hashtable<String, BDBePubAnnotationItem> annotationItems;
    public Hashtable<String, BDBePubAnnotationItem> selectionItems;
    public Hashtable<Integer, Integer> spinePageCounts;

    public BDBePubSelectionDialog selectionDialog;
    public BDBePubAccessbilitySelectionDialog accessibilityDialog;
    public BDBePubHighlightDialog highlightDialog;
    public BDBePubShareDialog shareDialog;
    public BDBePubMemoDialog memoDialog;
    public BDBePubChangeColorDialog changeColorDialog;

    public IBDBePubViewListener viewListener;
    public BDBePubViewConfig viewConfig;
    public BDBePubDisplayMetrics displayMetrics;
    public GestureDetector gestureDetector;
    public BDBePubVerticalScrollView verticalScrollView;
    public boolean isPreparing;
    public boolean isNavigationBlocked;
    public BDBePubPosition position;
    public int currentPage;
    public int lastReportedPage;
    public int pageCount;
    public int lastSpineIndex;
    public Hashtable<Integer, Integer> spineIndexMap;
    public BDBWebView currentWebView;
    public BDBAPub aPub;

    public Rect contentPadding = new Rect();
    public boolean annotationsChanged;
    public boolean annotationPending;
    public Hashtable<Integer, BDBWebView> webViewByIndex;

    public ImageView startHandle;
    public ImageView endHandle;
    public ImageView handleTopImage;
    public ImageView bottomMarkerView;

    /**
     * mainWebView must exist here. The sub view is optional.
     */
    public void PauseAllMultimedia() {

        mainWebView.PauseAllMultimedia();
        if(subWebView != null) {
            subWebView.PauseAllMultimedia();
        }
    }

    public void PlayCurrentMultimedia() {

        BDBePubMultimediaItem playItem = this.viewConfig.mMultiMediaList.getOnPlayingItem();
        if(playItem != null && !playItem.IsPlay) {
            PlayMultimediaByItem(playItem);
        }
    }

    public void PlayMultimediaByItem(BDBePubMultimediaItem i) {

        // In single-page mode the main view always plays the item, without a spine check.
        if(!this.isDualPageActive()) {
            this.setBDBWebviewLayerType(i, mainWebView, View.LAYER_TYPE_HARDWARE);
            this.mainWebView.PlayMultimedia(i.Index);
        }
        else {
            // match the main view first, then the sub view
            if(this.mainWebView.currentSpine == i.Spine) {
                this.setBDBWebviewLayerType(i, mainWebView, View.LAYER_TYPE_HARDWARE);
                this.mainWebView.PlayMultimedia(i.Index);
            }
            else if(this.subWebView != null && this.subWebView.currentSpine == i.Spine) {
                this.setBDBWebviewLayerType(i, subWebView, View.LAYER_TYPE_HARDWARE);
                this.subWebView.PlayMultimedia(i.Index);
            }
        }
    }

    public void PlayTimeMultimediaByItem(BDBePubMultimediaItem i, double seconds) {

        if(this.mainWebView != null && this.mainWebView.currentSpine == i.Spine) {
            this.setBDBWebviewLayerType(i, mainWebView, View.LAYER_TYPE_HARDWARE);
            this.mainWebView.PlayTimeMultimedia(i.Index, seconds);
        }
        else if(this.subWebView != null && this.subWebView.currentSpine == i.Spine) {
            this.setBDBWebviewLayerType(i, subWebView, View.LAYER_TYPE_HARDWARE);
            this.subWebView.PlayTimeMultimedia(i.Index, seconds);
        }
    }

    /**
     * Pauses only an item that is currently playing.
     */
    public void PuaseCurrentMultimedia() {

        BDBePubMultimediaItem playItem = this.viewConfig.mMultiMediaList.getOnPlayingItem();
        if(playItem != null && playItem.IsPlay) {
            PauseMultimediaByItem(playItem);
        }
    }

    public void PauseMultimediaByItem(BDBePubMultimediaItem i) {

        if(this.mainWebView != null && this.mainWebView.currentSpine == i.Spine) {
            this.mainWebView.PauseMultimedia(i.Index);
        }
        else if(this.subWebView != null && this.subWebView.currentSpine == i.Spine) {
            this.subWebView.PauseMultimedia(i.Index);
        }
    }

    /**
     * Returns null when no TTS view is active.
     */
    public BDBePubAccessbilitySelection MoveToWord(BDB_SELECTION_MOVE_TYPE direction) {
        if(this.ttsWebView == null)
            return null;
        else
            return this.ttsWebView.moveToWord(direction);
    }

    /**
     * A spine with no recorded count reports 0 pages.
     */
    public final int getSpinePageCount(int spineIndex) {
        return this.spinePageCounts.get(spineIndex) == null ? 0 : this.spinePageCounts.get(spineIndex);
    }

    /**
     * Always false before a controller exists. Otherwise the valid range is 0 up to, but not
     * including, the content file count.
     */
    public final boolean isValidSpine(int spineIndex) {
        if(this.controller == null)
            return false;
        return spineIndex >= 0 && spineIndex < this.controller.GetContentFileCount();
    }

    public final int getAnnotationTop(int pageNo, BDBePubAnnotationItem annotation) {
        // In vertical scroll the stored document top is turned into a visible position. For
        // example, _Top 1200, scrollY 1000 and top padding 32 give 232. pageNo must be a valid
        // index into the list.
        if(isVerticalScroll()) {
            return annotation._Top.get(pageNo) - mainWebView.getScrollY() + contentPadding.top;
        }
        else {
            return annotation.Top.get(pageNo);
        }
    }

    /**
     * Returns an unused view (currentSpine -1), or one whose spine is more than skip_count away
     * from the target. For example, with 3 views showing spines 3, 4 and 5 and a target of 4, none
     * qualifies and null is returned.
     */
    public final BDBWebView findFreeWebView(int spineIndex) {
        int contentCount = controller.GetContentFileCount();
        int skip_count = (webViewCount == 6) ? 5 : 1;

        // at the first or last spine, keep a wider range of views
        if(spineIndex == 0 || spineIndex == contentCount - 1) {
            skip_count = webViewCount-1;
        }

        for(int i=0;i < webViewCount; i++) {
            BDBWebView webView = webViews.get(i);

            if(webView.currentSpine == -1)
                return webView;

            if(Math.abs(spineIndex - webView.currentSpine) > skip_count)
                return webView;
        }

        return null;
    }

    public final BDBWebView findWebViewBySpine(int spineIndex) {
        for(int i=0;i<webViewCount;i++) {
            BDBWebView webView = webViews.get(i);
            if(webView.currentSpine == spineIndex)
                return webView;
        }

        return null;
    }

    public final void clearSelectionState() {
        this.selectionItems.clear();
        this.handleTopImage.setVisibility(View.INVISIBLE);
        this.bottomMarkerView.setVisibility(View.INVISIBLE);
        this.refreshWebViews();
    }

    @Override
    public void OnEndedMultiMedia(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnEndedMultiMedia(multimediaItem);
        }
    }

    @Override
    public void OnPausedMultiMedia(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnPausedMultiMedia(multimediaItem);
        }
    }

    @Override
    public void OnStartMultiMedia(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnStartMultiMedia(multimediaItem);
        }
    }

    @Override
    public void OnMultimediaTimeUpdate(BDBePubMultimediaItem multimediaItem) {
        if(this.viewListener != null) {
            this.viewListener.OnMultimediaTimeUpdate(multimediaItem);
        }
    }

    /**
     * Replaces all annotations and reloads the main view at the last read CFI. Page counters
     * restart at 0 pages and page 1. A later item with the same AnnotationId replaces an earlier
     * one.
     */
    public void ReCalInfo(ArrayList<BDBePubAnnotationItem> list) {
        if(this.viewListener != null) {
            this.isPreparing = true;
            this.viewListener.OnPrepareContent();
        }
        // Selection state is cleared only when leftWebView is non-null.
        this.RemovePopupDlg(this.leftWebView, true);
        this.annotationItems.clear();

        if(list != null) {
            for(int i=0;i<list.size();i++) {
                BDBePubAnnotationItem item = list.get(i);
                this.annotationItems.put(item.AnnotationId, item);
            }
        }

        this.saveState();
        this.getLastReadPosition();
        this.pageCount = 0;
        this.currentPage = 1;
        this.clearPageMaps();
        this.initNumberOfSpine();
        this.setMainWebView(mainWebView);
        mainWebView.moveCFI = this.position.LastReadPosition;
        mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
        this.loadHtmlWebView(mainWebView, this.position.SpineIdx);
    }

    public void ReConfig(boolean keepBookStyle, String font, String fontPath, int fontSize, String fontWeight,
            float lineHeight, float leftRightMargin, float topBottomMargin, float paragraphMargin,
            PARAGRAPH_ALIGN_MODE alignMode, float indent, PAGE_ANIMATION_EFFECT pageEffect, String theme,
            boolean useGlobalConfig, BDB_SCROLL_MODE scrollMode) {
        // useGlobalConfig is applied whether or not any other setting changed.
        this.viewConfig.setUseGlobalConfig(useGlobalConfig);

        // The float settings are compared with ==, so any difference at all counts as a change and
        // forces a full reinit.
        if(viewConfig.getKeepBookStyle() == keepBookStyle && viewConfig.getFont().equals(font)
                && viewConfig.getFontPath().equals(fontPath) && viewConfig.getFontsize() == fontSize
                && viewConfig.getFontWeight().equals(fontWeight) && viewConfig.getLineHeight() == lineHeight
                && viewConfig.getLeftRightMargin() == leftRightMargin
                && viewConfig.getTopBottomMargin() == topBottomMargin
                && viewConfig.getParagraphMargin() == paragraphMargin && viewConfig.getAlignMode() == alignMode
                && viewConfig.getTheme().equals(theme) && viewConfig.getIndent() == indent
                && viewConfig.getScrollMode() == scrollMode) {
            if(!viewConfig.getTheme().equals(theme)) {
                viewConfig.setNeedCurReinit(false);
            }
        }
        else {
            viewConfig.setNeedReinit(true);
        }

        if(viewConfig.getNeedReinit()) {
            if(this.viewListener != null) {
                this.isPreparing = true;
                this.viewListener.OnPrepareContent();
            }

            if(this.isVerticalScroll()) {
                this.verticalScrollView.resetPageData();
            }
            else {
                for(BDBWebView webView : webViews) {
                    webViewContainer.removeView(webView);
                }
            }

            // Every web view is rebuilt here. viewCount new views are created and registered by
            // index.
            this.releaseWebViews();
            this.resetWebViews();
            for(int i=0;i<viewCount;i++) {
                BDBWebView webView = this.createWebView();
                webViewByIndex.put(i, webView);
            }

            this.RemovePopupDlg(this.leftWebView, true);
            // State and the last read position are captured before the new settings are written,
            // so the position reflects the old layout.
            this.saveState();
            this.getLastReadPosition();

            viewConfig.setKeepBookStyle(keepBookStyle);
            viewConfig.setFont(font);
            viewConfig.setFontPath(fontPath);
            viewConfig.setFontsize(fontSize);
            viewConfig.setFontWeight(fontWeight);
            viewConfig.setLineHeight(lineHeight);
            viewConfig.setLeftRightMargin(leftRightMargin);
            viewConfig.setTopBottomMargin(topBottomMargin);
            viewConfig.setParagraphMargin(paragraphMargin);
            viewConfig.setAlignMode(alignMode);
            viewConfig.setIndent(indent);
            viewConfig.setPageEffect(pageEffect);
            viewConfig.setTheme(theme);
            viewConfig.setScrollMode(scrollMode);

            // Margins are scaled by 16 to get pixels. For example, a margin of 2.0 gives 32 px on
            // each side.
            contentPadding.left = (int)(viewConfig.getLeftRightMargin() * 16.0F);
            contentPadding.right = (int)(viewConfig.getLeftRightMargin() * 16.0F);
            contentPadding.top = (int)(viewConfig.getTopBottomMargin() * 16.0F);
            contentPadding.bottom = (int)(viewConfig.getTopBottomMargin() * 16.0F);

            this.layoutWebViews();
            this.clearPageMaps();
            this.initNumberOfSpine();

            for(BDBWebView webView : webViews) {
                if(this.isVerticalScroll()) {
                    verticalScrollView.addWebView(webView);
                    continue;
                }
                webViewContainer.addView(webView);
            }

            if(this.isVerticalScroll()) {
                verticalScrollView.setVScrollContentViewSize(this.controller.GetContentFileCount(), pageWidth, pageHeight);
            }

            if(mainWebView == null) {
                this.createMainWebView();
            }
            else if(this.isVerticalScroll()) {
                verticalScrollView.setMainWebView(mainWebView);
            }
            else {
                this.setMainWebView(mainWebView);
            }

            mainWebView.moveCFI = this.position.LastReadPosition;
            mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;

            // After a full reinit every view reloads its own spine. Only mainWebView is told to
            // move to the last read CFI.
            for(BDBWebView webView : webViews) {
                this.loadHtmlWebView(webView, webView.currentSpine);
            }
        }
        else {
            // This branch keeps the existing views. It re-applies the config and reloads only the
            // main view at the saved spine.
            if(viewConfig.getNeedCurReinit()) {
                if(this.viewListener != null) {
                    this.isPreparing = true;
                    this.viewListener.OnPrepareContent();
                }
            }

            this.RemovePopupDlg(this.leftWebView, true);

            viewConfig.setKeepBookStyle(keepBookStyle);
            viewConfig.setFont(font);
            viewConfig.setFontPath(fontPath);
            viewConfig.setFontsize(fontSize);
            viewConfig.setFontWeight(fontWeight);
            viewConfig.setLineHeight(lineHeight);
            viewConfig.setLeftRightMargin(leftRightMargin);
            viewConfig.setTopBottomMargin(topBottomMargin);
            viewConfig.setParagraphMargin(paragraphMargin);
            viewConfig.setAlignMode(alignMode);
            viewConfig.setIndent(indent);
            viewConfig.setPageEffect(pageEffect);
            viewConfig.setTheme(theme);
            viewConfig.setScrollMode(scrollMode);

            this.getLastReadPosition();
            this.clearPageMaps();
            this.applyConfigToWebViews();
            this.initNumberOfSpine();

            if(mainWebView == null) {
                this.createMainWebView();
            }
            else {
                this.setMainWebView(mainWebView);
            }

            mainWebView.moveCFI = this.position.LastReadPosition;
            mainWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
            this.loadHtmlWebView(mainWebView, this.position.SpineIdx);
        }

        // Both flags are cleared so the next call starts from a fresh comparison.
        viewConfig.setNeedReinit(false);
        viewConfig.setNeedCurReinit(false);

        ViewGroup.LayoutParams params = backgroundView.getLayoutParams();
        // The background view's width tracks the left padding.
        params.width = contentPadding.left;
        backgroundView.setLayoutParams(params);

        this.setBackGroundColorCheck(viewConfig.getBackColor());
    }

    /**
     * Rebuilds the annotation table and pushes fresh JSON to every web view without reloading
     * content.
     */
    public void RecalAnnotation(ArrayList<BDBePubAnnotationItem> list) {
        this.annotationItems.clear();

        if(list != null) {
            for(int i=0;i<list.size();i++) {
                BDBePubAnnotationItem item = list.get(i);
                this.annotationItems.put(item.AnnotationId, item);
            }
        }

        for(int i=0;i<webViewCount;i++) {
            BDBWebView webView = webViews.get(i);
            webView.recalAnnotation(this.bdbWebViewMakeAnnotationJSON(webView));
        }
    }

    /**
     * Each open dialog is removed from the layout, dismissed and dropped. With clearSelection,
     * clearSelectionState runs once per open dialog, and each run refreshes the web views.
     */
    public void RemovePopupDlg(BDBWebView webView, boolean clearSelection) {
        if(this.startHandle != null) {
            this.startHandle.setVisibility(View.INVISIBLE);
        }
        if(this.endHandle != null) {
            this.endHandle.setVisibility(View.INVISIBLE);
        }

        if(this.selectionDialog != null) {
            removeView(this.selectionDialog);
            this.selectionDialog.dismiss();
            this.selectionDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.highlightDialog != null) {
            removeView(this.highlightDialog);
            this.highlightDialog.dismiss();
            this.highlightDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.memoDialog != null) {
            removeView(this.memoDialog);
            this.memoDialog.dismiss();
            this.memoDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.shareDialog != null) {
            removeView(this.shareDialog);
            this.shareDialog.dismiss();
            this.shareDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.accessibilityDialog != null) {
            removeView(this.accessibilityDialog);
            this.accessibilityDialog.dismiss();
            this.accessibilityDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        if(this.changeColorDialog != null) {
            removeView(this.changeColorDialog);
            this.changeColorDialog.dismiss();
            this.changeColorDialog = null;
            if(clearSelection && webView != null) {
                this.clearSelectionState();
            }
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_DEBUG, ", RemovePopupDlg");
    }

    public void PlayMultimedia(int multimediaIndex) {

        this.PlayMultimediaByItem((BDBePubMultimediaItem)this.viewConfig.mMultiMediaList.getList().get(multimediaIndex));
    }

    public void PauseMultimedia(int multimediaIndex) {

        this.PauseMultimediaByItem((BDBePubMultimediaItem)this.viewConfig.mMultiMediaList.getList().get(multimediaIndex));
    }

    public void PlayTimeMultimedia(int multimediaIndex, double time) {

        this.PlayTimeMultimediaByItem((BDBePubMultimediaItem)this.viewConfig.mMultiMediaList.getList().get(multimediaIndex), time);
    }

    /**
     * Returns true only when the SMIL check reports a positive page other than the current one. In
     * that case the view has already advanced a page.
     */
    public boolean SmilCheckPageNumEpub(int nSpine) {
        int pageNum = this.getSpinePageInfo(nSpine + 1).get("page");
        int nCheck = mainWebView.getSmilController().SmilCheckPageNum(pageNum);
        if(nCheck > 0) { // need adjust page
            if(nCheck != pageNum) {
                this.MoveToNextPage();
                return true;
            }
        }

        return false;
    }

    /**
     * Navigation is unblocked only when a TTS view was active. Audio is stopped either way.
     */
    public void SmilEnd() {
        if(this.ttsWebView != null) {
            this.ttsWebView.EndSMILPage();
            this.ttsWebView = null;
            this.isNavigationBlocked = false;
        }

        if(mainWebView.getSmilController() != null) {
            mainWebView.getSmilController().AudioStop();
        }
    }

    public void RemoveTTSSelection() {
        if(this.ttsWebView != null) {
            this.ttsWebView.RemoveTTSHighlight();
        }
    }

    /**
     * The string is only validated with Color.parseColor. Returns false for any format it rejects.
     */
    public boolean SetSelectionColorARGB(String colorString) {
        try {
            Color.parseColor(colorString);
            return true;
        }catch(Exception ex) {
            return false;
        }
    }


    public void Search(String keyword)
    {
        // Empty and single-character keywords are ignored.
        if(keyword.length() == 1 || keyword.equals(""))
            return;

        // Clearing the spine map makes the search begin again from the first spine not yet
        // searched.
        this.annotationPending = false;
        this.spineIndexMap.clear();

        if(this.viewListener != null)
            this.viewListener.OnSearchStart();

        currentWebView.searchKeyword = keyword;
        this.loadFirstMissingSpine();
    }

    public void SearchSelection(String startCFI, String endCFI, String spineIndex, String matchSTR)
    {
        int spineidx = Integer.parseInt(spineIndex);
        BDBWebView webView = this.mainWebView;

        if(webView.currentSpine != spineidx && (webView = this.findWebViewBySpine(spineidx)) == null) {
            BDBWebView freeWebView = this.findFreeWebView(spineidx);
            if(freeWebView != null) {
                this.leftWebView = freeWebView;
            }
        }
        else {
            this.leftWebView = webView;
        }
        leftWebView.DeleteHighLight("bdb_tts_selection");

        // shift the end offset by the distance from "</b>" to the next space
        int spaceIndex = matchSTR.substring(matchSTR.indexOf("</b>")).indexOf(" ");
        int endIndex = Integer.parseInt(endCFI.substring(endCFI.indexOf(":")+1, endCFI.length())) + spaceIndex - 4;
        String shiftedEndCFI = endCFI.substring(0, endCFI.indexOf(":") + 1) + endIndex;
        String ecfi = (spaceIndex == 4 ? endCFI : shiftedEndCFI).trim();

        HashMap<String, Object> val = leftWebView.CreateHighLight("bdb_tts_selection", startCFI, ecfi, "#aaaaaa");

        // If the widened range cannot be highlighted, the end is rebuilt from the start offset
        // plus the length of the bold text. For example, "/4/2:10" with "<b>read</b>" gives
        // "/4/2:14". Any parse failure is logged and val stays null.
        if(val == null) {
            try {
                Matcher matcher = Pattern.compile("<b>(.*?)</b>").matcher(matchSTR);
                if(matcher.find()) {
                    int word_length = matcher.group(1).length();
                    int startptr = startCFI.indexOf(':');

                    if(startptr != -1) {
                        int offsetStart = startptr + 1;
                        int newEndOffset = Integer.parseInt(startCFI.substring(offsetStart)) + word_length;
                        String newEndCFI = startCFI.substring(0, offsetStart) + newEndOffset;
                        val = leftWebView.CreateHighLight("bdb_tts_selection", startCFI, newEndCFI, "#aaaaaa");
                    }
                }
            } catch (Exception e) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "epubview _ SearchSelection reCreateHighLight failed");
            }
        }

        if(val != null) {
            int result = (Integer)val.get("RESULT");
            ArrayList<Rect> positions = (ArrayList<Rect>)val.get("POSITION");
            ArrayList<Integer> pages = (ArrayList<Integer>)val.get("PAGES");

            if(result == 0) {
                int parsedSpine = Integer.parseInt(spineIndex);
                int srvSpine = spineIndex.isEmpty() ? this.leftWebView.currentSpine : parsedSpine;

                // The stored item keeps the endCFI as passed in, while the drawn highlight used
                // ecfi.
                BDBePubAnnotationItem item = new BDBePubAnnotationItem(
                        "bdb_tts_selection",
                        srvSpine,
                        BDBEPUB_ANNOTATION_TYPE.NONE,
                        startCFI,
                        endCFI,
                        "#aaaaaa",
                        new ArrayList<Integer>(),
                        new ArrayList<Integer>(),
                        new ArrayList<Integer>(),
                        new ArrayList<Integer>(),
                        matchSTR,
                        "",
                        "",
                        "",
                        ""
                );

                item.Version = "1";

                // positions and pages are read by the same index, so both lists must have equal
                // length. The plain and underscore geometry lists start out identical.
                // getAnnotationTop reads _Top in vertical scroll and Top otherwise.
                for(int idx = 0; idx < positions.size(); idx++) {
                    item.Left.add(positions.get(idx).left);
                    item.Width.add(positions.get(idx).width());
                    item.Top.add(positions.get(idx).top);
                    item.Height.add(positions.get(idx).height());
                    item._Left.add(positions.get(idx).left);
                    item._Width.add(positions.get(idx).width());
                    item._Top.add(positions.get(idx).top);
                    item._Height.add(positions.get(idx).height());
                    item._PageNo.add(pages.get(idx));
                }

                this.selectionItems.put("bdb_tts_selection", item);
                this.bdbWebViewCalSelection(this.leftWebView, item);
            }
        }

        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, "epubview _ SearchSelection val : " + val);

        // leftWebView is only a working reference for this call and is cleared afterwards.
        this.leftWebView = null;

    }
}
