package ui.download;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every kind returns true, so the view consumes all touches and views beneath never get them. The
 * kind only tells the three shared instances apart.
 */
public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker SNACKBAR_BLOCKER;
    public static final TouchBlocker FRAGMENT_BLOCKER;
    public static final TouchBlocker TOC_BLOCKER;
    public final int kind;

    static {
        SNACKBAR_BLOCKER = new TouchBlocker(0);
        FRAGMENT_BLOCKER = new TouchBlocker(1);
        TOC_BLOCKER = new TouchBlocker(2);
    }

    public TouchBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Consumes touch events
        switch (this.kind) {
            case 0:
                // Block all touches for snackbar
                return true;
            case 1:
                // Block all touches for fragment
                return true;
            default:
                // Block all touches for TOC container
                return true;
        }
    }
}
