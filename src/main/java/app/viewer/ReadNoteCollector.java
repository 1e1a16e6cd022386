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

import ud.a0_2;

/**
 * Coroutine body that loads the read notes for the view model's book and publishes them to the
 * view model's readNotes.
 */
@gd.e_2(c = "com.lanbevia.bdbebookengine.viewer.audio.BDBAudioViewModel$readNoteObserver$1$1", f = "BDBAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReadNoteCollector extends gd.h_2
        implements ld.p_2 {
    public final AudioViewModel viewModel;

    public ReadNoteCollector(AudioViewModel viewModel, ed.d_2<? super ReadNoteCollector> continuation) {

        super(2, (ed.d_2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object d(Object scopeValue, Object continuationValue) {

        a0_2 scope = (a0_2) scopeValue;
        ed.d_2 continuation = (ed.d_2) continuationValue;
        // Builds a fresh instance for the given continuation and runs it at once with Unit. The
        // scope argument is not kept.
        ReadNoteCollector collector = new ReadNoteCollector(viewModel, continuation);
        cd.m_2 unit = cd.m_2.a;
        collector.h(unit);
        return unit;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {

        return (ed.d_2<cd.m_2>) (ed.d_2) new ReadNoteCollector(viewModel, (ed.d_2) continuation);
    }

    @Override
    public final Object h(Object result) {

        c.f_2.v(result);
        AudioViewModel model = this.viewModel;
        ReadNoteRepository repository = model.repository;
        String bookCode = model.bookInfo.bookCode;
        ReaderTransition transition = model.bookState.d();
        // With no sort in bookState, newest first by date is used (the sort list's first entry), so
        // getSortedNotes never gets a null transition.
        if (transition == null) {
            transition = new ReaderTransition.Descending(ViewState.ByDate.INSTANCE);
        }

        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(bookCode, "pk");
        Objects.requireNonNull(repository.source);
        // AppGlobals.bdbListener must be set before this runs. When it is null the body fails here
        // rather than publishing an empty list.
        AppSettings listener = AppGlobals.bdbListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        List<BdbNote> notes = listener.getSortedNotes(bookCode, transition);
        this.viewModel.readNotes.l(notes);
        return cd.m_2.a;
    }
}
