package app.report;

import com.evdator.ebook.db.data.Report;

import app.realm.sync.EventBusHolder;
import io.realm.Realm;

/**
 * The book report being written, kept in Realm under the book's code until it is sent: the
 * write screen saves it, reopens it, and drops it once the server has it.
 */
public final class ReportStore {

    /** An unmanaged copy of the stored report for this code; null when none or no Realm. */
    public final Report findReport(String code) {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return null;
        }
        try {
            Report report = realm.where(Report.class).equalTo("code", code).findFirst();
            return report == null ? null : realm.copyFromRealm(report);
        } finally {
            realm.close();
        }
    }

    /** Stores the report, replacing one kept under the same code. */
    public final void saveReport(Report report) {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(report));
        } finally {
            realm.close();
        }
    }

    public final void removeReport(String code) {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> r.where(Report.class).equalTo("code", code).findAll().deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }
}
