/*
 * When run, applies a Y offset fixed at construction to a vertical ePub scroll view, so the scroll
 * can be posted and happen later.
 */
package app.click2;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollYRunnableC implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int scrollY;

    public ScrollYRunnableC(BDBePubVerticalScrollView scrollView,
                            int scrollY) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.scrollY);
    }
}
