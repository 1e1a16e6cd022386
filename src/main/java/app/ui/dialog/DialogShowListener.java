package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a full-screen sheet at its full height: the sheet fills the window, starts expanded, skips
 * the collapsed state, and a drag sends it back to expanded.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final FullScreenBottomSheetDialogFragment fragment;

    public DialogShowListener(FullScreenBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!(dialogInterface instanceof BottomSheetDialog) || !fragment.shouldUseFullScreen()) {
            return;
        }
        FrameLayout sheet = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.setLayoutParams(params);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new SheetStateCallback(behavior));
    }
}
