/*
 * Handles clicks on the book report writing screen. A single listener class covers every button,
 * and its action code picks the behaviour: close the screen, store the report, validate and submit
 * it, or show the privacy popup. Storing and submitting both read the title EditText, the
 * BookReportWebView content and the privacy label. They write these into the activity's existing
 * report in edit mode, or into a fresh Report otherwise. Submission adds a minimum-length check
 * and a forbidden-word check before passing control to SaveReportAction through checkNetworkThen.
 */
package app.bookreport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.db.CommonUtil;
import app.click.DataCache;
import kotlin.jvm.internal.Ref;
import app.deeplink.ThemeHelper;
import app.model.AppSingletons;

/**
 * One instance is built per button, all sharing one activity but each with its own action code;
 * the state it reads and changes (report, isEditMode, listManager, views) lives on that activity.
 */
public final class BookReportActionListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 finishes the activity, 1 stores the report, 2 validates and
     * submits it, and any other value shows the privacy popup.
     */
    public final int action;
    public final BookReportWirteActivity activity;

    public BookReportActionListener(BookReportWirteActivity bookReportWirteActivity, int i) {
        this.action = i;
        this.activity = bookReportWirteActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.action;
        String str2 = "N";
        int i2 = 0;
        switch (i) {
            case 0:
                BookReportWirteActivity bookReportWirteActivity = this.activity;
                int i3 = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity, "this$0");
                bookReportWirteActivity.finish();
                return;
            case 1:
                BookReportWirteActivity bookReportWirteActivity2 = this.activity;
                int i4 = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity2, "this$0");
                Report report = new Report();
                // Edit mode overwrites only title, content and visibility on the activity's loaded
                // report, so its code and type stay as they were.
                if (bookReportWirteActivity2.isEditMode) {
                    bookReportWirteActivity2.report.setTitle(((EditText) bookReportWirteActivity2.findViewById(R.id.tv_bookreport_title)).getText().toString());
                    bookReportWirteActivity2.report.setContent(((BookReportWebView) bookReportWirteActivity2.findViewById(R.id.tv_bookreport_content)).getReportContent());
                    Report report2 = bookReportWirteActivity2.report;
                    CharSequence charSequence = ((TextView) bookReportWirteActivity2.findViewById(R.id.tv_private_label)).getText();
                    // isopen is "Y" only when the label text equals that exact Korean string; any
                    // other label text gives "N".
                    report2.setIsopen(charSequence.equals("모든 기관 공개") ? "Y" : str2);
                    // listManager is lateinit; if it was never assigned, throwLateinitError is
                    // reached and the cache below is never touched.
                    DataCache dataCache = bookReportWirteActivity2.listManager;
                    if (dataCache == null) {
                        CommonUtil.throwLateinitError("allListManager");
                        throw null;
                    }
                    Report report3 = bookReportWirteActivity2.report;
                    // Replace the cached report of the same book, or append it
                    int size = dataCache.reports.size();
                    // Keeps the index of the last cached report whose book code matches (compared
                    // with ==); size starts at reports.size() as the not-found marker. Example: 3
                    // cached reports with a match only at index 1 leave size at 1.
                    while (i2 < dataCache.reports.size()) {
                        if (dataCache.reports.get(i2).getBook().getBookcode() == report3.getBook().getBookcode()) {
                            size = i2;
                        }
                        i2++;
                    }
                    // A size still equal to the list size means no match, so the report is
                    // appended; otherwise the matched slot is replaced, e.g. set(1, report3) in
                    // the example above.
                    if (size == dataCache.reports.size()) {
                        dataCache.reports.add(report3);
                    } else {
                        dataCache.reports.set(size, report3);
                    }
                } else {
                    // A new report gets type "0" and the activity's bookCode as its code; this
                    // branch does not touch listManager.
                    report.setTitle(((EditText) bookReportWirteActivity2.findViewById(R.id.tv_bookreport_title)).getText().toString());
                    report.setType("0");
                    report.setContent(((BookReportWebView) bookReportWirteActivity2.findViewById(R.id.tv_bookreport_content)).getReportContent());
                    CharSequence charSequence2 = ((TextView) bookReportWirteActivity2.findViewById(R.id.tv_private_label)).getText();
                    report.setIsopen(charSequence2.equals("모든 기관 공개") ? "Y" : str2);
                    report.setCode(bookReportWirteActivity2.bookCode);
                    AppSingletons appSingletons = AppSingletons.INSTANCE;
                    AppSingletons.imageLoader.saveReport(report);
                }
                String string = bookReportWirteActivity2.getString(R.string.ml_alert_019);
                CommonUtil.checkNotNullWithMessage(string, "getString(R.string.ml_alert_019)");
                // Both paths end with the ml_alert_019 alert, whose accept action is
                // FinishActivityAction2 on this activity.
                EvdatorActivity.showAcceptAlertFor(bookReportWirteActivity2, string, false, new FinishActivityAction2(bookReportWirteActivity2));
                return;
            case 2:
                BookReportWirteActivity bookReportWirteActivity3 = this.activity;
                int i5 = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity3, "this$0");
                String reportContentText = ((BookReportWebView) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_content)).getReportContentText();
                // Only a non-null plain text of 0 to 199 characters is rejected here; a null text
                // skips the check and goes on to submission.
                if (reportContentText != null && reportContentText.length() < 200) {
                    String string2 = bookReportWirteActivity3.getString(R.string.ml_alert_020);
                    CommonUtil.checkNotNullWithMessage(string2, "getString(R.string.ml_alert_020)");
                    EvdatorActivity.showAcceptAlertFor(bookReportWirteActivity3, string2, false, NoOpAction2.INSTANCE);
                    return;
                }
                // The report sits in an ObjectRef, so SaveReportAction gets the holder with
                // whichever Report was chosen below.
                Ref.ObjectRef ref = new Ref.ObjectRef();
                ref.element = new Report();
                String reportContent = ((BookReportWebView) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_content)).getReportContent();
                if (bookReportWirteActivity3.isEditMode) {
                    ref.element = bookReportWirteActivity3.report;
                    ((Report) ref.element).setTitle(((EditText) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_title)).getText().toString());
                    ((Report) ref.element).setContent(reportContent);
                    ((Report) ref.element).setPreview(reportContentText);
                    ((Report) ref.element).setIsopen(((TextView) bookReportWirteActivity3.findViewById(R.id.tv_private_label)).getText().equals("모든 기관 공개") ? "Y" : "N");
                    // "U" (update) or "A" (add) reaches SaveReportAction as its second constructor
                    // argument.
                    str = "U";
                } else {
                    ((Report) ref.element).getCode();
                    ((Report) ref.element).setTitle(((EditText) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_title)).getText().toString());
                    ((Report) ref.element).setType("0");
                    ((Report) ref.element).setContent(reportContent);
                    ((Report) ref.element).setPreview(reportContentText);
                    ((Report) ref.element).setIsopen(((TextView) bookReportWirteActivity3.findViewById(R.id.tv_private_label)).getText().equals("모든 기관 공개") ? "Y" : "N");
                    str = "A";
                }
                // Title and content must not contain forbidden words
                if (!ThemeHelper.isAllowedWord(((EditText) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_title)).getText().toString()) || !ThemeHelper.isAllowedWord(((BookReportWebView) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_content)).getReportContent().toString())) {
                    // The message names the content (내용) if the content fails, otherwise the title
                    // (제목); when both fail, the content is named.
                    EvdatorActivity.showAcceptAlertFor(bookReportWirteActivity3, CommonUtil.formatMessage(!ThemeHelper.isAllowedWord(((BookReportWebView) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_content)).getReportContent().toString()) ? "내용" : "제목", "에 금칙어가 들어 있습니다."), false, EmptyAction.INSTANCE);
                    return;
                }
                // The report is only handed to SaveReportAction through checkNetworkThen; this
                // method sends nothing itself.
                bookReportWirteActivity3.checkNetworkThen(new SaveReportAction(bookReportWirteActivity3, str, ref));
                return;
            default:
                BookReportWirteActivity bookReportWirteActivity4 = this.activity;
                int i6 = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity4, "this$0");
                // 0 is View.VISIBLE; this listener only shows private_popup_area and never hides
                // it.
                bookReportWirteActivity4.findViewById(R.id.private_popup_area).setVisibility(0);
                return;
        }
    }
}
