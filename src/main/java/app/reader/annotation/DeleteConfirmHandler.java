/*
 * Handles the answer to a delete-confirmation prompt in the annotation list. A true answer deletes
 * the notes selected in the fragment's adapter, then clears the selection in both the adapter and
 * the fragment and refreshes the selection buttons. A single note is deleted through the view
 * model's deleteAnnotation. Several notes are copied, marked with status "D" and sent through
 * syncNotes on the io scheduler, with results handled on the main thread. Either way the list is
 * reloaded with loadByColor("").
 */
package app.reader.annotation;

import app.binding.CoroutineBindings;
import app.bdb.model.BdbNote;
import app.callback.MultiTaskCallback;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import app.dispatch.DeleteCallbackTask;
import app.dispatch.MultiTask;
import app.epub.viewer.EpubViewModel;
import app.epub.viewer.ReaderTaskCallback;
import app.epub.viewer.UnitSupplier;
import kotlin.jvm.functions.Function1;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Lambda;

import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import kotlin.Unit;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Arity-1 Kotlin lambda, as super(1) declares, that the confirmation dialog can invoke with its
 * Boolean result.
 */
public final class DeleteConfirmHandler extends Lambda implements Function1 {
    public final EpubAnnotationFragment fragment;

    public DeleteConfirmHandler(EpubAnnotationFragment epubAnnotationFragment) {
        super(1);
        this.fragment = epubAnnotationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        EpubAnnotationFragment epubAnnotationFragment = this.fragment;
        // The argument must be a Boolean; false skips all work and only returns Unit.
        boolean confirmed = ((Boolean) obj).booleanValue();
        if (confirmed) {
            EpubAnnotationFragment.AnnotationAdapter annotationAdapter = epubAnnotationFragment.adapter;
            if (annotationAdapter == null) {
                // The adapter is set late; if it is still null, the error is reported and the
                // throw stops the method before any selection is touched.
                CommonUtil.throwLateinitError("adapter");
                throw null;
            } else if (annotationAdapter.selectedNotes.size() >= 1) {
                // One note is deleted by its id and type; checkNotNull rejects a note without an
                // id before the view model is called.
                if (annotationAdapter.selectedNotes.size() == 1) {
                    EpubViewModel epubViewModel = annotationAdapter.viewModel;
                    String id = annotationAdapter.selectedNotes.get(0).getId();
                    CommonUtil.checkNotNull(id);
                    epubViewModel.deleteAnnotation(id, annotationAdapter.selectedNotes.get(0).getType(), UnitSupplier.INSTANCE);
                    annotationAdapter.annotationViewModel.loadByColor("");
                } else if (annotationAdapter.selectedNotes.size() > 1) {
                    EpubViewModel epubViewModel2 = annotationAdapter.viewModel;
                    // The selection is copied into a separate list because selectedNotes is
                    // cleared further down while the asynchronous sync still reads these notes.
                    ArrayList arrayList = new ArrayList(CoroutineBindings.toNoteModels(annotationAdapter.selectedNotes));
                    UnitSupplier unitSupplier = UnitSupplier.INSTANCE;
                    Objects.requireNonNull(epubViewModel2);
                    CommonUtil.checkParameterNotNull(unitSupplier, "callback");
                    // Mark every selected note as deleted before sending them.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((BdbNote) it.next()).status = "D";
                    }
                    // The global settings object must already be initialised, otherwise nothing is
                    // sent.
                    AppSettings appSettings = AppGlobals.bdbListener;
                    if (appSettings == null) {
                        CommonUtil.throwLateinitError("bdbListener");
                        throw null;
                    }
                    // The upload runs on the io scheduler; DeleteCallbackTask runs for each
                    // emitted result and MultiTaskCallback on error, both before results move to
                    // the main thread.
                    Observable syncRequest = appSettings.syncNotes(epubViewModel2.bookConfig.bookCode, arrayList).subscribeOn(Schedulers.io()).doOnNext(new DeleteCallbackTask(arrayList, epubViewModel2)).doOnError(new MultiTaskCallback(arrayList, epubViewModel2, 2));
                    // Success goes to MultiTask and errors to ReaderTaskCallback on the main
                    // thread; adding the subscription to the view model's disposables ties its
                    // lifetime to that container.
                    DisposableKt.addTo(syncRequest.observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiTask(epubViewModel2, unitSupplier, 2), new ReaderTaskCallback(epubViewModel2, arrayList, unitSupplier, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer()), epubViewModel2.disposables);
                    // The reload starts right after subscribing, without waiting for the sync to
                    // finish.
                    annotationAdapter.annotationViewModel.loadByColor("");
                }
            }
            // Clearing runs after any confirmed answer, including when the selection was already
            // empty and nothing was deleted.
            annotationAdapter.selectedNotes.clear();
            epubAnnotationFragment.selectedIds.clear();
            epubAnnotationFragment.updateSelectionButtons();
        }
        return Unit.INSTANCE;
    }
}
