package ui.download;

import androidx.lifecycle.t;

import app.callback.DownloadManager;
import callback.EventConsumer;
import data.AppPreferences;
import app.book.list.BookListViewModel;
import app.model.DataType;
import app.notes.AnnotationEvent;
import app.bookfilter.ViewType;

/**
 * Holds the download list's view mode, sort type and file type, restored from preferences.
 */
public abstract class BaseDownloadViewModel extends BookListViewModel {
    public t<String> fileType;
    public t<Integer> sortType;
    public t<Integer> viewMode;

    public BaseDownloadViewModel() {
        AppPreferences prefs = AppPreferences.instance;
        // Without saved values, view mode defaults to 2 and sort type to 0.
        this.viewMode = new t<>(Integer.valueOf(prefs.getInt("KEY_DOWNLOAD_VIEW_MODE", 2)));
        this.sortType = new t<>(Integer.valueOf(prefs.getInt("KEY_DOWNLOAD_SORT_TYPE", 0)));
        this.fileType = new t<>(prefs.getString("KEY_DOWNLOAD_FILE_TYPE", ""));

        this.columnCount = this.currentViewMode();
        this.viewerSettings.viewMode = ViewType.NORMAL;
        this.viewerSettings.readingType = 1;
        this.displaySettings.sortType = 4;
        // Status events are consumed on sc.a_2.b, and the subscription is held in disposables.
        b8.a_2.h(DownloadManager.statusSubject.l(sc.a_2.b).o(new EventConsumer(this, 9), ec.a_2.c, ec.a_2.a, ec.a_2.b), this.disposables);
    }

    @Override
    public void onEvent(final DataType dataType) {
        // The data type is ignored. Every event posts dataChanged.
        events.d(AnnotationEvent.dataChanged);
    }
}
