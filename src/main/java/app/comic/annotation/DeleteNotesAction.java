/*
 * Runs when a delete confirmation returns. Given true, it marks the notes for deletion, sends them
 * to the sync call, removes them from the comic view model and clears the fragment's selection.
 * Given false, it does nothing. It returns Unit in both cases. The view-model update waits for the
 * request and runs on the main thread, while the selection is cleared at once.
 */
package app.comic.annotation;

import app.binding.CoroutineBindings;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;

import app.config.AppGlobals;
import app.config.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.bdb.model.BdbNote;
import app.callback.CallbackDispatcher2;
import app.callback.ReactiveCallbackRouter;
import app.dispatch.ComicViewModel;

public final class DeleteNotesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final boolean selecting;
    public final ComicAnnotationFragment2 fragment;
    public final List<Note> notes;

    @Override
    public Object invoke(Object confirmed) {
        if((Boolean) confirmed) {
            // When the delete started from selection mode, toggleSelectAll runs first, before any
            // note is sent.
            if(this.selecting) {
                ComicAnnotationFragment2 fragment = this.fragment;
                int initialValue = ComicAnnotationFragment2.INITIAL_VALUE;
                fragment.toggleSelectAll();
            }

            ComicAnnotationFragment2 fragment = this.fragment;
            int initialValue = ComicAnnotationFragment2.INITIAL_VALUE;
            ComicViewModel viewModel = fragment.getViewModel();
            List list = kotlin.collections.CollectionsKt.toMutableList(CoroutineBindings.toNoteModels(this.notes));
            Objects.requireNonNull(viewModel);
            // The new list holds the same objects, so the status set below is seen by the request,
            // by both callbacks and by removeAnnotations.
            ArrayList deleted = new ArrayList<>(list);
            Iterator iterator = deleted.iterator();
            // mark every selected note as deleted before sending it
            while (iterator.hasNext()) {
                ((BdbNote) iterator.next()).status = "D";
            }
            AppSettings listener = AppGlobals.bdbListener;
            if (listener == null) {
                // Throws UninitializedPropertyAccessException when bdbListener was never set; then
                // nothing is sent and the selection is not cleared.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            io.reactivex.Observable request = listener.syncNotes(viewModel.bookConfig.bookCode, deleted).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            ReactiveCallbackRouter onNext = new ReactiveCallbackRouter(deleted, 1);
            io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
            io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            // Success and error both remove the notes locally, so the list drops them even when
            // the request fails. The subscription is added to viewModel.disposables so it is
            // disposed along with them.
            io.reactivex.rxkotlin.DisposableKt.addTo(request.doOnNext(onNext).doOnError(new CallbackDispatcher2(deleted, 1)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(r -> viewModel.removeAnnotations(deleted), e -> viewModel.removeAnnotations(deleted), emptyAction, emptyConsumer), viewModel.disposables);
            this.fragment.clearSelection();
        }

        return kotlin.Unit.INSTANCE;
    }

    public DeleteNotesAction(boolean selecting, ComicAnnotationFragment2 fragment, List<Note> notes){
        super(1);
        this.selecting = selecting;
        this.fragment = fragment;
        this.notes = notes;
    }


}
