/*
 * Holds one report record for the Realm database: its code, which is the primary key, the owner
 * id, the text fields, a link to one ReadBook, counters, flags, two dates and a list of Comment
 * objects. Every public getter and setter forwards to a matching realmGet$ or realmSet$ method. On
 * a plain object those read or write the field directly. When the instance is a Realm proxy, the
 * proxy's own versions of those accessors are used instead, so callers use the same getters either
 * way. The constructor gives every field except book a non-null starting value.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_ReportRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Report extends RealmObject implements com_evdator_ebook_db_data_ReportRealmProxyInterface {
    //report code seq
    @PrimaryKey
    private String code;

    //user code
    private String userid;

    private String title;

    private String type;

    private String content;

    //Report book...
    private ReadBook book;

    private String preview;

    /**
     * Text flag that starts as "Y"; nothing in this class checks its value, so whatever a setter
     * passes is stored as is.
     */
    private String isopen;

    /**
     * reportlike, commentlike and dislike are boxed Integer, so a setter can store null in them
     * even though the constructor starts each at 0.
     */
    private Integer reportlike;

    private Integer commentlike;

    private Integer dislike;

    /**
     * Starts as "N", the opposite default to isopen; like isopen it is plain text with no check on
     * the value.
     */
    private String isrestrict;

    /**
     * Kept as text rather than a Date and starts empty, so sorting or parsing it depends on the
     * format that callers store.
     */
    private String regdate;

    /**
     * mycount and total both start at 0 and are only stored and returned here; nothing in this
     * class keeps them in step with the other counters.
     */
    private Integer mycount;

    private Integer total;

    //finish read value
    private Integer finishRead;

    //finish read date
    private String finishReadDate;

    //comments
    private RealmList<Comment> comments;

    /**
     * Strings start as "", counters start at 0, isopen starts as "Y", isrestrict starts as "N" and
     * comments starts as a fresh list. book stays null until setBook is called, so it is the one
     * field a new report leaves null.
     */
    public Report() {
        // A proxy is bound to its object context here, before the default setters below run on it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ rather than the fields themselves, so on a proxy they
        // reach the proxy's setters.
        realmSet$code("");
        realmSet$userid("");
        realmSet$title("");
        realmSet$type("");
        realmSet$content("");
        realmSet$preview("");
        realmSet$isopen("Y");
        realmSet$reportlike(0);
        realmSet$commentlike(0);
        realmSet$dislike(0);
        realmSet$isrestrict("N");
        realmSet$regdate("");
        realmSet$mycount(0);
        realmSet$total(0);
        realmSet$finishRead(0);
        realmSet$finishReadDate("");
        // Each new Report gets its own list, not shared with any other instance. A RealmList built
        // with new is not managed by any Realm when it is created.
        realmSet$comments(new RealmList<Comment>());
    }

    /**
     * The public getters are final and each one returns its realmGet$ counterpart, so a proxy
     * changes what they read through realmGet$, not through the getter.
     */
    public final ReadBook getBook() {
        return realmGet$book();
    }

    public final String getCode() {
        return realmGet$code();
    }

    public final Integer getCommentlike() {
        return realmGet$commentlike();
    }

    /**
     * Returns the list object that realmGet$comments holds, not a copy, so adding to it changes
     * this report's comments.
     */
    public final RealmList<Comment> getComments() {
        return realmGet$comments();
    }

    public final String getContent() {
        return realmGet$content();
    }

    public final Integer getDislike() {
        return realmGet$dislike();
    }

    public final Integer getFinishRead() {
        return realmGet$finishRead();
    }

    public final String getFinishReadDate() {
        return realmGet$finishReadDate();
    }

    public final String getIsopen() {
        return realmGet$isopen();
    }

    public final String getIsrestrict() {
        return realmGet$isrestrict();
    }

    public final Integer getMycount() {
        return realmGet$mycount();
    }

    public final String getPreview() {
        return realmGet$preview();
    }

    public final String getRegdate() {
        return realmGet$regdate();
    }

    public final Integer getReportlike() {
        return realmGet$reportlike();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final Integer getTotal() {
        return realmGet$total();
    }

    public final String getType() {
        return realmGet$type();
    }

    public final String getUserid() {
        return realmGet$userid();
    }

    /**
     * Each final setter hands its value to realmSet$ unchanged, with no null or range check, so
     * null strings or null counters can be stored.
     */
    public final void setBook(ReadBook book) {
        realmSet$book(book);
    }

    public final void setCode(String code) {
        realmSet$code(code);
    }

    public final void setCommentlike(Integer commentlike) {
        realmSet$commentlike(commentlike);
    }

    /**
     * Replaces the whole list reference rather than merging the new items into the current list.
     */
    public final void setComments(RealmList<Comment> comments) {
        realmSet$comments(comments);
    }

    public final void setContent(String content) {
        realmSet$content(content);
    }

    public final void setDislike(Integer dislike) {
        realmSet$dislike(dislike);
    }

    public final void setFinishRead(Integer finishRead) {
        realmSet$finishRead(finishRead);
    }

    public final void setFinishReadDate(String finishReadDate) {
        realmSet$finishReadDate(finishReadDate);
    }

    public final void setIsopen(String isopen) {
        realmSet$isopen(isopen);
    }

    public final void setIsrestrict(String isrestrict) {
        realmSet$isrestrict(isrestrict);
    }

    public final void setMycount(Integer mycount) {
        realmSet$mycount(mycount);
    }

    public final void setPreview(String preview) {
        realmSet$preview(preview);
    }

    public final void setRegdate(String regdate) {
        realmSet$regdate(regdate);
    }

    public final void setReportlike(Integer reportlike) {
        realmSet$reportlike(reportlike);
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public final void setTotal(Integer total) {
        realmSet$total(total);
    }

    public final void setType(String type) {
        realmSet$type(type);
    }

    public final void setUserid(String userid) {
        realmSet$userid(userid);
    }

    /**
     * On a plain object, each realmGet$ method just returns its field.
     */
    public ReadBook realmGet$book() {
        return this.book;
    }

    public String realmGet$code() {
        return this.code;
    }

    public Integer realmGet$commentlike() {
        return this.commentlike;
    }

    /**
     * Declared with the raw RealmList type, so getComments returns it as RealmList<Comment>
     * through an unchecked conversion.
     */
    public RealmList realmGet$comments() {
        return this.comments;
    }

    public String realmGet$content() {
        return this.content;
    }

    public Integer realmGet$dislike() {
        return this.dislike;
    }

    public Integer realmGet$finishRead() {
        return this.finishRead;
    }

    public String realmGet$finishReadDate() {
        return this.finishReadDate;
    }

    public String realmGet$isopen() {
        return this.isopen;
    }

    public String realmGet$isrestrict() {
        return this.isrestrict;
    }

    public Integer realmGet$mycount() {
        return this.mycount;
    }

    public String realmGet$preview() {
        return this.preview;
    }

    public String realmGet$regdate() {
        return this.regdate;
    }

    public Integer realmGet$reportlike() {
        return this.reportlike;
    }

    public String realmGet$title() {
        return this.title;
    }

    public Integer realmGet$total() {
        return this.total;
    }

    public String realmGet$type() {
        return this.type;
    }

    public String realmGet$userid() {
        return this.userid;
    }

    /**
     * Each realmSet$ method assigns its field directly, with no validation.
     */
    public void realmSet$book(ReadBook book) {
        this.book = book;
    }

    public void realmSet$code(String code) {
        this.code = code;
    }

    public void realmSet$commentlike(Integer commentlike) {
        this.commentlike = commentlike;
    }

    /**
     * The raw parameter accepts a RealmList of any element type at compile time; only setComments
     * limits it to Comment.
     */
    public void realmSet$comments(RealmList comments) {
        this.comments = comments;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$dislike(Integer dislike) {
        this.dislike = dislike;
    }

    public void realmSet$finishRead(Integer finishRead) {
        this.finishRead = finishRead;
    }

    public void realmSet$finishReadDate(String finishReadDate) {
        this.finishReadDate = finishReadDate;
    }

    public void realmSet$isopen(String isopen) {
        this.isopen = isopen;
    }

    public void realmSet$isrestrict(String isrestrict) {
        this.isrestrict = isrestrict;
    }

    public void realmSet$mycount(Integer mycount) {
        this.mycount = mycount;
    }

    public void realmSet$preview(String preview) {
        this.preview = preview;
    }

    public void realmSet$regdate(String regdate) {
        this.regdate = regdate;
    }

    public void realmSet$reportlike(Integer reportlike) {
        this.reportlike = reportlike;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$total(Integer total) {
        this.total = total;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * userid is stored as a plain String; nothing in this class ties it to a User object.
     */
    public void realmSet$userid(String userid) {
        this.userid = userid;
    }
}
