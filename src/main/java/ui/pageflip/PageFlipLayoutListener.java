/*
 * Sizes a page-flip view's pageRect to its root view's measured width and height after a global
 * layout pass. It creates the Rect on first use and resets the existing one afterwards. It then
 * unregisters itself, so later layout passes don't resize the rect again.
 */
package ui.pageflip;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.lanbevia.bdbpageflip.BDBPageFlipView;

public class PageFlipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BDBPageFlipView pageFlipView;

    @Override
    public void onGlobalLayout() {
        if (this.pageFlipView.pageRect == null) {
            BDBPageFlipView bDBPageFlipView = this.pageFlipView;
            bDBPageFlipView.pageRect = new Rect(0, 0, bDBPageFlipView.getRootView().getMeasuredWidth(), this.pageFlipView.getRootView().getMeasuredHeight());
        } else {
            this.pageFlipView.pageRect.set(0, 0, this.pageFlipView.getRootView().getMeasuredWidth(), this.pageFlipView.getRootView().getMeasuredHeight());
        }
        this.pageFlipView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public PageFlipLayoutListener(BDBPageFlipView pageFlipView) {
        this.pageFlipView = pageFlipView;
    }
}
