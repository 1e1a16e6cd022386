/*
 * Dialog button listener that dismisses whichever dialog it is attached to, ignoring which button
 * was pressed; the single shared instance can be reused by any number of dialogs.
 */
package app.declaration.ui;

import android.content.DialogInterface;

import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = LoungeBookDiscussionListActivity.DEFAULT_INDEX;
        dialog.dismiss();
    }

}
