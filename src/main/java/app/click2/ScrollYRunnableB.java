/*
 * Sets a vertical ePub scroll view's Y offset, captured when constructed, every time it runs, so
 * the scroll can be queued for later.
 */
package app.click2;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollYRunnableB implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int scrollY;

    public ScrollYRunnableB(BDBePubVerticalScrollView scrollView,
                            int scrollY) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.scrollY);
    }
}
