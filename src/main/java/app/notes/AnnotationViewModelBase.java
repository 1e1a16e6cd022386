package app.notes;

import androidx.lifecycle.ViewModel;

import app.callback.CallbackDispatcher2;
import app.callback.ReactiveCallbackRouter;
import app.data.ApiFunctions;
import app.db.CommonUtil;
import app.function.Function1;
import app.home2.CallbackConsumer;
import app.model.AppSingletons;
import app.model.DataType;
import app.realm.sync.EventBusHolder;
import io.reactivex.schedulers.Schedulers;
import app.util.ListUtils;

import io.reactivex.disposables.CompositeDisposable;
import disposables.Meta;

import functions.RxActions;

import kotlin.Unit;

import observables.ApiCall;

import reactive.Observable;

import rxutil.RxExtensions;

import schedulers.SchedulerProvider;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Base for annotation lists. It subscribes to the shared event bus in its constructor.
 * dataChangeSubject starts with dataChanged, so a new subscriber receives an event at once.
 */
public class AnnotationViewModelBase<T> extends ViewModel {
    public CompositeDisposable disposables = new CompositeDisposable();
    public final BehaviorSubject<AnnotationEvent> dataChangeSubject = BehaviorSubject.createDefault(AnnotationEvent.dataChanged);
    public List<? extends T> items;
    public Meta subscription;

    @Override
    public void finalize() {
        this.disposables.dispose();
        Meta meta = this.subscription;
        if (meta != null) {
            meta.dispose();
        }
    }

    public void onEvent(DataType dataType) {
    }

    public List<DataType> getEventTypes() {
        return ListUtils.listOf(DataType.none);
    }

    /**
     * Any previous live subscription is disposed first, so repeated calls leave only one active.
     */
    public final void subscribeToChanges() {
        Meta meta = this.subscription;
        int i = 1;
        if (!(meta != null && !meta.isDisposed())) {
            i = 0;
        }
        if (i != 0) {
            Meta meta2 = this.subscription;
            if (meta2 != null) {
                meta2.dispose();
            }
        }
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
        Observable<DataType> observable = EventBusHolder.bus;
        CommonUtil.checkNotNullWithMessage(observable, "subject");
        // Bus events are mapped through ReactiveCallbackRouter and delivered on the main thread.
        // Errors go to ERROR_CONSUMER.
        this.subscription = observable.map(new ReactiveCallbackRouter(this, 18)).observeOn(SchedulerProvider.mainThread()).subscribe(new CallbackDispatcher2(this, 16), RxActions.ERROR_CONSUMER, RxActions.EMPTY_ACTION, RxActions.SUBSCRIBE_CONSUMER);
    }

    @Override
    public void j() {
        finalize();
    }

    public final void queryHasItems(Function1<? super Boolean, Unit> function1) {
        // The subscription is added to disposables, so j() cancels a pending query.
        RxExtensions.addTo(new ApiCall(ApiFunctions.UNUSED_ELEVEN).subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new CallbackConsumer(function1, 1), RxActions.ERROR_CONSUMER, RxActions.EMPTY_ACTION, RxActions.SUBSCRIBE_CONSUMER), this.disposables);
    }

    public AnnotationViewModelBase() {
        // This runs inside a subclass's super(), before the subclass has assigned its own fields.
        subscribeToChanges();
    }
}
