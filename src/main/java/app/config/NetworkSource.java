package app.config;

import com.evdator.ebook.db.data.Note;

import app.realm.sync.EventBusHolder;
import io.realm.Realm;

/**
 * The notes' model object of the reader bridge. Its queries were inlined into their callers
 * (NoteListViewModel reads the notes from Realm itself); what remains is the step that follows a
 * checked upload of a book's changed notes.
 */
public final class NetworkSource {

    /**
     * Drops the book's notes that were waiting for upload (the ones ReaderRepository.getNotes
     * selects): the server now holds them, and the next sync brings them back under its codes.
     */
    public final void clearUpdated(String bookCode) {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> r.where(Note.class)
                    .equalTo("bookcode", bookCode)
                    .equalTo("code", "updateNote")
                    .findAll()
                    .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }
}
