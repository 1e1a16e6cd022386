/*
 * Callbacks a vertical scroll container uses to hand over its main web view, to ask for a web view
 * to be loaded by CFI, anchor or page number, and to report page counts and page changes.
 */
package com.lanbevia.runaengine;

import com.lanbevia.runaengine.view.BDBWebView;

public interface IBDBVerticalScrollViewListener {
	public void bdbVScrollMainWebView(BDBWebView bdbWebView);
	public void bdbVScrollLoadWebViewCfi(BDBWebView bdbWebView, int sourcePage, String cfi);
	public void bdbVScrollLoadWebViewAnchor(BDBWebView bdbWebView, int sourcePage, String cfi);
	public void bdbVScrollLoadWebViewPage(BDBWebView bdbWebView, int sourcePage);
	public void checkNeedLoadWebView(BDBWebView bdbWebView);
	public void bdbOnScrollCalcEnd(int lastPage, int pagecount);
	public void bdbOnPageChanged(int currentPage);
}
