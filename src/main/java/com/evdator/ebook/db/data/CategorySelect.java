/*
 * Realm object that pairs a category code with a type string and declares no primary key. The
 * constructor sets both fields to empty strings. Its getters read through realmGet$, which a
 * managed proxy overrides. The setters call realmSet$ with no null check, so, unlike Category,
 * null can be stored in either field.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_evdator_ebook_db_data_CategorySelectRealmProxyInterface;

public class CategorySelect extends RealmObject implements com_evdator_ebook_db_data_CategorySelectRealmProxyInterface {
    private String code;
    private String type;

    public CategorySelect() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$code("");
        realmSet$type("");
    }

    public final String getCode() {
        return realmGet$code();
    }

    public final String getType() {
        return realmGet$type();
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$code(String str) {
        this.code = str;
    }

    @Override
    public void realmSet$type(String str) {
        this.type = str;
    }

    public final void setCode(String str) {
        realmSet$code(str);
    }

    public final void setType(String str) {
        realmSet$type(str);
    }
}
