/*
 * Lays EPUB spines out vertically as stacked BDBWebViews inside one FrameLayout, each placed by a
 * top margin equal to its spine's offset. Offsets live in itemOffsets. setVScrollContentViewSize
 * first builds them from a uniform page height, and spineLoadFinished rebuilds them from measured
 * heights as each spine reports. Web views come from the IBDBVScrollViewListener, are tracked in
 * webViews and are positioned by updateWebView once loaded; readyContent and update4 request views
 * for the spines next to the main one. Page moves work only after allDataLoadFinished sets
 * dataLoaded. Reaching the top or bottom edge calls handleScrollEnd, which is guarded by the
 * scrollBusy flag that allSpineLoadFinished clears.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.IBDBVScrollViewListener;
import com.lanbevia.runaengine.common.BDBLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import app.click2.ScrollOnLayoutListener;

public class BDBePubVScrollView
		extends ScrollView
		implements
		GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener
{
	/**
	 * Sum of all spine heights, recomputed by setVScrollContentViewSize and spineLoadFinished;
	 * allDataLoadFinished uses it as the container height.
	 */
	public int contentHeight = 0;
	public int totalPage;
	public int totalSpine;
	/**
	 * Spine index to measured or assumed pixel height.
	 */
	public Hashtable<Integer, Integer> spineHeights = new Hashtable<Integer, Integer>();
	/**
	 * Spine index to the y coordinate of that spine's top inside webViewContainer; a spine is
	 * treated as existing by getNextSpine and getPrevSpine only if it has a key here.
	 */
	public Hashtable<Integer, Integer> itemOffsets = new Hashtable<Integer, Integer>();
	/**
	 * Gates MoveToPage and MoveToNextPage; it is set by allDataLoadFinished and cleared by
	 * resetPageData.
	 */
	public boolean dataLoaded;
	public int spineCount = 0;
	public int contentWidth = 0;
	public int pageHeight = 0;
	public LinearLayout contentLayout;
	public FrameLayout webViewContainer;
	public ArrayList<BDBWebView> webViews;
	public BDBWebView mainWebView;
	public BDBWebView subWebView;
	public IBDBVScrollViewListener vScrollListener;
	/**
	 * Set when handleScrollEnd starts handling an edge and cleared either on its early exits or by
	 * allSpineLoadFinished, so repeated scroll callbacks at the same edge do nothing meanwhile.
	 */
	public boolean scrollBusy;
	public Handler handler;
	
	public BDBePubVScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		handler = new Handler();
		// webViews must exist before initLayout, because initLayout calls resetPageData, which
		// clears it.
		webViews = new ArrayList<BDBWebView>();
		
		mainWebView = null;
		subWebView = null;
		vScrollListener = null;
		scrollBusy = false;
		
		initLayout();
	}
	
	public BDBePubVScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		handler = new Handler();
		webViews = new ArrayList<BDBWebView>();
		
		mainWebView = null;
		subWebView = null;
		vScrollListener = null;
		scrollBusy = false;
		
		initLayout();
	}
	
	public BDBePubVScrollView(Context context, BDBePubView ePubView)
	{
		super(context);
		this.handler = new Handler();
		this.webViews = new ArrayList<BDBWebView>();
		this.mainWebView = null;
		this.subWebView = null;
		this.vScrollListener = null;
		this.scrollBusy = false;
		initLayout();
	}
	
	public boolean MoveToNextPage()
	{
		if(!dataLoaded)
		{
			return false;
		}
		// Pages are 1-based, so the current page is scrollY / pageHeight + 1 and the next one is
		// one more. For example, pageHeight 800 and scrollY 1600 give 1600/800 + 2 = 4. With an
		// unknown pageHeight of 0, the target falls back to page 2.
		int nextPage = pageHeight > 0 ? getScrollY() / pageHeight + 2 : 2;
		if(totalPage < nextPage)
			return false;
		return MoveToPage(nextPage);
	}
	
	public boolean MoveToPage(int pageIndex)
	{
		log("MoveToPage [ " + pageIndex + "]["
				+ (pageHeight * pageIndex) + "][" + 0);
		if(!dataLoaded)
		{
			return false;
		}
		else if(pageIndex <= totalPage && pageIndex >= 1)
		{
				// Page n starts at (n - 1) * pageHeight, so page 1 is at y 0 and page 3 with
				// pageHeight 800 is at y 1600.
				final Point target = new Point(0, (pageIndex - 1) * pageHeight);
				this.scrollTo(target.x, target.y);
				// The view stays hidden for 500 ms after the jump and is shown again by the posted
				// task.
				this.setVisibility(View.INVISIBLE);
				this.handler.postDelayed(new Runnable()
				{
					public void run()
					{
						BDBePubVScrollView.this.setVisibility(View.VISIBLE);
						// Moving one pixel down and back produces two scroll changes after the
						// view is visible again, while leaving it exactly at the page top.
						++target.y;
						BDBePubVScrollView.this.scrollTo(target.x, target.y);
						--target.y;
						BDBePubVScrollView.this.scrollTo(target.x, target.y);
					}
				}, 500L);
			return true;
		}
		return false;
	}
	
	public boolean MoveToPrevPage()
	{
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean result = super.onTouchEvent(ev);
		return result;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean result = super.dispatchTouchEvent(ev);
		return result;
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		View view = getChildAt(getChildCount() - 1);
		if(view == null)
		{
			return;
		}
		// The gap is the last child's bottom minus the viewport's bottom edge. For example, child
		// bottom 3000, height 800 and scrollY 2200 give 0, which counts as the bottom edge and
		// asks for the next spine.
		int bottomMargin = view.getBottom();
		
		int visibleHeight = getHeight();
		t = getScrollY();
		visibleHeight += t;
		
		bottomMargin -= visibleHeight;
		int scrollY = (int) this.getScrollY();
		if(bottomMargin <= 0)
		{
			handleScrollEnd(false);
		}
		else if(scrollY == 0)
		{
			handleScrollEnd(true);
		}
	}
	
	public final void handleScrollEnd(boolean prev)
	{
		BDBLog.i("## onHandlerScrollEnd webview spine : " + this.mainWebView.currentSpine);
		if(scrollBusy)
		{
			return;
		}
		// Every early return below resets the flag. When a listener is set, the flag stays true
		// until allSpineLoadFinished clears it.
		scrollBusy = true;
		int targetSpine;
		if(prev)
		{
			targetSpine = mainWebView.currentSpine - 1;
		}
		else
		{
			targetSpine = mainWebView.currentSpine + 1;
		}
		if (totalSpine <= 0) {
			scrollBusy = false;
			log("## onHandlerScrollEnd none.");
			return;
		}else if(targetSpine < 0) {
			scrollBusy = false;
			log("## onHandlerScrollEnd 첫페이지.");
			return;
		}else if(mainWebView.currentSpine > totalSpine - 1) {
			scrollBusy = false;
			log("## onHandlerScrollEnd 마지막페이지.");
			return;
		}
		
		if (vScrollListener != null) {
			BDBWebView subWebView = null;
			for (BDBWebView webView : webViews) {
				if (webView.currentSpine == targetSpine) {
					subWebView = webView;
					break;
				}
			}
			if (subWebView == null) {
				log("## onHandleScroll 없을 경우 새로 webview를 가저온다.");
			} else {
				log("## onHandleScroll arr안에 있을경우 그놈을 사용한다.");
				
			}
		}else {
			scrollBusy = false;
		}
		return;
	}
	
	public void readyContent()
	{
		log("## readyContent");
		boolean hasNext = false;
		boolean hasPrev = false;
		boolean isMain = false;
		// Views that have finished loading are positioned right away. Views still loading only
		// mark whether the previous or next spine is already on its way, so it is not requested
		// twice.
		for(Iterator localIterator = this.webViews.iterator(); localIterator.hasNext(); )
		{
			BDBWebView webView = (BDBWebView) localIterator.next();
			log("readyContent spine: " + webView.currentSpine + "finish: " + webView.bLoadFinished);
			
			int spineIndex = webView.currentSpine;
			if((spineIndex != -1) && (webView.bLoadFinished == true))
			{
				updateWebView(webView);
				if(webView.equals(this.mainWebView))
				{
					isMain = true;
				}
			}
			else if(spineIndex >= 0)
			{
				Integer next = getNextSpine();
				Integer prev = getPrevSpine();
				log("## readyContent next: " + next + " prev : " + prev);
				if((prev != null) && (webView.currentSpine == prev.intValue()))
				{
					hasPrev = true;
					continue;
				}
				if((next != null) && (webView.currentSpine == next.intValue()))
				{
					hasNext = true;
					continue;
				}
			}
		}
		log("## readyContent hasNext: " + hasNext + " hasPrev : " + hasPrev + "isMain : " + isMain);
		// A missing neighbor is fetched from the listener and added to webViews only. addWebView
		// is what also puts a view into the container.
		if(!hasNext)
		{
			Integer next = getNextSpine();
			if(next != null)
			{
				BDBWebView webView = vScrollListener.bdbVScrollLoadWebView(next.intValue());
				webViews.add(webView);
			}
		}
		if(!hasPrev)
		{
			Integer prev = getPrevSpine();
			if(prev != null)
			{
				BDBWebView webView = vScrollListener.bdbVScrollLoadWebView(prev.intValue());
				webViews.add(webView);
			}
		}
		invalidate();
		// When the main view is loaded, the scroll to its offset is handed to a
		// ScrollOnLayoutListener registered on the view tree, with the target y and the observer
		// it was added to.
		if(isMain)
		{
			Integer targetY = getMainOffset();
			if(targetY != null)
			{
				ViewTreeObserver vto = getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ScrollOnLayoutListener(this, targetY, vto));
				invalidate();
			}
		}
	}
	
	public void update1()
	{
		Integer targetY = getMainOffset();
		if(targetY != null)
		{
			scrollTo(0, targetY);
		}
		invalidate();
	}
	
	public void update2()
	{
		mainWebView.setBackgroundColor(-16777216);
	}
	
	public void update3()
	{
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webViewContainer.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		webViewContainer.setLayoutParams(params);
		invalidate();
	}
	
	public void update4()
	{
		// This is actually the bottom edge of the viewport, since getHeight plus scrollY gives the
		// lowest visible y.
		int top = getHeight() + getScrollY();
		int itemIndex = -1;
		
		Integer targetY = null;
		// An item matches when the bottom edge lies in [offset(i), offset(i+1)). For example,
		// offsets 0, 800, 1600, height 800 and scrollY 500 give y 1300, which is item 1. The last
		// item has no i+1 entry, so it never matches.
		for (int i = 0 ; i < itemOffsets.size() ; i++)
		{
			Integer startY = itemOffsets.get(i);
			Integer endY = itemOffsets.get(i + 1);
			if (startY != null && endY != null)
			{
				if(startY <= top && endY > top)
				{
					targetY = startY;
					itemIndex = i;
					break;
				}
			}
		}
		
		log("## findCurrentItem -> "+targetY);
		
		if(itemIndex >= 0)
		{
			// The spine's view is fetched and added to the container only if no child already
			// shows it and it is not the main view's spine.
			if(this.hasChildForSpine(itemIndex) == false && mainWebView.currentSpine != itemIndex)
			{
				BDBWebView subWebView = vScrollListener.bdbVScrollLoadWebView(itemIndex);
				webViewContainer.addView(subWebView);
			}
			log("## has child => " + this.hasChildForSpine(itemIndex) + " , item index : " + itemIndex);
		}
	}
	
	public void allDataLoadFinished()
	{
		log("## allDataLoadFinished");
		try
		{
			this.dataLoaded = true;
			// The container takes the full content size, so the scroll range covers every spine's
			// offset.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.webViewContainer.getLayoutParams();
			params.width = this.contentWidth;
			params.height = this.contentHeight;
			this.webViewContainer.setLayoutParams(params);
			invalidate();
		}
		catch(Exception e)
		{
			log("## allDataLoadFinished error: " + e.toString());
		}
	}
	
	public void allSpineLoadFinished()
	{
		try
		{
			for(BDBWebView webView : this.webViews)
			{
				log("## allSpineLoadFinished " + webView.currentSpine + " , total: " + this.webViews.size() + " , load : " + webView.bLoadFinished);
				// Only views that report a real spine and a finished load are placed; the rest
				// stay as they were.
				if((webView.currentSpine != -1) && (webView.bLoadFinished == true))
				{
					updateWebView(webView);
				}
				else
				{
					log("## scroll not load");
				}
			}
			invalidate();
			// Clearing the flag here lets the next edge scroll call handleScrollEnd again.
			this.scrollBusy = false;
		}
		catch(Exception e)
		{
			log("## allSpineLoadFinished error: " + e.toString());
		}
	}
	
	public final boolean hasChildForSpine(int spine)
	{
		boolean hasChild = false;
		// Only BDBWebView children are matched; other children in the container are skipped.
		for(int i = 0; i < webViewContainer.getChildCount(); i++)
		{
			View child = webViewContainer.getChildAt(i);
			if((child instanceof BDBWebView))
			{
				BDBWebView childView = (BDBWebView) child;
				if(childView.currentSpine == spine)
				{
					hasChild = true;
					break;
				}
			}
		}
		return hasChild;
	}
	
	public final Integer getMainOffset()
	{
		// Returns null when there is no main view, when its spine is negative, or when its spine
		// has no offset yet.
		if(!hasMainSpine())
		{
			return null;
		}
		int spine = mainWebView.currentSpine;
		return itemOffsets.get(Integer.valueOf(spine));
	}
	
	public BDBWebView getmMainWebView()
	{
		return mainWebView;
	}
	
	public final boolean hasMainSpine()
	{
		return (mainWebView != null) && (mainWebView.currentSpine >= 0) && (itemOffsets != null);
	}
	
	public final Integer getNextSpine()
	{
		if(!hasMainSpine())
		{
			return null;
		}
		Integer nextSpine = Integer.valueOf(mainWebView.currentSpine + 1);
		// The neighbor is returned only if it has an offset. After setVScrollContentViewSize, this
		// limits it to 0 through spineCount - 1.
		return itemOffsets.containsKey(nextSpine) ? nextSpine : null;
	}
	
	public final Integer getPrevSpine()
	{
		if(!hasMainSpine())
		{
			return null;
		}
		Integer prevSpine = Integer.valueOf(mainWebView.currentSpine - 1);
		return itemOffsets.containsKey(prevSpine) ? prevSpine : null;
	}
	
	public final void updateWebView(BDBWebView webView)
	{
		Integer spineTarget = itemOffsets.get(Integer.valueOf(webView.currentSpine));
		// An unknown offset places the view at the top of the container.
		int top = spineTarget == null ? 0 : spineTarget.intValue();
		log("## updateWebView spine : " + webView.currentSpine + "offset : " + top);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
		layoutParams.setMargins(0, top, 0, 0);
		layoutParams.width = (FrameLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(layoutParams);
		webView.setVisibility(View.VISIBLE);
	}
	
	public boolean onDown(MotionEvent e)
	{
		return false;
	}
	
	public void onShowPress(MotionEvent e)
	{
	}
	
	public boolean onSingleTapUp(MotionEvent e)
	{
		log("## onSingleTapUp");
		return false;
	}
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}
	
	public void onLongPress(MotionEvent e)
	{
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}
	
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		log("## onSingleTapConfirmed");
		// Forwards the tap to the listener without a null check, so vScrollListener must be set
		// before taps arrive.
		vScrollListener.onBdbVScrollSingleTab();
		return false;
	}
	
	public boolean onDoubleTap(MotionEvent e)
	{
		return false;
	}
	
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		return false;
	}
	
	public void addWebView(BDBWebView webView)
	{
		log("## addWebView " + webView.currentSpine + "load : " + webView.bLoadFinished);
		// The view is added hidden and stays so until updateWebView or a _set call makes it
		// visible at its offset.
		webViews.add(webView);
		webView.setVisibility(View.INVISIBLE);
		webViewContainer.addView(webView);
	}
	
	public void _setMainWebView(BDBWebView _bdbWebView)
	{
		// Re-setting the current main view only makes it visible again; no field changes.
		if(_bdbWebView.equals(mainWebView))
		{
			if(mainWebView.getVisibility() == View.INVISIBLE)
			{
				mainWebView.setVisibility(View.VISIBLE);
			}
			return;
		}
		if(mainWebView != null)
		{
			mainWebView = null;
		}
		mainWebView = _bdbWebView;
		if(mainWebView.getVisibility() == View.INVISIBLE)
		{
			mainWebView.setVisibility(View.VISIBLE);
		}
	}
	
	public void _setSubWebView(BDBWebView _bdbWebView)
	{
		// The sub view is always given a top margin: its spine's offset, or 0 when the spine has
		// none.
		int topMargin = 0;
		if(_bdbWebView.equals(subWebView))
		{
			if(subWebView.getVisibility() == View.INVISIBLE)
			{
				subWebView.setVisibility(View.VISIBLE);
			}
			// The sub view's top margin is its spine's offset from itemOffsets, or 0 when
			// unknown.
			if (itemOffsets.get(_bdbWebView.currentSpine) != null)
			{
				topMargin = itemOffsets.get(_bdbWebView.currentSpine);
			}
		}
		else
		{
			if(subWebView != null)
			{
				subWebView = null;
			}
			subWebView = _bdbWebView;
			if(subWebView.getVisibility() == View.INVISIBLE)
			{
				subWebView.setVisibility(View.VISIBLE);
			}
			if (itemOffsets.get(_bdbWebView.currentSpine) != null)
			{
				topMargin = itemOffsets.get(_bdbWebView.currentSpine);
			}
		}
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) _bdbWebView
				.getLayoutParams();
		layoutParams.topMargin = topMargin;
		_bdbWebView.setLayoutParams(layoutParams);
		invalidate();
	}
	
	public final void log(Object msg)
	{
		BDBLog.i("[BDBePubVScrollView]"+msg);
	}
	
	public final void initLayout()
	{
		// Each view is created only once, so initLayout can run again without stacking extra
		// containers; contentLayout is the ScrollView's single child.
		if(contentLayout == null)
		{
			contentLayout = new LinearLayout(getContext());
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			addView(contentLayout, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		}
		if(webViewContainer == null)
		{
			webViewContainer = new FrameLayout(getContext());
			webViewContainer.setBackgroundColor(Color.TRANSPARENT);
			contentLayout.addView(webViewContainer, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		// Page data is cleared on every call, including the first one from the constructor.
		resetPageData();
	}
	
	public void setTotalSpine(int spineCount)
	{
		totalSpine = spineCount;
	}
	
	public void setTotalPage(int pageCount)
	{
		totalPage = pageCount;
	}
	
	/**
	 * spineCount and totalSpine are not reset here, so they keep their values until set again.
	 */
	public void resetPageData()
	{
		itemOffsets.clear();
		spineHeights.clear();
		totalPage = 0;
		dataLoaded = false;
		pageHeight = 0;
		contentWidth = 0;
		contentHeight = 0;
		webViews.clear();
	}
	
	public void setVScrollListener(IBDBVScrollViewListener listener)
	{
		vScrollListener = listener;
	}
	
	public void setVScrollContentViewSize(int spineCount, int width, int height)
	{
		log("## setVScrollContentViewSize spine: "+spineCount+" , width: "+width+" , height: "+height+" total: "+(height * spineCount));
		try
		{
			this.spineCount = spineCount;
			contentWidth = width;
			pageHeight = height;
			setBackgroundColor(-16777216);
			// The content height starts as pageHeight times the spine count, before any spine
			// reports its real height.
			FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height * spineCount);
			contentLayout.setLayoutParams(layout);
			contentLayout.setBackgroundColor(Color.GREEN);
			webViewContainer.setBackgroundColor(Color.YELLOW);
			contentHeight = 0;
			// Every spine's height is forced to the page height and offsets become i * height. For
			// example, 3 spines at 800 give offsets 0, 800, 1600 and contentHeight 2400.
			for(int i = 0; i < spineCount; i++)
			{
				if(spineHeights.get(Integer.valueOf(i)) == null)
				{
					spineHeights.put(Integer.valueOf(i), Integer.valueOf(height));
				}
				if (spineHeights.get(Integer.valueOf(i)).intValue() != height)
				{
					spineHeights.remove(Integer.valueOf(i));
					spineHeights.put(Integer.valueOf(i), Integer.valueOf(height));
				}
				if (itemOffsets.get(Integer.valueOf(i)) != null) {
					itemOffsets.remove(Integer.valueOf(i));
				}
				itemOffsets.put(Integer.valueOf(i), Integer.valueOf(contentHeight));
				contentHeight += height;
			}
		}
		catch(Exception e)
		{
			log("setVScrollContentViewSize error : " + e.toString());
		}
	}
	
	public void setVScrollMargin(Rect _margin)
	{
	}
	
	public void spineLoadFinished(int spineIndex, int spineHeight)
	{
		// Heights and offsets are updated under the view's monitor, so two concurrent reports
		// cannot interleave their rebuilds of itemOffsets.
		synchronized(this)
		{
			this.contentHeight = 0;
			if(spineHeights.get(spineIndex ) == null){
				spineHeights.put(spineIndex, spineHeight);
			}else{
				spineHeights.remove(spineIndex);
				spineHeights.put(spineIndex, spineHeight);
			}
			// offsets are the running sum of the preceding spine heights
			for(int i = 0; i < this.spineCount; i++)
			{
				// A spine with no recorded height adds 0. For example, heights 800, 1200 and 800
				// give offsets 0, 800, 2000 and contentHeight 2800.
				int height = spineHeights.get(i) != null ? spineHeights.get(i) : 0;
				if(itemOffsets.get(i) == null)
				{
					itemOffsets.put(i, this.contentHeight);
				}else {
					itemOffsets.remove(i);
					itemOffsets.put(i, this.contentHeight);
				}
				this.contentHeight += height;
			}
		}
	}
}
