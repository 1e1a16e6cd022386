package app.report;

import com.evdator.ebook.db.data.Report;

import app.db.CommonUtil;
import app.realm.sync.EventBusHolder;

import io.realm.Realm;

/**
 * The book reports the write screen keeps for later ("임시 저장"), one per book: a Report row whose
 * code is the book's code. Without a Realm nothing is found or kept.
 */
public final class ReportStore {

    /** An unmanaged copy of the report kept for this book, or null. */
    public Report findReport(String bookCode) {
        CommonUtil.checkParameterNotNull(bookCode, "bookCode");
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return null;
        }
        try {
            Report report = realm.where(Report.class).equalTo("code", bookCode).findFirst();
            return report == null ? null : realm.copyFromRealm(report);
        } finally {
            realm.close();
        }
    }

    /** Keeps the report under its code, replacing one kept before for the same book. */
    public void saveReport(Report report) {
        CommonUtil.checkParameterNotNull(report, "report");
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> r.insertOrUpdate(report));
        } finally {
            realm.close();
        }
    }

    public void removeReport(String bookCode) {
        CommonUtil.checkParameterNotNull(bookCode, "bookCode");
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> {
                Report report = r.where(Report.class).equalTo("code", bookCode).findFirst();
                if (report != null) {
                    report.deleteFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }
}
