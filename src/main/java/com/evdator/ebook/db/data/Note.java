/*
 * Stores one note record as a Realm object, with string and int columns keyed by code. Each column
 * has three layers: a private field, a realmGet$/realmSet$ pair that reads or writes that field,
 * and a public final getter and setter that only call the pair. All outside access goes through
 * the pair, so a managed Realm proxy subclass can override it and reach the database, while an
 * unmanaged instance uses its own fields. The constructor gives every string column a non-null
 * default and leaves the seven int columns at zero. The one ignored flag lives only in memory and
 * bypasses the pair.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_evdator_ebook_db_data_NoteRealmProxyInterface;

public class Note extends RealmObject implements com_evdator_ebook_db_data_NoteRealmProxyInterface {

    /**
     * The annotation applies to code. Realm requires primary key values to be unique within the
     * table, and the constructor gives every new Note the same default code, so each one needs its
     * own code before it is inserted as a new row.
     */
    @PrimaryKey

    private String code;
    private String id;
    private int type;
    private String bookcode;
    private String status;
    private int seq;
    private int ver;
    private int fileno;
    private int chapter;
    private String chaptertitle;
    private String start;
    private String end;
    private String text;
    private String memo;
    private String color;
    private String freewrite;
    private int page;
    private int percent;
    private String date;
    private String pdfink;

    /**
     * Realm skips this field, so it is never stored or read back. Its value lives only on the Java
     * instance where setShowTitle was called, and a Note fetched again reports false.
     */
    @Ignore
    private boolean isShowTitle;

    public Note() {
        // On a managed proxy the object context is injected first, because the realmSet$ calls
        // below run through the proxy. On a plain Note this check is false and those calls write
        // the fields directly.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The string defaults mean a fresh Note needs no null checks on any string column.
        realmSet$code("");
        realmSet$id("");
        realmSet$bookcode("");
        // A new note starts with status "I" instead of an empty value, and keeps it unless a
        // caller sets another one.
        realmSet$status("I");
        realmSet$chaptertitle("");
        realmSet$start("");
        realmSet$end("");
        realmSet$text("");
        realmSet$memo("");
        // The default color is a hash-prefixed six-digit hex string, so code that parses colors
        // gets a valid value even for notes that never set one.
        realmSet$color("#ff00ff");
        realmSet$freewrite("");
        realmSet$date("");
        realmSet$pdfink("");
    }

    /**
     * Builds the text through the realmGet$ pair, so a managed object prints its stored values
     * rather than its unused fields. Only bookcode and chaptertitle are wrapped in single quotes.
     * pdfink and the ignored flag are left out.
     */
    @Override
    public String toString() {
        return "Note(code=" + realmGet$code() + ", id=" + realmGet$id() + ", type=" + realmGet$type() + ", bookcode='"
                + realmGet$bookcode() + "', status=" + realmGet$status() + ", seq=" + realmGet$seq() + ", ver=" + realmGet$ver()
                + ", fileno=" + realmGet$fileno() + ", chapter=" + realmGet$chapter() + ", chaptertitle='"
                + realmGet$chaptertitle() + "', start=" + realmGet$start() + ", end=" + realmGet$end() + ", text="
                + realmGet$text() + ", memo=" + realmGet$memo() + ", color=" + realmGet$color() + ", freewrite="
                + realmGet$freewrite() + ", page=" + realmGet$page() + ", percent=" + realmGet$percent() + ", date="
                + realmGet$date() + ')';
    }

    /**
     * Each public getter only forwards to its realmGet$ method. Because the getters are final, a
     * managed proxy can change what is returned only by overriding realmGet$.
     */
    public final String getBookcode() {
        return realmGet$bookcode();
    }

    public final int getChapter() {
        return realmGet$chapter();
    }

    public final String getChaptertitle() {
        return realmGet$chaptertitle();
    }

    public final String getCode() {
        return realmGet$code();
    }

    public final String getColor() {
        return realmGet$color();
    }

    public final String getDate() {
        return realmGet$date();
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

    public final String getId() {
        return realmGet$id();
    }

    public final String getMemo() {
        return realmGet$memo();
    }

    public final int getPage() {
        return realmGet$page();
    }

    public final String getPdfink() {
        return realmGet$pdfink();
    }

    public final int getPercent() {
        return realmGet$percent();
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

    public final int getVer() {
        return realmGet$ver();
    }

    /**
     * Reads the in-memory flag directly, since the ignored field has no realm pair.
     */
    public final boolean isShowTitle() {
        return isShowTitle;
    }

    /**
     * The realmGet$ methods return the plain field, which is where an unmanaged Note keeps its
     * data. A managed proxy overrides them to read the stored row instead.
     */
    @Override
    public String realmGet$bookcode() {
        return bookcode;
    }

    @Override
    public int realmGet$chapter() {
        return chapter;
    }

    @Override
    public String realmGet$chaptertitle() {
        return chaptertitle;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$end() {
        return end;
    }

    @Override
    public int realmGet$fileno() {
        return fileno;
    }

    @Override
    public String realmGet$freewrite() {
        return freewrite;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$memo() {
        return memo;
    }

    @Override
    public int realmGet$page() {
        return page;
    }

    @Override
    public String realmGet$pdfink() {
        return pdfink;
    }

    @Override
    public int realmGet$percent() {
        return percent;
    }

    @Override
    public int realmGet$seq() {
        return seq;
    }

    @Override
    public String realmGet$start() {
        return start;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$ver() {
        return ver;
    }

    /**
     * The realmSet$ methods assign the field with no checks, so an unmanaged Note accepts null or
     * any other value here. The interface requires one getter and one setter for each persisted
     * field.
     */
    @Override
    public void realmSet$bookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    @Override
    public void realmSet$chapter(int chapter) {
        this.chapter = chapter;
    }

    @Override
    public void realmSet$chaptertitle(String chaptertitle) {
        this.chaptertitle = chaptertitle;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$end(String end) {
        this.end = end;
    }

    @Override
    public void realmSet$fileno(int fileno) {
        this.fileno = fileno;
    }

    @Override
    public void realmSet$freewrite(String freewrite) {
        this.freewrite = freewrite;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$memo(String memo) {
        this.memo = memo;
    }

    @Override
    public void realmSet$page(int page) {
        this.page = page;
    }

    @Override
    public void realmSet$pdfink(String pdfink) {
        this.pdfink = pdfink;
    }

    @Override
    public void realmSet$percent(int percent) {
        this.percent = percent;
    }

    @Override
    public void realmSet$seq(int seq) {
        this.seq = seq;
    }

    @Override
    public void realmSet$start(String start) {
        this.start = start;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$ver(int ver) {
        this.ver = ver;
    }

    /**
     * Public setters forward to realmSet$. On a managed object, Realm accepts writes only inside a
     * write transaction, and the caller must open it.
     */
    public final void setBookcode(String bookcode) {
        realmSet$bookcode(bookcode);
    }

    public final void setChapter(int chapter) {
        realmSet$chapter(chapter);
    }

    public final void setChaptertitle(String chaptertitle) {
        realmSet$chaptertitle(chaptertitle);
    }

    /**
     * This changes the primary key. Realm does not allow that on a managed object, so set the code
     * before the note is inserted.
     */
    public final void setCode(String code) {
        realmSet$code(code);
    }

    public final void setColor(String color) {
        realmSet$color(color);
    }

    public final void setDate(String date) {
        realmSet$date(date);
    }

    public final void setEnd(String end) {
        realmSet$end(end);
    }

    public final void setFileno(int fileno) {
        realmSet$fileno(fileno);
    }

    public final void setFreewrite(String freewrite) {
        realmSet$freewrite(freewrite);
    }

    public final void setId(String id) {
        realmSet$id(id);
    }

    public final void setMemo(String memo) {
        realmSet$memo(memo);
    }

    public final void setPage(int page) {
        realmSet$page(page);
    }

    public final void setPdfink(String pdfink) {
        realmSet$pdfink(pdfink);
    }

    public final void setPercent(int percent) {
        realmSet$percent(percent);
    }

    public final void setSeq(int seq) {
        realmSet$seq(seq);
    }

    /**
     * Sets only the Java field and writes nothing to the database, so no transaction is needed,
     * even on a managed object.
     */
    public final void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public final void setStart(String start) {
        realmSet$start(start);
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final void setText(String text) {
        realmSet$text(text);
    }

    public final void setType(int type) {
        realmSet$type(type);
    }

    public final void setVer(int ver) {
        realmSet$ver(ver);
    }
}
