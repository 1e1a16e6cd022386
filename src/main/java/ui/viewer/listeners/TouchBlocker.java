/*
 * A touch listener that returns true for every event, so the view's own handling never receives
 * it. Both shared instances, mode 0 and mode 1, behave the same way. Any mode other than 0 goes
 * through the default branch, which also returns true.
 */
package ui.viewer.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubMemoFragment;

public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker MAIN_INSTANCE = new TouchBlocker(0);
    public static final TouchBlocker MEMO_INSTANCE = new TouchBlocker(1);

    public final int mode;

    public TouchBlocker(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            default:{
                int n = EpubMemoFragment.ZERO;
                return true;
            }
            case 0:{
                int n = EpubMainFragment.DEFAULT_FLAG;
                return true;
            }
        }
    }
}
