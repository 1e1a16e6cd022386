/*
 * Shows the progress overlay, then requests the book's discussion list through the activity's api
 * using the user token, bookCode, onlyUserMode and the submitted report, with the fixed arguments
 * shown. Results are observed on the Android main thread. Success goes to a RealmCallback in mode
 * 5, and failure goes to DiscussionResultCallback with index 1, which removes the overlays and
 * reports the error. The subscription is added to the activity's disposeBag.
 */
package app.declaration.ui;

import app.click.FlagHelper;
import app.click.UiAction;
import app.db.CommonUtil;
import app.dispatch.RealmCallback;
import app.image.LibrarySync;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class LoadDiscussionListAction extends Lambda<Unit> implements Function0<Unit> {
    public final LoungeBookDiscussionListActivity activity; public final UiAction bookItem; public LoadDiscussionListAction(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, UiAction uiAction) { super(0); this.activity = loungeBookDiscussionListActivity; this.bookItem = uiAction; }

    @Override
    public Unit invoke() {
        FlagHelper.showProgress(this.activity);
        // The cast to UiAction.ReportSubmitted throws ClassCastException for any other UiAction,
        // after the progress overlay is already shown.
        Disposable subscription = this.activity.api.GetReadDiscussionList(LibrarySync.Companion.getUserToken(), "R", this.activity.bookCode, this.activity.onlyUserMode, 1, 100, ((UiAction.ReportSubmitted) this.bookItem).report, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new RealmCallback(this.activity, this.bookItem, 5), new DiscussionResultCallback(this.activity, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        CompositeDisposable disposeBag = this.activity.disposeBag;
        if (disposeBag != null) {
            // Adding the subscription to disposeBag ties its disposal to the bag; disposeBag must
            // be initialised before invoke runs, or a lateinit error for "disposeBag" is thrown.
            DisposableKt.addTo(subscription, disposeBag);
            return Unit.INSTANCE;
        }
        CommonUtil.throwLateinitError("disposeBag");
        throw null;
    }
}
