/*
 * Dialog button listener that dismisses its dialog for every type. The two shared instances,
 * reportDismisser with type 0 and pathDismisser with type 1, differ only in which activity's
 * static value they read before dismissing.
 */
package app.declaration.ui;

import android.content.DialogInterface;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;

public final class DismissListenerByType implements DialogInterface.OnClickListener {
    public final int layoutIndex; public DismissListenerByType(int type) { this.layoutIndex = type; }
    public static final DismissListenerByType reportDismisser = new DismissListenerByType(0);
    public static final DismissListenerByType pathDismisser = new DismissListenerByType(1);

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 is matched; 1 and any other type take the default branch.
        switch (this.layoutIndex) {
            case 0:
                int initialFlag = LoungeBookReportDetailActivity.defaultIndex;
                dialogInterface.dismiss();
                return;
            default:
                int defaultValue = ChangeSavePathActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
        }
    }
}
