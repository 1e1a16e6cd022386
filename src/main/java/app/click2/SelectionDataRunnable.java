/*
 * Carries one text selection reported from the page. When run, it logs the selection, normalizes
 * its XPaths and text, and forwards everything to the listener of the bridge's web view. Nothing
 * is forwarded when the trimmed text is empty or the web view or its listener is null.
 */
package app.click2;

import com.lanbevia.runaengine.IBDBWebViewListener;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.view.BDBWebView;

public final class SelectionDataRunnable implements Runnable {
    public final int endIndex;
    public final int endOffset;
    public final String endPos;
    public final int endScale;
    public final String endXPath;
    public final boolean fromBottom;
    public final boolean fromTop;
    public final boolean isCancelled;
    public final String selectedText;
    public final String startPos;
    public final int startScale;
    public final String startXPath;
    /**
     * The web view is read from this bridge only at run time, where it is null-checked.
     */
    public final BDBWebView.JsBridge webViewHolder;
    public final int startOffset;
    public final int startIndex;

    public SelectionDataRunnable(BDBWebView.JsBridge jsBridge, String startPos, String endPos, String selectedText,
            String startXPath, String endXPath, int startOffset, int endOffset, int startScale, int endScale,
            int startIndex, int endIndex, boolean fromTop, boolean fromBottom, boolean isCancelled) {
        this.webViewHolder = jsBridge;
        this.startPos = startPos;
        this.endPos = endPos;
        this.selectedText = selectedText;
        this.startXPath = startXPath;
        this.endXPath = endXPath;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.fromTop = fromTop;
        this.fromBottom = fromBottom;
        this.isCancelled = isCancelled;
    }

    @Override
    public final void run() {
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO,
                ", SetSelectionData, startPos :" + this.startPos + ", endPos :" + this.endPos + ", Text :"
                        + this.selectedText);
        // Map the content wrapper paths back to the document body.
        String startPath = this.startXPath.toUpperCase().replace("/HTML/BODY/DIV/DIV", "/HTML/BODY")
                .replace("TEXT()", "text()");
        // Uppercasing first makes the wrapper match case-insensitive, and text() is then put back
        // in lowercase: /html/body/div/div/p[2]/text()[1] becomes /HTML/BODY/P[2]/text()[1]. Both
        // paths must be non-null.
        String endPath = this.endXPath.toUpperCase().replace("/HTML/BODY/DIV/DIV", "/HTML/BODY")
                .replace("TEXT()", "text()");
        // Strips leading and trailing characters U+0000 to U+0020 and no-break spaces, then
        // removes every carriage return: "\tA\r\nB " becomes "A\nB".
        String text = this.selectedText.replaceFirst("^[\\x00-\\x20\\xA0]+", "")
                .replaceFirst("[\\x00-\\x20\\xA0]+$", "").replace("\r", "");
        // A selection of only whitespace trims to empty and is dropped.
        if (text.length() != 0) {
            BDBWebView webView = this.webViewHolder.webView;
            if (webView != null) {
                IBDBWebViewListener listener = webView.listener;
                if (listener != null) {
                    // Scales are multiplied by the current zoom and truncated, so zoom 1.5 with
                    // startScale 7 gives 10. The current scroll Y is sent too.
                    listener.bdbWebViewSelectionData(webView, this.startPos, this.endPos, startPath,
                            this.startOffset, endPath, this.endOffset, text,
                            (int) (webView.getScale() * this.startScale),
                            (int) (this.webViewHolder.webView.getScale() * this.endScale), this.startIndex,
                            this.endIndex, this.webViewHolder.webView.getScrollY(), this.fromTop,
                            this.fromBottom, this.isCancelled);
                }
            }
        }
    }
}
