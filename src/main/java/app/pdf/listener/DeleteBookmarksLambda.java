/*
 * Receives a Boolean and, when it is true, deletes the bookmarks selected in the fragment's
 * bookmark adapter. A single selection goes through PdfViewModel.deleteAnnotation. Several
 * selections are marked with status "D" and sent together through bdbListener.syncNotes on the IO
 * scheduler, with results handled on the main thread. After a deletion the selection is cleared,
 * the view model is refreshed and the adapter is redrawn. In every true case the fragment is then
 * given the selection count; a false argument does nothing and returns Unit.
 */
package app.pdf.listener;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.bdb.model.BdbNote;
import app.binding.CoroutineBindings;
import app.callback.ActionHandler;
import app.callback.CallbackDispatcher3;
import app.config.AppGlobals;
import app.config.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.listeners.BaseViewerViewModel;
import app.pdfviewer.NoopCallback;
import app.pdfviewer.PdfViewModel;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import app.viewer.NoteCursorHandler;
import app.viewer.NoteErrorHandler;

public final class DeleteBookmarksLambda extends Lambda implements Function1 {
    public final PDFAnnotationFragment fragment;

    @Override
    public Object invoke(Object p1) {
        // The argument is cast and unboxed, so a null or non-Boolean argument throws instead of
        // being treated as false.
        if (((Boolean) p1).booleanValue()) {
            PDFAnnotationFragment.BookmarkAdapter adapter = this.fragment.bookmarkAdapter;
            // bookmarkAdapter is a late-initialised property. Reaching this point before it is set
            // throws UninitializedPropertyAccessException.
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bookmarkAdapter");
                throw null;
            }
            // an empty selection skips deleting and clearing
            clearSelection:
            {
                if (adapter.selected.size() == 1) {
                    PDFAnnotationFragment owner = adapter.owner;
                    int noPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
                    // Single selection: the one note is converted with noteToModel and handed to
                    // deleteAnnotation with false as its next argument.
                    PdfViewModel.deleteAnnotation(owner.getViewModel(), CoroutineBindings.noteToModel(CollectionsKt.first(adapter.selected)), false, null, 6, null);
                } else {
                    // This branch is reached only when the size is not 1. A size of 0 breaks out
                    // of the block, and anything over 1 takes the batch path below.
                    if (adapter.selected.size() <= 1) {
                        break clearSelection;
                    }
                    PDFAnnotationFragment owner = adapter.owner;
                    int noPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
                    BaseViewerViewModel viewModel = owner.getViewModel();
                    ArrayList bookmarks = new ArrayList<>(CoroutineBindings.toNoteModels(adapter.selected));
                    NoopCallback callback = NoopCallback.INSTANCE;
                    Objects.requireNonNull(viewModel);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
                    ArrayList<BdbNote> notes = new ArrayList<>(bookmarks);
                    // mark every selected note as deleted
                    for (BdbNote note : notes) {
                        note.status = "D";
                    }
                    // The global must be initialised before a batch delete. If it is null, this
                    // throws after the notes have already been marked "D" but before anything is
                    // sent.
                    AppSettings bdbListener = AppGlobals.bdbListener;
                    if (bdbListener == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                        throw null;
                    }
                    // The sync runs on the IO scheduler, and the doOnNext and doOnError hooks also
                    // run there. The two handlers passed to subscribe run on the main thread
                    // because of the observeOn call.
                    Observable observable = bdbListener.syncNotes(viewModel.bookConfig.bookCode, notes).subscribeOn(Schedulers.io());
                    ActionHandler actionHandler = new ActionHandler(notes, 5);
                    Consumer<Object> emptyCallback = Functions.emptyConsumer();
                    Action emptyAction = Functions.EMPTY_ACTION;
                    // Adding the subscription to viewModel.disposables lets the view model dispose
                    // it together with its other subscriptions.
                    DisposableKt.addTo(observable.doOnNext(actionHandler).doOnError(new CallbackDispatcher3(notes, 4)).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoteCursorHandler(notes, viewModel, callback, 2), new NoteErrorHandler(notes, viewModel, callback, 2), emptyAction, emptyCallback), viewModel.disposables);
                }
                PDFAnnotationFragment owner = adapter.owner;
                // The selection is cleared as soon as the delete calls are issued, not when the
                // batch sync completes. The refresh can therefore run while that sync is still in
                // flight.
                adapter.selected.clear();
                owner.getViewModel().refresh();
                adapter.notifyDataSetChanged();
            }
            PDFAnnotationFragment owner = adapter.owner;
            int size = adapter.selected.size();
            int noPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
            // Every path reaching here leaves the selection empty, so size is always 0. Example:
            // with 3 selected, the list is cleared above; with none selected, it was already
            // empty.
            owner.updateSelectionCount(size);
        }
        return Unit.INSTANCE;
    }

    public DeleteBookmarksLambda(PDFAnnotationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
