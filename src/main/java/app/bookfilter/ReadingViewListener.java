/*
 * Turns a radio-group choice of display style into an int code and sets it on one of two view
 * models chosen by mode: 0 sets the reading view model's viewTypeData, 1 sets the book view
 * model's viewMode.
 */
package app.bookfilter;

import android.widget.RadioGroup;

import com.evdator.aladin.R;

public final class ReadingViewListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final FilterFragment owner;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode = this.mode;
        FilterFragment fragment = owner;
        int state = FilterFragment.DEFAULT_FILTER;
        // 0: default, 1: list, 2: image
        int viewType = 0;

        // Any other checked id keeps code 0, and modes other than 0 and 1 set nothing.
        switch (checkedId) {
            case R.id.cb_img:
                viewType = 2;
                break;
            case R.id.cb_list:
                viewType = 1;
                break;
        }

        switch (mode) {
            case 0:
                fragment.getReadViewModel().viewTypeData.setValue(viewType);
                break;
            case 1:
                fragment.getBookViewModel().viewMode.setValue(viewType);
                break;
        }
    }

    public ReadingViewListener(int mode, FilterFragment owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
