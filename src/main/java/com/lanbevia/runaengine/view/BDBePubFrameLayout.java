/*
 * Frame container that hosts one BDBWebView and moves it vertically. addBDBWebView swaps the
 * hosted view in. setBdbwebView with null tears the current one down by removing it, clearing its
 * cache and calling dismis. GotoTop and GotoBottom scroll the view. onHeightMove pushes the view
 * down with a top margin, clamped to its scrollable range, and scrolls by the same amount.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

public class BDBePubFrameLayout extends FrameLayout
{
    public String logTag = "BDBePubFrameLayout";
	public boolean mMoveScript;
	public String mMoveAnchor;
	public BDBWebView.BDBWEBVIEW_LOAD_ORDER mLoadOrder;
	
	public BDBWebView webView;
	
	public BDBePubFrameLayout(Context context) {
		super(context);

	}

	public void GotoBottom()
	{
		if (webView != null)
		{
			final int height = webView.getContentHeight();
			webView.scrollTo(0, height);
		}
	}
	
	public void GotoTop()
	{
		final int top  = 0;
		
		webView.scrollTo(0, top);
	}
	public void addBDBWebView(BDBWebView bdbWebView)
	{
		// The old view is removed before the new one is added. If addView throws, the error is
		// logged and the field still holds the previous view.
		if(this.webView != null) 
		{
			removeView(this.webView);
		}
		
		try
		{
			addView(bdbWebView);
			this.webView = bdbWebView;
		}
		catch (Exception e) {
			Log.e(logTag, "addBDBWebView failed", e);
		}
	}
	public void addBDBWebView(BDBWebView bdbWebView, LayoutParams layoutParams)
	{
		// Removes every child, not just the web view, before adding the new one.
		this.removeAllViews();
		this.webView = bdbWebView;
		addView(bdbWebView, layoutParams);
	}
	public void setBDBWebView(BDBWebView bdbWebView, LayoutParams layoutParams)
	{
		// Only updates the field; the view is not added to this layout.
		this.webView = bdbWebView;
	}
	public BDBWebView getBDBwebView()
	{
		return this.webView;
	}
	
	public void setBdbwebView(BDBWebView bdbwebView) 
	{
		// Null means tear down the current view. When nothing is hosted there is nothing to
		// release, so it returns early.
		if (bdbwebView == null)
		{
			if(this.webView == null) 
			{
				return;
			}
			
			Log.i(logTag, "setBdbwebView getID["+getId());
			removeView(this.webView);
			this.webView.clearCache(true);
			this.webView.dismis();
		}
		
		this.webView = bdbwebView;
	}
	
	public void onHeightMove(int height)
	{
		if (webView != null)
		{
			// how far the web view can scroll
			int canScrod =  webView.getContentHeight() - webView.getHeight();
			if(height <= canScrod) {
				// The cast requires that the web view's layout params are
				// FrameLayout.LayoutParams.
				LayoutParams params = (LayoutParams) webView.getLayoutParams();
				params.setMargins(0, height, 0, 0);
				webView.setLayoutParams(params);
			}else {
				// clamp to the bottom
				height = canScrod;
				LayoutParams params = (LayoutParams) webView.getLayoutParams();
				params.setMargins(0, height, 0, 0);
				webView.setLayoutParams(params);
	
			}
			
			webView.scrollTo(0, height);
		}
	}

	public void onLoadWEbView(Handler handler, Runnable initWebView) 
	{
		// The runnable runs later on the handler's thread, not before this method returns.
		handler.post(initWebView);
	}
}
