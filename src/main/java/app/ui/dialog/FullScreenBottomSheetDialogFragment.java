/*
 * Base bottom sheet that, when the stored KEY_FULL_SCREEN flag is true, lets its content draw
 * under the system bars. It clears fitsSystemWindows and passes insets through unchanged on its
 * view and every ancestor, and it makes the dialog window non-focusable. The flag defaults to
 * false, and then both steps are skipped.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.data.AppPreferences;

public abstract class FullScreenBottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public static final int $stable = 0;

    public abstract boolean shouldUseFullScreen();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!AppPreferences.instance.getBoolean("KEY_FULL_SCREEN", false)) {
            return;
        }
        // Walks getView() and every parent, so no ancestor pads itself or alters the insets for
        // system bars.
        for (View view = getView(); view != null; view = (View) view.getParent()) {
            view.setFitsSystemWindows(false);
            view.setOnApplyWindowInsetsListener(InsetsPassThroughListener.INSTANCE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), getTheme());
        // DialogShowListener receives this fragment and runs when the dialog is shown.
        dialog.setOnShowListener(new DialogShowListener(this));
        return dialog;
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (!AppPreferences.instance.getBoolean("KEY_FULL_SCREEN", false)) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Flag 8 is WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; setting it with mask 8
            // changes no other flag.
            window.setFlags(8, 8);
        }
    }
}
