/*
 * Supplies ReportViewModel for the report list screen, building it from the activity's
 * Application, the given BookDataItem and a fixed mode of 2.
 */
package app.bookreport;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

public final class BookReportListViewModelFactory implements ViewModelProvider.Factory {
    public final BookReportListDetailActivityV2 activity;
    public final BookDataItem dependencies;

    public BookReportListViewModelFactory(BookReportListDetailActivityV2 bookReportListDetailActivityV2, BookDataItem bookDataItem) {
        this.activity = bookReportListDetailActivityV2;
        this.dependencies = bookDataItem;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> object) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "aClass");
        Application application = this.activity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "application");
        // In mode 2, a successful report update handled by ReportUpdateCallback calls
        // loadReportList again. The detail factory's mode 1 posts isRefreshing instead.
        Integer mode = 2;
        return (T) new ReportViewModel(application, this.dependencies, mode);
    }
}
