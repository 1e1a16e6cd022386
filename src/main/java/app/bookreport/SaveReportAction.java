package app.bookreport;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.callback.CallbackDispatcher;
import app.db.NoteUpdateTask;
import app.image.LibrarySync;

public final class SaveReportAction
        extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BookReportWirteActivity activity;
    public final String reportTitle;
    public final md.m_2<Report> callback;

    public SaveReportAction(BookReportWirteActivity bookReportWirteActivity, String reportTitle, md.m_2<Report> callback) {
        super(0);
        this.activity = bookReportWirteActivity;
        this.reportTitle = reportTitle;
        this.callback = callback;
    }

    /**
     * Sends the title, the activity's bookCode, the value held in callback and a fixed 1 to
     * SetReadReportUpdate. The user token is read at call time.
     */
    @Override
    public Object invoke() {
        String userToken = LibrarySync.INSTANCE.getUserToken();
        BookReportWirteActivity activity = this.activity;
        yb.o_2 single = activity.homeApi.SetReadReportUpdate(userToken, this.reportTitle, activity.bookCode, this.callback.f, 1).b(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        String title = this.reportTitle;
        BookReportWirteActivity object2 = this.activity;
        md.m_2<Report> callback = this.callback;
        // NoteUpdateTask and CallbackDispatcher with type 8 handle the outcome. The subscription
        // is passed along with the activity's disposables.
        b8.a_2.h(single.c(new NoteUpdateTask(title, object2, callback), new CallbackDispatcher(object2, 8)), this.activity.disposables);
        return kotlin.Unit.INSTANCE;
    }
}
