/*
 * Turns a radio-group choice of content format into a file-type string and publishes it to one of
 * two view models picked by mode: 0 posts to the reading view model's fileTypeData, 1 sets the
 * book view model's fileType.
 */
package app.bookfilter;

import android.widget.RadioGroup;

import com.evdator.aladin.R;

public final class ContentsTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final FilterFragment owner;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode = this.mode;
        FilterFragment fragment = owner;
        int state = FilterFragment.DEFAULT_FILTER;
        String fileType = "";

        // Any other checked id keeps the empty string, and that empty string is what gets
        // published.
        switch (checkedId) {
            case R.id.cb_audio:
                fileType = "AUDIO";
                break;
            case R.id.cb_comic:
                fileType = "COMIC";
                break;
            case R.id.cb_epub:
                fileType = "EPUB";
                break;
            case R.id.cb_pdf:
                fileType = "PDF";
                break;
        }

        // Modes other than 0 and 1 publish nothing.
        switch (mode) {
            case 0:
                fragment.getReadViewModel().fileTypeData.postValue(fileType);
                break;
            case 1:
                fragment.getBookViewModel().fileType.setValue(fileType);
                break;
        }

    }

    public ContentsTypeListener(int mode, FilterFragment owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
