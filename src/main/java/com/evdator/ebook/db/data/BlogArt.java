/*
 * Stores one board article as a Realm object, built either empty or from a BoardCategory plus a
 * Noti. The two-argument constructor first runs the no-argument one for defaults. It then takes
 * blogType from boardCategory.code, copies the article fields from the Noti, and derives the
 * primary key pk as blogType + "-" + no. As in the other Realm models, the public getters and
 * setters go through realmGet$/realmSet$ accessors that a managed proxy overrides. readStatus is
 * never taken from the Noti; it keeps its default of 0 unless setReadStatus changes it.
 */
package com.evdator.ebook.db.data;

import com.evdator.ebook.api.Noti;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_evdator_ebook_db_data_BlogArtRealmProxyInterface;

import app.model.BoardCategory;
import app.db.CommonUtil;

public class BlogArt extends RealmObject implements com_evdator_ebook_db_data_BlogArtRealmProxyInterface {
    private String banner;
    private String blogType;
    private String content;
    private String date;
    private String end;
    private Integer no;
    @PrimaryKey
    public String pk;
    private Integer readStatus;
    private String start;
    private String title;
    private String type;
    private String userid;

    public BlogArt(BoardCategory boardCategory, Noti noti) {
        // this() runs first so every default is in place. The assignments below then overwrite all
        // of them except readStatus, which keeps 0.
        this();
        CommonUtil.checkParameterNotNull(boardCategory, "blogType");
        CommonUtil.checkParameterNotNull(noti, "art");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // blogType comes from the category's code, not from the Noti; the remaining fields are
        // copied one by one from the Noti's getters.
        realmSet$blogType(boardCategory.code);
        realmSet$no(noti.getNo());
        realmSet$type(noti.getType());
        realmSet$title(noti.getTitle());
        realmSet$content(noti.getContent());
        realmSet$date(noti.getDate());
        realmSet$banner(noti.getBanner());
        realmSet$start(noti.getStart());
        realmSet$end(noti.getEnd());
        realmSet$userid(noti.getUserid());
        // The key is built from the values just stored rather than from the arguments; for
        // example, blogType "B" and no 15 give pk "B-15". Going through setPk applies its null
        // check to the combined string.
        setPk(realmGet$blogType() + "-" + realmGet$no());
    }

    /**
     * Gives every field except pk a non-null default, including readStatus 0. pk stays null, so
     * getPk on an object built only this way throws until setPk runs.
     */
    public BlogArt() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$blogType("");
        realmSet$no(Integer.valueOf(0));
        realmSet$type("");
        realmSet$title("");
        realmSet$content("");
        realmSet$date("");
        realmSet$banner("");
        realmSet$start("");
        realmSet$end("");
        realmSet$userid("");
        realmSet$readStatus(Integer.valueOf(0));
    }

    public final String getBanner() {
        return realmGet$banner();
    }

    public final String getBlogType() {
        return realmGet$blogType();
    }

    public final String getContent() {
        return realmGet$content();
    }

    public final String getDate() {
        return realmGet$date();
    }

    public final String getEnd() {
        return realmGet$end();
    }

    public final Integer getNo() {
        return realmGet$no();
    }

    /**
     * Returns pk when it has been set. Otherwise it calls CommonUtil.throwLateinitError, and the
     * following throw null makes sure the method ends in an exception even if that call returns.
     */
    public final String getPk() {
        String str = realmGet$pk();
        if (str != null) {
            return str;
        }
        CommonUtil.throwLateinitError("pk");
        throw null;
    }

    public final Integer getReadStatus() {
        return realmGet$readStatus();
    }

    public final String getStart() {
        return realmGet$start();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final String getType() {
        return realmGet$type();
    }

    public final String getUserid() {
        return realmGet$userid();
    }

    /**
     * These are plain field accessors for an unmanaged instance; a managed proxy overrides them,
     * so the public getters and setters reach the database through them.
     */
    @Override
    public String realmGet$banner() {
        return this.banner;
    }

    @Override
    public String realmGet$blogType() {
        return this.blogType;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$end() {
        return this.end;
    }

    @Override
    public Integer realmGet$no() {
        return this.no;
    }

    @Override
    public String realmGet$pk() {
        return this.pk;
    }

    @Override
    public Integer realmGet$readStatus() {
        return this.readStatus;
    }

    @Override
    public String realmGet$start() {
        return this.start;
    }

    @Override
    public String realmGet$title() {
        return this.title;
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
    public void realmSet$banner(String str) {
        this.banner = str;
    }

    @Override
    public void realmSet$blogType(String str) {
        this.blogType = str;
    }

    @Override
    public void realmSet$content(String str) {
        this.content = str;
    }

    @Override
    public void realmSet$date(String str) {
        this.date = str;
    }

    @Override
    public void realmSet$end(String str) {
        this.end = str;
    }

    @Override
    public void realmSet$no(Integer num) {
        this.no = num;
    }

    @Override
    public void realmSet$pk(String str) {
        this.pk = str;
    }

    @Override
    public void realmSet$readStatus(Integer num) {
        this.readStatus = num;
    }

    @Override
    public void realmSet$start(String str) {
        this.start = str;
    }

    @Override
    public void realmSet$title(String str) {
        this.title = str;
    }

    @Override
    public void realmSet$type(String str) {
        this.type = str;
    }

    @Override
    public void realmSet$userid(String str) {
        this.userid = str;
    }

    /**
     * Most setters here accept null without a check; only setBlogType and setPk call
     * CommonUtil.checkParameterNotNull first.
     */
    public final void setBanner(String str) {
        realmSet$banner(str);
    }

    public final void setBlogType(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$blogType(str);
    }

    public final void setContent(String str) {
        realmSet$content(str);
    }

    public final void setDate(String str) {
        realmSet$date(str);
    }

    public final void setEnd(String str) {
        realmSet$end(str);
    }

    public final void setNo(Integer num) {
        realmSet$no(num);
    }

    public final void setPk(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$pk(str);
    }

    public final void setReadStatus(Integer num) {
        realmSet$readStatus(num);
    }

    public final void setStart(String str) {
        realmSet$start(str);
    }

    public final void setTitle(String str) {
        realmSet$title(str);
    }

    public final void setType(String str) {
        realmSet$type(str);
    }

    public final void setUserid(String str) {
        realmSet$userid(str);
    }
}
