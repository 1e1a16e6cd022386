package app.config;

import com.evdator.ebook.db.data.Note;

import app.realm.sync.EventBusHolder;
import io.realm.Realm;

import java.util.List;

/**
 * The notes' model object of the reader bridge. Its queries were inlined into their callers
 * (NoteListViewModel reads the notes from Realm itself); what remains is the step that follows a
 * checked upload of a book's changed notes.
 */
public final class NetworkSource {

    /**
     * Clears the pending marker of the book's notes that were waiting for upload (the ones
     * ReaderRepository.getNotes selects): each stays stored under the code the server gave the note
     * of its id, so the lists keep showing it. The code is the primary key, so the row is stored anew.
     */
    public final void clearUpdated(String bookCode, List<Note> saved) {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> {
                Note pending = r.where(Note.class)
                        .equalTo("bookcode", bookCode)
                        .equalTo("code", "updateNote")
                        .findFirst();
                for (Note server : saved) {
                    if (pending != null && pending.getId().equals(server.getId())) {
                        Note note = r.copyFromRealm(pending);
                        pending.deleteFromRealm();
                        note.setCode(server.getCode());
                        r.copyToRealmOrUpdate(note);
                        return;
                    }
                }
            });
        } finally {
            realm.close();
        }
    }
}
