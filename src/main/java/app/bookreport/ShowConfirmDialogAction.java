/*
 * Kotlin no-argument action that shows a non-cancelable confirmation dialog on a
 * BookReportDetailActivity. Its positive button hands the user token to
 * ReportUpdateDialogListener, and its negative button only dismisses.
 */
package app.bookreport;

import android.content.DialogInterface;


import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;

import app.image.LibrarySync;

public final class ShowConfirmDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BookReportDetailActivity activity;
    public final kotlin.jvm.internal.Ref.IntRef request;

    public ShowConfirmDialogAction(BookReportDetailActivity bookReportDetailActivity, kotlin.jvm.internal.Ref.IntRef request) {
        super(0);
        this.activity = bookReportDetailActivity;
        this.request = request;
    }

    @Override
    public Object invoke() {
        // The token is read when the dialog is built, not when the user confirms.
        String userToken = LibrarySync.Companion.getUserToken();
        // request.element is passed as the dialog's theme resource id and is read at invoke time.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity, this.request.element);
        builder.setMessage(this.activity.getString(R.string.lr_alert_001));
        // With cancelable false, back presses and outside taps do not close the dialog; only the
        // two buttons do.
        builder.setCancelable(false);
        BookReportDetailActivity bookReportDetailActivity = this.activity;
        DialogInterface.OnClickListener onClickListener = new ReportUpdateDialogListener(bookReportDetailActivity, userToken);
        builder.setPositiveButton("확인", onClickListener);
        onClickListener = DismissDialogListener2.DISMISS_ONLY;
        builder.setNegativeButton("취소", onClickListener);
        builder.create().show();
        return kotlin.Unit.INSTANCE;
    }
}
