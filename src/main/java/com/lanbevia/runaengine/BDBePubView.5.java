package com.lanbevia.runaengine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import java.util.ArrayList;
import java.util.Hashtable;
import app.zallanor.ReloadLayoutListener;

public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {
    public PointF touchPoint;

    /**** view ****/
    public Hashtable<Integer, Integer> spineIndexMap;
    public ArrayList<BDBWebView> webViews;

    public BDBWebView mainWebView;
    public BDBWebView subWebView;
    public BDBWebView thirdWebView;

    public BDBePubController controller;

    public IBDBePubViewListener viewListener;

    public float zoomScale;

    public boolean bLoadFinished;

    public boolean isPreparing;

    /**** paging ****/
    public int currentPage;
    public int lastReportedPage;
    public int pageCount;

    public int viewCount;
    public BDBPageFlipView pageFlipView;
    public BDBPageFlipController pageFlipController;
    public BDB_PAGE_EFFECT pageEffect;

    /**** selection ****/
    public boolean continueSelection;
    public boolean isHighlightEnabled;

    public boolean accessibilityOn;

    public BDBAPub aPub;
    public Hashtable<String,BDBePubAnnotationItem> annotationsById;
    public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;

    public float lastSpan;

    public float defultscaleZoom;
    public float customZoomScale;
    public int stateZoom;
    public int stateCount;

    public int fontSize;
    public float lastFontSpan;
    public ArrayList<Integer> fontSizeList;

    public boolean isDestroyed;

    /**
     * Tells the listener whether a bookmark falls on one of the visible pages; the first match
     * ends the search.
     */
    public final void updateBookmarkState() {
        // 메인 웹뷰에 아무 스파인도 로드되어 있지 않으면 북마크 검색을 중단
        if (mainWebView.currentSpine == -1 || annotationsById.size() == 0) {
            if (viewListener != null) {
                viewListener.OnBookmarkExist(false);
            }
            return;
        }

        // 현재 화면에 표시된 페이지 정보 기반으로 매칭할 스파인 ID와 페이지 번호 计算
        int mainSpineId = mainWebView.currentSpine;
        int mainPageNo = mainWebView.currentPage;
        int mainNumberOfPages = mainWebView.numberOfPages;

        int subSpineId = -1;
        int subPageNo = -1;

        // 2페이지 뷰어인 경우, 서브 웹뷰의 정보도 함께 고려
        if (isDualPageActive()) {
            if (subWebView != null) {
                subPageNo = subWebView.currentPage;
                subSpineId = subWebView.currentSpine;
            } else {
                // Without a sub view, the second page is the next page of the same spine, capped
                // at the spine's last page. Example: page 3 of 10 gives 4, and page 10 of 10 gives
                // 10.
                subPageNo = Math.min(mainPageNo + 1, mainNumberOfPages);
                subSpineId = mainSpineId;
            }
        }

        BDBePubAnnotationItem matchedBookmark = null;
        for (String key : annotationsById.keySet()) {
            BDBePubAnnotationItem bookmark = annotationsById.get(key);

            if(bookmark == null) continue;

            // 비교를 위해 "북마크" 타입만 필터링
            if (bookmark.type != BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                continue;
            }

            int bookmarkSpine = bookmark.SpineId;
            // 북마크의 스파인이 현재 보고있는 메인/서브 스파인 중 하나와 일치하는지 확인
            if (bookmarkSpine == mainSpineId || bookmarkSpine == subSpineId) {

                // 듀얼 페이지 모드에서 서브 페이지가 아직 로드 중일 수 있으므로, subSpineId가 유효한지 확인
                if (isDualPageActive() && subSpineId == -1) {
                    continue;
                }

                // 해당 스파인을 표시하는 웹뷰가 없으면 이 북마크는 건너뜀
                if(findWebViewBySpine(bookmarkSpine) == null) {
                    continue;
                }
                
                if (bookmark._PageNo.size() == 0) {
                    continue;
                }

                // 북마크가 현재 페이지 또는 다음 페이지에 해당하는지 최종 검증
                boolean isCurrentOrNextPage = (bookmarkSpine == mainSpineId && mainPageNo == bookmark._PageNo.get(0))
                        || (bookmarkSpine == subSpineId && subPageNo == bookmark._PageNo.get(0));

                if (isCurrentOrNextPage) {
                    matchedBookmark = bookmark;
                    break;
                }
            }
        }

        if (viewListener != null) {
            viewListener.OnBookmarkExist((matchedBookmark != null));
        }
    }

    public final void notifyPageChanged() {
        RemovePopupDlg(mainWebView, true);
        setLastReadPosition();
        if (bLoadFinished) { // 완료한 이후에만...
            if (viewListener != null) {
                if (isVerticalScroll()) {
                    viewListener.OnPageChanged(currentPage, pageCount, mainWebView.currentSpine);
                } else {
                    if (isDualPageActive()) {
                        // currentPage 1 is the opening spread. It is reported as pages 0 and 1,
                        // with −1 as the left spine.
                        boolean firstPage = (currentPage - 1) == 0;
                        if (firstPage) {
                            // 0, 1
                            if (currentPage != lastReportedPage) {
                                lastReportedPage = currentPage;
                                viewListener.OnDualPageChanged(0, currentPage, pageCount, -1, mainWebView.currentSpine);
                                pageFlipController.setAnimationNextPage();
                            }
                        } else {
                            // Spreads start on even pages. An odd currentPage other than 1 reports
                            // nothing.
                            boolean sameSpine = currentPage % 2 == 0;
                            if (sameSpine) {
                                // 2, 3 - odd page flip
                                Hashtable<String, Integer> currentPageInfo = getSpinePageInfo(currentPage);
                                Hashtable<String, Integer> nextPageInfo = getSpinePageInfo(currentPage + 1);
                                boolean nextSpine = true;
                                // If either page info is missing, the pair is treated as one
                                // spine, and the main spine is reported for both sides.
                                if (currentPageInfo == null || nextPageInfo == null
                                        || currentPageInfo.get("spine").intValue() == nextPageInfo.get("spine").intValue()) {
                                    nextSpine = false;
                                }
                                if (nextSpine) {
                                    // With no subWebView, nothing is reported and lastReportedPage
                                    // is kept, so a later call can still report this spread.
                                    if (subWebView != null) {
                                        if (currentPage != lastReportedPage) {
                                            lastReportedPage = currentPage;
                                            viewListener.OnDualPageChanged(currentPage, currentPage + 1, pageCount, mainWebView.currentSpine,
                                                    subWebView.currentSpine);
                                            pageFlipController.setAnimationNextPage();
                                        }
                                    }
                                } else {
                                    if (currentPage != lastReportedPage) {
                                        lastReportedPage = currentPage;
                                        viewListener.OnDualPageChanged(currentPage, currentPage + 1, pageCount, mainWebView.currentSpine,
                                                mainWebView.currentSpine);
                                        pageFlipController.setAnimationNextPage();
                                    }
                                }
                            }
                        }
                    } else {
                        // Single-page mode reports on every call, with no duplicate check.
                        viewListener.OnPageChanged(currentPage, pageCount, mainWebView.currentSpine);
                        pageFlipController.setAnimationNextPage();
                    }
                }
            }
        } else {
            int totalSpineCount = controller.GetContentFileCount();
            int currentSpineNo = mainWebView.currentSpine;
            int currentSpinePageIndex = mainWebView.currentPage;
            int currentSpinePageCount = mainWebView.numberOfPages;

            float currentPercent;

            if (currentSpineNo == 0 && currentSpinePageIndex == 1) {
                currentPercent = 0;
            } else if (currentSpineNo == totalSpineCount - 1 && currentSpinePageIndex == currentSpinePageCount) {
                currentPercent = 100.0f;
            } else {
                // Before loading finishes, progress is estimated per spine. Example: spine 3 of 10
                // gives (3 + 1) × 100 / 10 = 40 percent.
                currentPercent = (currentSpineNo + 1) * 100.0f / totalSpineCount;
            }
            // NaN comes only from 0/0, which is spine −1 with a content file count of 0; in that
            // case nothing is reported.
            if (Float.isNaN(currentPercent) == false) {
                if (viewListener != null) {
                    viewListener.OnPageChanged((int) (currentPercent), 100, mainWebView.currentSpine);
                    pageFlipController.setAnimationNextPage();
                }
            }
        }
        // clear selection
        bdbWebViewClearSelection(mainWebView);
        if (continueSelection) {
            isHighlightEnabled = false;
            mainWebView.SetSelectionFirstText();
            continueSelection = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (isDestroyed) {
            return;
        }
        BDBLog.i("## onConfigurationChanged call");
        BDBLog.i("## reloadLayout call");
        // SMIL playback is stopped before the layout is rebuilt.
        if (SmilIsPlaying()) {
            SmilStop();
        }
        IBDBePubViewListener listener = viewListener;
        if (listener != null) {
            // isPreparing is set only when a listener is present to receive OnPrepareContent.
            isPreparing = true;
            listener.OnPrepareContent();
        }
        // State is saved before the reload listener is registered, so the rebuilt layout can
        // restore it.
        saveState();
        // 레이아웃이 다시 잡힌 뒤에 화면을 재구성
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ReloadLayoutListener(this, configuration));
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "onScale");
        // Pinch handling runs only when viewCount is 3; otherwise the gesture is left unhandled.
        if(viewCount != 3) {
            return false;
        }
        if(isFixed())
        {
            // The first fixed-layout gesture only seeds customZoomScale from defultscaleZoom and
            // returns false without scaling.
            if(customZoomScale == 0f) {
                customZoomScale = defultscaleZoom;
                return false;
            }

            if(lastSpan < detector.getCurrentSpan()) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "Zoom In");
                if(stateZoom != 1)
                {
                    stateCount = 0;
                    stateZoom = 1;
                }
            } else {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "Zoom Out");
                if(stateZoom != 2)
                {
                    stateCount = 0;
                    stateZoom = 2;
                }
            }

            customZoomScale = stateZoom == 1 ? customZoomScale + 0.05f : customZoomScale - 0.05f;
            // Truncates to two decimal places so the repeated ±0.05 steps stay on a coarse grid.
            customZoomScale = (float)(Math.floor(customZoomScale * 100) / 100.0f);

            stateCount++;
            lastSpan = detector.getCurrentSpan();

            // Clamps the zoom between defultscaleZoom and 2.0.
            if(customZoomScale <= defultscaleZoom){
                customZoomScale = defultscaleZoom;
            }else if (customZoomScale >= 2.0f) {
                customZoomScale = 2.0f;
            }

            // The zoom is applied only after two consecutive steps in the same direction; a change
            // of direction resets stateCount to 0, so a single jittery event never rescales the
            // view.
            if(stateCount >= 2) {
                float calculatedScale = customZoomScale;
                if(touchPoint != null) {

                    // The translation keeps the touch point centred but is clamped to ±(size ×
                    // scale − size) / 2, so no edge is exposed. Example: width 1000 and scale 1.5
                    // give a limit of 250, and touch x 800 gives 1200 − 750 = 450, which is
                    // clamped to 250 (translationX −250).
                    float widthMaxTranslate = (getWidth() * customZoomScale - getWidth()) / 2;
                    float heightMaxTranslate = (getHeight() * customZoomScale - getHeight()) / 2;

                    float leftPosition = (touchPoint.x * customZoomScale) - ((getWidth() * customZoomScale) / 2);
                    float topPosition = (touchPoint.y * customZoomScale) - ((getHeight() * customZoomScale) / 2);

                    if(leftPosition > widthMaxTranslate){
                        leftPosition = widthMaxTranslate;
                    }else if(Math.abs(leftPosition) > Math.abs(widthMaxTranslate)){
                        leftPosition = widthMaxTranslate * -1;
                    }

                    if(topPosition > heightMaxTranslate){
                        topPosition = heightMaxTranslate;
                    }else if(Math.abs(topPosition) > Math.abs(heightMaxTranslate)){
                        topPosition = heightMaxTranslate * -1;
                    }
                    setTranslationX(leftPosition * -1);
                    setTranslationY(topPosition * -1);

                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO , "setScrollChange - X[" + (touchPoint.x) + "]Y[" + (touchPoint.y));
                }
                setScaleX(calculatedScale);
                setScaleY(calculatedScale);

            }
            invalidate();
        }else{

            if(lastFontSpan > detector.getCurrentSpan()){
                fontSize--;
            }else {
                fontSize++;
            }
            // fontSizeList is read as ascending, with the first entry as the minimum and the last
            // as the maximum. An empty list throws here.
            if(fontSize < fontSizeList.get(0)){
                fontSize = fontSizeList.get(0);
            }
            if(fontSize > fontSizeList.get(fontSizeList.size() - 1)){
                fontSize = fontSizeList.get(fontSizeList.size() - 1);
            }
            lastFontSpan = detector.getCurrentSpan();
            // The font size is multiplied by zoomScale before it reaches the web view.
            mainWebView.changeFontSize(fontSize * zoomScale);
        }
        return true;
    }

    public void setAnimationLayerType(boolean bHardware) {
        boolean bUseHardware = false;
        // The controller receives true only for the CURL effect when bHardware is false; every
        // other combination passes false.
        if (pageEffect == BDB_PAGE_EFFECT.CURL && !bHardware) {
            bUseHardware = true;
        }
        pageFlipController.setLayerType(bUseHardware);
    }

    public BDBePubView(Context context) {
        this(context, null, 0);
    }

    public BDBePubView(Context context, AttributeSet set) {
        this(context, set, 0);
    }
}
