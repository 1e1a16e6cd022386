package app.notes2;

import app.config.AppGlobals;
import app.config.AppSettings;

import kotlin.Unit;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;

import entity.SyncEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.function.l_2;

import app.callback.f_2;
import app.callback.g;

import app.view.j_2;

import app.viewer.o_2;

import repository.NoteRepository;

import app.audio.player.h_2;

import viewmodel.NoteRemoteSource;
import viewmodel.ReadNoteViewModel;

import app.db.a_2;

/**
 * Confirmation callback. Only a positive answer deletes the notes it was built with.
 */
public final class DeleteNotesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NewAudioReadNoteFragment fragment;
    public final List<Note> notes;

    @Override
    public Object invoke(Object object) {

        Boolean positive = (Boolean) object;

        if (positive == true) {
            NewAudioReadNoteFragment this$0 = this.fragment;
            int marker = NewAudioReadNoteFragment.INIT_MARKER;
            ReadNoteViewModel viewModel = this$0.getReadNoteViewModel();
            List<Note> list = this.notes;
            a_2.j(list, "list");
            List noteList = m0.b_2.n(list);

            Objects.requireNonNull(viewModel);

            NoteRepository notesDB = viewModel.noteRepository;
            String pk = viewModel.bookInfo.pk;
            o_2 callback = new o_2(viewModel);

            Objects.requireNonNull(notesDB);
            a_2.k(pk, "pk");

            NoteRemoteSource networkFactory = notesDB.remoteSource;
            h_2 resultHandler = new h_2(callback);

            Objects.requireNonNull(networkFactory);

            // A new list, so the caller's list is not changed. The Note objects are shared,
            // though, and get the new status too.
            List notes = new ArrayList<>(noteList);

            // mark every copied note as deleted before syncing
            Iterator iterator = notes.iterator();
            // Status "D" is set on every note before the sync call.
            while (iterator.hasNext()) {
                ((SyncEntity) iterator.next()).status = "D";
            }

            AppSettings bdbListener1 = AppGlobals.bdbListener;

            if (bdbListener1 != null) {
                // The subscription is added to the remote source's disposables so it is released
                // along with them.
                b8.a_2.g(bdbListener1.syncNotes(pk, notes).q(sc.a_2.b).f(new m1.i_2(notes, 1), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION).f(io.reactivex.internal.functions.Functions.emptyConsumer(), new m1.d_2(notes, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION).l(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).o(new f_2(resultHandler, 1), new g(resultHandler, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()), networkFactory.disposables);

            } else {
                // Without a configured listener this throws, and the selection is not reset.
                a_2.t("bdbListener");
                throw null;
            }

            // Selection is reset as soon as the sync starts, not when it finishes.
            this.fragment.getNoteListViewModel().resetSelection();
        }
        return m_2.a;
    }

    public DeleteNotesAction(final NewAudioReadNoteFragment fragment, final List<? extends Note> value) {
        super(1);
        this.fragment = fragment;
        this.notes = (List<Note>) value;
    }
}
