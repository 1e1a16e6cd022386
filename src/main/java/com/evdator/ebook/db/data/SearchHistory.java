/*
 * Stores one search: the searched title, an int type and the time of the search, under the key pk.
 * setPrimaryKey builds that key from title and type, so the same title and type always give the
 * same key.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_SearchHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 *
 * 검색어와 검색한 날짜를 저장한다.
 */
public class SearchHistory extends RealmObject implements com_evdator_ebook_db_data_SearchHistoryRealmProxyInterface {
    //search book title
    private String title;
    /**
     * A plain int, so it starts at 0 and can never be null.
     */
    private int type;
    //search date
    private Date date;

    // title and type joined by ","
    @PrimaryKey
    private String pk;
    /**
     * date starts as the moment the object was built. pk stays "" until setPrimaryKey runs, so the
     * key must be built after title and type are set.
     */
    public SearchHistory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$title("");
        realmSet$date(new Date());
        realmSet$pk("");
    }

    /**
     * For example, title "java" with type 2 gives "java,2", and a fresh object gives ",0". Calling
     * setTitle or setType afterwards does not update pk, so this must be called again after either
     * one.
     */
    public void setPrimaryKey() {
        realmSet$pk(realmGet$title() + "," + realmGet$type());
    }

    public final Date getDate() {
        return realmGet$date();
    }

    public final String getPk() {
        return realmGet$pk();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final int getType() {
        return realmGet$type();
    }

    public final void setDate(Date date) {
        realmSet$date(date);
    }

    public final void setPk(String pk) {
        realmSet$pk(pk);
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public final void setType(int type) {
        realmSet$type(type);
    }

    public Date realmGet$date() {
        return this.date;
    }

    public String realmGet$pk() {
        return this.pk;
    }

    public String realmGet$title() {
        return this.title;
    }

    public int realmGet$type() {
        return this.type;
    }

    public void realmSet$date(Date date) {
        this.date = date;
    }

    public void realmSet$pk(String pk) {
        this.pk = pk;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }
}
