/*
 * A shared touch listener that consumes every touch event by returning true. As a result, the
 * view's own touch handling and click listeners never receive those events.
 */
package app.pdf.listener;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener instance = new NoOpTouchListener();

    public NoOpTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int value = PDFMainFragment.DEFAULT_VALUE;
        return true;
    }
}
