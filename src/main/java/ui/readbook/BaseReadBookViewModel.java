/*
 * Holds the read-book list's shared state and actions. The constructor fixes the filter and sort
 * settings, reads the selected category codes, and builds LiveData for view type, sort type and
 * file type from saved preferences, plus a loading flag. Changes are announced through
 * notifyDataChanged, which pushes an event on dataChangeSubject; MainReadBookFragment subscribes
 * to that subject in syncReadBooks and reacts to each event. removeReadBook deletes rows from
 * Realm, and joinCategoryCodes builds the string the adapter's category filter receives.
 */
package ui.readbook;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bookfilter.PurchaseFilter;
import app.bookfilter.ViewType;
import app.data.AppPreferences;
import app.db.CommonUtil;
import app.db.ReadBookModel;
import io.reactivex.disposables.CompositeDisposable;
import app.notes.AnnotationEvent;
import app.library.BookListFragment;
import app.model.AppSingletons;
import app.model.DataType;
import app.purchase.PurchaseSort;
import app.realm.sync.EventBusHolder;
import kotlin.collections.CollectionsKt;

import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.db.data.ReadBook;
import io.realm.Realm;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class BaseReadBookViewModel extends BookListFragment {
    /**
     * The selected category codes for the READBOOK selection type;
     * ReadBookViewModel.onCategoryClick changes this list and pageOptions together so the two stay
     * in step.
     */
    public final List<String> categoryCodes;
    public final CompositeDisposable disposeBag;
    public final HomeAPI homeApi = new HomeAPI();
    /**
     * The same object as loadingState, but typed as LiveData so observers can read it without
     * being able to set it.
     */
    public final LiveData<Boolean> loadingLiveData;
    public final MutableLiveData<Boolean> loadingState;
    public final MutableLiveData<Integer> sortTypeData;
    public final MutableLiveData<Integer> viewTypeData;
    public final MutableLiveData<String> fileTypeData;

    // Deletes the book inside a Realm transaction; failures are ignored.
    public final void removeReadBook(ReadBook book) {
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        ReadBookModel userHelper = AppSingletons.userHelper;
        EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm != null) {
            try {
                // equalTo on "bookcode" matches every row with that code, so duplicate rows for
                // one book are all deleted.
                realm.executeTransaction(r -> r.where(ReadBook.class).equalTo("bookcode", book.getBookcode()).findAll().deleteAllFromRealm());
            } catch (Exception unused) {
            }
        }
        // Runs even when no Realm is open or the transaction threw, so observers reload in every
        // case.
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Subscribers in MainReadBookFragment receive this event on the io scheduler, not on the
        // main thread.
        this.dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    @Override
    public void onEvent(DataType dataType) {
        // The DataType is not examined; any such event triggers the same reload.
        notifyDataChanged();
    }

    public BaseReadBookViewModel() {
        // The column count comes from the reading view type at construction time.
        super.columnCount = getReadingViewType();
        PurchaseFilter purchaseFilter = this.viewerSettings;
        ViewType viewType = ViewType.NORMAL;
        // Throws NullPointerException if the superclass has not created the filter settings,
        // before any field of this class is assigned.
        Objects.requireNonNull(purchaseFilter);
        purchaseFilter.viewType = viewType;
        purchaseFilter.readingType = 2;
        PurchaseSort purchaseSort = this.displaySettings;
        Objects.requireNonNull(purchaseSort);
        purchaseSort.sortType = 11;
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        this.categoryCodes = AppSingletons.pageOptions.getSelectedCategories(CategorySelectType.READBOOK);
        this.disposeBag = new CompositeDisposable();
        AppPreferences appPreferences = AppPreferences.instance;
        // The defaults 2, 0 and the empty string apply only when the matching preference key was
        // never stored.
        this.viewTypeData = new MutableLiveData<>(Integer.valueOf(appPreferences.getInt("KEY_READING_VIEW_TYPE", 2)));
        this.sortTypeData = new MutableLiveData<>(Integer.valueOf(appPreferences.getInt("KEY_READBOOK_SORT_TYPE", 0)));
        this.fileTypeData = new MutableLiveData<>(appPreferences.getString("KEY_READBOOK_FILE_TYPE", ""));
        this.loadingState = new MutableLiveData<>(Boolean.FALSE);
        this.loadingLiveData = this.loadingState;
    }

    // Joins the selected category codes with commas.
    public final String joinCategoryCodes() {
        Iterator<String> iterator = this.categoryCodes.iterator();
        String result = "";
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // The counter can only go negative after more than Integer.MAX_VALUE elements wrap it
            // around.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String code = (String) next;
            // The first code goes through CommonUtil.concat, and each later code is appended after
            // a comma, so codes A, B and C add ",B" and then ",C" after the first; an empty
            // selection returns the empty starting string.
            if (index == 0) {
                result = CommonUtil.concat(result, code);
            } else {
                result = result + "," + code;
            }
            index = nextIndex;
        }
        return result;
    }
}
