/*
 * Holds the settings behind a list of read books: a purchase filter, a sort, a column count, the
 * stored categories and one listener for a boolean mode. The constructor fills each of these with
 * a default. The view types for reading and downloads are not kept here; they are read from
 * preferences on each call.
 */
package app.library;

import app.book.list.BookListAdapter;
import app.bookfilter.PurchaseFilter;
import app.data.AppPreferences;
import app.model.AppSingletons;
import app.model.DataType;
import app.notes.AnnotationViewModelBase;
import app.purchase.PurchaseSort;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.ReadBook;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class BookListFragment extends AnnotationViewModelBase<ReadBook> implements BookListAdapter.BookListViewModel {
    /**
     * Taken from the preference store when the object is built.
     */
    public final List<Category> categories;
    /**
     * Starts at 2 and is public, so callers change it directly.
     */
    public int columnCount;
    public PurchaseFilter viewerSettings;
    public PurchaseSort displaySettings;
    /** Told whether the chosen book's action is a return (true) or a delete (false). */
    public Function1<Boolean, ?> modeListener;

    public BookListFragment() {
        this.viewerSettings = new PurchaseFilter(null, null, null, 0, null, 0, 0, 127);
        this.displaySettings = new PurchaseSort(0, 1);
        this.columnCount = 2;
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        this.categories = AppSingletons.preferenceStore.getCategories();
        AppPreferences.instance.getString("KEY_CATEGORY_BOOK", "");
    }

    @Override
    public void onEvent(DataType dataType) {
    }

    @Override
    public List<DataType> getEventTypes() {
        // Returns the purchase and user types, in that order, as a new list on each call.
        return kotlin.collections.ArraysKt.asList(new DataType[]{DataType.purchase, DataType.user});
    }

    /**
     * Both this setter and setEditModeListener write modeListener, so whichever is called last
     * wins.
     */
    public final void setOnModeChangedListener(Function1<Boolean, ?> listener) {
        this.modeListener = listener;
    }

    public final void setEditModeListener(Function1<Boolean, ?> listener) {
        this.modeListener = listener;
    }

    public final int getReadingViewType() {
        // Read on each call; 2 comes back when the key has no stored value.
        return AppPreferences.instance.getInt("KEY_READING_VIEW_TYPE", 2);
    }

    public final int getDownloadViewType() {
        // Read on each call, with the same default of 2 as the reading view type.
        return AppPreferences.instance.getInt("KEY_DOWNLAOD_VIEW_TYPE", 2);
    }
}
