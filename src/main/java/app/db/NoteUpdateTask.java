package app.db;

import io.reactivex.functions.Consumer;
import app.callback.RealmQueryHelper;
import app.click.DataCache;
import app.model.AppSingletons;
import app.report.ReportStore;

import com.evdator.ebook.api.response.ResSetReportUpdate;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serving two unrelated roles, with the three fields changing type by role. As a
 * transaction, color and memo must be Strings; as a callback, color must be a
 * BookReportWirteActivity and memo a Ref.ObjectRef. Using an instance in the other role fails with
 * ClassCastException.
 */
public final class NoteUpdateTask implements Realm.Transaction, Consumer<Object> {
    public final String id;
    public final Object color;
    public final Object memo;

    public NoteUpdateTask(String id, Object color, Object memo) {
        this.id = id;
        this.color = color;
        this.memo = memo;
    }

    @Override
    public void execute(Realm realm) {
        String id = this.id;
        String color = (String) this.color;
        String memo = (String) this.memo;
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(color, "$color");
        Intrinsics.checkNotNullParameter(memo, "$memo");
        Intrinsics.checkNotNullExpressionValue(realm, "r");
        Note note = (Note) RealmQueryHelper.findFirstByField(realm, realm.where(Note.class), "id", id, 1);
        // If no Note has this id, the transaction changes nothing.
        if (note != null) {
            note.setColor(color);
            note.setMemo(memo);
            note.setType(2);
        }

    }

    @Override
    public void accept(Object result) {
        String type = this.id;
        BookReportWirteActivity this$0 = (BookReportWirteActivity) this.color;
        kotlin.jvm.internal.Ref.ObjectRef report = (kotlin.jvm.internal.Ref.ObjectRef) this.memo;
        ResSetReportUpdate it = (ResSetReportUpdate) result;
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(report, "$report");
        Intrinsics.checkNotNullParameter(it, "it");
        // When the check of type against "U" holds, report.element is copied into the activity's
        // listManager.
        if (Intrinsics.areEqual(type, "U")) {
            DataCache listManager = this$0.listManager;
            if (listManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("allListManager");
                // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises NullPointerException, so a missing
                // listManager always aborts before finish().
                throw null;
            }

            listManager.report = (Report) report.element;
        }

        ReportStore reportStore = AppSingletons.imageLoader;
        // The cached entry is removed only when present, and the activity is then always closed.
        if (reportStore.findReport(this$0.bookCode) != null) {
            reportStore.removeReport(this$0.bookCode);
        }

        this$0.finish();
    }
}
