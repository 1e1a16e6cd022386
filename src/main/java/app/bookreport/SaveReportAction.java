/*
 * Kotlin no-argument action that sends the report update request for the writing screen and
 * subscribes its result handlers. invoke reads the user token, the activity's bookCode and the
 * Report held in callback at call time, so changes made before invocation are included.
 */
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
    public final kotlin.jvm.internal.Ref.ObjectRef<Report> callback;

    public SaveReportAction(BookReportWirteActivity bookReportWirteActivity, String reportTitle, kotlin.jvm.internal.Ref.ObjectRef<Report> callback) {
        super(0);
        this.activity = bookReportWirteActivity;
        this.reportTitle = reportTitle;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        String userToken = LibrarySync.Companion.getUserToken();
        BookReportWirteActivity activity = this.activity;
        // observeOn moves delivery to the main thread, so both handlers below run there.
        io.reactivex.Single single = activity.homeApi.SetReadReportUpdate(userToken, this.reportTitle, activity.bookCode, this.callback.element, 1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        String title = this.reportTitle;
        BookReportWirteActivity object2 = this.activity;
        kotlin.jvm.internal.Ref.ObjectRef<Report> callback = this.callback;
        // The Disposable joins the activity's disposables and can be disposed with its other
        // subscriptions. NoteUpdateTask receives the ObjectRef itself, not its current element.
        this.activity.disposables.add(single.subscribe(new NoteUpdateTask(title, object2, callback), new CallbackDispatcher(object2, 8)));
        return kotlin.Unit.INSTANCE;
    }
}
