/*
 * Applies the sort-order spinner choice to the annotation view model and reloads the list.
 * Position 0 sets DATE and position 1 sets PAGE. Any other position leaves the current order as it
 * is. Every selection then reloads with the fragment's selectedColor, so the active colour filter
 * is kept.
 */
package app.reader.annotation;

import android.view.View;
import android.widget.AdapterView;

import app.db.CommonUtil;
import app.notes.NoteListViewModel;
import app.readingtime.SortMode;

import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

public final class SortOrderSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EpubAnnotationFragment fragment;

    public SortOrderSpinnerListener(EpubAnnotationFragment epubAnnotationFragment) {
        this.fragment = epubAnnotationFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CommonUtil.checkParameterNotNull(adapterView, "parent");
        EpubAnnotationFragment epubAnnotationFragment = this.fragment;
        // Local copy only; the effective order lives in the view model's order field.
        SortMode sortMode = null;
        // A position of 2 or more matches neither branch, so the order stays as it was but the
        // reload below still runs.
        if (position != 0) {
            if (position == 1) {
                NoteListViewModel noteListViewModel = epubAnnotationFragment.annotationViewModel;
                if (noteListViewModel != null) {
                    sortMode = SortMode.PAGE;
                    noteListViewModel.order = sortMode;
                } else {
                    // A view model that is not yet set is reported, and the throw stops the
                    // method.
                    CommonUtil.throwLateinitError("annotationViewModel");
                    throw null;
                }
            }
        } else {
            NoteListViewModel noteListViewModel2 = epubAnnotationFragment.annotationViewModel;
            if (noteListViewModel2 != null) {
                sortMode = SortMode.DATE;
                noteListViewModel2.order = sortMode;
            } else {
                CommonUtil.throwLateinitError("annotationViewModel");
                throw null;
            }
        }
        // The reload runs for every selection event, even when the order did not change.
        EpubAnnotationFragment epubAnnotationFragment2 = this.fragment;
        NoteListViewModel noteListViewModel3 = epubAnnotationFragment2.annotationViewModel;
        if (noteListViewModel3 != null) {
            // Passes the current colour filter instead of an empty one, so sorting does not reset
            // the filter.
            noteListViewModel3.loadByColor(epubAnnotationFragment2.selectedColor);
        } else {
            CommonUtil.throwLateinitError("annotationViewModel");
            throw null;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        // A lost selection needs no action; only the parameter check runs.
        CommonUtil.checkParameterNotNull(adapterView, "parent");
    }
}
