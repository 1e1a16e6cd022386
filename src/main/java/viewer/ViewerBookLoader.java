package viewer;

import java.util.ArrayList;
import java.util.List;

import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;

/**
 * A viewer's last-read state: the book it opened, the last-read record it keeps, the page that
 * overrides the stored one, and the notes the server sync (BookActionHandler kind 1) hands over
 * once (synced).
 */
public final class ViewerBookLoader {
    public final BookInfo bookInfo;
    public LastReadBook lastBook;
    public int overridePage;
    public boolean synced;
    public List notes = new ArrayList();

    public ViewerBookLoader(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public final void setNotes(List notes) {
        this.notes = notes;
    }
}
