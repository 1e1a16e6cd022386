package ui.readbook;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so it does not reach the views below the bottom sheet.
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int zero = MainReadBookFragment.ZERO;
        // Returning true marks every touch as handled, so none reaches the views behind the sheet.
        return true;
    }
}
