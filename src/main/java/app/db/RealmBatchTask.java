/*
 * A Realm transaction over a list it holds, with two paths chosen by mode. Mode 0 inserts the list
 * as new rows. Any other mode treats the list as Notes: it deletes the stored type 3 note with the
 * same bookcode and page for each one, then inserts or updates the whole list.
 */
package app.db;

import com.evdator.ebook.db.data.Note;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

public final class RealmBatchTask implements Realm.Transaction {
    public final List list;
    public final int mode;

    @Override
    public final void execute(Realm realm) {
        // Any nonzero mode takes the note path, not only one particular value.
        if (this.mode != 0) {
            List<Note> list = this.list;
            CommonUtil.checkParameterNotNull(list, "$list");
            for (Note note : list) {
                CommonUtil.checkNotNullExpression(realm, "r");
                RealmQuery realmQuery = realm.where(Note.class);
                String bookcode = note.getBookcode();
                realmQuery.equalTo("bookcode", bookcode, Case.SENSITIVE);
                realmQuery.equalTo("type", 3);
                realmQuery.equalTo("page", note.getPage());
                // findFirst returns null when no stored note matches, and only that first match is
                // deleted for each incoming note.
                RealmObject existing = (Note) realmQuery.findFirst();
                if (existing == null) {
                    continue;
                }
                existing.deleteFromRealm();
            }
            // Runs once, after the loop, so all the deletions are done before the notes are
            // written.
            realm.insertOrUpdate(list);
        } else {
            List $list = this.list;
            CommonUtil.checkParameterNotNull($list, "$list");
            realm.insert($list);
        }
    }

    public RealmBatchTask(List list, int mode) {
        this.mode = mode;
        this.list = list;
    }
}
