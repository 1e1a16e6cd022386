/*
 * Maps the sort spinner's selection onto the PDF view model's sortOrder and then asks that view
 * model to refresh. Position 0 picks date order and position 1 picks page order. Any other
 * position leaves the current order as it is but still triggers the refresh.
 */
package app.pdf.listener;

import android.view.View;
import android.widget.AdapterView;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import java.util.Objects;

import app.pdfviewer.PdfViewModel;
import app.readingtime.SortMode;

public final class AnnotationSortSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PDFAnnotationFragment fragment;

    public AnnotationSortSpinnerListener(PDFAnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Position 0 is handled in the else branch. Positions above 1 fall through with sortOrder
        // unchanged.
        if (position != 0) {
            if (position == 1) {
                PDFAnnotationFragment pageFragment = this.fragment;
                int pageNoPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
                PdfViewModel pageViewModel = pageFragment.getViewModel();
                SortMode pageMode = SortMode.PAGE;
                Objects.requireNonNull(pageViewModel);
                // Only the field is assigned here. The list is reloaded by the refresh at the end
                // of the method.
                pageViewModel.sortOrder = pageMode;
            }
        } else {
            PDFAnnotationFragment dateFragment = this.fragment;
            int dateNoPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
            PdfViewModel dateViewModel = dateFragment.getViewModel();
            SortMode dateMode = SortMode.DATE;
            Objects.requireNonNull(dateViewModel);
            dateViewModel.sortOrder = dateMode;
        }
        PDFAnnotationFragment annotationFragment = this.fragment;
        int noPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
        // This runs for every selection, including positions beyond 1, so the list reloads even
        // when the order did not change.
        annotationFragment.getViewModel().refresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clearing the spinner selection keeps the current sort order. Only the null check on
        // parent runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
