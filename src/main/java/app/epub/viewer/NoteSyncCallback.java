/*
 * Bundles two callbacks that take untyped constructor arguments. As a Realm transaction, it blanks
 * the save path and rental dates on each ReadBook in a list and hands back a detached copy of a
 * query result through a shared holder. As an RxJava consumer, mode 0 forwards three strings to
 * updateNoteMemo. Any other mode takes an error notification, re-saves the non-deleted notes under
 * fresh codes, deletes the selected ids, and swaps the matching page annotations in the PDF view
 * model before refreshing it. Both consumer branches need AppGlobals.bdbListener to be set.
 */
package app.epub.viewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.bdb.model.BdbNote;
import app.db.CommonUtil;
import com.evdator.ebook.db.data.ReadBook;
import app.pdfviewer.PdfViewModel;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmResults;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

/**
 * execute() ignores mode and runs inside a Realm transaction. accept() uses mode to decide how
 * owner and the two args are read.
 */
public final class NoteSyncCallback implements Consumer<Object>, Realm.Transaction {
    /**
     * In accept(), 0 selects the memo update; any other value selects the note re-save branch.
     */
    public final int mode;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    public NoteSyncCallback(Object owner, Object arg1, Object arg2, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void execute(Realm realm) {
        // execute() expects owner to be a List of ReadBook, arg1 a Ref.ObjectRef that receives the
        // output, and arg2 a RealmResults or null.
        List list = (List) owner;
        Ref.ObjectRef bookCodeParam = (Ref.ObjectRef) arg1;
        RealmResults results = (RealmResults) arg2;
        CommonUtil.checkParameterNotNull(list, "$deleteList");
        CommonUtil.checkParameterNotNull(bookCodeParam, "$result");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ReadBook readBook = (ReadBook) it.next();
            // An empty list changes nothing; every book in a non-empty list gets an empty save
            // path, rent start date and rent end date.
            readBook.setSavepath("");
            readBook.setRentstartdate("");
            readBook.setRentenddate("");
        }
        // The remaining books are copied out of the realm before the transaction ends.
        bookCodeParam.element = results != null ? realm.copyFromRealm(results) : new ArrayList(0);
    }

    @Override
    public void accept(Object arg) {
        switch (mode) {
            case 0: {
                // owner, arg1 and arg2 go to updateNoteMemo in that order; the emitted Pair is
                // cast but its content is not read.
                String bookShelfMode = (String) owner;
                String annotatedId = (String) arg1;
                String idLabel = (String) arg2;
                Pair pair = (Pair) arg;
                String str = bookShelfMode;
                String str2 = annotatedId;
                AppSettings appSettings = AppGlobals.bdbListener;
                // With bdbListener unset the branch ends by throwing instead of updating.
                if (appSettings == null) {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
                appSettings.updateNoteMemo(str, str2, idLabel);
                return;
            }
            default: {
                // owner is the ArrayList of handled notes, arg1 the ids to delete and arg2 the PDF
                // view model; the Throwable is cast but not inspected.
                ArrayList arrayList = (ArrayList) owner;
                List selectedIdsList = (List) arg1;
                PdfViewModel pdfViewModel = (PdfViewModel) arg2;
                Throwable it = (Throwable) arg;
                ArrayList<BdbNote> arrayList2 = new ArrayList<>();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    BdbNote bdbNote = (BdbNote) it2.next();
                    // Notes with status "D" are left out. Every other note is changed in place to
                    // a new code ("updateNote_" formatted with a random UUID) and status "I", so
                    // arrayList sees the same changes.
                    if (CommonUtil.equalsNullable(bdbNote.status, "D")) {
                        continue;
                    }
                    bdbNote.code = CommonUtil.formatMessage("updateNote_", UUID.randomUUID());
                    bdbNote.status = "I";
                    arrayList2.add(bdbNote);
                }
                AppSettings appSettings2 = AppGlobals.bdbListener;
                if (appSettings2 == null) {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
                // The re-coded notes are saved before the selected ids are deleted.
                appSettings2.updateNote(arrayList2);
                AppSettings appSettings3 = AppGlobals.bdbListener;
                if (appSettings3 == null) {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
                appSettings3.deleteNotesById(selectedIdsList);
                Iterable annotations = pdfViewModel.annotations;
                ArrayList matched = new ArrayList();
                // Collect type-3 annotations whose page belongs to one of the handled notes
                for (Object element : annotations) {
                    BdbNote annotation = (BdbNote) element;
                    boolean onHandledPage;
                    // Pages come from every handled note, including "D" ones. Example: handled
                    // notes on pages 3 (status "D") and 7 match type-3 annotations on pages 3 and
                    // 7. A type-3 annotation on page 5, or a type-1 annotation on page 7, stays.
                    if (annotation.type == 3) {
                        // The page list is rebuilt for each type-3 annotation;
                        // collectionSizeOrDefault only sizes its initial capacity.
                        ArrayList pages = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        for (BdbNote handled : (Iterable<BdbNote>) arrayList) {
                            pages.add(Integer.valueOf(handled.page));
                        }
                        onHandledPage = pages.contains(annotation.page);
                    } else {
                        onHandledPage = false;
                    }
                    if (onHandledPage) {
                        matched.add(element);
                    }
                }
                // Matched annotations are removed before the re-coded notes are added, so the new
                // notes are not themselves removed; "D" notes are removed by page but never
                // re-added.
                pdfViewModel.annotations.removeAll(matched);
                pdfViewModel.annotations.addAll(arrayList2);
                // The refresh runs last so it sees the final annotation list.
                pdfViewModel.refreshAnnotations();
                return;
            }
        }
    }
}
