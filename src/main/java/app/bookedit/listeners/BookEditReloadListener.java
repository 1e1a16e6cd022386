/*
 * Handles clicks on the book edit screen in one of two ways, chosen by the constructor's mode.
 * Mode 0 hides the main toolbar through the activity's view binding. Any other mode opens
 * BookEditActivity again in edit mode for the current series and waits for its result under
 * request code 100.
 */
package app.bookedit.listeners;

import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.databinding.BaseMainBinding;
import app.db.CommonUtil;

public final class BookEditReloadListener implements View.OnClickListener {
    public final int mode;
    public final BookEditActivity activity;

    public BookEditReloadListener(BookEditActivity bookEditActivity, int mode) {
        this.mode = mode;
        this.activity = bookEditActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (this.mode) {
            case 0:
                BookEditActivity activity = this.activity;
                int noValue = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                BaseMainBinding binding = activity.binding;
                // When binding is still null, the click ends in CommonUtil.throwLateinitError and
                // the toolbar is not touched.
                if (binding != null) {
                    binding.toolbarMain.getRoot().setVisibility(View.GONE);
                    return;
                }
                CommonUtil.throwLateinitError("binding");
                throw null;
            default:
                activity = this.activity;
                noValue = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                // The new screen is marked as not a download view, in viewMode 1, the value
                // BookEditViewModeListener sets for the cb_list choice.
                intent = new Intent(activity, BookEditActivity.class);
                intent.putExtra("isDown", false);
                intent.putExtra("isSerise", activity.isSeries);
                intent.putExtra("isEdit", true);
                intent.putExtra("viewMode", 1);
                intent.putExtra("seriseName", "");
                // Only the series code is passed; the series name extra is left empty.
                intent.putExtra("seriseCode", activity.seriesCode);
                // Request code 100 identifies this launch when the result comes back to the
                // activity.
                activity.startActivityForResult(intent, 100);
                return;
        }
    }
}
