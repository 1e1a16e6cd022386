/*
 * Dialog button listener whose shared instances CLOSE_LIST (id 0) and DISMISS_ONLY (id 1) choose a
 * branch by classId, and every branch here only dismisses the dialog.
 */
package app.declaration.ui;

import android.content.DialogInterface;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    public static final DismissClickListener2 CLOSE_LIST = new DismissClickListener2(0);
    public static final DismissClickListener2 DISMISS_ONLY = new DismissClickListener2(1);
    public final int classId;

    public DismissClickListener2(int i) {
        this.classId = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any id other than 0 takes the default branch, which also just dismisses.
        switch (this.classId) {
            case 0:
                int i2 = LoungeBookReportListActivity.NO_VALUE;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
