/*
 * Runnable that reports the end of a search by calling OnSearchEnd on the epub view's listener,
 * read when run executes; nothing happens if no listener is set.
 */
package app.zallanor;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.IBDBePubViewListener;

public class SearchEndNotifier implements Runnable {
  public final BDBePubView view;

  public SearchEndNotifier(BDBePubView view) {
    this.view = view;
  }

  @Override // java.lang.Runnable
  public void run() {
    BDBePubView epubView = this.view;
    IBDBePubViewListener listener = epubView.viewListener;
    if (listener != null) {
      listener.OnSearchEnd();
    }
  }
}
