package app.bookreport;

import com.evdator.ebook.ui.home.api.HomeAPI;

import app.image.LibrarySync;
import io.reactivex.functions.Consumer;

/**
 * Mode 0 takes the report book list (the report tab's books and their count); mode 1 takes the
 * error of a report detail load.
 */
public final class ReportResultConsumer implements Consumer {
    public final ReportViewModel viewModel;
    public final int mode;

    public ReportResultConsumer(ReportViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public void accept(Object object) {
        switch (this.mode) {
            case 0: {
                HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) object;
                viewModel.bookList.postValue(list.getBooks());
                viewModel.pageCount.postValue(list.getTotal());
                viewModel.isLoading.postValue(Boolean.FALSE);
                return;
            }
            default: {
                viewModel.isLoading.postValue(Boolean.FALSE);
                LibrarySync.Companion.handleError(viewModel.appContext, (Throwable) object);
            }
        }
    }
}
