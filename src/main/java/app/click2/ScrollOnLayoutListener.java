/*
 * Scrolls a vertical ePub scroll view to a fixed Y offset at the first global layout after
 * registration. It then unregisters itself, so later layouts leave the position alone.
 */
package app.click2;

import android.view.ViewTreeObserver;

import com.lanbevia.runaengine.view.BDBePubVScrollView;

public class ScrollOnLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    public final BDBePubVScrollView scrollView;
    public final Integer scrollY;
    public final ViewTreeObserver observer;

    public ScrollOnLayoutListener(BDBePubVScrollView scrollView, Integer scrollY, ViewTreeObserver observer) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        // scrollY is unboxed here, so a null value throws before the listener is removed.
        scrollView.scrollTo(0, scrollY);
        observer.removeOnGlobalLayoutListener(this);
    }
}
