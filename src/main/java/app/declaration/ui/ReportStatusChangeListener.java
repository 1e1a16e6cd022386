/*
 * Maps the open and close radio buttons onto the detail activity's report. rb_close sets isopen to
 * "N", rb_open sets it to "Y", and any other id leaves it unchanged. The report is changed in
 * place; nothing is saved or redrawn here. DiscussionResultCallback reads the same flag and treats
 * only "Y" as open when it sets privateStatusId.
 */
package app.declaration.ui;

import android.widget.RadioGroup;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;

import app.db.CommonUtil;

public final class ReportStatusChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final LoungeDiscussionDetailActivity activity; public ReportStatusChangeListener(LoungeDiscussionDetailActivity loungeDiscussionDetailActivity) { this.activity = loungeDiscussionDetailActivity; }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        LoungeDiscussionDetailActivity loungeDiscussionDetailActivity = this.activity;
        int defaultIndex = LoungeDiscussionDetailActivity.defaultIndex;
        CommonUtil.checkParameterNotNull(loungeDiscussionDetailActivity, "this$0");
        Report report;
        if (checkedId == R.id.rb_close) {
            report = loungeDiscussionDetailActivity.report;
            report.setIsopen("N");
            return;
        }
        if (checkedId != R.id.rb_open) {
            return;
        }
        report = loungeDiscussionDetailActivity.report;
        report.setIsopen("Y");
    }

}
