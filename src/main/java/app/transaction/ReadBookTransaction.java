package app.transaction;

import com.evdator.ebook.db.data.ReadBook;

import app.db.ReadBookModel;
import io.realm.Realm;

/**
 * Marks a book already on the read-book list before the purchase screen takes it up again: its
 * stored row gets the download flag and the list position given. The book info screen's
 * borrow/read button runs it; a book that is no longer stored is left alone.
 */
public final class ReadBookTransaction implements Realm.Transaction {
    public final ReadBookModel repository;
    public final ReadBook book;
    public final String isDownload;
    public final int seq;

    public ReadBookTransaction(ReadBookModel repository, ReadBook book, String isDownload, int seq) {
        this.repository = repository;
        this.book = book;
        this.isDownload = isDownload;
        this.seq = seq;
    }

    @Override
    public void execute(Realm realm) {
        ReadBook stored = repository.findReadBook(book.getBookcode());
        if (stored != null) {
            stored.setIsdownload(isDownload);
            stored.setSeq(seq);
        }
    }
}
