/*
 * Handles one successful category book-list response for CategorySelectViewModel. It builds the
 * new book list, advances the view model's page counter, and posts both the list and
 * loading=false. When withTotal is true, the list starts over with a total-count entry; otherwise
 * the new page is appended to the books already posted.
 */
package app.home;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.db.CommonUtil;
import io.reactivex.functions.Consumer;

public final class BookLoadCallback implements Consumer {
    public final boolean withTotal;
    public final CategorySelectViewModel viewModel;

    public BookLoadCallback(boolean bl, CategorySelectViewModel categorySelectViewModel) {
        this.withTotal = bl;
        this.viewModel = categorySelectViewModel;
    }

    @Override
    public final void accept(Object object) {
        boolean bl = this.withTotal;
        CategorySelectViewModel categorySelectViewModel = this.viewModel;
        HomeAPI.CategoryBookList res = (HomeAPI.CategoryBookList) object;
        CommonUtil.checkParameterNotNull(categorySelectViewModel, "this$0");
        CommonUtil.checkParameterNotNull(res, "res");
        ArrayList merged = new ArrayList<>();
        if (bl) {
            // The first entry only carries the total count
            Book b = new Book();
            b.setTotalCount(CollectionsKt.first(res.getBooks()).getBooktotal());
            merged.add(b);
        } else {
            List<Book> books = categorySelectViewModel.books.getValue();
            if (books != null) {
                merged.addAll(books);
            }
        }
        // Only the first element of getBooks() is read, and CollectionsKt.first throws on an empty
        // list. Example: a reset with a total of 42 and 20 books gives 21 entries and page 2. The
        // next call appends 20 more, for 41 entries and page 3.
        merged.addAll(CollectionsKt.first(res.getBooks()).getBook());
        categorySelectViewModel.page++;
        categorySelectViewModel.mutableBooks.postValue(merged);
        categorySelectViewModel.mutableLoading.postValue(Boolean.FALSE);
    }
}
