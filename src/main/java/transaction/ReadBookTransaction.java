package transaction;

import com.evdator.ebook.db.data.ReadBook;

import app.db.ReadBookModel;
import io.realm.Realm;

/**
 * The shelf write of HomeAPI's edit call (kind 2): the ReadBook the server answered is stored, and
 * a row already stored under its bookcode takes its values instead of a second row being added.
 */
public final class ReadBookTransaction implements Realm.Transaction {
    public final ReadBookModel model;
    public final ReadBook book;
    public final int kind;

    public ReadBookTransaction(ReadBookModel model, ReadBook book, int kind) {
        this.model = model;
        this.book = book;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        ReadBook stored = book.getBookcode() == null ? null
                : realm.where(ReadBook.class).equalTo("bookcode", book.getBookcode()).findFirst();
        if (stored == null) {
            realm.insertOrUpdate(book);
        } else {
            stored.update(book);
        }
    }
}
