package app.config;

import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.CategorySelectType;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories a list screen is filtered by, kept per screen type as Realm CategorySelect rows
 * (code, type), so each screen finds its selection again on the next start.
 */
public final class PageOptions {

    /**
     * A fresh list the caller may change; it is not kept in step with Realm.
     */
    public final List<String> getSelectedCategories(CategorySelectType type) {
        ArrayList<String> codes = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            for (CategorySelect row : realm.where(CategorySelect.class).equalTo("type", type.getValue()).findAll()) {
                codes.add(row.getCode());
            }
        } finally {
            realm.close();
        }
        return codes;
    }

    public final void addSelectedCategory(String code, CategorySelectType type) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                CategorySelect row = new CategorySelect();
                row.setCode(code);
                row.setType(type.getValue());
                r.insert(row);
            });
        } finally {
            realm.close();
        }
    }

    public final void removeSelectedCategory(String code, CategorySelectType type) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.where(CategorySelect.class).equalTo("type", type.getValue())
                    .equalTo("code", code).findAll().deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }
}
