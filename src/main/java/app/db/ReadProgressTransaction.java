/*
 * Records a reading position for the book keyed by pk. The position is written into both the sync
 * fields and the last-read date. A read above 98 percent adds one to the book's finish count.
 */
package app.db;

import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;

public final class ReadProgressTransaction implements Realm.Transaction {

    public final ReadBookModel repository;
    public final String pk;
    public final int syncLastReadFile;
    public final String startPath;
    public final int lastReadPercent;
    public final String lastReadDate;

    public ReadProgressTransaction(ReadBookModel repository, String pk, int syncLastReadFile, String startPath, int lastReadPercent, String lastReadDate) {
        this.repository = repository;
        this.pk = pk;
        this.syncLastReadFile = syncLastReadFile;
        this.startPath = startPath;
        this.lastReadPercent = lastReadPercent;
        this.lastReadDate = lastReadDate;
    }

    @Override
    public final void execute(Realm realm) {
        // If no book is stored under pk, nothing is changed.
        ReadBook book = repository.findReadBook(pk);
        if (book != null) {
            book.setSyncLastReadFile(syncLastReadFile);
            book.setSynclastReadPos(startPath);
            book.setSyncLastReadPercent(lastReadPercent);
            book.setSynclastReadDate(lastReadDate);
            book.setLastreaddate(lastReadDate);
            // A null finishread is counted as 0.
            int finishCount = 0;
            Integer finishread = book.getFinishread();
            if (finishread != null) {
                finishCount = finishread;
            }
            // Reading past 98 percent counts as one more finished read
            if (lastReadPercent > 98) {
                finishCount++;
            }
            // With a stored count of 2, a percent of 99 saves 3 and a percent of 98 saves 2. Each
            // call above 98 adds one more.
            book.setFinishread(finishCount);
        }
    }
}
