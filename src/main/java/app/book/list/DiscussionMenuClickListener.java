/*
 * Handles the popup menu of a discussion row. Reporting abuse opens the declaration screen. Delete
 * and edit are passed to the ResultListener as UiAction.ReportSubmitted and UiAction.ReportSend.
 * Each of the three known items hides the holder's ellipsisArea, while an unknown item id changes
 * nothing. The method returns false in every case.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.click.ResultListener;
import app.click.UiAction;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;

import app.db.CommonUtil;

public final class DiscussionMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DiscussionViewHolder holder;
    public final ResultListener listener;
    public final Report report;
    public final String bookCode;

    public DiscussionMenuClickListener(DiscussionViewHolder holder, ResultListener listener, Report report, String bookcode) {
        this.holder = holder;
        this.listener = listener;
        this.report = report;
        this.bookCode = bookcode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        DiscussionViewHolder this$0 = this.holder;
        ResultListener $listener = this.listener;
        Report $report = this.report;
        String $bookcode = this.bookCode;
        CommonUtil.checkParameterNotNull(this$0, "this$0");
        CommonUtil.checkParameterNotNull($listener, "$listener");
        CommonUtil.checkParameterNotNull($report, "$report");
        CommonUtil.checkParameterNotNull($bookcode, "$bookcode");
        switch (it.getItemId()) {
            case R.id.action_discussion_abuse:
                Context context = this$0.rootView.getContext();
                Intent intent = new Intent(this$0.rootView.getContext(), LoungeBookDiscussionDeclarationActivity.class);
                // The extra keys are spelled exactly as written here, including "disscussionCode".
                // The report code is sent as a String produced by String.valueOf.
                intent.putExtra("bookcode", $bookcode);
                intent.putExtra("disscussionCode", String.valueOf($report.getCode()));
                context.startActivity(intent.setFlags(603979776));
                // The area is hidden after the activity is started, whereas delete and edit hide
                // it before notifying the listener.
                this$0.ellipsisArea.setVisibility(4);
                break;
            case R.id.action_discussion_delete:
                this$0.ellipsisArea.setVisibility(4);
                $listener.onResult(new UiAction.ReportSubmitted($report));
                break;
            case R.id.action_discussion_edit:
                this$0.ellipsisArea.setVisibility(4);
                $listener.onResult(new UiAction.ReportSend($report));
                break;
        }
        return false;
    }
}
