/*
 * Configures a LoginWebSheet as soon as its dialog appears. When the dialog is a BottomSheetDialog
 * that contains the design_bottom_sheet view, it sizes the sheet's binding root through
 * setViewHeight with 0.9, opens the sheet expanded and makes it non-hideable. It then attaches a
 * BottomSheetStateListener that pushes any drag back to expanded. Any other dialog, or a missing
 * sheet view, is left as it is.
 */
package app.login;

import android.content.DialogInterface;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.db.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.evdator.aladin.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final LoginWebSheet sheet;

    public BottomSheetShowListener(LoginWebSheet loginWebSheet) {
        this.sheet = loginWebSheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LoginWebSheet loginWebSheet = this.sheet;
        int i = LoginWebSheet.DEFAULT_FLAG;
        CommonUtil.checkParameterNotNull(loginWebSheet, "this$0");
        BottomSheetDialog dialog;
        if (dialogInterface instanceof BottomSheetDialog) {
            dialog = (BottomSheetDialog) dialogInterface;
        } else {
            dialog = null;
        }
        if (dialog != null) {
            View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                // The sheet's binding must be set before the dialog shows; a null binding takes
                // the lateinit error path.
                ViewDataBinding binding = loginWebSheet.binding;
                if (binding == null) {
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                }
                View root = binding.getRoot();
                CommonUtil.checkNotNullWithMessage(root, "fun setViewHeight(view: \u2026w.layoutParams = lp\n    }");
                loginWebSheet.setViewHeight(root, 0.9F);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(findViewById);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED, and it is set before the drag
                // callback is attached.
                behavior.setState(3);
                behavior.setSkipCollapsed(false);
                // With hideable off, swiping down cannot dismiss the sheet.
                behavior.setHideable(false);
                BottomSheetStateListener stateListener = new BottomSheetStateListener(behavior);
                behavior.addBottomSheetCallback(stateListener);
            }
        }
    }
}
