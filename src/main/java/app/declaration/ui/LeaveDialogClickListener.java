/*
 * Dialog button listener for the discussion list activity. Any button press asks the activity to
 * check the network and then run a new LoadDiscussionListAction, built from the same activity and
 * the UiAction captured at construction.
 */
package app.declaration.ui;

import android.content.DialogInterface;

import app.db.CommonUtil;
import app.click.UiAction;

import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class LeaveDialogClickListener implements DialogInterface.OnClickListener {
    public final LoungeBookDiscussionListActivity activity; public final UiAction clicked; public LeaveDialogClickListener(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, UiAction uiAction) {
        this.activity = loungeBookDiscussionListActivity;
        this.clicked = uiAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = this.activity;
        UiAction uiAction = this.clicked;
        int defaultIndex = LoungeBookDiscussionListActivity.DEFAULT_INDEX;
        CommonUtil.checkParameterNotNull(loungeBookDiscussionListActivity, "this$0");
        CommonUtil.checkParameterNotNull(uiAction, "$clicked");
        // The UiAction must be a UiAction.ReportSubmitted, because LoadDiscussionListAction casts
        // it to that type when it runs.
        loungeBookDiscussionListActivity.checkNetworkThen(new LoadDiscussionListAction(loungeBookDiscussionListActivity, uiAction));
    }
}
