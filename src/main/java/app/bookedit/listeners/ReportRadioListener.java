/*
 * Reacts to radio-group changes for one of two screens, chosen by the constructor's mode. The host
 * is kept as a plain Object and cast on each call. Mode 0 expects a BookEditActivity: it turns the
 * checked sort button into a sort type and asks the activity to select that option. Any other mode
 * expects a LoungeBookReportListActivity and marks its report open or closed.
 */
package app.bookedit.listeners;

import android.widget.RadioGroup;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

import app.db.CommonUtil;

public final class ReportRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;

    /**
     * The cast in onCheckedChanged must match the mode; a host of the other activity type throws
     * ClassCastException.
     */
    public final Object host;

    public ReportRadioListener(EvdatorActivity activity, int mode) {
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.mode) {
            case 0: {
                BookEditActivity activity2 = (BookEditActivity) this.host;
                int noValue = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(activity2, "this$0");
                int sortType;
                // Sort types are cb_recent 0, cb_older 1, cb_title 2 and cb_author 3; an unlisted
                // id keeps the previous sortType.
                switch (checkedId) {
                    case R.id.cb_author:
                        sortType = 3;
                        activity2.sortType = sortType;
                        break;
                    case R.id.cb_older:
                        sortType = 1;
                        activity2.sortType = sortType;
                        break;
                    case R.id.cb_recent:
                        sortType = 0;
                        activity2.sortType = sortType;
                        break;
                    case R.id.cb_title:
                        sortType = 2;
                        activity2.sortType = sortType;
                        break;
                    default:
                        break;
                }
                // Also called for an unlisted id, so the activity selects its current sort option
                // again.
                activity2.selectSortOption(activity2.sortType);
                return;
            }
            default: {
                LoungeBookReportListActivity loungeActivity = (LoungeBookReportListActivity) this.host;
                int noValue = LoungeBookReportListActivity.NO_VALUE;

                int id = checkedId;
                CommonUtil.checkParameterNotNull(loungeActivity, "this$0");
                switch (id) {
                    case R.id.rb_close:
                        Report report = loungeActivity.report;
                        // A report that is not yet assigned ends in CommonUtil.throwLateinitError.
                        if (report == null) {
                            CommonUtil.throwLateinitError("report");
                            throw null;
                        }
                        // rb_close stores N and rb_open stores Y in the report's isopen field;
                        // other ids change nothing.
                        report.setIsopen("N");
                        return;
                    case R.id.rb_open:
                        report = loungeActivity.report;
                        if (report == null) {
                            CommonUtil.throwLateinitError("report");
                            throw null;
                        }
                        report.setIsopen("Y");
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
