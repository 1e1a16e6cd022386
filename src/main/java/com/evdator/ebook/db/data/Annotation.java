/*
 * Stores one annotation on a book, with its chapter, page, start and end positions, text, memo,
 * color and timestamps, as a Realm object keyed by pk. The public getters and setters never touch
 * the fields themselves; they call the realmGet$/realmSet$ pairs of the Realm proxy interface,
 * which a managed proxy subclass overrides to work against the database, while an unmanaged
 * instance uses the plain fields. The constructor gives every String field a non-null default.
 * setPrimaryKey derives pk from annotationId, so it belongs after setAnnotationId and before the
 * object is stored.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_evdator_ebook_db_data_AnnotationRealmProxyInterface;

import app.db.CommonUtil;

public class Annotation extends RealmObject implements com_evdator_ebook_db_data_AnnotationRealmProxyInterface {
    private String annotationId;
    private String bookCode;
    private String btrData;
    /**
     * The int fields (chapter, fileno, page, percent, seq, type, ver) are not assigned in the
     * constructor, so they start at Java's default of 0.
     */
    private int chapter;
    private String chaptertitle;
    private String color;
    private String end;
    private int fileno;
    private String freewrite;
    private String lastSyncDate;
    private String memo;
    private String noteCode;
    private int page;
    private int percent;
    @PrimaryKey
    private String pk;
    private String regDate;
    private int seq;
    private String start;
    private String status;
    private String text;
    private int type;
    private String updateDate;
    private int ver;

    /**
     * The instanceof test is true only for a Realm-generated proxy. It runs the proxy's context
     * injection before the realmSet$ calls below, so the defaults are written through a proxy
     * whose Realm state is already in place.
     */
    public Annotation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every String field gets a default here, so a fresh unmanaged annotation returns ""
        // rather than null from its String getters.
        realmSet$annotationId("");
        realmSet$bookCode("");
        realmSet$noteCode("");
        realmSet$status("");
        realmSet$chaptertitle("");
        realmSet$start("");
        realmSet$end("");
        realmSet$text("");
        realmSet$memo("");
        // color is the only String field whose default is not empty; it is a hex string in
        // "#rrggbb" form.
        realmSet$color("#ff00ff");
        realmSet$freewrite("");
        realmSet$btrData("");
        realmSet$regDate("");
        realmSet$updateDate("");
        realmSet$lastSyncDate("");
        realmSet$pk("");
    }

    /**
     * Each public getter delegates to its realmGet$ method rather than reading the field. On a
     * managed proxy, it therefore returns what the database row holds, not what the Java field
     * holds.
     */
    public final String getAnnotationId() {
        return realmGet$annotationId();
    }

    public final String getBookCode() {
        return realmGet$bookCode();
    }

    public final String getBtrData() {
        return realmGet$btrData();
    }

    public final int getChapter() {
        return realmGet$chapter();
    }

    public final String getChaptertitle() {
        return realmGet$chaptertitle();
    }

    public final String getColor() {
        return realmGet$color();
    }

    public final String getEnd() {
        return realmGet$end();
    }

    public final int getFileno() {
        return realmGet$fileno();
    }

    public final String getFreewrite() {
        return realmGet$freewrite();
    }

    public final String getLastSyncDate() {
        return realmGet$lastSyncDate();
    }

    public final String getMemo() {
        return realmGet$memo();
    }

    public final String getNoteCode() {
        return realmGet$noteCode();
    }

    public final int getPage() {
        return realmGet$page();
    }

    public final int getPercent() {
        return realmGet$percent();
    }

    public final String getPk() {
        return realmGet$pk();
    }

    public final String getRegDate() {
        return realmGet$regDate();
    }

    public final int getSeq() {
        return realmGet$seq();
    }

    public final String getStart() {
        return realmGet$start();
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final String getText() {
        return realmGet$text();
    }

    public final int getType() {
        return realmGet$type();
    }

    public final String getUpdateDate() {
        return realmGet$updateDate();
    }

    public final int getVer() {
        return realmGet$ver();
    }

    /**
     * These are plain field accessors required by the proxy interface. An unmanaged Annotation
     * uses them, while a managed proxy overrides them, which is why the rest of the class never
     * reads or writes the fields directly.
     */
    @Override
    public String realmGet$annotationId() {
        return this.annotationId;
    }

    @Override
    public String realmGet$bookCode() {
        return this.bookCode;
    }

    @Override
    public String realmGet$btrData() {
        return this.btrData;
    }

    @Override
    public int realmGet$chapter() {
        return this.chapter;
    }

    @Override
    public String realmGet$chaptertitle() {
        return this.chaptertitle;
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public String realmGet$end() {
        return this.end;
    }

    @Override
    public int realmGet$fileno() {
        return this.fileno;
    }

    @Override
    public String realmGet$freewrite() {
        return this.freewrite;
    }

    @Override
    public String realmGet$lastSyncDate() {
        return this.lastSyncDate;
    }

    @Override
    public String realmGet$memo() {
        return this.memo;
    }

    @Override
    public String realmGet$noteCode() {
        return this.noteCode;
    }

    @Override
    public int realmGet$page() {
        return this.page;
    }

    @Override
    public int realmGet$percent() {
        return this.percent;
    }

    @Override
    public String realmGet$pk() {
        return this.pk;
    }

    @Override
    public String realmGet$regDate() {
        return this.regDate;
    }

    @Override
    public int realmGet$seq() {
        return this.seq;
    }

    @Override
    public String realmGet$start() {
        return this.start;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$updateDate() {
        return this.updateDate;
    }

    @Override
    public int realmGet$ver() {
        return this.ver;
    }

    /**
     * The realmSet$ methods store whatever they are given, including null; the null checks live
     * only in the public setters below.
     */
    @Override
    public void realmSet$annotationId(String str) {
        this.annotationId = str;
    }

    @Override
    public void realmSet$bookCode(String str) {
        this.bookCode = str;
    }

    @Override
    public void realmSet$btrData(String str) {
        this.btrData = str;
    }

    @Override
    public void realmSet$chapter(int i) {
        this.chapter = i;
    }

    @Override
    public void realmSet$chaptertitle(String str) {
        this.chaptertitle = str;
    }

    @Override
    public void realmSet$color(String str) {
        this.color = str;
    }

    @Override
    public void realmSet$end(String str) {
        this.end = str;
    }

    @Override
    public void realmSet$fileno(int i) {
        this.fileno = i;
    }

    @Override
    public void realmSet$freewrite(String str) {
        this.freewrite = str;
    }

    @Override
    public void realmSet$lastSyncDate(String str) {
        this.lastSyncDate = str;
    }

    @Override
    public void realmSet$memo(String str) {
        this.memo = str;
    }

    @Override
    public void realmSet$noteCode(String str) {
        this.noteCode = str;
    }

    @Override
    public void realmSet$page(int i) {
        this.page = i;
    }

    @Override
    public void realmSet$percent(int i) {
        this.percent = i;
    }

    @Override
    public void realmSet$pk(String str) {
        this.pk = str;
    }

    @Override
    public void realmSet$regDate(String str) {
        this.regDate = str;
    }

    @Override
    public void realmSet$seq(int i) {
        this.seq = i;
    }

    @Override
    public void realmSet$start(String str) {
        this.start = str;
    }

    @Override
    public void realmSet$status(String str) {
        this.status = str;
    }

    @Override
    public void realmSet$text(String str) {
        this.text = str;
    }

    @Override
    public void realmSet$type(int i) {
        this.type = i;
    }

    @Override
    public void realmSet$updateDate(String str) {
        this.updateDate = str;
    }

    @Override
    public void realmSet$ver(int i) {
        this.ver = i;
    }

    /**
     * Each String setter hands its argument to CommonUtil.checkParameterNotNull, with "<set-?>" as
     * the name, before storing it through realmSet$. The int setters have no check, because a
     * primitive cannot be null.
     */
    public final void setAnnotationId(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$annotationId(str);
    }

    public final void setBookCode(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$bookCode(str);
    }

    public final void setBtrData(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$btrData(str);
    }

    /**
     * setChapter and the other int setters pass values straight through, so zero or negative
     * chapters, pages, percents or versions are stored as given.
     */
    public final void setChapter(int i) {
        realmSet$chapter(i);
    }

    public final void setChaptertitle(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$chaptertitle(str);
    }

    public final void setColor(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$color(str);
    }

    public final void setEnd(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$end(str);
    }

    public final void setFileno(int i) {
        realmSet$fileno(i);
    }

    public final void setFreewrite(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$freewrite(str);
    }

    public final void setLastSyncDate(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$lastSyncDate(str);
    }

    public final void setMemo(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$memo(str);
    }

    public final void setNoteCode(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$noteCode(str);
    }

    public final void setPage(int i) {
        realmSet$page(i);
    }

    public final void setPercent(int i) {
        realmSet$percent(i);
    }

    /**
     * Sets pk to an explicit value; use setPrimaryKey instead when pk should simply mirror
     * annotationId.
     */
    public final void setPk(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$pk(str);
    }

    /**
     * Copies annotationId into pk as it stands at call time. Calling it before setAnnotationId
     * leaves pk holding the earlier ID, which is "" on a fresh object; after
     * setAnnotationId("A12"), it gives pk "A12". String.valueOf turns a null ID into the text
     * "null", and the call bypasses setPk's null check. Unlike the other accessors it is not
     * final, so a subclass can override it.
     */
    public void setPrimaryKey() {
        realmSet$pk(String.valueOf(realmGet$annotationId()));
    }

    public final void setRegDate(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$regDate(str);
    }

    public final void setSeq(int i) {
        realmSet$seq(i);
    }

    public final void setStart(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$start(str);
    }

    public final void setStatus(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$status(str);
    }

    public final void setText(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$text(str);
    }

    public final void setType(int i) {
        realmSet$type(i);
    }

    public final void setUpdateDate(String str) {
        CommonUtil.checkParameterNotNull(str, "<set-?>");
        realmSet$updateDate(str);
    }

    public final void setVer(int i) {
        realmSet$ver(i);
    }
}
