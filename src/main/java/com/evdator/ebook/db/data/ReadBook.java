/*
 * Holds one book record for a Realm database, keyed by bookcode: catalogue data, download state,
 * reading progress, rental dates and a separate set of sync progress values. The constructor gives
 * every String and Integer column a default, so a fresh object holds no nulls there, while the
 * primitive int columns start at zero. Final public getters and setters forward to
 * realmGet$/realmSet$ methods, which, apart from isSelected, are the only code touching the
 * fields. update merges another ReadBook in column by column; most columns keep the current value
 * where the incoming text is null or empty, the incoming number is not positive, or the two
 * compare equal.
 */
package com.evdator.ebook.db.data;

import app.db.CommonUtil;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_ReadBookRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import app.text.StringUtils;

/**
 * Implementing the ReadBook proxy interface gives every persisted column a realmGet$/realmSet$
 * pair here. A subclass that also implements RealmObjectProxy can override those pairs, and the
 * public getters and setters always go through them, so such an override decides where each value
 * is actually read from and written to.
 */
public class ReadBook extends RealmObject implements com_evdator_ebook_db_data_ReadBookRealmProxyInterface {
    /**
     * bookcode is the primary key. update never reads or writes it, so merging a record into this
     * one keeps this object's key even when newBook carries a different bookcode.
     */
    @PrimaryKey
    private String bookcode;
    private String librarybookcode;
    private String isbn;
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
     * Integer columns like this one accept null through their setters, even though the constructor
     * starts each of them at 0; update only unboxes some of them after a null check on newBook's
     * side.
     */
    private Integer papercount;
    /**
     * Starts as "Y" and is not merged by update, so after construction it changes only through
     * setTts or realmSet$tts.
     */
    private String tts;
    private Integer filesize;
    private Integer textcount;
    /**
     * The descriptive columns intro, introwriter, review and toc are not merged by update; a merge
     * never copies newBook's text for them.
     */
    private String intro;
    private String introwriter;
    private String review;
    private String toc;
    /**
     * Starts as "N" and is merged by update like any other text column: a non-blank incoming value
     * that compares unequal replaces it.
     */
    private String drm;
    /**
     * Primitive int that the constructor does not set, so it starts at 0; update leaves it
     * untouched.
     */
    private int drmVersion;
    /**
     * readcount is not merged by update, so it holds whatever the setters last stored.
     */
    private Integer readcount;
    private String playtime;
    private String series;
    private Integer seriesno;
    private String seriesEndYN;
    /**
     * A separate column from seriesEndYN, the two names differing only in letter case; each has
     * its own accessors and its own "N" default, and update merges neither.
     */
    private String seriesendYN;
    /**
     * seriestotal is not merged by update, unlike seriesno.
     */
    private Integer seriestotal;
    /**
     * isdownload and download are two independent text columns; update merges each on its own with
     * the blank-or-equal rule.
     */
    private String isdownload;
    private String download;
    /**
     * A primitive int, so update compares it with != and needs no null check; an incoming seq
     * replaces this one only when it is above 0.
     */
    private int seq;

    /**
     * Starts as "P"; update replaces it with any non-blank value from newBook that compares
     * unequal.
     */
    private String readstatus;
    private Integer lastreadpercent; // 읽고있는 퍼센트
    private Integer lastreadfile;
    private String lastreadpos;
    private String lastreaddate;
    /**
     * Unlike the other Integer columns, update takes newBook's finishread whenever it is non-null,
     * including 0.
     */
    private Integer finishread;
    /**
     * update never copies this from newBook; it overwrites it only with this object's merged
     * syncFinishReadDate, and only when that is non-blank.
     */
    private String finishreaddate;
    /**
     * savepath is not merged by update, so a path stored on this object survives merging with a
     * record that has none.
     */
    private String savepath;
    /**
     * The annotation counters bookmarks, highlights, memos and freewrites start at 0 and are left
     * alone by update, unlike count.
     */
    private Integer bookmarks;
    private Integer highlights;
    private Integer memos;
    private Integer freewrites;
    /**
     * Merged by update with the positive-only rule after a null check on newBook's value.
     */
    private Integer count;
    /**
     * Merged by update only when newBook's filever is above 0, so a merge cannot reset it to 0.
     */
    private Integer filever;

    /**
     * Also merged positive-only, so a merge can change reportcount but never lower it to 0.
     */
    private Integer reportcount;
    private String orderno;
    /**
     * The rental dates are plain Strings; update merges them and then passes the result through
     * String.valueOf before storing it.
     */
    private String rentstartdate;
    private String rentenddate;
    /**
     * Starts as "A"; merged by update like the other text columns.
     */
    private String status;
    /**
     * update handles this column with its own flag, updatedateBlank, rather than the shared blank
     * flag.
     */
    private String updatedate;

    /**
     * Sync counterparts of the reading-progress columns. update merges each of them, and the
     * merged syncFinishReadDate additionally feeds finishreaddate.
     */
    private String synclastReadPos;
    private String synclastReadDate;
    private String syncFinishReadDate;
    /**
     * These four ints start at 0 from Java's default, not from the constructor; update merges the
     * first three, positive-only, and never touches syncFileVer.
     */
    private int syncLastReadPercent;
    private int syncLastReadFile;
    private int syncFinishRead;
    private int syncFileVer;


    /**
     * Read and written directly by isSelected() and setSelected(), never through a
     * realmGet$/realmSet$ pair, so accessor overrides never see it; it starts false and update
     * leaves it alone.
     */
    private boolean isSelected;
    /**
     * Self-referencing list of ReadBook. The constructor supplies an empty list, setSeriesList
     * passes its argument to CommonUtil.checkParameterNotNull before storing it, and update does
     * not merge it.
     */
    private RealmList<ReadBook> seriesList;

    /**
     * Calls realmSet$ instead of assigning fields, so each default goes through whichever accessor
     * implementation the runtime object has.
     */
    public ReadBook() {
        super();
        // For a RealmObjectProxy instance the object context is injected first, before any
        // realmSet$ call below reaches that instance's accessors.
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
        // Text columns default to the empty string and numeric ones to 0, except tts "Y", drm "N",
        // both series end flags "N", readstatus "P" and status "A".
        realmSet$bookcode("");
        realmSet$librarybookcode("");
        realmSet$isbn("");
        realmSet$title("");
        realmSet$subtitle("");
        realmSet$writer("");
        realmSet$publisher("");
        realmSet$publishdate("");
        realmSet$coverurl("");
        realmSet$thumburl("");
        realmSet$category("");
        realmSet$filetype("");
        realmSet$limitage("");
        realmSet$papercount(0);
        realmSet$tts("Y");
        realmSet$filesize(0);
        realmSet$textcount(0);
        realmSet$intro("");
        realmSet$introwriter("");
        realmSet$review("");
        realmSet$toc("");
        realmSet$drm("N");
        realmSet$readcount(0);
        realmSet$playtime("");

        realmSet$series("");
        realmSet$seriesno(0);
        realmSet$seriesEndYN("N");
        realmSet$seriesendYN("N");
        realmSet$seriestotal(0);
        realmSet$isdownload("");
        realmSet$download("");

        realmSet$readstatus("P");
        realmSet$lastreadpercent(0);
        realmSet$lastreadfile(0);
        realmSet$lastreadpos("");
        realmSet$lastreaddate("");
        realmSet$finishread(0);
        realmSet$finishreaddate("");
        realmSet$savepath("");
        realmSet$filever(0);

        realmSet$reportcount(0);
        realmSet$orderno("");
        realmSet$rentstartdate("");
        realmSet$rentenddate("");
        realmSet$status("A");
        realmSet$updatedate("");

        // Empty sync text counts as blank in update, the same as null, so these columns are open
        // to newBook's non-blank values on the first merge.
        realmSet$synclastReadPos("");
        realmSet$synclastReadDate("");
        realmSet$syncFinishReadDate("");

        // Every Integer column gets 0 here, so the null checks in update pass for any newBook
        // built with this constructor unless a setter later stored null.
        realmSet$bookmarks(0);
        realmSet$highlights(0);
        realmSet$memos(0);
        realmSet$freewrites(0);
        realmSet$count(0);
        // A new RealmList created without a Realm; on an object built here getSeriesList returns
        // this empty list rather than null until a setter replaces it.
        realmSet$seriesList(new RealmList<>());
    }


    /**
     * Public getters are final, so they cannot be overridden; each calls its realmGet$ method,
     * which is where any override decides what is returned.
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

    public final int getDrmVersion() {
        return realmGet$drmVersion();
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

    public final Integer getReportcount() {
        return realmGet$reportcount();
    }

    public final String getReview() {
        return realmGet$review();
    }

    public final String getSavepath() {
        return realmGet$savepath();
    }

    /**
     * seq, drmVersion and the sync counters are exposed as int, so their getters never return
     * null, unlike the Integer getters.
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
     * realmGet$seriesList returns the field itself here, so additions a caller makes to the
     * returned list show up on this object.
     */
    public final RealmList<ReadBook> getSeriesList() {
        return realmGet$seriesList();
    }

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

    public final boolean isSelected() {
        return this.isSelected;
    }


    /**
     * Each realmGet$ returns its backing field unchanged, null included; no conversion or default
     * is applied on read.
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
    public int realmGet$drmVersion() {
        return this.drmVersion;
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
    public Integer realmGet$reportcount() {
        return this.reportcount;
    }

    @Override
    public String realmGet$review() {
        return this.review;
    }

    @Override
    public String realmGet$savepath() {
        return this.savepath;
    }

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
     * Declared with the raw RealmList type, so getSeriesList hands it out as RealmList<ReadBook>
     * without checking the elements.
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
     * Each realmSet$ stores its argument exactly as given, null included; none validates or
     * converts it.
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

    @Override
    public void realmSet$count(Integer count) {
        this.count = count;
    }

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
    public void realmSet$drmVersion(int drmVersion) {
        this.drmVersion = drmVersion;
    }

    @Override
    public void realmSet$filesize(Integer filesize) {
        this.filesize = filesize;
    }

    @Override
    public void realmSet$filetype(String filetype) {
        this.filetype = filetype;
    }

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
    public void realmSet$lastreaddate(String lastreaddate) {
        this.lastreaddate = lastreaddate;
    }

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
    public void realmSet$limitage(String limitage) {
        this.limitage = limitage;
    }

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
    public void realmSet$reportcount(Integer reportcount) {
        this.reportcount = reportcount;
    }

    @Override
    public void realmSet$review(String review) {
        this.review = review;
    }

    @Override
    public void realmSet$savepath(String savepath) {
        this.savepath = savepath;
    }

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
     * Takes a raw RealmList and assigns it directly, so at this level neither null nor the element
     * type is checked.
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
     * Public setters are final and forward to realmSet$ unchanged; setSeriesList is the only one
     * that checks its argument, and setSelected the only one that writes a field directly.
     */
    public final void setBookcode(String bookcode) {
        this.realmSet$bookcode(bookcode);
    }

    public final void setBookmarks(Integer bookmarks) {
        this.realmSet$bookmarks(bookmarks);
    }

    public final void setCategory(String category) {
        this.realmSet$category(category);
    }

    public final void setCount(Integer count) {
        this.realmSet$count(count);
    }

    public final void setCoverurl(String coverurl) {
        this.realmSet$coverurl(coverurl);
    }

    public final void setDownload(String download) {
        this.realmSet$download(download);
    }

    public final void setDrm(String drm) {
        this.realmSet$drm(drm);
    }

    public final void setDrmVersion(int drmVersion) {
        this.realmSet$drmVersion(drmVersion);
    }

    public final void setFilesize(Integer filesize) {
        this.realmSet$filesize(filesize);
    }

    public final void setFiletype(String filetype) {
        this.realmSet$filetype(filetype);
    }

    public final void setFilever(Integer filever) {
        this.realmSet$filever(filever);
    }

    public final void setFinishread(Integer finishread) {
        this.realmSet$finishread(finishread);
    }

    public final void setFinishreaddate(String finishreaddate) {
        this.realmSet$finishreaddate(finishreaddate);
    }

    public final void setFreewrites(Integer freewrites) {
        this.realmSet$freewrites(freewrites);
    }

    public final void setHighlights(Integer highlights) {
        this.realmSet$highlights(highlights);
    }

    public final void setIntro(String intro) {
        this.realmSet$intro(intro);
    }

    public final void setIntrowriter(String introwriter) {
        this.realmSet$introwriter(introwriter);
    }

    public final void setIsbn(String isbn) {
        this.realmSet$isbn(isbn);
    }

    public final void setIsdownload(String isdownload) {
        this.realmSet$isdownload(isdownload);
    }

    public final void setLastreaddate(String lastreaddate) {
        this.realmSet$lastreaddate(lastreaddate);
    }

    public final void setLastreadfile(Integer lastreadfile) {
        this.realmSet$lastreadfile(lastreadfile);
    }

    public final void setLastreadpercent(Integer lastreadpercent) {
        this.realmSet$lastreadpercent(lastreadpercent);
    }

    public final void setLastreadpos(String lastreadpos) {
        this.realmSet$lastreadpos(lastreadpos);
    }

    public final void setLibrarybookcode(String librarybookcode) {
        this.realmSet$librarybookcode(librarybookcode);
    }

    public final void setLimitage(String limitage) {
        this.realmSet$limitage(limitage);
    }

    public final void setMemos(Integer memos) {
        this.realmSet$memos(memos);
    }

    public final void setOrderno(String orderno) {
        this.realmSet$orderno(orderno);
    }

    public final void setPapercount(Integer papercount) {
        this.realmSet$papercount(papercount);
    }

    public final void setPlaytime(String playtime) {
        this.realmSet$playtime(playtime);
    }

    public final void setPublishdate(String publishdate) {
        this.realmSet$publishdate(publishdate);
    }

    public final void setPublisher(String publisher) {
        this.realmSet$publisher(publisher);
    }

    public final void setReadcount(Integer readcount) {
        this.realmSet$readcount(readcount);
    }

    public final void setReadstatus(String readstatus) {
        this.realmSet$readstatus(readstatus);
    }

    public final void setRentenddate(String rentenddate) {
        this.realmSet$rentenddate(rentenddate);
    }

    public final void setRentstartdate(String rentstartdate) {
        this.realmSet$rentstartdate(rentstartdate);
    }

    public final void setReportcount(Integer reportcount) {
        this.realmSet$reportcount(reportcount);
    }

    public final void setReview(String review) {
        this.realmSet$review(review);
    }

    public final void setSavepath(String savepath) {
        this.realmSet$savepath(savepath);
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setSeq(int seq) {
        this.realmSet$seq(seq);
    }

    public final void setSeries(String series) {
        this.realmSet$series(series);
    }

    public final void setSeriesEndYN(String seriesEndYN) {
        this.realmSet$seriesEndYN(seriesEndYN);
    }

    /**
     * The check runs before the list is stored, so if it throws, the current list stays in place.
     */
    public final void setSeriesList(RealmList<ReadBook> seriesList) {
        CommonUtil.checkParameterNotNull(seriesList, "<set-?>");
        this.realmSet$seriesList(seriesList);
    }

    public final void setSeriesendYN(String seriesendYN) {
        this.realmSet$seriesendYN(seriesendYN);
    }

    public final void setSeriesno(Integer seriesno) {
        this.realmSet$seriesno(seriesno);
    }

    public final void setSeriestotal(Integer seriestotal) {
        this.realmSet$seriestotal(seriestotal);
    }

    public final void setStatus(String status) {
        this.realmSet$status(status);
    }

    public final void setSubtitle(String subtitle) {
        this.realmSet$subtitle(subtitle);
    }

    public final void setSyncFileVer(int syncFileVer) {
        this.realmSet$syncFileVer(syncFileVer);
    }

    public final void setSyncFinishRead(int syncFinishRead) {
        this.realmSet$syncFinishRead(syncFinishRead);
    }

    public final void setSyncFinishReadDate(String syncFinishReadDate) {
        this.realmSet$syncFinishReadDate(syncFinishReadDate);
    }

    public final void setSyncLastReadFile(int syncLastReadFile) {
        this.realmSet$syncLastReadFile(syncLastReadFile);
    }

    public final void setSyncLastReadPercent(int syncLastReadPercent) {
        this.realmSet$syncLastReadPercent(syncLastReadPercent);
    }

    public final void setSynclastReadDate(String synclastReadDate) {
        this.realmSet$synclastReadDate(synclastReadDate);
    }

    public final void setSynclastReadPos(String synclastReadPos) {
        this.realmSet$synclastReadPos(synclastReadPos);
    }

    public final void setTextcount(Integer textcount) {
        this.realmSet$textcount(textcount);
    }

    public final void setThumburl(String thumburl) {
        this.realmSet$thumburl(thumburl);
    }

    public final void setTitle(String title) {
        this.realmSet$title(title);
    }

    public final void setToc(String toc) {
        this.realmSet$toc(toc);
    }

    public final void setTts(String tts) {
        this.realmSet$tts(tts);
    }

    public final void setUpdatedate(String updatedate) {
        this.realmSet$updatedate(updatedate);
    }

    public final void setWriter(String writer) {
        this.realmSet$writer(writer);
    }

    // Takes over each value of newBook that is non-blank (or positive) and differs from the current one.
    public final void update(ReadBook newBook) {
        // newBook is only read, never written. Each step compares newBook's value for one column
        // with this object's value for the same column, so the steps are independent; the order
        // matters only where finishreaddate uses the already merged syncFinishReadDate.
        CommonUtil.checkParameterNotNull(newBook, "newBook");
        // Text columns repeat one pattern: blank is true when newBook's value is null or
        // StringUtils.isEmpty reports it empty, and in that case this object's value is written
        // back. Example: current title "A" with incoming "" stays "A".
        String text = newBook.realmGet$librarybookcode();
        // Starts true and is cleared only by the updatedate check at the end; every other text
        // column reuses blank, which is recomputed before each comparison.
        boolean updatedateBlank = true;
        boolean blank;
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        // When the incoming value is non-blank but CommonUtil.equalsNullable reports it equal to
        // the current one, the current value is kept, so only an unequal, non-blank value is
        // taken.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$librarybookcode(), newBook.realmGet$librarybookcode())) {
            text = newBook.realmGet$librarybookcode();
        } else {
            text = this.realmGet$librarybookcode();
        }

        // The chosen value is written back even when it is the current one, so every merged column
        // goes through realmSet$ once per call.
        this.realmSet$librarybookcode(text);
        String value = newBook.realmGet$isbn();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$isbn(), newBook.realmGet$isbn())) {
            value = newBook.realmGet$isbn();
        } else {
            value = this.realmGet$isbn();
        }

        this.realmSet$isbn(value);
        value = newBook.realmGet$title();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$title(), newBook.realmGet$title())) {
            value = newBook.realmGet$title();
        } else {
            value = this.realmGet$title();
        }

        this.realmSet$title(value);
        text = newBook.realmGet$subtitle();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$subtitle(), newBook.realmGet$subtitle())) {
            text = newBook.realmGet$subtitle();
        } else {
            text = this.realmGet$subtitle();
        }

        this.realmSet$subtitle(text);
        value = newBook.realmGet$writer();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$writer(), newBook.realmGet$writer())) {
            value = newBook.realmGet$writer();
        } else {
            value = this.realmGet$writer();
        }

        this.realmSet$writer(value);
        text = newBook.realmGet$publisher();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$publisher(), newBook.realmGet$publisher())) {
            text = newBook.realmGet$publisher();
        } else {
            text = this.realmGet$publisher();
        }

        this.realmSet$publisher(text);
        value = newBook.realmGet$publishdate();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$publishdate(), newBook.realmGet$publishdate())) {
            value = newBook.realmGet$publishdate();
        } else {
            value = this.realmGet$publishdate();
        }

        this.realmSet$publishdate(value);
        text = newBook.realmGet$coverurl();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$coverurl(), newBook.realmGet$coverurl())) {
            text = newBook.realmGet$coverurl();
        } else {
            text = this.realmGet$coverurl();
        }

        this.realmSet$coverurl(text);
        value = newBook.realmGet$thumburl();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$thumburl(), newBook.realmGet$thumburl())) {
            value = newBook.realmGet$thumburl();
        } else {
            value = this.realmGet$thumburl();
        }

        this.realmSet$thumburl(value);
        value = newBook.realmGet$category();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        // Here value holds the blank test and text the result; the locals text and value are
        // reused freely across columns because each is reassigned before it is read.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$category(), newBook.realmGet$category())) {
            text = newBook.realmGet$category();
        } else {
            text = this.realmGet$category();
        }

        this.realmSet$category(text);
        value = newBook.realmGet$filetype();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$filetype(), newBook.realmGet$filetype())) {
            text = newBook.realmGet$filetype();
        } else {
            text = this.realmGet$filetype();
        }

        this.realmSet$filetype(text);
        text = newBook.realmGet$limitage();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$limitage(), newBook.realmGet$limitage())) {
            text = newBook.realmGet$limitage();
        } else {
            text = this.realmGet$limitage();
        }

        this.realmSet$limitage(text);
        value = newBook.realmGet$drm();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$drm(), newBook.realmGet$drm())) {
            value = newBook.realmGet$drm();
        } else {
            value = this.realmGet$drm();
        }

        this.realmSet$drm(value);
        value = newBook.realmGet$playtime();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$playtime(), newBook.realmGet$playtime())) {
            text = newBook.realmGet$playtime();
        } else {
            text = this.realmGet$playtime();
        }

        this.realmSet$playtime(text);
        value = newBook.realmGet$isdownload();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$isdownload(), newBook.realmGet$isdownload())) {
            value = newBook.realmGet$isdownload();
        } else {
            value = this.realmGet$isdownload();
        }

        this.realmSet$isdownload(value);
        text = newBook.realmGet$download();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$download(), newBook.realmGet$download())) {
            text = newBook.realmGet$download();
        } else {
            text = this.realmGet$download();
        }

        this.realmSet$download(text);
        int intValue;
        // Int columns take newBook's value only when it is above 0 and differs by !=. Example:
        // current seq 3 with incoming 0 stays 3, while incoming 5 gives 5.
        if (newBook.realmGet$seq() > 0 && this.realmGet$seq() != newBook.realmGet$seq()) {
            intValue = newBook.realmGet$seq();
        } else {
            intValue = this.realmGet$seq();
        }

        this.realmSet$seq(intValue);
        value = newBook.realmGet$readstatus();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        // readstatus follows the text rule, so a blank incoming status can never clear the current
        // one.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$readstatus(), newBook.realmGet$readstatus())) {
            value = newBook.realmGet$readstatus();
        } else {
            value = this.realmGet$readstatus();
        }

        this.realmSet$readstatus(value);
        Integer number = newBook.realmGet$lastreadpercent();
        // A null incoming lastreadpercent cannot get past this step: either checkNotNull rejects
        // it or unboxing for number > 0 throws NullPointerException. The same holds for each of
        // the seven Integer columns checked this way.
        CommonUtil.checkNotNull(number);
        // Progress can move down but never to 0 through a merge. Example: current 57 with incoming
        // 0 stays 57, because 0 > 0 fails before any comparison; incoming 12 is stored once
        // equalsNullable reports it unequal to 57.
        if (number > 0 && !CommonUtil.equalsNullable(this.realmGet$lastreadpercent(), newBook.realmGet$lastreadpercent())) {
            number = newBook.realmGet$lastreadpercent();
        } else {
            number = this.realmGet$lastreadpercent();
        }

        this.realmSet$lastreadpercent(number);
        number = newBook.realmGet$lastreadfile();
        CommonUtil.checkNotNull(number);
        // lastreadfile uses the same positive-only rule, so file index 0 from newBook never
        // replaces a later file.
        if (number > 0 && !CommonUtil.equalsNullable(this.realmGet$lastreadfile(), newBook.realmGet$lastreadfile())) {
            number = newBook.realmGet$lastreadfile();
        } else {
            number = this.realmGet$lastreadfile();
        }

        this.realmSet$lastreadfile(number);
        value = newBook.realmGet$lastreadpos();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        // The reading position is merged independently of lastreadpercent and lastreadfile, so one
        // merge can take newBook's position while keeping this object's percent.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$lastreadpos(), newBook.realmGet$lastreadpos())) {
            value = newBook.realmGet$lastreadpos();
        } else {
            value = this.realmGet$lastreadpos();
        }

        this.realmSet$lastreadpos(value);
        value = newBook.realmGet$lastreaddate();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$lastreaddate(), newBook.realmGet$lastreaddate())) {
            value = newBook.realmGet$lastreaddate();
        } else {
            value = this.realmGet$lastreaddate();
        }

        this.realmSet$lastreaddate(value);

        value = newBook.realmGet$series();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        // series follows the text rule, and seriesno below follows the positive-only rule; the two
        // are decided separately.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$series(), newBook.realmGet$series())) {
            text = newBook.realmGet$series();
        } else {
            text = this.realmGet$series();
        }

        this.realmSet$series(text);
        number = newBook.realmGet$seriesno();
        CommonUtil.checkNotNull(number);
        // A seriesno of 0 from newBook keeps the current number.
        if (number > 0 && !CommonUtil.equalsNullable(this.realmGet$seriesno(), newBook.realmGet$seriesno())) {
            number = newBook.realmGet$seriesno();
        } else {
            number = this.realmGet$seriesno();
        }

        this.realmSet$seriesno(number);
        number = newBook.realmGet$filever();
        CommonUtil.checkNotNull(number);
        // A positive filever from newBook replaces the current one even when it is lower, since
        // only inequality is tested.
        if (number > 0 && !CommonUtil.equalsNullable(this.realmGet$filever(), newBook.realmGet$filever())) {
            number = newBook.realmGet$filever();
        } else {
            number = this.realmGet$filever();
        }

        this.realmSet$filever(number);
        number = newBook.realmGet$reportcount();
        CommonUtil.checkNotNull(number);
        // reportcount likewise takes any positive differing value, lower or higher than the
        // current one.
        if (number > 0 && !CommonUtil.equalsNullable(this.realmGet$reportcount(), newBook.realmGet$reportcount())) {
            number = newBook.realmGet$reportcount();
        } else {
            number = this.realmGet$reportcount();
        }

        this.realmSet$reportcount(number);

        text = newBook.realmGet$orderno();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        // orderno is chosen with the text rule; the null case is handled by the String.valueOf
        // call next.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$orderno(), newBook.realmGet$orderno())) {
            text = newBook.realmGet$orderno();
        } else {
            text = this.realmGet$orderno();
        }

        // String.valueOf on a null String reference returns the text "null", so when newBook's
        // orderno is blank and the current one is null, the column ends up holding "null" rather
        // than null.
        this.realmSet$orderno(String.valueOf(text));
        text = newBook.realmGet$rentstartdate();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$rentstartdate(), newBook.realmGet$rentstartdate())) {
            text = newBook.realmGet$rentstartdate();
        } else {
            text = this.realmGet$rentstartdate();
        }

        // Same String.valueOf step as orderno: a null current rentstartdate with a blank incoming
        // one becomes "null".
        this.realmSet$rentstartdate(String.valueOf(text));
        text = newBook.realmGet$rentenddate();
        if (text != null && !StringUtils.isEmpty(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$rentenddate(), newBook.realmGet$rentenddate())) {
            text = newBook.realmGet$rentenddate();
        } else {
            text = this.realmGet$rentenddate();
        }

        // The same applies to rentenddate.
        this.realmSet$rentenddate(String.valueOf(text));
        value = newBook.realmGet$status();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        // status follows the text rule, so its "A" default stays unless newBook supplies a
        // non-blank value that compares unequal.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$status(), newBook.realmGet$status())) {
            value = newBook.realmGet$status();
        } else {
            value = this.realmGet$status();
        }

        this.realmSet$status(value);
        value = newBook.realmGet$syncFinishReadDate();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        // This merged value is reused after finishread to set finishreaddate, so this step has to
        // stay ahead of that one.
        if (!blank && !CommonUtil.equalsNullable(this.realmGet$syncFinishReadDate(), newBook.realmGet$syncFinishReadDate())) {
            value = newBook.realmGet$syncFinishReadDate();
        } else {
            value = this.realmGet$syncFinishReadDate();
        }

        this.realmSet$syncFinishReadDate(value);
        value = newBook.realmGet$synclastReadDate();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$synclastReadDate(), newBook.realmGet$synclastReadDate())) {
            value = newBook.realmGet$synclastReadDate();
        } else {
            value = this.realmGet$synclastReadDate();
        }

        this.realmSet$synclastReadDate(value);
        value = newBook.realmGet$synclastReadPos();
        if (value != null && !StringUtils.isEmpty(value)) {
            blank = false;
        } else {
            blank = true;
        }

        if (!blank && !CommonUtil.equalsNullable(this.realmGet$synclastReadPos(), newBook.realmGet$synclastReadPos())) {
            value = newBook.realmGet$synclastReadPos();
        } else {
            value = this.realmGet$synclastReadPos();
        }

        this.realmSet$synclastReadPos(value);
        // The three sync counters use the same int rule as seq: a value is taken only when it is
        // above 0 and differs.
        if (newBook.realmGet$syncFinishRead() > 0 && this.realmGet$syncFinishRead() != newBook.realmGet$syncFinishRead()) {
            intValue = newBook.realmGet$syncFinishRead();
        } else {
            intValue = this.realmGet$syncFinishRead();
        }

        this.realmSet$syncFinishRead(intValue);
        // syncLastReadFile is merged separately from syncLastReadPercent, so each can come from a
        // different side.
        if (newBook.realmGet$syncLastReadFile() > 0 && this.realmGet$syncLastReadFile() != newBook.realmGet$syncLastReadFile()) {
            intValue = newBook.realmGet$syncLastReadFile();
        } else {
            intValue = this.realmGet$syncLastReadFile();
        }

        this.realmSet$syncLastReadFile(intValue);
        // A sync percent of 0 from newBook keeps the current sync percent.
        if (newBook.realmGet$syncLastReadPercent() > 0 && this.realmGet$syncLastReadPercent() != newBook.realmGet$syncLastReadPercent()) {
            intValue = newBook.realmGet$syncLastReadPercent();
        } else {
            intValue = this.realmGet$syncLastReadPercent();
        }

        this.realmSet$syncLastReadPercent(intValue);
        // Here newBook wins whenever its value is non-null, even 0 or equal to the current one;
        // only a null falls back to the current value. Example: current 1 with incoming 0 gives 0.
        if (newBook.realmGet$finishread() != null) {
            number = newBook.realmGet$finishread();
        } else {
            number = this.realmGet$finishread();
            // When both sides are null the column is set to 0, so finishread is never left null
            // after a merge.
            if (number == null) {
                number = 0;
            }
        }

        this.realmSet$finishread(number);
        // finishreaddate is never taken from newBook. It is set to this object's
        // syncFinishReadDate when that is non-blank, so it must follow the syncFinishReadDate
        // merge above. For example, if newBook brings a sync date "X" and the current one is "",
        // both fields end up "X".
        value = this.realmGet$syncFinishReadDate();
        if (value != null && !StringUtils.isEmpty(value)) {
            this.realmSet$finishreaddate(value);
        }


        number = newBook.realmGet$count();
        CommonUtil.checkNotNull(number);
        // count follows the positive-only rule after the null check, so a merge cannot set it to
        // 0.
        if (number > 0 && !CommonUtil.equalsNullable(this.realmGet$count(), newBook.realmGet$count())) {
            number = newBook.realmGet$count();
        } else {
            number = this.realmGet$count();
        }

        this.realmSet$count(number);
        // Same test as the other text columns, but it only ever clears updatedateBlank, which
        // started true.
        value = newBook.realmGet$updatedate();
        if (value != null && !StringUtils.isEmpty(value)) {
            updatedateBlank = false;
        }

        // A non-blank updatedate from newBook that compares unequal replaces this one; a blank one
        // keeps it.
        if (!updatedateBlank && !CommonUtil.equalsNullable(this.realmGet$updatedate(), newBook.realmGet$updatedate())) {
            value = newBook.realmGet$updatedate();
        } else {
            value = this.realmGet$updatedate();
        }

        this.realmSet$updatedate(value);
        number = newBook.realmGet$filesize();
        // filesize is merged last; if its null check fails, every column above has already been
        // written, so this object is left partly merged.
        CommonUtil.checkNotNull(number);
        if (number > 0 && !CommonUtil.equalsNullable(this.realmGet$filesize(), newBook.realmGet$filesize())) {
            number = newBook.realmGet$filesize();
        } else {
            number = this.realmGet$filesize();
        }

        this.realmSet$filesize(number);
    }
}
