/*
 * Abstract base view model that holds a list of books and a loading flag, each exposed as LiveData
 * backed by a MutableLiveData, plus a category view model built from the given select type.
 * Subclasses supply the maximum count that isWithinLimit checks lists against. When cleared, it
 * first drops its Rx subscriptions and then cancels the coroutine scope tied to this view model.
 */
package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.home.category.HomeCategoryViewModel;
import app.util.ViewUtils;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.CategorySelectType;

import java.util.List;

public abstract class BookSelectViewModel extends ViewModel {

    public boolean loaded;

    public final HomeCategoryViewModel categorySource;

    public final CompositeDisposable cancellable;

    public final MutableLiveData<List<Book>> mutableBooks;

    public final MutableLiveData<Boolean> mutableLoading;

    public final LiveData<List<Book>> books;

    public final LiveData<Boolean> loading;

    public abstract int getMaxCount();

    public BookSelectViewModel(CategorySelectType type) {
        this.categorySource = new HomeCategoryViewModel(type);
        this.cancellable = new CompositeDisposable();
        this.mutableBooks = new MutableLiveData<>();
        // books is the same object as mutableBooks; observers read through the LiveData type while
        // this class posts through the mutable one.
        this.books = this.mutableBooks;
        this.mutableLoading = new MutableLiveData<>();
        this.loading = this.mutableLoading;
    }

    public final boolean isWithinLimit(List<? extends Book> list) {
        // The bound is inclusive: with a maximum of 3, a list of 3 books passes and a list of 4
        // fails.
        return list.size() <= this.getMaxCount();
    }

    @Override
    public void onCleared() {
        this.cancellable.clear();
        CoroutineScope scope = ViewUtils.getOrCreateViewModelScope(this);
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        // A scope whose context has no Job cannot be cancelled, so this fails with
        // IllegalStateException instead of leaving the work running.
        if (job == null) {
            String message = "Scope cannot be cancelled because it does not have a job: " + scope;
            throw new IllegalStateException(message.toString());
        }
        job.cancel(null);
    }
}
