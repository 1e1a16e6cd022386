/*
 * Keeps the download list's view mode, sort type and file type as LiveData seeded from
 * preferences, and subscribes to DownloadManager status events for as long as the disposables
 * hold. Any event that reaches onEvent is turned into a data-changed signal on dataChangeSubject.
 */
package ui.download;




import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;

import app.callback.DownloadManager;
import app.data.AppPreferences;
import app.library.BookListFragment;
import app.model.DataType;
import app.notes.AnnotationEvent;
import app.bookfilter.ViewType;

/**
 * Holds the download list's view mode, sort type and file type, restored from preferences.
 */
public abstract class BaseDownloadViewModel extends BookListFragment {
    public MutableLiveData<String> fileType;
    public MutableLiveData<Integer> sortType;
    public MutableLiveData<Integer> viewMode;

    public BaseDownloadViewModel() {
        AppPreferences prefs = AppPreferences.instance;
        // Preferences are read only here, at construction. A missing key gets the default: view
        // mode 2, sort type 0, and the empty string for file type.
        this.viewMode = new MutableLiveData<>(Integer.valueOf(prefs.getInt("KEY_DOWNLOAD_VIEW_MODE", 2)));
        this.sortType = new MutableLiveData<>(Integer.valueOf(prefs.getInt("KEY_DOWNLOAD_SORT_TYPE", 0)));
        this.fileType = new MutableLiveData<>(prefs.getString("KEY_DOWNLOAD_FILE_TYPE", ""));

        // Runs after the LiveData fields are assigned, so any state getDownloadViewType() relies
        // on already exists.
        this.columnCount = this.getDownloadViewType();
        this.viewerSettings.viewType = ViewType.NORMAL;
        this.viewerSettings.readingType = 1;
        this.displaySettings.sortType = 4;
        // Status events are consumed on Schedulers.io(), and the subscription is held in disposables.
        DisposableKt.addTo(DownloadManager.statusSubject.observeOn(Schedulers.io()).subscribe(new EventConsumer(this, 9), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.disposables);
    }

    @Override
    public void onEvent(final DataType dataType) {
        // The DataType argument is not looked at, so every event sends the same dataChanged
        // signal.
        dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }
}
