package app.notelist;

import androidx.lifecycle.ViewModel;

import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.disposables.CompositeDisposable;

/**
 * State of the reading-notes tab: the API its loads go through and the subscriptions that end with
 * the view model.
 */
public class ReadNoteViewModel extends ViewModel {
    public final HomeAPI repository = new HomeAPI();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();
    }

    /** What a load of the note books ends in. */
    public abstract static class ReadNoteResult {
        /** The server counted this many books with notes. */
        public static final class CountLoaded extends ReadNoteResult {
            public final int count;

            public CountLoaded(int count) {
                this.count = count;
            }
        }

        public static final class LoadFailed extends ReadNoteResult {
            public final Throwable error;

            public LoadFailed(Throwable error) {
                this.error = error;
            }
        }

        /** No user token: nothing was asked of the server. */
        public static final class NoSession extends ReadNoteResult {
            public static final NoSession INSTANCE = new NoSession();
        }
    }
}
