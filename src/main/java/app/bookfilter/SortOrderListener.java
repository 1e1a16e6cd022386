/*
 * Turns a radio-group choice of sort order into an int code and hands it to one of two view models
 * chosen by mode: 0 posts to the reading view model's sortTypeData, 1 sets the book view model's
 * sortType.
 */
package app.bookfilter;

import android.widget.RadioGroup;

import com.evdator.aladin.R;

public final class SortOrderListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final FilterFragment owner;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode = this.mode;
        FilterFragment fragment = this.owner;
        int state = FilterFragment.DEFAULT_FILTER;
        // 0: default, 1: oldest, 2: title, 3: author
        int sortOrder = 0;

        // Any other checked id keeps code 0, the default order.
        switch (checkedId) {
            case R.id.cb_older:
                sortOrder = 1;
                break;
            case R.id.cb_title:
                sortOrder = 2;
                break;
            case R.id.cb_author:
                sortOrder = 3;
                break;
        }

        // Modes other than 0 and 1 publish nothing.
        switch (mode) {
            case 0:
                fragment.getReadViewModel().sortTypeData.postValue(sortOrder);
                break;
            case 1:
                fragment.getBookViewModel().sortType.setValue(sortOrder);
                break;
        }


    }

    public SortOrderListener(int mode, FilterFragment owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
