/*
 * A dialog-result callback that, on a positive answer, marks the given notes as deleted and syncs
 * them to the server. It converts the notes to BdbNote models, sets each status to "D", and sends
 * them with the book code through the global sync listener on an IO thread. The subscription is
 * tied to the remote source's disposables, and the fragment's selection is reset at once, without
 * waiting for the sync.
 */
package app.notes2;

import app.config.AppGlobals;
import app.config.AppSettings;

import kotlin.Unit;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;

import app.bdb.model.BdbNote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.binding.CoroutineBindings;

import app.callback.ReactiveCallbackRouter;
import app.callback.CallbackDispatcher2;

import kotlin.jvm.internal.Intrinsics;

import app.viewer.AudioViewModel;

import app.repository.ReadNoteRepository;

import io.reactivex.schedulers.Schedulers;

import app.repository.NoteRemoteSource;
import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DeleteNotesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NewAudioReadNoteFragment fragment;
    public final List<Note> notes;

    @Override
    public Object invoke(Object object) {

        Boolean positive = (Boolean) object;

        // Unboxes the answer; only true goes on, and false returns Unit without any change.
        if (positive == true) {
            NewAudioReadNoteFragment this$0 = this.fragment;
            int marker = NewAudioReadNoteFragment.INIT_MARKER;
            AudioViewModel viewModel = this$0.getViewModel();
            List<Note> list = this.notes;
            Intrinsics.checkNotNullParameter(list, "list");
            // The elements come back as BdbNote models, which the status loop below relies on when
            // it casts.
            List noteList = CoroutineBindings.toNoteModels(list);

            Objects.requireNonNull(viewModel);

            ReadNoteRepository notesDB = viewModel.repository;
            String pk = viewModel.getBookInfo().bookCode;

            Objects.requireNonNull(notesDB);
            Intrinsics.checkNotNullParameter(pk, "pk");

            NoteRemoteSource networkFactory = notesDB.source;

            Objects.requireNonNull(networkFactory);

            // The list passed to the sync is new, but its elements are shared with noteList, so
            // the status change is visible through both.
            List notes = new ArrayList<>(noteList);

            // mark every copied note as deleted before syncing
            Iterator iterator = notes.iterator();
            while (iterator.hasNext()) {
                ((BdbNote) iterator.next()).status = "D";
            }

            AppSettings bdbListener1 = AppGlobals.bdbListener;

            if (bdbListener1 != null) {
                // Both callbacks get the same notes list with mode 1 to handle results and errors,
                // while the final subscriber ignores everything. Adding the subscription to
                // networkFactory.disposables lets the remote source dispose it.
                DisposableKt.addTo(bdbListener1.syncNotes(pk, notes).subscribeOn(Schedulers.io()).doOnNext(new ReactiveCallbackRouter(notes, 1)).doOnError(new CallbackDispatcher2(notes, 1)).observeOn(AndroidSchedulers.mainThread()).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()), networkFactory.disposables);

            } else {
                // A missing bdbListener throws Kotlin's uninitialized-property exception, so in
                // that case the selection is not reset.
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }

            // This runs right after subscribing, not when the sync completes.
            this.fragment.getNoteListViewModel().resetSelection();
        }
        return Unit.INSTANCE;
    }

    public DeleteNotesAction(final NewAudioReadNoteFragment fragment, final List<? extends Note> value) {
        super(1);
        this.fragment = fragment;
        this.notes = (List<Note>) value;
    }
}
