/*
 * Loads the notes of the audio view model's current book, sorted by the view model's current sort
 * state, and posts them to readNotes as a coroutine body. invokeSuspend reads the book code and
 * sort, falling back to descending by date when no sort is set. It then checks the repository and
 * the global note listener and asks the listener for the sorted list. invoke and create build a
 * fresh instance for the same view model, and invoke runs the body immediately.
 */
package app.viewer;

import kotlin.jvm.internal.Intrinsics;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.bdb.model.BdbNote;
import app.readingtime.ViewState;
import app.readingtime.ReaderTransition;
import app.repository.ReadNoteRepository;

import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.audio.BDBAudioViewModel$readNoteObserver$1$1", f = "BDBAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReadNoteCollector extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AudioViewModel viewModel;

    public ReadNoteCollector(AudioViewModel viewModel, kotlin.coroutines.Continuation<? super ReadNoteCollector> continuation) {

        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scopeValue, Object continuationValue) {

        CoroutineScope scope = (CoroutineScope) scopeValue;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationValue;
        // The new instance carries only the view model; invokeSuspend never reads a scope, so none
        // is stored.
        ReadNoteCollector collector = new ReadNoteCollector(viewModel, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {

        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReadNoteCollector(viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.ResultKt.throwOnFailure(result);
        AudioViewModel model = this.viewModel;
        ReadNoteRepository repository = model.repository;
        String bookCode = model.getBookInfo().bookCode;
        ReaderTransition transition = model.bookState.getValue();
        // With no sort in bookState, newest first by date is used (the sort list's first entry), so
        // getSortedNotes never gets a null transition.
        if (transition == null) {
            transition = new ReaderTransition.Descending(ViewState.ByDate.INSTANCE);
        }

        // These checks throw NullPointerException for a missing repository or source before the
        // listener is consulted. The source itself is not used further.
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(bookCode, "pk");
        Objects.requireNonNull(repository.source);
        // AppGlobals.bdbListener must be set before this runs. When it is null the body fails here
        // rather than publishing an empty list.
        AppSettings listener = AppGlobals.bdbListener;
        if (listener == null) {
            // This call always throws, so the throw null below is never reached; it only ends the
            // branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        // The listener, not the repository, produces the list.
        List<BdbNote> notes = listener.getSortedNotes(bookCode, transition);
        // The list is posted exactly as the listener returned it, with no filtering or sorting
        // here.
        this.viewModel.readNotes.postValue(notes);
        return kotlin.Unit.INSTANCE;
    }
}
