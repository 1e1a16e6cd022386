/*
 * Serves two roles for the report view model. As a scroll listener it records the scroll position;
 * as an RxJava Consumer it handles either a failed or a successful report load, depending on mode.
 */
package app.bookreport;

import androidx.core.widget.NestedScrollView;

import com.evdator.ebook.ui.home.api.HomeAPI;

import app.image.LibrarySync;

public final class ViewModelScrollObserver implements NestedScrollView.OnScrollChangeListener, io.reactivex.functions.Consumer {
  public final int mode;
  public final ReportViewModel viewModel;

  public ViewModelScrollObserver(ReportViewModel reportViewModel, int mode) {
    this.mode = mode;
    this.viewModel = reportViewModel;
  }

  @Override
  public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    ReportViewModel model = this.viewModel;
    // Runs whatever the mode; setValue expects the main thread, which is where scroll callbacks
    // arrive.
    model.scrollY.setValue(scrollY);
  }

  @Override
  public void accept(Object obj) {
    switch (this.mode) {
      case 1: {
        ReportViewModel model = this.viewModel;
        Throwable e = (Throwable) obj;
        // Loading is cleared before the error is passed to LibrarySync.handleError.
        model.isLoading.postValue(Boolean.FALSE);
        LibrarySync.Companion.handleError(model.appContext, e);
        return;
      }
      default: {
        ReportViewModel model = this.viewModel;
        HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) obj;
        // Only the first report of the list is published, so the list must hold at least one;
        // isLoading is cleared after the report is posted.
        model.reportItem.postValue(list.getReports().get(0));
        model.isLoading.postValue(Boolean.FALSE);
        return;
      }
    }
  }
}
