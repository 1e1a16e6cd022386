/*
 * On a click on a report row, puts the report into the shared DataCache, links that cache to the
 * row's holder and opens the report detail screen. The Intent carries only the book code and user
 * id, so the report itself travels through the cache alone.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.DataCache;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import app.db.CommonUtil;

public final class ReportDetailClickListener implements View.OnClickListener {
    public final ReportViewHolder holder;
    public final Report report;
    public final String bookCode;
    public final String userId;

    public ReportDetailClickListener(ReportViewHolder holder, Report report, String bookcode, String myID) {
        this.holder = holder;
        this.report = report;
        this.bookCode = bookcode;
        this.userId = myID;
    }

    @Override
    public final void onClick(View v) {
        ReportViewHolder this$0 = this.holder;
        Report $report = this.report;
        String $bookcode = this.bookCode;
        String $myID = this.userId;
        CommonUtil.checkParameterNotNull(this$0, "this$0");
        CommonUtil.checkParameterNotNull($report, "$report");
        CommonUtil.checkParameterNotNull($bookcode, "$bookcode");
        CommonUtil.checkParameterNotNull($myID, "$myID");
        DataCache dataCache = DataCache.getInstance();
        CommonUtil.checkNotNullWithMessage(dataCache, "getInstance()");
        // Storing the cache on the holder lets ReportMenuClickListener's modify action run for
        // this row; while the field is null, that action throws.
        this$0.listManager = dataCache;
        dataCache.report = $report;
        Context context = this$0.rootView.getContext();
        Intent intent = new Intent(this$0.rootView.getContext(), LoungeBookReportDetailActivity.class);
        intent.putExtra("bookcode", $bookcode);
        intent.putExtra("userid", $myID);
        context.startActivity(intent.setFlags(603979776));
    }
}
