package app.declaration.ui;

import app.click.FlagHelper;
import app.click.UiAction;
import app.db.CommonUtil;
import app.dispatch.RealmCallback;
import app.function.NullaryFunction;
import app.image.LibrarySync;
import app.lang.UnitResult;
import app.rx.actions.RxActions;
import app.rx.disposable.DisposeBag;
import app.rx.disposable.Meta;
import app.rx.ext.RxExtensions;
import app.rx.schedulers.SchedulerProvider;
import app.view.BaseLambda;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class LoadDiscussionListAction extends BaseLambda implements NullaryFunction {
    public final LoungeBookDiscussionListActivity activity; public final UiAction bookItem; public LoadDiscussionListAction(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, UiAction uiAction) { super(0); this.activity = loungeBookDiscussionListActivity; this.bookItem = uiAction; }

    @Override
    public Object onCallActive() {
        // The progress overlay shown here is removed by the callbacks on both success and error.
        FlagHelper.showProgress(this.activity);
        // bookItem must be a UiAction.ReportSubmitted. Results are observed on the main thread
        // because both callbacks touch views.
        Meta subscription = this.activity.api.GetReadDiscussionList(LibrarySync.Companion.getUserKey(), "R", this.activity.bookCode, this.activity.onlyUserMode, 1, 100, ((UiAction.ReportSubmitted) this.bookItem).report, 1).observeOn(SchedulerProvider.mainThread()).subscribe(new RealmCallback(this.activity, this.bookItem, 5), new DiscussionResultCallback(this.activity, 1), RxActions.EMPTY_ACTION, RxActions.EMPTY_CONSUMER);
        DisposeBag disposeBag = this.activity.disposeBag;
        if (disposeBag != null) {
            // The subscription is tied to the activity's disposeBag.
            RxExtensions.addTo(subscription, disposeBag);
            return UnitResult.INSTANCE;
        }
        CommonUtil.throwLateinitError("disposeBag");
        throw null;
    }
}
