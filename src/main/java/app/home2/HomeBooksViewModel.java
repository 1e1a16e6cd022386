/*
 * Holds state for paged home book lists: the loaded books, the current page, an API client and a
 * loading flag. Subscriptions added to disposables are disposed together when the view model is
 * cleared. HomeResult describes a load's outcome as success, empty, or a failure that carries its
 * error.
 */
package app.home2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.List;

public class HomeBooksViewModel extends ViewModel {

    public List<HomeAPI.Books> bookList;
    public int page;
    public final HomeAPI api = new HomeAPI();
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Starts false, so observers see not-loading before any request begins.
     */
    public final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Boolean> loading = mutableLoading;

    @Override
    public void onCleared() {
        // Cancels outstanding subscriptions. The composite stays disposed, so RxJava disposes
        // anything added to it after this at once.
        this.disposables.dispose();
    }

    public abstract static class HomeResult {

        public HomeResult(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public HomeResult() {}

        public static final class HomeResultSuccess extends HomeBooksViewModel.HomeResult {

            /**
             * Success and empty carry no data, so each one uses a single shared instance.
             */
            public static final HomeBooksViewModel.HomeResult.HomeResultSuccess INSTANCE = new HomeBooksViewModel.HomeResult.HomeResultSuccess();

            public HomeResultSuccess() {
                super(null);
            }
        }

        public static final class HomeResultFailure extends HomeBooksViewModel.HomeResult {

            /**
             * The Throwable that made the load fail, for example one wrapped by CallbackConsumer
             * kind 0.
             */
            public final Throwable error;

            public HomeResultFailure(Throwable error) {
                super(null);
                this.error = error;
            }
        }

        public static final class HomeResultEmpty extends HomeBooksViewModel.HomeResult {

            public static final HomeBooksViewModel.HomeResult.HomeResultEmpty INSTANCE = new HomeBooksViewModel.HomeResult.HomeResultEmpty();

            public HomeResultEmpty() {
                super(null);
            }
        }
    }

}
