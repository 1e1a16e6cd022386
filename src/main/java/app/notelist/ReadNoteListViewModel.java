/*
 * View model for the note-list screen, holding the books shown there.
 */
package app.notelist;

import com.evdator.ebook.db.data.ReadBook;

import java.util.List;

public final class ReadNoteListViewModel extends ReadNoteViewModel {
    /**
     * Null until set. The fragment treats null and empty the same.
     */
    public List<ReadBook> books;

}
