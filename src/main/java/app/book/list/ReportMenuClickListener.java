/*
 * Handles the popup menu of a report row. Delete and share go to the ResultListener as
 * UiAction.ReportSubmitted and UiAction.ReportDetail. Modify puts the report into the holder's
 * DataCache and opens the write screen in edit mode, with the book's cover URL, title and writer
 * and the report text as extras. Modify needs the holder's listManager to have been set by
 * ReportDetailClickListener first. Every branch returns false.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.click.DataCache;
import app.click.ResultListener;
import app.click.UiAction;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.db.CommonUtil;

public final class ReportMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ReportViewHolder holder;
    public final Report report;
    public final ResultListener listener;
    public final String bookCode;

    public ReportMenuClickListener(ReportViewHolder holder, Report report, ResultListener listener, String bookcode) {
        this.holder = holder;
        this.report = report;
        this.listener = listener;
        this.bookCode = bookcode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        ReportViewHolder this$0 = this.holder;
        Report $report = this.report;
        ResultListener $listener = this.listener;
        String $bookcode = this.bookCode;
        CommonUtil.checkParameterNotNull(this$0, "this$0");
        CommonUtil.checkParameterNotNull($report, "$report");
        CommonUtil.checkParameterNotNull($listener, "$listener");
        CommonUtil.checkParameterNotNull($bookcode, "$bookcode");
        switch (it.getItemId()) {
            case R.id.action_report_delete:
                $listener.onResult(new UiAction.ReportSubmitted($report));
                break;
            case R.id.action_report_modify:
                // ReportDetailClickListener sets listManager on a row click. If it is still null,
                // a lateinit error naming allListManager is thrown and no screen opens.
                DataCache dataCache = this$0.listManager;
                if (dataCache == null) {
                    CommonUtil.throwLateinitError("allListManager");
                    throw null;
                }
                dataCache.report = $report;
                Context context = this$0.rootView.getContext();
                Intent intent = new Intent(this$0.rootView.getContext(), BookReportWirteActivity.class);
                intent.putExtra("bookcode", $bookcode);
                // The report's book must be non-null; it is fetched and checked again for each of
                // the three extras. String.valueOf turns a null cover URL, title or writer into
                // the text "null".
                ReadBook book = $report.getBook();
                CommonUtil.checkNotNull(book);
                intent.putExtra("imageUrl", String.valueOf(book.getCoverurl()));
                book = $report.getBook();
                CommonUtil.checkNotNull(book);
                intent.putExtra("title", String.valueOf(book.getTitle()));
                book = $report.getBook();
                CommonUtil.checkNotNull(book);
                intent.putExtra("writer", String.valueOf(book.getWriter()));
                intent.putExtra("isEdit", true);
                // Unlike the book fields, the content comes from the report itself, also through
                // String.valueOf.
                intent.putExtra("content", String.valueOf($report.getContent()));
                context.startActivity(intent.setFlags(603979776));
                break;
            case R.id.action_report_share:
                $listener.onResult(new UiAction.ReportDetail($report));
                break;
        }
        return false;
    }
}
