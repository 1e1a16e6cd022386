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

import listeners.NoteSyncViewModel;

import model.ViewerNote;

import noteactions.NoteErrorConsumer;
import noteactions.NoteSyncErrorConsumer;

import notesync.NoteListConsumer;
import notesync.NoteSyncConsumer;

/**
 * Runs after the delete confirmation dialog. The argument is the user's answer.
 */
public final class DeleteNotesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final boolean selecting;
    public final ComicAnnotationFragment2 fragment;
    public final List<Note> notes;

    @Override
    public Object invoke(Object confirmed) {
        // A negative answer does nothing: no sync, and the selection is kept.
        if((Boolean) confirmed) {
            // In selection mode, select-all is toggled first.
            if(this.selecting) {
                ComicAnnotationFragment2 fragment = this.fragment;
                int initialValue = ComicAnnotationFragment2.INITIAL_VALUE;
                fragment.toggleSelectAll();
            }

            ComicAnnotationFragment2 fragment = this.fragment;
            int initialValue = ComicAnnotationFragment2.INITIAL_VALUE;
            NoteSyncViewModel viewModel = fragment.getViewModel();
            List list = dd.i_2.e0(CoroutineBindings.toNoteModels(this.notes));
            Objects.requireNonNull(viewModel);
            // The mark-and-send step works on a separate list built from the converted notes.
            ArrayList deleted = new ArrayList<>(list);
            Iterator iterator = deleted.iterator();
            // mark every selected note as deleted before sending it
            while (iterator.hasNext()) {
                ((ViewerNote) iterator.next()).status = "D";
            }
            AppSettings listener = AppGlobals.bdbListener;
            // There is no fallback listener, so a missing bdbListener throws before any request is
            // sent.
            if (listener == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            yb.i_2 request = listener.syncNotes(viewModel.book.id, deleted).q(io.reactivex.schedulers.Schedulers.io());
            NoteListConsumer onNext = new NoteListConsumer(deleted, 1);
            cc.c_2<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
            cc.a_2 emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            // The subscription is stored in the view model's disposables, so it is cleared
            // together with the view model's other subscriptions.
            b8.a_2.g(request.f(onNext, emptyConsumer, emptyAction, emptyAction).f(emptyConsumer, new NoteErrorConsumer(deleted, 0), emptyAction, emptyAction).l(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .o(new NoteSyncConsumer(viewModel, deleted, 1), new NoteSyncErrorConsumer(viewModel, deleted, 0), emptyAction, emptyConsumer), viewModel.disposables);
            // The selection is cleared as soon as the request is subscribed, without waiting for
            // the sync result.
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
