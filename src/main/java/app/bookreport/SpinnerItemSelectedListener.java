/*
 * Stores the spinner position as the view model's filter type and re-sorts the notes when there
 * are any.
 */
package app.bookreport;

import android.view.View;
import android.widget.AdapterView;

import java.util.Collection;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final ReportViewModel viewModel;

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // setValue is synchronous, so filterType already holds the new position when sortNotes runs; a
    // null or empty list skips the sort.
    this.viewModel.filterType.setValue(position);
    Collection collection = this.viewModel.noteListLive.getValue();
    if (collection != null && !collection.isEmpty()) {
      this.viewModel.sortNotes();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }

  public SpinnerItemSelectedListener(ReportViewModel reportViewModel) {
    super();
    this.viewModel = reportViewModel;
  }
}
