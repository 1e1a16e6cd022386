/*
 * Bottom sheet callback that sets its own behavior back to state 3 (expanded) whenever a change to
 * state 1 (dragging) arrives; slide offsets are ignored.
 */
package app.login;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * This must be the same behavior the callback is added to, as BottomSheetShowListener
     * arranges.
     */
    public final BottomSheetBehavior<View> behavior;

    @Override
    public void onSlide(View view, float f) {
    }

    public BottomSheetStateListener(BottomSheetBehavior<View> bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onStateChanged(View view, int i) {
        // Keep the sheet expanded whenever the user starts dragging it
        if (i == 1) {
            this.behavior.setState(3);
        }
    }
}
