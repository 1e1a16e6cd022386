/*
 * Bottom sheet callback that sends the sheet back to expanded when a drag begins, so the user
 * cannot drag it down.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior<FrameLayout> behavior;

    public SheetStateCallback(BottomSheetBehavior<FrameLayout> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    // Keeps the sheet expanded once the user starts dragging it.
    @Override
    public void onStateChanged(View view, int newState) {
        // 1 is BottomSheetBehavior.STATE_DRAGGING and 3 is STATE_EXPANDED; slide offsets are
        // ignored.
        if (newState == 1) {
            this.behavior.setState(3);
        }
    }
}
