/*
 * Maps the sort spinner's choice onto the annotation view model's sortModeLiveData. Position 0
 * sets DATE, position 1 sets PAGE, and any other position leaves the mode unchanged. Observers of
 * that LiveData then receive the new mode.
 */
package app.comic.annotation;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;

import app.readingtime.SortMode;

public final class SortSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ComicAnnotationFragment2 fragment;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        switch(position) {
            case 0: {
                ComicAnnotationFragment2 fragment = this.fragment;
                int initialValue = ComicAnnotationFragment2.INITIAL_VALUE;
                MutableLiveData<SortMode> sortMode = fragment.getAnnotationViewModel().sortModeLiveData;
                // setValue delivers to active observers at once and must run on the main thread,
                // which is where spinner callbacks arrive.
                sortMode.setValue(SortMode.DATE);
                break;
            }
            case 1: {
                ComicAnnotationFragment2 fragment = this.fragment;
                int initialValue = ComicAnnotationFragment2.INITIAL_VALUE;
                MutableLiveData<SortMode> sortMode = fragment.getAnnotationViewModel().sortModeLiveData;
                sortMode.setValue(SortMode.PAGE);
                break;
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // When nothing is selected, the last sort mode set stays in place.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
    }

    public SortSpinnerListener(ComicAnnotationFragment2 fragment){
        this.fragment = fragment;
    }

}
