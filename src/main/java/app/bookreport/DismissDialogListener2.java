/*
 * Dialog button listener whose two shared instances both end by dismissing the dialog and do
 * nothing else.
 */
package app.bookreport;

import android.content.DialogInterface;

import com.evdator.ebook.ui.setting.SettingActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 DISMISS_ONLY = new DismissDialogListener2(0);
    public static final DismissDialogListener2 DISMISS_AND_RESET = new DismissDialogListener2(1);
    public final int mode;

    public DismissDialogListener2(int n) {
        this.mode = n;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            // There is no break here: any mode other than 0 falls through into case 0, so
            // DISMISS_AND_RESET reaches the same dismiss call.
            default:
                int n2 = SettingActivity.DEFAULT_VALUE;
            case 0:
                dialogInterface.dismiss();
                return;
        }
    }
}
