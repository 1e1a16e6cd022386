/*
 * Callbacks a vertical scroll view uses to get web views, as a list or loaded by index, and to
 * report first-page, last-page and single-tab states.
 */
package com.lanbevia.runaengine;

import com.lanbevia.runaengine.view.BDBWebView;

import java.util.ArrayList;

public interface IBDBVScrollViewListener {
	public ArrayList<BDBWebView>  bdbVSScrollWebViewList();
	public BDBWebView bdbVScrollLoadWebView(int index);
	public void onBdbVScrollFirstPage();
	public void onBdbVScrollLastPage();
	public void onBdbVScrollSingleTab();
}
