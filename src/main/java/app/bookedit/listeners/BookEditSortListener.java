/*
 * Applies or drops the choices made in the book edit screen's bottom bar, depending on the
 * constructor's mode. Mode 0 hides the bar and stores the chosen view type, view mode and sort
 * type, plus the file type where it applies, in AppPreferences. It uses separate keys for the
 * download, series and reading lists, then applies the view mode to the activity. Any other mode
 * clears the selection by setting the selected count to zero and deselecting every adapter item.
 */
package app.bookedit.listeners;

import android.view.View;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.data.AppPreferences;
import app.databinding.BaseMainBinding;
import app.db.CommonUtil;

public final class BookEditSortListener implements View.OnClickListener {
    public final int mode;
    public final BookEditActivity activity;

    public BookEditSortListener(BookEditActivity bookEditActivity, int mode) {
        this.mode = mode;
        this.activity = bookEditActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                BookEditActivity activity = this.activity;
                int noValue = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                BaseMainBinding binding = activity.binding;
                if (binding != null) {
                    binding.bottomBar.getRoot().setVisibility(View.GONE);
                    // Any value other than 1 becomes 2, so a viewMode of 0 or 3 is stored and
                    // applied as 2.
                    int viewMode = activity.viewMode == 1 ? 1 : 2;
                    if (activity.isDownload) {
                        activity.getPAdapter().setViewType(viewMode);
                        AppPreferences.instance.putInt2("KEY_DOWNLAOD_VIEW_TYPE", viewMode);
                    } else if (activity.isSeries) {
                        AppPreferences.instance.putInt2("KEY_SERISE_VIEW_MODE", viewMode);
                    } else {
                        activity.getPAdapter().setViewType(viewMode);
                        AppPreferences.instance.putInt2("KEY_READING_VIEW_TYPE", viewMode);
                    }
                    // The download and reading branches also keep fileType; the series branch has
                    // no file-type key.
                    if (activity.isDownload) {
                        AppPreferences.instance.putInt2("KEY_DOWNLOAD_VIEW_MODE", activity.viewMode);
                        AppPreferences.instance.putInt2("KEY_DOWNLOAD_SORT_TYPE", activity.sortType);
                        AppPreferences.instance.putString2("KEY_DOWNLOAD_FILE_TYPE", activity.fileType);
                    } else if (activity.isSeries) {
                        AppPreferences.instance.putInt2("KEY_SERISE_VIEW_MODE", activity.viewMode);
                        AppPreferences.instance.putInt2("KEY_SERISE_SORT_TYPE", activity.sortType);
                    } else {
                        AppPreferences.instance.putInt2("KEY_READBOOK_VIEW_MODE", activity.viewMode);
                        AppPreferences.instance.putInt2("KEY_READBOOK_SORT_TYPE", activity.sortType);
                        AppPreferences.instance.putString2("KEY_READBOOK_FILE_TYPE", activity.fileType);
                    }
                    // applyViewMode gets the normalised value, 1 or 2, not the raw
                    // activity.viewMode.
                    activity.applyViewMode(viewMode);
                    return;
                }
                CommonUtil.throwLateinitError("binding");
                throw null;
            default:
                activity = this.activity;
                noValue = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                // selectAll(false) deselects every item, so the adapter agrees with the count of 0
                // set here.
                activity.updateSelectedCount(0);
                activity.getPAdapter().selectAll(false);
                return;
        }
    }
}
