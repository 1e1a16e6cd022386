/*
 * Holds a note list screen's edit-mode flag and note list as LiveData, and exposes read-only
 * LiveData views of the mutable states.
 */
package app.notes2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public final class NoteListViewModel extends ViewModel {
    public final MutableLiveData<Boolean> editModeState = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Boolean> editMode = editModeState;
    public final MutableLiveData<List<Note>> notesState = new MutableLiveData<>(new ArrayList());
    public final LiveData<List<Note>> notes = notesState;

    public final void resetSelection() {
        // Setting the adapter's static select-all state to 1 deselects rows on their next bind.
        // The note list is then replaced with an empty one.
        NoteAdapter.selectAllState = 1;
        this.notesState.setValue(new ArrayList<Note>());
    }
}
