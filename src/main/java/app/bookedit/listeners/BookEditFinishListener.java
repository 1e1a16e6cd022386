/*
 * Closes the book edit screen when a view is clicked, and the constructor's mode picks the branch.
 * Mode 0 first reports RESULT_OK to the caller when the screen shows a series in edit mode. Any
 * other mode only finishes the screen.
 */
package app.bookedit.listeners;

import android.app.Activity;
import android.view.View;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.db.CommonUtil;

public final class BookEditFinishListener implements View.OnClickListener {
    public final int mode;
    public final BookEditActivity activity;

    public BookEditFinishListener(BookEditActivity bookEditActivity, int mode) {
        this.mode = mode;
        this.activity = bookEditActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                BookEditActivity activity = this.activity;
                int noValue = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                // Only a series being edited sets a result; otherwise the caller gets the Android
                // default, RESULT_CANCELED.
                if (activity.isSeries && activity.isEdit) {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
                return;
            default:
                activity = this.activity;
                noValue = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
        }
    }
}
