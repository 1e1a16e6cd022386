/*
 * Runnable that asks the view's TTS web view to highlight text at an index with the given flag,
 * then passes tag and that call's return value to moveToPosition.
 */
package app.zallanor;

import com.lanbevia.runaengine.BDBePubView;

public final class TtsHighlightTask implements Runnable {
  public final BDBePubView view;
  public final int index;
  public final String text;
  public final Boolean flag;
  public final String tag;

  public TtsHighlightTask(BDBePubView view, int index, String text, Boolean flag, String tag) {
    this.view = view;
    this.index = index;
    this.text = text;
    this.flag = flag;
    this.tag = tag;
  }

  @Override // java.lang.Runnable
  public final void run() {
    BDBePubView epubView = view;
    // The highlight call runs first because its return value is the second argument to
    // moveToPosition.
    epubView.moveToPosition(tag, epubView.ttsWebView.AVDTTSHighlight(index, text, flag));
  }
}
