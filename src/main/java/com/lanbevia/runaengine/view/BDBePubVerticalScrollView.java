/*
 * Presents an ePub as one continuous vertical scroll by stacking one BDBWebView per spine item
 * inside a content FrameLayout, where each web view is placed by its top margin and the content's
 * height is the sum of all spine heights. Geometry is built in stages. setVScrollContentViewSize
 * lays out one page height per spine. setWebViewLocation(pageCounts) and setSpineHeight then
 * replace those heights with page counts times pageHeight. allSpineLoadFinished places every
 * loaded web view, computes totalPages and sets loaded. After that, onScrollChanged keeps the main
 * web view pinned to the visible window, scrolls its inner content by mainOffset, and hands the
 * main role to the neighbouring spine at its edges. Navigation calls either scroll to a web view
 * that already holds the spine or ask the listener to load it.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lanbevia.runaengine.IBDBVerticalScrollViewListener;
import com.lanbevia.runaengine.IBDBWebViewScrollListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Implements IBDBWebViewScrollListener so that every web view registered in addWebView reports its
 * own scrolling to OnScrolled, where only the main one is corrected.
 */
public class BDBePubVerticalScrollView extends ScrollView implements IBDBWebViewScrollListener {

    // *** 디버깅 ***//////////////////////////////////////////////<<==================
    public static boolean DEBUG = false;
    public static final String TAG = "BDB_VSCROLL";
    //************************************************************************************************************
    // 멤버변수
    //************************************************************************************************************
    // 리스너
    public IBDBVerticalScrollViewListener listener;

    /**
     * Holds every web view passed to addWebView, in insertion order; lookups by spine scan this
     * list linearly, and resetPageData empties it.
     */
    public ArrayList<BDBWebView> webViews = new ArrayList<BDBWebView>();
    /**
     * The ScrollView's single child, wrap-content in height, so the scroll range follows the size
     * given to content.
     */
    public FrameLayout webContainer;
    /**
     * Sized by applyContentSize to contentWidth by totalHeight; web views inside it are positioned
     * only through their top margins.
     */
    public FrameLayout content;
    /**
     * Read as mainWebView.currentSpine without a null check in onScrollChanged, MovePickerScroll
     * and the placement methods, so it must be set through setMainWebView before those run.
     */
    public BDBWebView mainWebView;     // 메인 웹뷰
    /**
     * Pixel height per spine index, computed as page count times pageHeight, e.g. 3 pages at 1000
     * px gives 3000.
     */
    public Hashtable<Integer, Integer> spineHeights = new Hashtable<>();
    /**
     * Pixel y where each spine starts inside content, e.g. heights 1000, 3000 give tops 0, 1000.
     */
    public Hashtable<Integer, Integer> spineTops = new Hashtable<>();

    public int spineCount = 0;      // 컨텐츠의 스파인 갯수
    public int totalHeight = 0;     // content의 전체 높이
    public int contentWidth = 0;    // content의 넓이
    public int pageHeight = 0;      // content 페이지 높이
    /**
     * Set only by allSpineLoadFinished and cleared by resetPageData; it gates navigation and page
     * tracking.
     */
    public boolean loaded = false;
    /**
     * Set by setSpineHeight, which blocks further calls to it and lets MoveToPage search spine
     * ranges.
     */
    public boolean heightsSet = false;
    public int currentPage = 0;      // 현재 페이지
    public int totalPages = 0;       // 전체 페이지 수
    /**
     * Field initialisers run after super(context), so getContext() is already available here; the
     * handler posts scrollTo calls as later messages on the main thread.
     */
    public final Handler handler = new Handler(getContext().getMainLooper());
    /**
     * Last y seen by onScrollChanged; used to drop repeated callbacks and as the base for picker
     * moves.
     */
    public int scrollPosition = 0;     // 스크롤 위치
    /**
     * Inner scroll offset that the main web view is held at; OnScrolled resets it to this value.
     */
    public int mainOffset = 0;         // 메인 웹뷰의 높이보다 큰 경우 웹뷰의 스크롤 위치

    /**
     * Builds the hierarchy ScrollView, then webContainer, then content, with over-scroll and the
     * scroll bar turned off.
     */
    public BDBePubVerticalScrollView(Context context, IBDBVerticalScrollViewListener listener) {
        super(context);
        this.listener = listener;
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);

        webContainer = new FrameLayout(this.getContext());
        addView(webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(this.getContext());
        webContainer.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    //************************************************************************************************************
    // 메소드
    //************************************************************************************************************
    public boolean MoveToPage(int pageNumber) {
        // pageNumber is 1-based, and y = (pageNumber-1)*pageHeight, e.g. page 5 at 1000 px gives
        // 4000, found in the spine whose top <= 4000 < top+height. Without heightsSet, spineId
        // stays -1, so only a web view with no spine yet can match; otherwise the listener is
        // asked to load the page.
        if(!loaded)
            return false;

        if(totalPages < pageNumber || pageNumber < 1)
            return false;

        log("moveToPage page: " + pageNumber);
        // Stops any running fling so the inertia does not move the view away from the target
        // position.
        fling(0);

        // 스크롤 뷰에서의 위치 찾기
        int scrollYPos = (pageNumber-1)*pageHeight;
        int spineId = -1;
        // 파일별 위치를 비교해서 spine 아이디를 찾는다.
        if(heightsSet)
        {
            // The search stops at the first spine with no top or height, so spines after such a
            // gap are not considered.
            for(int i=0; i<spineCount; i++) {
                Integer top = spineTops.get(i);
                Integer height = spineHeights.get(i);
                if(top == null || height == null)
                    break;

                // 해당 위치에 같은 파일이 있는지 확인한다.
                if(scrollYPos >= top && scrollYPos < top + height) {
                    spineId = i;
                    break;
                }
            }
        }

        BDBWebView webView = findWebViewBySpine(spineId);
        if(webView == null) {
            // 해당 웹뷰를 로드해야한다.
            this.listener.bdbVScrollLoadWebViewPage(this.mainWebView, pageNumber);
        } else {
            // 대상 위치 스크롤뷰의 웹뷰를 교체한다.
            setMainWebView(webView);
            // The scroll is posted 100 ms later rather than applied at once, after setMainWebView
            // has run.
            handler.postDelayed(() -> scrollTo(0, scrollYPos), 100);
        }
        // Returns true when the request is accepted, including when only a load request was sent
        // to the listener.
        return true;
    }

    public boolean MoveToNextPage() {
        if(!loaded)
            return false;

        // Refuses to go past totalPages, so the last page returns false.
        if(totalPages < currentPage + 1)
            return false;

        return MoveToPage(currentPage+1);
    }

    public boolean MoveToPrevPage()
    {
        if(!loaded)
            return false;

        // Pages are 1-based, so page 1 has no previous page.
        if(currentPage - 1 < 1)
            return false;

        return MoveToPage(currentPage-1);
    }

    /**
     * Target y is the spine top plus the page the web view reports right after moveToCFI, e.g. top
     * 4000, currentPage 3 and pageHeight 1000 give 6000.
     */
    public boolean MoveToCfi(int spineId, String cfi)
    {
        if(!loaded)
            return false;

        log("moveToCfi spine: " + spineId + "cfi: " + cfi);
        fling(0);

        BDBWebView webView = findWebViewBySpine(spineId);
        if(webView == null) {
            // 해당 웹뷰를 로드해야한다.
            this.listener.bdbVScrollLoadWebViewCfi(this.mainWebView, spineId, cfi);
        } else {
            // 대상 위치 스크롤뷰의 웹뷰를 교체한다.
            setMainWebView(webView);
            webView.moveToCFI(cfi);
            // Needs a spineTops entry for spineId; a missing one unboxes null and throws
            // NullPointerException.
            int yPos = spineTops.get(spineId) + (webView.currentPage-1)*pageHeight;
            handler.post(() -> scrollTo(0, yPos));
        }

        return true;
    }

    /**
     * Same flow as MoveToCfi, but positions the web view with moveToAnchor before reading its
     * current page.
     */
    public boolean MoveToAnchor(int spineId, String anchor)
    {
        if(!loaded)
            return false;

        log("moveToAnchor spine: " + spineId + " anchor: " + anchor);
        fling(0);

        BDBWebView webView = findWebViewBySpine(spineId);
        if(webView == null) {
            // 해당 웹뷰를 로드해야한다.
            this.listener.bdbVScrollLoadWebViewAnchor(this.mainWebView, spineId, anchor);
        } else {
            // 대상 위치 스크롤뷰의 웹뷰를 교체한다.
            setMainWebView(webView);
            webView.moveToAnchor(anchor);
            int yPos = spineTops.get(spineId) + (webView.currentPage-1)*pageHeight;
            handler.post(() -> scrollTo(0, yPos));
        }
        return true;
    }

    /**
     * Nudges the scroll by 50 px within the main spine, accepting the move only strictly between
     * top and top+height-pageHeight. For example, with top 1000, height 3000 and pageHeight 1000,
     * moving up from 1020 to 970 is rejected.
     */
    public void MovePickerScroll(boolean bUp) {
        log("이동 방향 " + bUp);

        int spineId = this.mainWebView.currentSpine;
        Integer top = spineTops.get(spineId);
        Integer height = spineHeights.get(spineId);
        if(top == null || height == null)
            return;

        int moveUnit = 50;
        int nextYPos = scrollPosition;
        if(bUp)
            nextYPos = scrollPosition - moveUnit;
        else
            nextYPos = scrollPosition + moveUnit;

        // View.setScrollY goes through scrollTo, so onScrollChanged still repositions the main web
        // view and updates the page.
        if(nextYPos > top && nextYPos < top + height - pageHeight)
            setScrollY(nextYPos);
    }

    /**
     * yPos is relative to the spine; half a page is subtracted so the target sits mid-screen, and
     * the result is clamped to the spine top. For example, with top 4000, pageHeight 1000 and yPos
     * 1700, the target is 5200; with yPos 300, 3800 is clamped to 4000.
     */
    public void MoveTTSScroll(int spineId, Integer yPos) {
        if(yPos == null)
            return;

        Integer top = spineTops.get(spineId);
        if(top == null)
            return;

        log("TTS 셀렉션 위치로 스크롤 이동 - y: " + yPos + " spine: " + spineId);
        Integer selectionHalf = pageHeight/2;
        yPos = yPos-selectionHalf;
        int adjustYPos = top + yPos.intValue();
        if(adjustYPos < top)
            adjustYPos = top;

        final int scrollY = adjustYPos;
        handler.post(() -> scrollTo(0, scrollY));
    }

    /**
     * The main web view's inner scroll is driven only from onScrollChanged, so any other scroll of
     * it is undone to mainOffset; other web views are ignored.
     */
    @Override
    public void OnScrolled(BDBWebView bdbWebView, int yPos) {
        // 메인 웹뷰가 아닌 경우는 무시한다.
        if(bdbWebView != mainWebView)
            return;

        // Skips the reset when the view already sits at mainOffset, so scrollTo is not issued
        // again for the same position.
        if(yPos == this.mainOffset)
            return;

        bdbWebView.scrollTo(0, this.mainOffset);
    }

    /**
     * Returns until every web view has a spine and bLoadFinished, and runs once because loaded is
     * then set. With an empty list, loaded becomes true without totalPages being computed.
     */
    public void allSpineLoadFinished()
    {
        if(loaded)
            return;

        // 모든 웹뷰들의 사이즈가 계산되었는지 확인한다.
        for(BDBWebView wv : webViews)
        {
            if(wv.currentSpine == -1 || !wv.bLoadFinished)
                return;
        }

        log("모든 웹뷰가 로드 되었을때 웹뷰들의 위치를 다시 지정한다.");

        fling(0);
        for(BDBWebView wv : webViews)
        {
            int spineId = wv.currentSpine;
            int yPos = 0;
            if(spineTops.get(spineId) != null)
                yPos = spineTops.get(spineId);

            if(wv != this.mainWebView) {

                // Earlier spines show their last page at the bottom of their range, while later
                // spines show their first page at their top. For example, top 1000, height 3000
                // and pageHeight 1000 give margin 3000.
                if(wv.currentSpine < this.mainWebView.currentSpine) {
                    wv.moveToLastPage();
                    int spineHeight = spineHeights.get(spineId);
                    yPos += spineHeight - pageHeight;
                }
                else // 이후 컨텐츠는 맨 앞부분에 배치
                    wv.moveToFirstPage();
            }
            else {
                // 현재 페이지 위치를 적용한다.
                yPos += (wv.currentPage-1)*pageHeight;
                log("전체 페이지를 업데이트한다 y: " + yPos);
                // totalPages는 정수로 나누어 더해 페이지 수를 구한다.
                totalPages = totalHeight/pageHeight;
                if(totalHeight%pageHeight > 0)
                    totalPages++;
                // Converts y to a 1-based page, e.g. y 0 or 999 gives page 1, and y 1000 gives
                // page 2.
                currentPage = (yPos+pageHeight)/pageHeight;
                log("ScrollView의 모든 계산완료 currentPage: " + currentPage + " totalPage: " + totalPages);
                // The listener gets the counts before the posted scroll to yPos runs.
                listener.bdbOnScrollCalcEnd(currentPage, totalPages);
                final int scrollY = yPos;
                handler.post(() -> scrollTo(0, scrollY));
            }

            // The cast requires FrameLayout.LayoutParams on the web view; the top margin is its y
            // inside content.
            FrameLayout.LayoutParams lpw = (FrameLayout.LayoutParams)wv.getLayoutParams();
            lpw.setMargins(0, yPos, 0, 0);
            wv.setLayoutParams(lpw);
            wv.setVisibility(View.VISIBLE);
        }

        // 이 상태가 유지되면 다시는 처리하지 않는다.
        loaded = true;
    }

    /**
     * Returns the first web view showing spineId, or null; with -1 it returns a view that has no
     * spine yet.
     */
    public final BDBWebView findWebViewBySpine(int spineId)
    {
        for(BDBWebView wv : webViews) {
            if(wv.currentSpine == spineId)
                return wv;
        }
        return null;
    }

    /**
     * Registers the view for scroll callbacks; placement and visibility are handled later by the
     * setWebViewLocation methods and allSpineLoadFinished.
     */
    public void addWebView(final BDBWebView webView)
    {
        log("스크롤 뷰에 웹뷰를 올린다. --- " + webView);
        webViews.add(webView);
        content.addView(webView);
        webView.setScrollListener(this);
    }

    public final void log(String msg) {
        if (DEBUG)
        {
            String dmsg = "## ["+this.getClass().getSimpleName()+"] ## "+msg;
            Log.d(TAG, dmsg);
        }
    }

    /**
     * Must follow any change to totalHeight or contentWidth, so that the ScrollView's range
     * matches the laid-out spines.
     */
    public final void applyContentSize()
    {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.width = contentWidth;
        params.height = totalHeight;
        content.setLayoutParams(params);
    }

    /**
     * Same scan as findWebViewBySpine, reduced to whether any match exists.
     */
    public boolean checkSpineId(int spine) {
        for(BDBWebView wv : webViews) {
            if(wv.currentSpine == spine)
                return true;
        }
        return false;
    }

    public FrameLayout getContent() {
        return this.content;
    }

    public boolean isScrollLoadFinished() {
        return this.loaded;
    }

    /**
     * Splits y into three zones of the main spine, e.g. top 1000, height 3000, pageHeight 1000. At
     * y 2500 the view gets margin 2500 and inner scroll 1500. At y 3500 it is held at margin 3000
     * with inner scroll 2000. At y 500 it returns to margin 1000 with inner scroll 0.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // Repeated callbacks for the same y are ignored.
        if(scrollPosition == y)
            return;

        scrollPosition = y;
        if(webViews.isEmpty())
            return;

        int mainSpineId = this.mainWebView.currentSpine;
        Integer height = spineHeights.get(mainSpineId);
        Integer top = spineTops.get(mainSpineId);
        if(height == null || top == null)
            return;

        if(y < top)
        {
            // 이전 컨텐츠를 불러와야 할수도 있다.
            mainOffset = 0;
            this.mainWebView.scrollTo(0, mainOffset);
            FrameLayout.LayoutParams lpw = (FrameLayout.LayoutParams)this.mainWebView.getLayoutParams();
            lpw.setMargins(0, top, 0, 0);
            this.mainWebView.setLayoutParams(lpw);
            // Moving above the top hands over to the previous spine immediately, while the next
            // spine takes over only once y passes top+height; a null lookup leaves the main view
            // unchanged.
            if(mainSpineId > 0) {
                int spineId = mainSpineId-1;
                setMainWebView(findWebViewBySpine(spineId));
            }
        }
        else if(y > top + height - pageHeight)
        {
            // 다음 컨텐츠를 불러와야 할수도 있다.
            mainOffset = height-pageHeight;
            this.mainWebView.scrollTo(0, mainOffset);
            FrameLayout.LayoutParams lpw = (FrameLayout.LayoutParams)this.mainWebView.getLayoutParams();
            lpw.setMargins(0, top+height-pageHeight, 0, 0);
            this.mainWebView.setLayoutParams(lpw);

            if(y > top+height && mainSpineId < spineCount-1) {
                // 다음 컨텐츠를 메인으로 한다.
                int spineId = mainSpineId+1;
                setMainWebView(findWebViewBySpine(spineId));
            }
        }
        else {

            mainOffset = y-top;
            this.mainWebView.scrollTo(0, y-top);
            FrameLayout.LayoutParams lpw = (FrameLayout.LayoutParams)this.mainWebView.getLayoutParams();
            lpw.setMargins(0, y, 0, 0);
            this.mainWebView.setLayoutParams(lpw);
        }

        // 현재 페이지를 업데이트 한다.
        if(loaded) {
            // Page tracking starts only after allSpineLoadFinished has set loaded.
            updateCurrentPosition(y);
        }
    }

    /**
     * Clears geometry and detaches every web view; spineCount, totalHeight, contentWidth-derived
     * sizing of content and mainWebView are left, and pageHeight is 0 until
     * setVScrollContentViewSize runs again.
     */
    public void resetPageData() {
        log("페이지 데이터 리셋");
        fling(0);    // 관성 중지
        spineHeights.clear();
        spineTops.clear();
        currentPage = 0;
        totalPages = 0;
        loaded = false;
        heightsSet = false;
        scrollPosition = 0;
        mainOffset = 0;

        for(BDBWebView wv : webViews)
        {
            wv.setVisibility(View.INVISIBLE);
            // Detached views stop reporting to OnScrolled.
            wv.removeScrollListener();
            content.removeView(wv);
        }
        webViews.clear();
        this.scrollTo(0, 0);
        contentWidth = 0;
        pageHeight = 0;
    }

    /**
     * A null view is ignored, and the current main view is only made visible again. A new one is
     * announced to the listener, then checked for neighbouring loads if it already has a spine.
     */
    public void setMainWebView(final BDBWebView wv) {

        if(wv == null)
            return;

        log("메인 뷰 지정 --- spine: " + wv.currentSpine);
        if(wv == this.mainWebView)
        {
            this.mainWebView.setVisibility(View.VISIBLE);
            return;
        }
        if (this.mainWebView != null) {
            this.mainWebView = null;
        }

        this.mainWebView = wv;
        this.mainWebView.setVisibility(View.VISIBLE);
        this.listener.bdbVScrollMainWebView(wv);
        if(wv.currentSpine != -1) {
            log("checkNeedLoad spine: " + wv.currentSpine);
            this.listener.checkNeedLoadWebView(wv);
        }
    }

    /**
     * Converts page counts and start pages into pixels using pageHeight, and runs only before
     * heightsSet or loaded. totalHeight comes from the last spine, e.g. start 40 plus 5 pages at
     * 1000 px gives 45000; if either entry is missing, totalHeight keeps its previous value.
     */
    public void setSpineHeight(Hashtable<Integer, Integer> pageCounts, Hashtable<Integer, Integer> pageStarts) {

        if(heightsSet || loaded)
            return;

        log("파일들의 컨텐츠 높이를 저장");
        fling(0);

        spineHeights.clear();
        for(Map.Entry<Integer, Integer> e : pageCounts.entrySet())
            spineHeights.put(e.getKey(), e.getValue()*pageHeight);

        spineTops.clear();
        for(Map.Entry<Integer, Integer> e : pageStarts.entrySet())
            spineTops.put(e.getKey(), e.getValue()*pageHeight);

        // 전체 페이지 높이는 마지막 스파인 높이를 더해서 구한다.
        if(spineHeights.get(spineCount-1) != null && spineTops.get(spineCount-1) != null) {
            int height = spineHeights.get(spineCount-1);
            totalHeight = spineTops.get(spineCount-1) + height;
        }

        log("setSpineHeight - totalHeight: " + totalHeight + " contentHeight: " + pageHeight + " %: " + (totalHeight%pageHeight));
        applyContentSize();
        heightsSet = true;
    }

    /**
     * Sets a provisional layout of one page per spine, e.g. 3 spines at 1000 px give tops 0, 1000,
     * 2000 and total 3000. pageHeight set here is the multiplier used by every later height.
     */
    public void setVScrollContentViewSize(int spineCount, int width, int height) {
        log("처음 뷰 로딩 시 컨텐츠의 일반적인 전체 크기를 지정 - 컨텐츠 파일의 전체 개수 : " + spineCount + ", width : " + width + ", height : " + height);
        this.contentWidth = width;
        this.pageHeight = height;
        this.spineCount = spineCount;
        this.totalHeight = 0;

        spineHeights.clear();
        spineTops.clear();
        for(int i=0; i<spineCount; i++)
        {
            spineHeights.put(i, height);
            spineTops.put(i, totalHeight);
            totalHeight += height;
        }
        applyContentSize();
    }

    public void setWebViewLocation(BDBWebView bdbWebView, int spineId) {
        log("파일 로드 완료 시 웹뷰의 위치를 잡아준다");
        // Requires a spineTops entry for spineId, otherwise unboxing null throws.
        int yPos = spineTops.get(spineId);
        if(bdbWebView != this.mainWebView)
        {
            if(spineId < this.mainWebView.currentSpine) {
                bdbWebView.moveToLastPage();
                int spineHeight = spineHeights.get(spineId);
                yPos += (spineHeight-pageHeight);
            }
            else // 이후 컨텐츠는 맨 앞부분에 배치
                bdbWebView.moveToFirstPage();
        }
        else {
            // 현재 페이지 위치를 적용한다.
            yPos += (bdbWebView.currentPage-1)*pageHeight;
            final int scrollY = yPos;
            // For the main view, the ScrollView is also moved to the page the view currently
            // shows.
            handler.post(() -> scrollTo(0, scrollY));
        }

        FrameLayout.LayoutParams lpw = (FrameLayout.LayoutParams)bdbWebView.getLayoutParams();
        lpw.setMargins(0, yPos, 0, 0);
        bdbWebView.setLayoutParams(lpw);
        bdbWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Merges the given counts into spineHeights, keeping earlier heights for spines that are
     * absent, then rebuilds tops back to back. For example, heights 3000, 1000, 2000 give tops 0,
     * 3000, 4000 and total 6000.
     */
    public void setWebViewLocation(Hashtable<Integer, Integer> pageCounts) {
        log("현재까지 계산된 파일높이들로 미리 웹뷰들의 위치를 잡는다");

        for(Map.Entry<Integer, Integer> e : pageCounts.entrySet())
            spineHeights.put(e.getKey(), e.getValue()*pageHeight);

        // 스파인별 시작 위치와 전체 높이를 다시 구한다.
        totalHeight = 0;
        for(int spineId=0; spineId<spineCount; spineId++)
        {
            spineTops.put(spineId, totalHeight);
            // Every index below spineCount needs a height here, or unboxing null throws.
            totalHeight += spineHeights.get(spineId);
        }

        applyContentSize();

        for(BDBWebView bdbWebView : webViews)
        {
            int spineId = bdbWebView.currentSpine;
            // 스파인을 가지고 있으며 로드가 완료된 웹뷰들만 위치를 잡아준다.
            if(spineId == -1 || !bdbWebView.bLoadFinished)
                continue;

            int yPos = 0;
            if(spineTops.get(spineId) != null)
                yPos = spineTops.get(spineId);

            if(bdbWebView != this.mainWebView) {

                if(spineId < this.mainWebView.currentSpine) {
                    bdbWebView.moveToLastPage();
                    int spineHeight = spineHeights.get(spineId);
                    yPos += (spineHeight-pageHeight);
                }
                else // 이후 컨텐츠는 맨 앞부분에 배치
                    bdbWebView.moveToFirstPage();
            }
            else {
                // 현재 페이지 위치를 적용한다.
                yPos += (bdbWebView.currentPage-1)*pageHeight;
                final int scrollY = yPos;
                handler.post(() -> scrollTo(0, scrollY));
            }

            FrameLayout.LayoutParams lpw = (FrameLayout.LayoutParams)bdbWebView.getLayoutParams();
            lpw.setMargins(0, yPos, 0, 0);
            bdbWebView.setLayoutParams(lpw);
            bdbWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notifies the listener only when the derived 1-based page differs from currentPage.
     */
    public void updateCurrentPosition(int yPos) {
        // yPos는 0부터 시작한다. yPos가 0일 때 1페이지에 해당한다.
        int tmpCurrentPage = (yPos+pageHeight)/pageHeight;
        if(currentPage != tmpCurrentPage) {
            currentPage = tmpCurrentPage;
            listener.bdbOnPageChanged(currentPage);
        }
        else
            return;
    }
}
