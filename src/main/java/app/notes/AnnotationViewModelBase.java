/*
 * A base view model for annotation lists. It holds the loaded items and a BehaviorSubject of
 * AnnotationEvent that observers watch for reloads. The constructor subscribes to the shared
 * EventBusHolder bus. Events that pass the filter are delivered on the main thread, and subclasses
 * narrow the accepted types through getEventTypes and react in onEvent. queryHasItems runs a query
 * on the io scheduler and reports a boolean to its callback on the main thread. onCleared routes
 * to finalize, which disposes both the bus subscription and every queued operation.
 */
package app.notes;

import androidx.lifecycle.ViewModel;

import app.callback.CallbackDispatcher2;
import app.callback.ReactiveCallbackRouter;
import app.data.ApiFunctions;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;
import app.home2.CallbackConsumer;
import app.model.AppSingletons;
import app.model.DataType;
import app.realm.sync.EventBusHolder;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

import kotlin.Unit;

import io.reactivex.Observable;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class AnnotationViewModelBase<T> extends ViewModel {
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The subject is created with dataChanged as its value, and a BehaviorSubject replays its
     * latest value, so any new observer gets an event immediately.
     */
    public final BehaviorSubject<AnnotationEvent> dataChangeSubject = BehaviorSubject.createDefault(AnnotationEvent.dataChanged);
    /**
     * Stays null until a subclass has finished its first load.
     */
    public List<? extends T> items;
    /**
     * This is the single bus subscription. subscribeToChanges replaces it, and finalize disposes
     * it.
     */
    public Disposable subscription;

    @Override
    public void finalize() {
        // After dispose, a CompositeDisposable disposes anything added to it later straight away,
        // so queries started after clearing never deliver.
        this.disposables.dispose();
        Disposable meta = this.subscription;
        if (meta != null) {
            meta.dispose();
        }
    }

    public void onEvent(DataType dataType) {
    }

    /**
     * The default list holds only DataType.none. Subclasses return the types they want to receive.
     */
    public List<DataType> getEventTypes() {
        return CollectionsKt.listOf(DataType.none);
    }

    public final void subscribeToChanges() {
        Disposable meta = this.subscription;
        // i ends as 1 only when a live subscription exists. That subscription is disposed first so
        // the model never holds two bus subscriptions at once.
        int i = 1;
        if (!(meta != null && !meta.isDisposed())) {
            i = 0;
        }
        if (i != 0) {
            Disposable meta2 = this.subscription;
            if (meta2 != null) {
                meta2.dispose();
            }
        }
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
        Observable<DataType> observable = EventBusHolder.bus;
        // Throws when the bus is null, before any subscription is attempted.
        CommonUtil.checkNotNullWithMessage(observable, "subject");
        // Bus events are filtered by ReactiveCallbackRouter (getEventTypes) and delivered on the main thread.
        // Errors go to ON_ERROR_MISSING.
        this.subscription = observable.filter(new ReactiveCallbackRouter(this, 18)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher2(this, 16), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onCleared() {
        // The lifecycle path and the finalizer share one disposal routine.
        finalize();
    }

    public final void queryHasItems(Function1<? super Boolean, Unit> function1) {
        // The subscription is added to disposables, so onCleared() cancels a pending query.
        DisposableKt.addTo(Observable.create(ApiFunctions.RETURN_FLAG_SOURCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackConsumer(function1, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.disposables);
    }

    public AnnotationViewModelBase() {
        // This runs before any subclass constructor body, so subclass fields are still unassigned
        // when the bus subscription is made.
        subscribeToChanges();
    }
}
