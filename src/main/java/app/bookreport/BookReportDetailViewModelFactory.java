/*
 * Supplies the report screen's ReportViewModel through ViewModelProvider, building it from the
 * activity's Application, the given BookDataItem and a fixed mode of 1, whatever class is
 * requested.
 */
package app.bookreport;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;

public final class BookReportDetailViewModelFactory implements ViewModelProvider.Factory {
    public final BookReportDetailActivityV2 activity;
    public final BookDataItem dependencies;

    public BookReportDetailViewModelFactory(BookReportDetailActivityV2 bookReportDetailActivityV2, BookDataItem bookDataItem) {
        this.activity = bookReportDetailActivityV2;
        this.dependencies = bookDataItem;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> object) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "aClass");
        Application application = this.activity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "application");
        // ReportUpdateCallback answers a successful update in mode 1 by posting isRefreshing true.
        // The list factory passes mode 2, which reloads the report list instead.
        Integer mode = 1;
        return (T) new ReportViewModel(application, this.dependencies, mode);
    }
}
