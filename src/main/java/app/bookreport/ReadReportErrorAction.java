package app.bookreport;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.image.LibrarySync;
import io.reactivex.functions.Consumer;

/**
 * Mode 0 takes the reports the server sends back once a report was made open or private: the
 * privacy panel closes, the list shows the new state, and the report on show is replaced by its new
 * copy. Mode 1 takes the error of a report update.
 */
public final class ReadReportErrorAction implements Consumer {
    public final ReportViewModel viewModel;
    public final int mode;

    public ReadReportErrorAction(ReportViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public void accept(Object object) {
        if (this.mode == 1) {
            viewModel.isLoading.postValue(Boolean.FALSE);
            LibrarySync.Companion.handleError(viewModel.appContext, (Throwable) object);
            return;
        }
        HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) object;
        viewModel.isProcessing.postValue(Boolean.FALSE);
        viewModel.isLoading.postValue(Boolean.FALSE);
        viewModel.reportList.postValue(list.getReports());
        for (Report report : list.getReports()) {
            if (viewModel.reportCode.equals(report.getCode())) {
                viewModel.reportItem.postValue(report);
            }
        }
    }
}
