/*
 * Applies a stored Y offset to a vertical ePub scroll view when run, letting the scroll be queued
 * as a Runnable.
 */
package app.click2;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollYRunnableD implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int scrollY;

    public ScrollYRunnableD(BDBePubVerticalScrollView scrollView, int scrollY) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.scrollY);
    }
}
