/*
 * Realm model for a comment record holding five string fields: code, user id, type, comment text
 * and registration date. The public final getters and setters go through the realmGet$/realmSet$
 * methods of the proxy interface rather than the fields, so a managed Realm proxy can route reads
 * and writes to the database. On an unmanaged instance those methods just read and write the
 * fields.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_CommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Comment extends RealmObject implements com_evdator_ebook_db_data_CommentRealmProxyInterface {

    /**
     * Attaches the Realm context first when this is a proxy, so the default values written next go
     * through that context. Every field then starts non-null, and type starts as Y.
     */
    public Comment() {
        // Managed Realm proxies initialise their state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$code("");
        realmSet$userid("");
        realmSet$type("Y");
        realmSet$comment("");
        realmSet$regdate("");
    }

    private String code;
    /**
     * Realm's primary key, so each stored Comment needs a distinct userid; code is not
     * unique-keyed.
     */
    @PrimaryKey
    private String userid;
    private String type;
    private String comment;
    private String regdate;

    public final String getCode() {
        return realmGet$code();
    }

    public final String getComment() {
        return realmGet$comment();
    }

    public final String getRegdate() {
        return realmGet$regdate();
    }

    public final String getType() {
        return realmGet$type();
    }

    public final String getUserid() {
        return realmGet$userid();
    }

    public final void setCode(String code) {
        realmSet$code(code);
    }

    public final void setComment(String comment) {
        realmSet$comment(comment);
    }

    public final void setRegdate(String regdate) {
        realmSet$regdate(regdate);
    }

    public final void setType(String type) {
        realmSet$type(type);
    }

    public final void setUserid(String userid) {
        realmSet$userid(userid);
    }


    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public String realmGet$comment() {
        return this.comment;
    }

    @Override
    public String realmGet$regdate() {
        return this.regdate;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$userid() {
        return this.userid;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$regdate(String regdate) {
        this.regdate = regdate;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$userid(String userid) {
        this.userid = userid;
    }
}
