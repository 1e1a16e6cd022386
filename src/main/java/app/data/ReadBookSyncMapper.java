/*
 * Groups the RxJava mapping, filtering and consuming steps and a Realm transaction used for
 * syncing read books, selected by kind. The sync branch stores an updated book through
 * BookUpdateTransaction only when that book already exists locally. It then returns the last
 * reading position, with null fields replaced by 0 or an empty string, paired with the converted
 * notes. test() accepts a login response with result 0 or -102 and otherwise clears the stored CP
 * code and throws; execute() deletes search history of type 1.
 */
package app.data;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetReadBookList;
import com.evdator.ebook.api.response.ResGetReadBookSync;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.binding.CoroutineBindings;
import app.db.BookUpdateTransaction;
import app.db.CommonUtil;
import app.db.ReadBookModel;
import app.model.AppSingletons;
import app.readingtime.LastReadBook;
import app.realm.sync.EventBusHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

/**
 * One shared instance per kind. In apply(Object), kind 1 goes to apply(ResGetReadBookSync), and
 * kinds 0, 8 and 9 reach the Integer mapping in the default branch.
 */
public final class ReadBookSyncMapper implements io.reactivex.functions.Consumer<Object>, io.reactivex.functions.Function<Object, Object>, io.realm.Realm.Transaction, io.reactivex.functions.Predicate<Object> {

    public final static ReadBookSyncMapper readBookSyncMapper;
    public final static ReadBookSyncMapper readBookSyncRequestMapper;
    public final static ReadBookSyncMapper readBookSyncedMapper;
    public final static ReadBookSyncMapper readingNoteListMapper;
    public final static ReadBookSyncMapper readBookListMapper;
    public final static ReadBookSyncMapper readBookUpdateMapper;
    public final static ReadBookSyncMapper reportListMapper;
    public final static ReadBookSyncMapper readBookRequestMapper;
    public final static ReadBookSyncMapper intResponseMapper;

    /**
     * Chooses the branch in apply(); execute(), accept() and test() behave the same for every
     * kind.
     */
    public final int kind;

    static {
        readBookSyncMapper = new ReadBookSyncMapper(0);
        readBookSyncRequestMapper = new ReadBookSyncMapper(1);
        readBookSyncedMapper = new ReadBookSyncMapper(2);
        readingNoteListMapper = new ReadBookSyncMapper(4);
        readBookListMapper = new ReadBookSyncMapper(5);
        readBookUpdateMapper = new ReadBookSyncMapper(6);
        reportListMapper = new ReadBookSyncMapper(7);
        readBookRequestMapper = new ReadBookSyncMapper(8);
        intResponseMapper = new ReadBookSyncMapper(9);
    }

    public ReadBookSyncMapper(int kind) {
        this.kind = kind;
    }


    @Override
    public Object apply(Object obj) {
        Object obj2;
        if (this.kind == 1) {
            return this.apply((ResGetReadBookSync) obj);
        } else {
                switch (this.kind) {
                    case 2: {
                        // Kind 2 sends the incoming request object through API.Companion.request
                        // without a header map.
                        obj2 = API.Companion.request((APIRequest) obj);
                        break;
                    }
                    case 4: {
                        obj2 = HomeAPI.mapReportList((ResGetReportList) obj);
                        break;
                    }
                    case 5: {
                        obj2 = HomeAPI.mapReadBookList((ResGetReadBookList) obj);
                        break;
                    }
                    case 6: {
                        obj2 = HomeAPI.convertReadingNoteUpdate((ResSetReadingNoteUpdate) obj);
                        break;
                    }
                    case 7: {
                        obj2 = HomeAPI.mapPair((kotlin.Pair) obj);
                        break;
                    }
                    default: {
                        obj2 = HomeAPI.mapInteger((Integer) obj);
                    }
                }
        }

        return obj2;
    }

    private kotlin.Pair apply(final ResGetReadBookSync resGetReadBookSync) {
        CommonUtil.checkParameterNotNull((Object) resGetReadBookSync, "it");
        // A null bookcode skips the local update and becomes an empty string in the returned
        // position.
        final String bookcode = resGetReadBookSync.getBook().getBookcode();
        // Stores the synced book only when it is already known locally
        if (bookcode != null) {
            ReadBookModel readBookModel = AppSingletons.userHelper;
            if (readBookModel.findReadBook(bookcode) != null) {
                ReadBook book = resGetReadBookSync.getBook();
                CommonUtil.checkParameterNotNull(book, "newBook");
                Realm realm = EventBusHolder.getRealmOrNull();
                // Without a Realm the update is skipped. Exceptions from the transaction are
                // caught, so the mapping still returns its pair when the write fails.
                if (realm != null) {
                    try {
                        realm.executeTransaction(new BookUpdateTransaction(readBookModel, book, true));
                    } catch (Exception e) {
                    }
                }
            }
        }
        final String longName = "";
        Integer lastreadpercent;
        Integer lastreadfile;
        String lastreadpos;
        String lastreaddate;
        // Null numeric fields default to 0 and null text fields to "". For example, a book with a
        // null lastreadpercent and a null lastreadpos yields percent 0 and position "". The last
        // argument is always the empty string.
        LastReadBook localGetBookCodes = new LastReadBook(bookcode == null ? "" : bookcode, resGetReadBookSync.getBook().getSeq(),
                (lastreadpercent = resGetReadBookSync.getBook().getLastreadpercent()) == null ? 0 : lastreadpercent.intValue(),
                (lastreadfile = resGetReadBookSync.getBook().getLastreadfile()) == null ? 0 : lastreadfile.intValue(),
                (lastreadpos = resGetReadBookSync.getBook().getLastreadpos()) == null ? "" : lastreadpos,
                (lastreaddate = resGetReadBookSync.getBook().getLastreaddate()) == null ? "" : lastreaddate, longName);
        // Notes are converted by CoroutineBindings.toNoteModels and returned as the second element
        // of the pair, after the LastReadBook.
        List notes = CoroutineBindings.toNoteModels(resGetReadBookSync.getNotes());
        return new kotlin.Pair<>(localGetBookCodes, notes);
    }

    @Override
    public void execute(Realm make) {
        CommonUtil.checkNotNullWithMessage((Object) make, "r");
        RealmQuery deleteAllFromRealm = make.where(SearchHistory.class);
        // Only search-history rows with type 1 are removed; rows of other types stay.
        deleteAllFromRealm.equalTo("type", 1);
        deleteAllFromRealm.findAll().deleteAllFromRealm();
    }

    @Override
    public void accept(Object obj) {
        // An error passed to this consumer is only null-checked and then dropped.
        CommonUtil.checkParameterNotNull((Object) ((Throwable) obj), "it");
    }

    @Override
    public boolean test(Object obj) throws Exception {
        ResEbookAppLogin obj_1 = (ResEbookAppLogin) obj;
        CommonUtil.checkParameterNotNull(obj_1, "it");
        String msgl;
        // A result of -102 returns true without marking success, 0 falls through to
        // setSuccess(true), and any other result throws.
        switch (obj_1.getResult()) {
            case -102:
                return true;
            default:
            {
                // The stored CP code is cleared before the throw, so a failed login leaves it
                // empty.
                AppPreferences.instance.putString2("KEY_CP_CODE", "");
                int success = obj_1.getResult();
                msgl = obj_1.getMessage();
                // For result -1002 only, the exception text is built by formatMessage from the
                // message and ":false"; other failures use the message unchanged.
                if (success == -1002) {
                    msgl = CommonUtil.formatMessage(msgl, ":false");
                }
                throw new Exception(msgl);
            }
            case 0: break;
        }
        obj_1.setSuccess(true);
        return true;
    }

}
