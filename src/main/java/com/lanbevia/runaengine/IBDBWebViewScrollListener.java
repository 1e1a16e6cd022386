/*
 * Single callback that reports a scroll of the given web view with an int value.
 */
package com.lanbevia.runaengine;

import com.lanbevia.runaengine.view.BDBWebView;

public interface IBDBWebViewScrollListener {
    public void OnScrolled(BDBWebView webview, int value);
}
