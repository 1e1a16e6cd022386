/*
 * Turns app bar offset changes into a collapsed flag on the view model's isAppBarCollapsed
 * LiveData.
 */
package app.bookreport;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final ReportViewModel viewModel;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    ReportViewModel model = this.viewModel;
    androidx.lifecycle.MutableLiveData<Boolean> liveData;
    Boolean collapsed;
    // The bar counts as collapsed only when the offset is nonzero and its magnitude reaches the
    // total scroll range. With range 300, offset -300 posts TRUE and -120 posts FALSE; postValue
    // also allows calls off the main thread.
    if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
      liveData = model.isAppBarCollapsed;
      collapsed = Boolean.FALSE;
    } else {
      liveData = model.isAppBarCollapsed;
      collapsed = Boolean.TRUE;
    }
    liveData.postValue(collapsed);
  }

  public AppBarOffsetListener(ReportViewModel reportViewModel) {
    super();
    this.viewModel = reportViewModel;
  }
}
