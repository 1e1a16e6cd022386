/*
 * Follows the list/image view-mode radio group on the book edit screen and restyles the two
 * matching bottom-bar buttons. A check of cb_img sets the activity's viewMode to 2 and cb_list
 * sets it to 1; any other id leaves it unchanged. Both bottom-bar buttons are then unchecked and
 * given a neutral text color: white in night mode, black otherwise. The button that matches the
 * mode is then checked again and colored with the theme's main color.
 */
package app.bookedit.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import androidx.core.content.ContextCompat;
import app.databinding.BaseMainBinding;
import app.db.CommonUtil;
import app.deeplink.ThemeHelper;

public final class BookEditViewModeListener implements RadioGroup.OnCheckedChangeListener {
    public final BookEditActivity activity;

    public BookEditViewModeListener(BookEditActivity bookEditActivity) {
        this.activity = bookEditActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BookEditActivity activity = this.activity;
        int noValue = BookEditActivity.NO_VALUE;
        CommonUtil.checkParameterNotNull(activity, "this$0");
        // The pair used here, 2 for image and 1 for list, is the same pair BookEditSortListener
        // normalises to.
        if (checkedId != R.id.cb_img) {
            if (checkedId == R.id.cb_list) {
                activity.viewMode = 1;
            }
        } else {
            activity.viewMode = 2;
        }
        // Read after the update, so it holds the new choice or, for an unknown id, the previous
        // one.
        int viewMode = activity.viewMode;
        BaseMainBinding binding = activity.binding;
        // Every access to binding repeats this null check; a missing binding ends in
        // CommonUtil.throwLateinitError before any button is changed.
        if (binding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // radioOption7 stands for list mode 1 and radioOption6 for image mode 2, as the checks
        // below show.
        binding.bottomBar.radioOption7.setChecked(false);
        BaseMainBinding binding2 = activity.binding;
        if (binding2 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        binding2.bottomBar.radioOption6.setChecked(false);
        // Holds the neutral color chosen for the theme, so radioOption7 gets the same color as
        // radioOption6.
        int textColorRes;
        if (ThemeHelper.isNightModeEnabled()) {
            binding2 = activity.binding;
            if (binding2 == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            RadioButton imgButton = binding2.bottomBar.radioOption6;
            textColorRes = R.color.white;
            imgButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
            binding = activity.binding;
            if (binding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
        } else {
            binding2 = activity.binding;
            if (binding2 == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            RadioButton imgButton = binding2.bottomBar.radioOption6;
            textColorRes = R.color.black;
            imgButton.setTextColor(ContextCompat.getColor(activity, R.color.black));
            binding = activity.binding;
            if (binding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
        }
        binding.bottomBar.radioOption7.setTextColor(ContextCompat.getColor(activity, textColorRes));
        // The button of the current view mode is checked and gets the theme's main color.
        RadioButton checkedButton;
        if (viewMode == 2) {
            binding2 = activity.binding;
            if (binding2 == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            binding2.bottomBar.radioOption6.setChecked(true);
            binding2 = activity.binding;
            if (binding2 == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            checkedButton = binding2.bottomBar.radioOption6;
        } else {
            // With a mode other than 1 or 2, both buttons stay unchecked in the neutral color.
            if (viewMode != 1) {
                return;
            }
            binding2 = activity.binding;
            if (binding2 == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            binding2.bottomBar.radioOption7.setChecked(true);
            binding2 = activity.binding;
            if (binding2 == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            checkedButton = binding2.bottomBar.radioOption7;
        }
        // Passed straight to setTextColor, unlike the neutral colors, which are resolved through
        // ContextCompat.getColor.
        checkedButton.setTextColor(ThemeHelper.getMainColorInt());
    }
}
