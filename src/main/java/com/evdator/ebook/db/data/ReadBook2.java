/*
 * Holds one book's catalog details, reading progress, rental dates, sync values and annotation
 * counts as a Realm model object, and fills every reference field with a non-null default when it
 * is built. Each public getX and setX method calls the matching realmGet$ or realmSet$ accessor of
 * the Realm proxy interface instead of touching the field. On an object managed by Realm, Realm's
 * proxy subclass overrides those accessors so that reads and writes reach the database; on an
 * unmanaged instance the plain fields below hold the values. The constructor injects the proxy
 * context before it writes any default. setSeriesList is the only setter that passes its argument
 * to a helper before storing it.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evdator_ebook_db_data_ReadBook2RealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import app.db.CommonUtil;

/**
 * Because the class implements the proxy interface, it supplies every realmGet$/realmSet$ pair
 * itself as plain field access, and Realm's proxy subclass overrides those pairs for managed
 * objects; the public getters and setters below never read or write a field directly, and that is
 * what lets the same code serve both managed and unmanaged instances.
 */
public class ReadBook2 extends RealmObject implements com_evdator_ebook_db_data_ReadBook2RealmProxyInterface {

    /**
     * bookcode and librarybookcode start as empty strings, but seq is a primitive int that the
     * constructor never assigns, so it starts at Java's default 0 and can never hold null.
     */
    private String bookcode;
    private String librarybookcode;
    private int seq;
    /**
     * isbn also starts as an empty string, so a fresh object has a non-null, empty value here
     * rather than null.
     */
    private String isbn;

    /**
     * These catalog text fields all start as empty strings, so a display that reads them from a
     * fresh object gets "" rather than null.
     */
    private String title;
    private String subtitle;
    private String writer;
    private String publisher;
    private String publishdate;
    private String coverurl;
    private String thumburl;
    private String category;
    private String filetype;
    private String limitage;

    /**
     * papercount is a boxed Integer that starts at 0 but can later be set to null through its
     * setter, while tts starts at "N" instead of an empty string.
     */
    private Integer papercount;
    private String tts;

    /**
     * Both counts are boxed Integers that start at 0; passing null to their setters stores null,
     * and a caller that unboxes the value to int would then throw a NullPointerException.
     */
    private Integer filesize;
    private Integer textcount;

    /**
     * Long text fields such as intro, review and toc start empty, like the other strings, and no
     * length limit is applied anywhere in this class.
     */
    private String intro;
    private String introwriter;
    private String review;
    private String toc;
    private String drm;
    private Integer readcount;
    private String playtime;
    private String series;
    private Integer seriesno;
    /**
     * seriesEndYN and seriesendYN are two separate fields whose names differ only in the case of
     * one letter. Each has its own getter, setter and constructor default of "N", and writing one
     * leaves the other unchanged, so a reader of one field sees nothing written through the other.
     */
    private String seriesEndYN;
    private String seriesendYN;
    private Integer seriestotal;
    /**
     * isdownload starts at "N" while download starts as an empty string, so the two do not share a
     * default even though their names are close.
     */
    private String isdownload;
    private String download;
    private String readstatus;
    /**
     * lastreadpercent and lastreadfile are boxed and start at 0, and lastreadpos and lastreaddate
     * start empty; none of them is range-checked here, so a percent outside 0 to 100 is stored as
     * given.
     */
    private Integer lastreadpercent;
    private Integer lastreadfile;
    private String lastreadpos;
    private String lastreaddate;
    /**
     * finishread is a boxed Integer starting at 0, and finishreaddate starts as an empty string;
     * nothing in this class keeps the two in step.
     */
    private Integer finishread;
    private String finishreaddate;
    private String savepath;
    private Integer filever;

    /**
     * The order number, rental dates, status and update date are all strings that start empty, and
     * no date format is parsed or checked here.
     */
    private String orderno;
    private String rentstartdate;
    private String rentenddate;
    private String status;
    private String updatedate;

    /**
     * The three sync strings start empty, but the four sync ints are primitives the constructor
     * never sets, so they stay at 0. Unlike the boxed lastreadfile, lastreadpercent, finishread
     * and filever, they can never hold null.
     */
    private String synclastReadPos;
    private String synclastReadDate;
    private String syncFinishReadDate;
    private int syncLastReadFile;
    private int syncLastReadPercent;
    private int syncFinishRead;
    private int syncFileVer;
    /**
     * seriesList starts as a new empty RealmList, so getSeriesList on a fresh object returns an
     * empty list rather than null; on an unmanaged instance that list holds Book objects only in
     * memory.
     */
    private RealmList<Book> seriesList;
    /**
     * These annotation counts and count are boxed Integers that start at 0 and, like the other
     * boxed fields, accept null through their setters.
     */
    private Integer bookmarks;
    private Integer highlights;
    private Integer memos;
    private Integer freewrites;
    private Integer count;

    /**
     * Writes each reference field's default through its realmSet$ accessor rather than by direct
     * assignment, so that on a proxy the defaults pass through Realm's overrides. For example,
     * after new ReadBook2(), getTitle() returns "", getReadstatus() returns "P", getTts() returns
     * "N", getSeriesno() returns 0 and getSyncFileVer() returns 0 from the untouched primitive
     * field.
     */
    public ReadBook2()
    {
        // The context has to be injected before the realmSet$ calls below, because on a proxy
        // those calls go to Realm's overrides, which work against that object context.
        if(this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The extra parentheses around "" change nothing; the value stored is the same empty
        // string the later lines use.
        realmSet$bookcode((""));
        realmSet$librarybookcode((""));
        realmSet$isbn((""));
        realmSet$title("");
        realmSet$subtitle("");
        realmSet$writer("");
        realmSet$publisher("");
        realmSet$publishdate("");
        realmSet$coverurl("");
        realmSet$thumburl("");
        realmSet$category("");
        realmSet$filetype((""));
        realmSet$limitage("");
        // Numeric defaults are written as int literals and autoboxed to Integer 0, so every boxed
        // count and position begins non-null.
        realmSet$papercount(0);
        // Besides empty strings, only four string fields default to "N" (tts, both series end
        // flags and isdownload), and readstatus defaults to "P".
        realmSet$tts("N");
        realmSet$filesize(0);
        realmSet$textcount(0);
        realmSet$intro("");
        realmSet$introwriter("");
        realmSet$review("");
        realmSet$toc("");
        realmSet$drm("");
        realmSet$readcount(0);
        realmSet$playtime("");
        realmSet$series("");
        realmSet$seriesno(0);
        // Both differently cased series end fields receive "N" here, one after the other, so
        // neither starts null.
        realmSet$seriesEndYN("N");
        realmSet$seriesendYN("N");
        realmSet$seriestotal(0);
        realmSet$isdownload("N");
        realmSet$download("");
        realmSet$readstatus("P");
        realmSet$lastreadpercent(0);
        realmSet$lastreadfile(0);
        realmSet$lastreadpos("");
        realmSet$lastreaddate("");
        realmSet$finishread(0);
        realmSet$finishreaddate(""); // 읽기완료 날짜
        realmSet$savepath("");
        realmSet$filever(0);
        realmSet$orderno(""); // 주문번호
        realmSet$rentstartdate(""); // 대여시작일
        realmSet$rentenddate(""); // 대여종료일
        realmSet$status("");
        realmSet$updatedate("");
        // Only the string sync fields are set here; the int sync fields rely on Java's zero
        // default and get no realmSet$ call.
        realmSet$synclastReadPos("");
        realmSet$synclastReadDate("");
        realmSet$syncFinishReadDate("");
        // The four annotation counts and count all start at 0, so a new object reports no
        // bookmarks, highlights, memos or free writes.
        realmSet$bookmarks(0);
        realmSet$highlights(0);
        realmSet$memos(0);
        realmSet$freewrites(0);
        realmSet$count(0);
        // Each constructor call makes its own new list, so two unmanaged objects never share one
        // seriesList unless a caller later passes the same list to both.
        realmSet$seriesList(new RealmList<>());
    }

    /**
     * Each public getter is final and calls the realmGet$ accessor, so on a managed object the
     * proxy's override supplies the value; a getter that returns Integer can return null if null
     * was stored, and unboxing that result to int at a call site throws.
     */
    public final String getBookcode() {
        return realmGet$bookcode();
    }

    public final Integer getBookmarks() {
        return realmGet$bookmarks();
    }

    public final String getCategory() {
        return realmGet$category();
    }

    public final Integer getCount() {
        return realmGet$count();
    }

    public final String getCoverurl() {
        return realmGet$coverurl();
    }

    public final String getDownload() {
        return realmGet$download();
    }

    public final String getDrm() {
        return realmGet$drm();
    }

    public final Integer getFilesize() {
        return realmGet$filesize();
    }

    public final String getFiletype() {
        return realmGet$filetype();
    }

    public final Integer getFilever() {
        return realmGet$filever();
    }

    public final Integer getFinishread() {
        return realmGet$finishread();
    }

    public final String getFinishreaddate() {
        return realmGet$finishreaddate();
    }

    public final Integer getFreewrites() {
        return realmGet$freewrites();
    }

    public final Integer getHighlights() {
        return realmGet$highlights();
    }

    public final String getIntro() {
        return realmGet$intro();
    }

    public final String getIntrowriter() {
        return realmGet$introwriter();
    }

    public final String getIsbn() {
        return realmGet$isbn();
    }

    public final String getIsdownload() {
        return realmGet$isdownload();
    }

    public final String getLastreaddate() {
        return realmGet$lastreaddate();
    }

    public final Integer getLastreadfile() {
        return realmGet$lastreadfile();
    }

    public final Integer getLastreadpercent() {
        return realmGet$lastreadpercent();
    }

    public final String getLastreadpos() {
        return realmGet$lastreadpos();
    }

    public final String getLibrarybookcode() {
        return realmGet$librarybookcode();
    }

    public final String getLimitage() {
        return realmGet$limitage();
    }

    public final Integer getMemos() {
        return realmGet$memos();
    }

    public final String getOrderno() {
        return realmGet$orderno();
    }

    public final Integer getPapercount() {
        return realmGet$papercount();
    }

    public final String getPlaytime() {
        return realmGet$playtime();
    }

    public final String getPublishdate() {
        return realmGet$publishdate();
    }

    public final String getPublisher() {
        return realmGet$publisher();
    }

    public final Integer getReadcount() {
        return realmGet$readcount();
    }

    public final String getReadstatus() {
        return realmGet$readstatus();
    }

    public final String getRentenddate() {
        return realmGet$rentenddate();
    }

    public final String getRentstartdate() {
        return realmGet$rentstartdate();
    }

    public final String getReview() {
        return realmGet$review();
    }

    public final String getSavepath() {
        return realmGet$savepath();
    }

    /**
     * getSeq returns a primitive int, so it is 0 on a fresh object and never null.
     */
    public final int getSeq() {
        return realmGet$seq();
    }

    public final String getSeries() {
        return realmGet$series();
    }

    public final String getSeriesEndYN() {
        return realmGet$seriesEndYN();
    }

    /**
     * realmGet$seriesList returns a raw RealmList, and this method hands it back typed as
     * RealmList<Book> through an unchecked conversion; the element type is not checked here.
     */
    public final RealmList<Book> getSeriesList() {
        return realmGet$seriesList();
    }

    /**
     * Reads the lower-case variant, which is a different field from the one getSeriesEndYN reads.
     */
    public final String getSeriesendYN() {
        return realmGet$seriesendYN();
    }

    public final Integer getSeriesno() {
        return realmGet$seriesno();
    }

    public final Integer getSeriestotal() {
        return realmGet$seriestotal();
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final String getSubtitle() {
        return realmGet$subtitle();
    }

    /**
     * The four sync int getters return primitives, so callers need no null check, unlike the
     * getters of the boxed lastread and finishread fields.
     */
    public final int getSyncFileVer() {
        return realmGet$syncFileVer();
    }

    public final int getSyncFinishRead() {
        return realmGet$syncFinishRead();
    }

    public final String getSyncFinishReadDate() {
        return realmGet$syncFinishReadDate();
    }

    public final int getSyncLastReadFile() {
        return realmGet$syncLastReadFile();
    }

    public final int getSyncLastReadPercent() {
        return realmGet$syncLastReadPercent();
    }

    public final String getSynclastReadDate() {
        return realmGet$synclastReadDate();
    }

    public final String getSynclastReadPos() {
        return realmGet$synclastReadPos();
    }

    public final Integer getTextcount() {
        return realmGet$textcount();
    }

    public final String getThumburl() {
        return realmGet$thumburl();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final String getToc() {
        return realmGet$toc();
    }

    public final String getTts() {
        return realmGet$tts();
    }

    public final String getUpdatedate() {
        return realmGet$updatedate();
    }

    public final String getWriter() {
        return realmGet$writer();
    }

    /**
     * Each realmGet$ here simply returns its field, which is the stored value on an unmanaged
     * instance; on a managed object Realm's proxy subclass overrides these methods and the fields
     * below are not what callers see.
     */
    @Override
    public String realmGet$bookcode() {
        return this.bookcode;
    }

    @Override
    public Integer realmGet$bookmarks() {
        return this.bookmarks;
    }

    @Override
    public String realmGet$category() {
        return this.category;
    }

    @Override
    public Integer realmGet$count() {
        return this.count;
    }

    @Override
    public String realmGet$coverurl() {
        return this.coverurl;
    }

    @Override
    public String realmGet$download() {
        return this.download;
    }

    @Override
    public String realmGet$drm() {
        return this.drm;
    }

    @Override
    public Integer realmGet$filesize() {
        return this.filesize;
    }

    @Override
    public String realmGet$filetype() {
        return this.filetype;
    }

    @Override
    public Integer realmGet$filever() {
        return this.filever;
    }

    @Override
    public Integer realmGet$finishread() {
        return this.finishread;
    }

    @Override
    public String realmGet$finishreaddate() {
        return this.finishreaddate;
    }

    @Override
    public Integer realmGet$freewrites() {
        return this.freewrites;
    }

    @Override
    public Integer realmGet$highlights() {
        return this.highlights;
    }

    @Override
    public String realmGet$intro() {
        return this.intro;
    }

    @Override
    public String realmGet$introwriter() {
        return this.introwriter;
    }

    @Override
    public String realmGet$isbn() {
        return this.isbn;
    }

    @Override
    public String realmGet$isdownload() {
        return this.isdownload;
    }

    @Override
    public String realmGet$lastreaddate() {
        return this.lastreaddate;
    }

    @Override
    public Integer realmGet$lastreadfile() {
        return this.lastreadfile;
    }

    @Override
    public Integer realmGet$lastreadpercent() {
        return this.lastreadpercent;
    }

    @Override
    public String realmGet$lastreadpos() {
        return this.lastreadpos;
    }

    @Override
    public String realmGet$librarybookcode() {
        return this.librarybookcode;
    }

    @Override
    public String realmGet$limitage() {
        return this.limitage;
    }

    @Override
    public Integer realmGet$memos() {
        return this.memos;
    }

    @Override
    public String realmGet$orderno() {
        return this.orderno;
    }

    @Override
    public Integer realmGet$papercount() {
        return this.papercount;
    }

    @Override
    public String realmGet$playtime() {
        return this.playtime;
    }

    @Override
    public String realmGet$publishdate() {
        return this.publishdate;
    }

    @Override
    public String realmGet$publisher() {
        return this.publisher;
    }

    @Override
    public Integer realmGet$readcount() {
        return this.readcount;
    }

    @Override
    public String realmGet$readstatus() {
        return this.readstatus;
    }

    @Override
    public String realmGet$rentenddate() {
        return this.rentenddate;
    }

    @Override
    public String realmGet$rentstartdate() {
        return this.rentstartdate;
    }

    @Override
    public String realmGet$review() {
        return this.review;
    }

    @Override
    public String realmGet$savepath() {
        return this.savepath;
    }

    /**
     * seq is read as a primitive int, matching its field type.
     */
    @Override
    public int realmGet$seq() {
        return this.seq;
    }

    @Override
    public String realmGet$series() {
        return this.series;
    }

    @Override
    public String realmGet$seriesEndYN() {
        return this.seriesEndYN;
    }

    /**
     * The raw RealmList return type matches the proxy interface's signature, which is why
     * getSeriesList adds the Book element type.
     */
    @Override
    public RealmList realmGet$seriesList() {
        return this.seriesList;
    }

    @Override
    public String realmGet$seriesendYN() {
        return this.seriesendYN;
    }

    @Override
    public Integer realmGet$seriesno() {
        return this.seriesno;
    }

    @Override
    public Integer realmGet$seriestotal() {
        return this.seriestotal;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$subtitle() {
        return this.subtitle;
    }

    @Override
    public int realmGet$syncFileVer() {
        return this.syncFileVer;
    }

    @Override
    public int realmGet$syncFinishRead() {
        return this.syncFinishRead;
    }

    @Override
    public String realmGet$syncFinishReadDate() {
        return this.syncFinishReadDate;
    }

    @Override
    public int realmGet$syncLastReadFile() {
        return this.syncLastReadFile;
    }

    @Override
    public int realmGet$syncLastReadPercent() {
        return this.syncLastReadPercent;
    }

    @Override
    public String realmGet$synclastReadDate() {
        return this.synclastReadDate;
    }

    @Override
    public String realmGet$synclastReadPos() {
        return this.synclastReadPos;
    }

    @Override
    public Integer realmGet$textcount() {
        return this.textcount;
    }

    @Override
    public String realmGet$thumburl() {
        return this.thumburl;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$toc() {
        return this.toc;
    }

    @Override
    public String realmGet$tts() {
        return this.tts;
    }

    @Override
    public String realmGet$updatedate() {
        return this.updatedate;
    }

    @Override
    public String realmGet$writer() {
        return this.writer;
    }

    /**
     * Each realmSet$ is a plain assignment with no validation, so null, empty strings and negative
     * numbers are all stored as given; the constructor and every public setter funnel through
     * these methods.
     */
    @Override
    public void realmSet$bookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    @Override
    public void realmSet$bookmarks(Integer bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    /**
     * Written on one line, this setter behaves like the others: it assigns the argument, null
     * included.
     */
    @Override
    public void realmSet$count(Integer count) { this.count = count;    }

    @Override
    public void realmSet$coverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    @Override
    public void realmSet$download(String download) {
        this.download = download;
    }

    @Override
    public void realmSet$drm(String drm) {
        this.drm = drm;
    }

    @Override
    public void realmSet$filesize(Integer filesize) {
        this.filesize = filesize;
    }

    @Override
    public void realmSet$filetype(String filetype) { this.filetype = filetype;    }

    @Override
    public void realmSet$filever(Integer filever) {
        this.filever = filever;
    }

    @Override
    public void realmSet$finishread(Integer finishread) {
        this.finishread = finishread;
    }

    @Override
    public void realmSet$finishreaddate(String finishreaddate) {
        this.finishreaddate = finishreaddate;
    }

    @Override
    public void realmSet$freewrites(Integer freewrites) {
        this.freewrites = freewrites;
    }

    @Override
    public void realmSet$highlights(Integer highlights) {
        this.highlights = highlights;
    }

    @Override
    public void realmSet$intro(String intro) {
        this.intro = intro;
    }

    @Override
    public void realmSet$introwriter(String introwriter) {
        this.introwriter = introwriter;
    }

    @Override
    public void realmSet$isbn(String isbn) {
        this.isbn = isbn;
    }

    @Override
    public void realmSet$isdownload(String isdownload) {
        this.isdownload = isdownload;
    }

    @Override
    public void realmSet$lastreaddate(String lastreaddate) { this.lastreaddate = lastreaddate;    }

    @Override
    public void realmSet$lastreadfile(Integer lastreadfile) {
        this.lastreadfile = lastreadfile;
    }

    @Override
    public void realmSet$lastreadpercent(Integer lastreadpercent) {
        this.lastreadpercent = lastreadpercent;
    }

    @Override
    public void realmSet$lastreadpos(String lastreadpos) {
        this.lastreadpos = lastreadpos;
    }

    @Override
    public void realmSet$librarybookcode(String librarybookcode) {
        this.librarybookcode = librarybookcode;
    }

    @Override
    public void realmSet$limitage(String limitage) { this.limitage = limitage;    }

    @Override
    public void realmSet$memos(Integer memos) {
        this.memos = memos;
    }

    @Override
    public void realmSet$orderno(String orderno) {
        this.orderno = orderno;
    }

    @Override
    public void realmSet$papercount(Integer papercount) {
        this.papercount = papercount;
    }

    @Override
    public void realmSet$playtime(String playtime) {
        this.playtime = playtime;
    }

    @Override
    public void realmSet$publishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    @Override
    public void realmSet$publisher(String publisher) {
        this.publisher = publisher;
    }

    @Override
    public void realmSet$readcount(Integer readcount) {
        this.readcount = readcount;
    }

    @Override
    public void realmSet$readstatus(String readstatus) {
        this.readstatus = readstatus;
    }

    @Override
    public void realmSet$rentenddate(String rentenddate) {
        this.rentenddate = rentenddate;
    }

    @Override
    public void realmSet$rentstartdate(String rentstartdate) {
        this.rentstartdate = rentstartdate;
    }

    @Override
    public void realmSet$review(String review) {
        this.review = review;
    }

    @Override
    public void realmSet$savepath(String savepath) {
        this.savepath = savepath;
    }

    /**
     * seq takes a primitive int, so a boxed Integer passed here is unboxed first and throws if it
     * is null.
     */
    @Override
    public void realmSet$seq(int seq) {
        this.seq = seq;
    }

    @Override
    public void realmSet$series(String series) {
        this.series = series;
    }

    @Override
    public void realmSet$seriesEndYN(String seriesEndYN) {
        this.seriesEndYN = seriesEndYN;
    }

    /**
     * Stores the given list reference; this method makes no copy, so on an unmanaged instance the
     * caller and this object hold the same list.
     */
    @Override
    public void realmSet$seriesList(RealmList seriesList) {
        this.seriesList = seriesList;
    }

    @Override
    public void realmSet$seriesendYN(String seriesendYN) {
        this.seriesendYN = seriesendYN;
    }

    @Override
    public void realmSet$seriesno(Integer seriesno) {
        this.seriesno = seriesno;
    }

    @Override
    public void realmSet$seriestotal(Integer seriestotal) {
        this.seriestotal = seriestotal;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The sync int setters take primitives, so any boxed value handed to them is unboxed before
     * assignment and a null one throws.
     */
    @Override
    public void realmSet$syncFileVer(int syncFileVer) {
        this.syncFileVer = syncFileVer;
    }

    @Override
    public void realmSet$syncFinishRead(int syncFinishRead) {
        this.syncFinishRead = syncFinishRead;
    }

    @Override
    public void realmSet$syncFinishReadDate(String syncFinishReadDate) {
        this.syncFinishReadDate = syncFinishReadDate;
    }

    @Override
    public void realmSet$syncLastReadFile(int syncLastReadFile) {
        this.syncLastReadFile = syncLastReadFile;
    }

    @Override
    public void realmSet$syncLastReadPercent(int syncLastReadPercent) {
        this.syncLastReadPercent = syncLastReadPercent;
    }

    @Override
    public void realmSet$synclastReadDate(String synclastReadDate) {
        this.synclastReadDate = synclastReadDate;
    }

    @Override
    public void realmSet$synclastReadPos(String synclastReadPos) {
        this.synclastReadPos = synclastReadPos;
    }

    @Override
    public void realmSet$textcount(Integer textcount) {
        this.textcount = textcount;
    }

    @Override
    public void realmSet$thumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$toc(String toc) {
        this.toc = toc;
    }

    @Override
    public void realmSet$tts(String tts) {
        this.tts = tts;
    }

    @Override
    public void realmSet$updatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    @Override
    public void realmSet$writer(String writer) {
        this.writer = writer;
    }

    /**
     * Each public setter is final and forwards its argument to the realmSet$ accessor, so on a
     * managed object the proxy's override performs the write; none of them checks its argument
     * except setSeriesList.
     */
    public final void setBookcode(String value) {
        this.realmSet$bookcode(value);
    }

    public final void setBookmarks(Integer value) {
        this.realmSet$bookmarks(value);
    }

    public final void setCategory(String value) {
        this.realmSet$category(value);
    }

    public final void setCount(Integer value) {
        this.realmSet$count(value);
    }

    public final void setCoverurl(String value) {
        this.realmSet$coverurl(value);
    }

    public final void setDownload(String value) {
        this.realmSet$download(value);
    }

    public final void setDrm(String value) {
        this.realmSet$drm(value);
    }

    public final void setFilesize(Integer value) {
        this.realmSet$filesize(value);
    }

    public final void setFiletype(String value) {
        this.realmSet$filetype(value);
    }

    public final void setFilever(Integer value) {
        this.realmSet$filever(value);
    }

    public final void setFinishread(Integer value) {
        this.realmSet$finishread(value);
    }

    public final void setFinishreaddate(String value) {
        this.realmSet$finishreaddate(value);
    }

    public final void setFreewrites(Integer value) {
        this.realmSet$freewrites(value);
    }

    public final void setHighlights(Integer value) {
        this.realmSet$highlights(value);
    }

    public final void setIntro(String value) {
        this.realmSet$intro(value);
    }

    public final void setIntrowriter(String value) {
        this.realmSet$introwriter(value);
    }

    public final void setIsbn(String value) {
        this.realmSet$isbn(value);
    }

    public final void setIsdownload(String value) {
        this.realmSet$isdownload(value);
    }

    public final void setLastreaddate(String value) {
        this.realmSet$lastreaddate(value);
    }

    public final void setLastreadfile(Integer value) {
        this.realmSet$lastreadfile(value);
    }

    public final void setLastreadpercent(Integer value) {
        this.realmSet$lastreadpercent(value);
    }

    public final void setLastreadpos(String value) {
        this.realmSet$lastreadpos(value);
    }

    public final void setLibrarybookcode(String value) {
        this.realmSet$librarybookcode(value);
    }

    public final void setLimitage(String value) {
        this.realmSet$limitage(value);
    }

    public final void setMemos(Integer value) {
        this.realmSet$memos(value);
    }

    public final void setOrderno(String value) {
        this.realmSet$orderno(value);
    }

    public final void setPapercount(Integer value) {
        this.realmSet$papercount(value);
    }

    public final void setPlaytime(String value) {
        this.realmSet$playtime(value);
    }

    public final void setPublishdate(String value) {
        this.realmSet$publishdate(value);
    }

    public final void setPublisher(String value) {
        this.realmSet$publisher(value);
    }

    public final void setReadcount(Integer value) {
        this.realmSet$readcount(value);
    }

    public final void setReadstatus(String value) {
        this.realmSet$readstatus(value);
    }

    public final void setRentenddate(String value) {
        this.realmSet$rentenddate(value);
    }

    public final void setRentstartdate(String value) {
        this.realmSet$rentstartdate(value);
    }

    public final void setReview(String value) {
        this.realmSet$review(value);
    }

    public final void setSavepath(String value) {
        this.realmSet$savepath(value);
    }

    /**
     * Takes a primitive int, matching the seq field, so this setter can never store null.
     */
    public final void setSeq(int value) {
        this.realmSet$seq(value);
    }

    public final void setSeries(String value) {
        this.realmSet$series(value);
    }

    /**
     * Writes the upper-case E variant only; getSeriesendYN will not see this value.
     */
    public final void setSeriesEndYN(String value) {
        this.realmSet$seriesEndYN(value);
    }

    /**
     * This is the only setter that passes its argument, with the label "<set-?>", to
     * CommonUtil.checkParameterNotNull before storing it; every other setter stores its argument
     * without such a call.
     */
    public final void setSeriesList(RealmList<Book> value) {
        CommonUtil.checkParameterNotNull(value, "<set-?>");
        this.realmSet$seriesList(value);
    }

    /**
     * Writes the lower-case variant only; getSeriesEndYN will not see this value.
     */
    public final void setSeriesendYN(String value) {
        this.realmSet$seriesendYN(value);
    }

    public final void setSeriesno(Integer value) {
        this.realmSet$seriesno(value);
    }

    public final void setSeriestotal(Integer value) {
        this.realmSet$seriestotal(value);
    }

    public final void setStatus(String value) {
        this.realmSet$status(value);
    }

    public final void setSubtitle(String value) {
        this.realmSet$subtitle(value);
    }

    /**
     * The sync setters take primitive ints, unlike setFilever, setFinishread, setLastreadfile and
     * setLastreadpercent, which take Integer and can store null.
     */
    public final void setSyncFileVer(int value) {
        this.realmSet$syncFileVer(value);
    }

    public final void setSyncFinishRead(int value) {
        this.realmSet$syncFinishRead(value);
    }

    public final void setSyncFinishReadDate(String value) {
        this.realmSet$syncFinishReadDate(value);
    }

    public final void setSyncLastReadFile(int value) {
        this.realmSet$syncLastReadFile(value);
    }

    public final void setSyncLastReadPercent(int value) {
        this.realmSet$syncLastReadPercent(value);
    }

    public final void setSynclastReadDate(String value) {
        this.realmSet$synclastReadDate(value);
    }

    public final void setSynclastReadPos(String value) {
        this.realmSet$synclastReadPos(value);
    }

    public final void setTextcount(Integer value) {
        this.realmSet$textcount(value);
    }

    public final void setThumburl(String value) {
        this.realmSet$thumburl(value);
    }

    public final void setTitle(String value) {
        this.realmSet$title(value);
    }

    public final void setToc(String value) {
        this.realmSet$toc(value);
    }

    public final void setTts(String value) {
        this.realmSet$tts(value);
    }

    /**
     * updatedate is a free-form string; nothing here sets it automatically when another field
     * changes.
     */
    public final void setUpdatedate(String value) {
        this.realmSet$updatedate(value);
    }

    /**
     * Like the other string setters, this stores null or an empty string exactly as given, without
     * trimming or checking.
     */
    public final void setWriter(String value) {
        this.realmSet$writer(value);
    }
}
