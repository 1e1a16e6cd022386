/*
 * Stores one category as a Realm object keyed by code, together with a parent code, name, type,
 * priorty string and integer depth. The constructor makes every String field an empty, non-null
 * string and leaves depth at 0. All fields but isSelect are read and written through the
 * realmGet$/realmSet$ proxy accessors; isSelect is handled directly on the Java field.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_evdator_ebook_db_data_CategoryRealmProxyInterface;

import app.db.CommonUtil;

public class Category extends RealmObject implements com_evdator_ebook_db_data_CategoryRealmProxyInterface {
    /**
     * This is the primary key. With the constructor's "" default, two categories whose code was
     * never set would share a key when stored.
     */
    @PrimaryKey
    private String code;
    /**
     * Not set in the constructor, so depth starts at 0.
     */
    private int depth;
    /**
     * isSelect has no realmGet$/realmSet$ pair; isSelect() and setSelect() read and write this
     * field directly.
     */
    private boolean isSelect;
    private String name;
    private String parent;
    private String priorty;
    private String type;

    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$code("");
        realmSet$parent("");
        realmSet$name("");
        realmSet$type("");
        realmSet$priorty("");
    }

    public final String getCode() {
        return realmGet$code();
    }

    public final int getDepth() {
        return realmGet$depth();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getParent() {
        return realmGet$parent();
    }

    public final String getPriorty() {
        return realmGet$priorty();
    }

    public final String getType() {
        return realmGet$type();
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public int realmGet$depth() {
        return this.depth;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$parent() {
        return this.parent;
    }

    @Override
    public String realmGet$priorty() {
        return this.priorty;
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
    public void realmSet$depth(int i) {
        this.depth = i;
    }

    @Override
    public void realmSet$name(String str) {
        this.name = str;
    }

    @Override
    public void realmSet$parent(String str) {
        this.parent = str;
    }

    @Override
    public void realmSet$priorty(String str) {
        this.priorty = str;
    }

    @Override
    public void realmSet$type(String str) {
        this.type = str;
    }

    /**
     * The String setters check their argument with CommonUtil.checkParameterNotNull before storing
     * it. setDepth and setSelect take primitives and store them without any check.
     */
    public final void setCode(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$code(str);
    }

    public final void setDepth(int i) {
        realmSet$depth(i);
    }

    public final void setName(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$name(str);
    }

    public final void setParent(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$parent(str);
    }

    public final void setPriorty(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$priorty(str);
    }

    /**
     * Writes the field directly, bypassing the realmSet$ route that every other setter in this
     * class uses.
     */
    public final void setSelect(boolean z) {
        this.isSelect = z;
    }

    public final void setType(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$type(str);
    }
}
