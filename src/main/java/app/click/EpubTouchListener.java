/*
 * Provides three shared touch listeners tagged 0, 1 and 2 that all behave alike: each reports the
 * touch as handled.
 */
package app.click;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event it receives.
public final class EpubTouchListener implements View.OnTouchListener {
    public static final EpubTouchListener NO_OP = new EpubTouchListener(0);
    public static final EpubTouchListener ANNOTATION = new EpubTouchListener(1);
    public static final EpubTouchListener CONSUME = new EpubTouchListener(2);
    public final int kind;

    public EpubTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch(kind) {
            case 0:
            case 1: break;
            default: break;
        }

        // Returning true tells Android the event is consumed, so the view's own onTouchEvent does
        // not run.
        return true;
    }
}
