package app.bookreport;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;

import app.image.LibrarySync;

/**
 * Builds and shows the confirmation dialog for updating a report from the detail screen.
 */
public final class ShowConfirmDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BookReportDetailActivity activity;
    public final md.l_2 request;

    public ShowConfirmDialogAction(BookReportDetailActivity bookReportDetailActivity, md.l_2 request) {
        super(0);
        this.activity = bookReportDetailActivity;
        this.request = request;
    }

    @Override
    public Object invoke() {
        // The user token is read once, when the dialog is built, not when '확인' is pressed.
        String userToken = LibrarySync.INSTANCE.getUserToken();
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this.activity, this.request.f);
        builder.a.f = this.activity.getString(R.string.lr_alert_001);
        builder.a.k = false;
        BookReportDetailActivity bookReportDetailActivity = this.activity;
        DialogInterface.OnClickListener onClickListener = new ReportUpdateDialogListener(bookReportDetailActivity, userToken);
        AlertController.b_2 params = builder.a;
        // '확인' is paired with ReportUpdateDialogListener, and '취소' with DISMISS_ONLY, which only
        // closes the dialog.
        params.g = "확인";
        params.h = onClickListener;
        onClickListener = DismissDialogListener2.DISMISS_ONLY;
        params.i = "취소";
        params.j = onClickListener;
        builder.a().show();
        return kotlin.Unit.INSTANCE;
    }
}
