package app.progress;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;

import app.callback.ReaderActionHandler;
import app.callback.RealmQueryHelper;
import app.callback.ResultHandler;
import app.db.CommonUtil;
import app.dispatch.BookSyncTask;
import app.dispatch.CallbackDispatcher;
import providers.ConfigProvider;
import providers.SharedState;
import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;
import app.service.ConfigSource;
import app.service.RemoteServices;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

public final class BookRepository implements ConfigProvider {
    // Styleable attributes of the circular progress indicator
    public static final int[] styleAttrs = new int[]{R.attr.direction, R.attr.dotColor, R.attr.dotWidth, R.attr.drawDot, R.attr.enableProgressAnimation, R.attr.fillBackground, R.attr.formattingPattern, R.attr.gradientEndColor, R.attr.gradientType, R.attr.progressBackgroundColor, R.attr.progressBackgroundStrokeWidth, R.attr.progressCap, R.attr.progressColor, R.attr.progressStrokeWidth, R.attr.startAngle, R.attr.textColor, R.attr.textSize};
    public static final ConfigProvider INSTANCE = new BookRepository();

    @Override
    public Object get() {
        List list = SharedState.entries;
        // Returns whatever the lazily created ConfigSource loads.
        return ((ConfigSource) RemoteServices.lazyConfig.getValue()).load();
    }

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
        return (Book) RealmQueryHelper.findFirstByField(createQuery.a, createQuery, "bookcode", bookcode, 1);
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
        Book book = (Book) RealmQueryHelper.findFirstByField(createQuery.a, createQuery, "bookcode", bookcode, 1);
        if (book != null) {
            return realm.r(book);
        }
        return null;
    }

    /**
     * Passes a BookSyncTask for this bookcode to realm.x. Returns false when no Realm is available
     * or the call throws.
     */
    public boolean deleteBook(String bookcode) {
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return false;
        }
        try {
            realm.x(new BookSyncTask(bookcode, 2));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns silently when no Realm is available. Exceptions from realm.x are not caught here,
     * unlike in the boolean-returning writers.
     */
    public void saveBookGroups(List booksList) {
        CommonUtil.checkParameterNotNull(booksList, "booksList");
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        realm.x(new ResultHandler(booksList, 4));
    }

    /**
     * Returns true only if realm.x completed without throwing.
     */
    public boolean saveBook(Book newBook) {
        CommonUtil.checkParameterNotNull(newBook, "newBook");
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return false;
        }
        try {
            realm.x(new CallbackDispatcher(newBook, 4));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Unlike saveBookGroups, list is not null-checked here.
     */
    public boolean saveBooks(List list) {
        EventBusHolder realmManager = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return false;
        }
        try {
            realm.x(new ReaderActionHandler(list, this, 3));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
