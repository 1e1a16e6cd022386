/*
 * Base view model for book lists. Subclasses set a maximum count, observers read books, and values
 * are posted through mutableBooks.
 */
package app.home2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.click.DataCache;

import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;
import java.util.List;

public abstract class BookListViewModel extends ViewModel {

    /**
     * Holds the same list object as the DataCache instance, so changes made through either
     * reference show up in both.
     */
    public final ArrayList<Book> selectedBooks = DataCache.getInstance().books;

    public final MutableLiveData<List<Book>> mutableBooks = new MutableLiveData<>();
    public final LiveData<List<Book>> books = mutableBooks;

    public abstract int getMaxCount();

    /**
     * True when the size is at most getMaxCount. With a maximum of 5, five books pass and six
     * fail.
     */
    public final boolean isWithinLimit(List<? extends Book> list) {
        return list.size() <= getMaxCount();
    }

}
