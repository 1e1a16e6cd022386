/*
 * Rx Consumer for a reading note book list request: mode 0 handles a result and any other mode
 * handles the error. Both paths end by posting isLoading false on the view model. postValue lets
 * that update reach observers from whatever thread Rx delivers on.
 */
package app.bookreport;

import com.evdator.ebook.ui.home.api.HomeAPI;

import app.image.LibrarySync;

public final class ReadingNoteListCallback implements io.reactivex.functions.Consumer {

    public final ReportViewModel viewModel;

    public final int mode;
    public ReadingNoteListCallback(ReportViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) {
        switch (this.mode) {
            case 0: {
                HomeAPI.ReadingNoteBookList readingNoteBookList;
                ReportViewModel reportViewModel = this.viewModel;
                readingNoteBookList = (HomeAPI.ReadingNoteBookList) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readingNoteBookList, "it");
                Integer n = readingNoteBookList.getTotal();
                // A null total throws NullPointerException here, and isLoading is not cleared on
                // that path.
                kotlin.jvm.internal.Intrinsics.checkNotNull(n);
                // With a total of 0 nothing is posted, so reportList keeps its previous value
                // instead of being emptied.
                if (n.intValue() > 0) {
                    reportViewModel.reportList.postValue(readingNoteBookList.getReports());
                }
                reportViewModel.isLoading.postValue(Boolean.FALSE);
                return;
            }
            default: {
                ReportViewModel reportViewModel = this.viewModel;
                Throwable throwable = (Throwable) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
                reportViewModel.isLoading.postValue(Boolean.FALSE);
                LibrarySync.Companion.handleError(reportViewModel.appContext, throwable);
                return;
            }
        }
    }
}
