/*
 * Each time it runs, sets a vertical ePub scroll view's Y offset to a value fixed at construction,
 * so the change can be queued as a Runnable.
 */
package app.click2;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollYRunnable implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int scrollY;

    public ScrollYRunnable(BDBePubVerticalScrollView scrollView,
                           int scrollY) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.scrollY);
    }
}
