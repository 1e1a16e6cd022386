package app.progress;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;

import app.callback.ReaderActionHandler;
import app.callback.RealmQueryHelper;
import app.callback.ResultHandler;
import app.db.CommonUtil;
import app.dispatch.BookSyncTask;
import app.dispatch.CallbackDispatcher;
import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

/**
 * The stored catalogue Books. (The shrinker had merged a Firebase Remote Config provider into this
 * class; it stays in its library.)
 */
public final class BookRepository {
    // Styleable attributes of the circular progress indicator
    public static final int[] styleAttrs = new int[]{R.attr.direction, R.attr.dotColor, R.attr.dotWidth, R.attr.drawDot, R.attr.enableProgressAnimation, R.attr.fillBackground, R.attr.formattingPattern, R.attr.gradientEndColor, R.attr.gradientType, R.attr.progressBackgroundColor, R.attr.progressBackgroundStrokeWidth, R.attr.progressCap, R.attr.progressColor, R.attr.progressStrokeWidth, R.attr.startAngle, R.attr.textColor, R.attr.textSize};
    public static final BookRepository INSTANCE = new BookRepository();

    /**
     * Returns the first stored Book with a matching bookcode, or null when no Realm is available
     * or nothing matches.
     */
    public Book findBook(String bookcode) {
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return null;
        }
        RealmQuery createQuery = RealmQueryFactory.createQuery(realm, realm, Book.class);
        return (Book) RealmQueryHelper.findFirstByField(realm, createQuery, "bookcode", bookcode, 1);
    }

    // Returns an unmanaged copy of the stored book
    public Book findBookCopy(String bookcode) {
        // Unlike findBook, a null bookcode is rejected before any Realm lookup.
        CommonUtil.checkParameterNotNull(bookcode, "bookcode");
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return null;
        }
        RealmQuery createQuery = RealmQueryFactory.createQuery(realm, realm, Book.class);
        Book book = (Book) RealmQueryHelper.findFirstByField(realm, createQuery, "bookcode", bookcode, 1);
        if (book != null) {
            return realm.copyFromRealm(book);
        }
        return null;
    }

    /**
     * Deletes the books of this user code (BookSyncTask case 2). Returns false when no Realm is available
     * or the call throws.
     */
    public boolean deleteBook(String bookcode) {
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return false;
        }
        try {
            realm.executeTransaction(new BookSyncTask(bookcode, 2));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns silently when no Realm is available. Exceptions from the transaction are not caught here,
     * unlike in the boolean-returning writers.
     */
    public void saveBooks(List booksList) {
        CommonUtil.checkParameterNotNull(booksList, "booksList");
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        realm.executeTransaction(new ResultHandler(booksList, 4));
    }

    /**
     * Returns true only if the transaction completed without throwing.
     */
    public boolean saveBook(Book newBook) {
        CommonUtil.checkParameterNotNull(newBook, "newBook");
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return false;
        }
        try {
            realm.executeTransaction(new CallbackDispatcher(newBook, 4));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Unlike writeBooks, list is not null-checked here.
     */
    public boolean writeBookList(List list) {
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return false;
        }
        try {
            realm.executeTransaction(new ReaderActionHandler(list, this, 3));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
