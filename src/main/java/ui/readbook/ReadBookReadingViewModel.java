package ui.readbook;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.ui.home.api.HomeAPI;

/**
 * The book detail screen's reading view model: the reading list's base (the detail screen removes
 * its book through it) and whether this user has written a report on the book, which decides
 * whether the report button writes one or opens it.
 */
public final class ReadBookReadingViewModel extends BaseReadBookViewModel {
    public final HomeAPI api = homeApi;
    public final MutableLiveData<Boolean> isReportWritten = new MutableLiveData<>(Boolean.FALSE);
}
