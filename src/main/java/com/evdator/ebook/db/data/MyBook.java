/*
 * Holds one book's catalogue strings and Integer counts, the reader's annotation counts, a linked
 * ReadBook, a list of series entries and an observable selection flag. The two update overloads
 * merge fresh data into an existing instance, taken either from a Book or from another MyBook.
 * Both use one rule: a string is replaced only when the incoming value is non-null, non-blank and
 * different, and a count only when it is above zero and different. Empty or zero incoming values
 * therefore never wipe stored data. Fields outside that rule, such as bookcode, _updateDate,
 * childBook, seriesList and the selection flag, change only through their own setters.
 */
package com.evdator.ebook.db.data;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.BaseObservable;
import io.reactivex.subjects.BehaviorSubject;
import app.text.StringUtils;
import app.db.CommonUtil;

/**
 * Extends the data-binding BaseObservable, yet neither the update overloads nor the setters here
 * call notifyChange or notifyPropertyChanged.
 */
public class MyBook extends BaseObservable {
    /**
     * Neither update overload reads or writes bookcode, so merging in a Book whose code differs
     * leaves this instance's code as it was; only setBookcode changes it.
     */
    private String bookcode = "";
    private String isbn = "";
    private String title = "";
    private String subtitle = "";
    private String writer = "";
    private String publisher = "";
    private String publishdate = "";
    private String coverurl = "";
    private String thumburl = "";
    private String category = "";
    private String filetype = "";
    /**
     * Starts as "N" rather than empty, as tts and seriesEndYN do. Since update only replaces it
     * with a non-blank value, it stays non-empty unless setLimitage assigns blank or null.
     */
    private String limitage = "N";
    /**
     * Count fields are boxed Integers starting at 0. Update replaces them only with a positive
     * incoming count, so through update a count can rise or fall but can never be brought back to
     * zero.
     */
    private Integer papercount = 0;
    private String tts = "N";
    private Integer filesize = 0;
    private Integer textcount = 0;
    private String intro = "";
    private String introwriter = "";
    private String review = "";
    private String toc = "";
    private String drm = "";
    private Integer readcount = 0;
    private String playtime = "";
    private String series = "";
    private Integer seriesno = 0;
    private String seriesEndYN = "N";
    private Integer seriesTotal = 0;
    /**
     * The reader's annotation counts follow the same positive-and-different rule in both update
     * overloads, so a source reporting 0 bookmarks leaves a stored 4 in place.
     */
    private Integer bookmarks = 0;
    private Integer highlights = 0;
    private Integer memos = 0;
    private Integer freewrites = 0;
    /**
     * Has no default, so it is null until setReadBook or update(MyBook) assigns one; update(Book)
     * never touches it.
     */
    private ReadBook readBook;
    /**
     * A primitive int, so it defaults to 0. Neither update overload changes it, which leaves
     * setChildBook as its only writer.
     */
    private int childBook;
    /**
     * A primitive boolean, defaulting to false. Unlike the counts, it is copied by both update
     * overloads even when the incoming value is false.
     */
    private boolean isSeriseMeta;
    /**
     * Written only by set_updateDate; neither merge updates it, so it keeps its last set value
     * across update calls.
     */
    private String _updateDate = "";
    /**
     * Starts as an empty mutable ArrayList, so a new instance can be appended to through
     * getSeriesList without a prior setSeriesList call.
     */
    private List<MyBook> seriesList = new ArrayList<>();

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, starting with false here.
     * The field is final and untouched by update, so the selection state survives merges.
     */
    private final BehaviorSubject<Boolean> isSelected = BehaviorSubject.createDefault(false);

    // Takes over non-blank strings and positive counts from newBook where they differ.
    public final void update(Book newBook) {
        // The argument goes through CommonUtil.checkParameterNotNull before anything is read from
        // it; every later line dereferences newBook with no further check.
        CommonUtil.checkParameterNotNull(newBook, "newBook");
        // Text rule used for every string field: keep the current value when the incoming one is
        // null, blank, or equal under CommonUtil.equalsNullable; otherwise take the incoming
        // value. String.valueOf turns a null current field into the text "null", so a field nulled
        // through a setter can still be compared. Example: isbn "123" with incoming "  " stays
        // "123", while incoming "456" makes it "456".
        this.isbn = newBook.getIsbn() == null || StringUtils.isBlank(newBook.getIsbn()) || CommonUtil.equalsNullable(String.valueOf(this.isbn), String.valueOf(newBook.getIsbn())) ? this.isbn : newBook.getIsbn();
        // Same rule: title "Winter" with incoming "" stays "Winter", and incoming "Summer"
        // replaces it.
        this.title = newBook.getTitle() == null || StringUtils.isBlank(newBook.getTitle()) || CommonUtil.equalsNullable(String.valueOf(this.title), String.valueOf(newBook.getTitle())) ? this.title : newBook.getTitle();
        this.subtitle = newBook.getSubtitle() == null || StringUtils.isBlank(newBook.getSubtitle()) || CommonUtil.equalsNullable(String.valueOf(this.subtitle), String.valueOf(newBook.getSubtitle())) ? this.subtitle : newBook.getSubtitle();
        this.writer = newBook.getWriter() == null || StringUtils.isBlank(newBook.getWriter()) || CommonUtil.equalsNullable(String.valueOf(this.writer), String.valueOf(newBook.getWriter())) ? this.writer : newBook.getWriter();
        this.publisher = newBook.getPublisher() == null || StringUtils.isBlank(newBook.getPublisher()) || CommonUtil.equalsNullable(String.valueOf(this.publisher), String.valueOf(newBook.getPublisher())) ? this.publisher : newBook.getPublisher();
        this.publishdate = newBook.getPublishdate() == null || StringUtils.isBlank(newBook.getPublishdate()) || CommonUtil.equalsNullable(String.valueOf(this.publishdate), String.valueOf(newBook.getPublishdate())) ? this.publishdate : newBook.getPublishdate();
        this.coverurl = newBook.getCoverurl() == null || StringUtils.isBlank(newBook.getCoverurl()) || CommonUtil.equalsNullable(String.valueOf(this.coverurl), String.valueOf(newBook.getCoverurl())) ? this.coverurl : newBook.getCoverurl();
        this.thumburl = newBook.getThumburl() == null || StringUtils.isBlank(newBook.getThumburl()) || CommonUtil.equalsNullable(String.valueOf(this.thumburl), String.valueOf(newBook.getThumburl())) ? this.thumburl : newBook.getThumburl();
        this.category = newBook.getCategory() == null || StringUtils.isBlank(newBook.getCategory()) || CommonUtil.equalsNullable(String.valueOf(this.category), String.valueOf(newBook.getCategory())) ? this.category : newBook.getCategory();
        this.filetype = newBook.getFiletype() == null || StringUtils.isBlank(newBook.getFiletype()) || CommonUtil.equalsNullable(String.valueOf(this.filetype), String.valueOf(newBook.getFiletype())) ? this.filetype : newBook.getFiletype();
        // A blank incoming value keeps the stored "N" default, so a source that omits this field
        // cannot empty it.
        this.limitage = newBook.getLimitage() == null || StringUtils.isBlank(newBook.getLimitage()) || CommonUtil.equalsNullable(String.valueOf(this.limitage), String.valueOf(newBook.getLimitage())) ? this.limitage : newBook.getLimitage();
        // Count rule, used for every Integer field: the incoming count is fetched once and passed
        // to CommonUtil.checkNotNull before intValue is called, because unboxing a null Integer
        // throws NullPointerException.
        Integer papercount = newBook.getPapercount();
        CommonUtil.checkNotNull(papercount);
        // Taken only when it is above zero and not equal to the stored value. Example: stored 300
        // with incoming 0 keeps 300, incoming -5 keeps 300, and incoming 310 gives 310.
        this.papercount = papercount.intValue() > 0 && !CommonUtil.equalsNullable(this.papercount, newBook.getPapercount()) ? newBook.getPapercount() : this.papercount;
        this.tts = newBook.getTts() == null || StringUtils.isBlank(newBook.getTts()) || CommonUtil.equalsNullable(String.valueOf(this.tts), String.valueOf(newBook.getTts())) ? this.tts : newBook.getTts();
        Integer filesize = newBook.getFilesize();
        CommonUtil.checkNotNull(filesize);
        this.filesize = filesize.intValue() > 0 && !CommonUtil.equalsNullable(this.filesize, newBook.getFilesize()) ? newBook.getFilesize() : this.filesize;
        Integer textcount = newBook.getTextcount();
        CommonUtil.checkNotNull(textcount);
        this.textcount = textcount.intValue() > 0 && !CommonUtil.equalsNullable(this.textcount, newBook.getTextcount()) ? newBook.getTextcount() : this.textcount;
        this.intro = newBook.getIntro() == null || StringUtils.isBlank(newBook.getIntro()) || CommonUtil.equalsNullable(String.valueOf(this.intro), String.valueOf(newBook.getIntro())) ? this.intro : newBook.getIntro();
        this.introwriter = newBook.getIntrowriter() == null || StringUtils.isBlank(newBook.getIntrowriter()) || CommonUtil.equalsNullable(String.valueOf(this.introwriter), String.valueOf(newBook.getIntrowriter())) ? this.introwriter : newBook.getIntrowriter();
        this.review = newBook.getReview() == null || StringUtils.isBlank(newBook.getReview()) || CommonUtil.equalsNullable(String.valueOf(this.review), String.valueOf(newBook.getReview())) ? this.review : newBook.getReview();
        this.toc = newBook.getToc() == null || StringUtils.isBlank(newBook.getToc()) || CommonUtil.equalsNullable(String.valueOf(this.toc), String.valueOf(newBook.getToc())) ? this.toc : newBook.getToc();
        this.drm = newBook.getDrm() == null || StringUtils.isBlank(newBook.getDrm()) || CommonUtil.equalsNullable(String.valueOf(this.drm), String.valueOf(newBook.getDrm())) ? this.drm : newBook.getDrm();
        Integer readcount = newBook.getReadcount();
        CommonUtil.checkNotNull(readcount);
        // A readcount of 0 from the source is treated as no data, so a stored 7 survives a merge
        // with a source that reports 0.
        this.readcount = readcount.intValue() > 0 && !CommonUtil.equalsNullable(this.readcount, newBook.getReadcount()) ? newBook.getReadcount() : this.readcount;
        this.playtime = newBook.getPlaytime() == null || StringUtils.isBlank(newBook.getPlaytime()) || CommonUtil.equalsNullable(String.valueOf(this.playtime), String.valueOf(newBook.getPlaytime())) ? this.playtime : newBook.getPlaytime();
        this.series = newBook.getSeries() == null || StringUtils.isBlank(newBook.getSeries()) || CommonUtil.equalsNullable(String.valueOf(this.series), String.valueOf(newBook.getSeries())) ? this.series : newBook.getSeries();
        Integer seriesno = newBook.getSeriesno();
        CommonUtil.checkNotNull(seriesno);
        // Same count rule for the position within the series: incoming 0 keeps the stored number,
        // and incoming 3 replaces 2.
        this.seriesno = seriesno.intValue() > 0 && !CommonUtil.equalsNullable(this.seriesno, newBook.getSeriesno()) ? newBook.getSeriesno() : this.seriesno;
        this.seriesEndYN = newBook.getSeriesEndYN() == null || StringUtils.isBlank(newBook.getSeriesEndYN()) || CommonUtil.equalsNullable(String.valueOf(this.seriesEndYN), String.valueOf(newBook.getSeriesEndYN())) ? this.seriesEndYN : newBook.getSeriesEndYN();
        Integer seriesTotal = newBook.getSeriesTotal();
        CommonUtil.checkNotNull(seriesTotal);
        // The series total changes only to a positive figure; the seriesno merge above does not
        // depend on it.
        this.seriesTotal = seriesTotal.intValue() > 0 && !CommonUtil.equalsNullable(this.seriesTotal, newBook.getSeriesTotal()) ? newBook.getSeriesTotal() : this.seriesTotal;
        Integer bookmarks = newBook.getBookmarks();
        CommonUtil.checkNotNull(bookmarks);
        this.bookmarks = bookmarks.intValue() > 0 && !CommonUtil.equalsNullable(this.bookmarks, newBook.getBookmarks()) ? newBook.getBookmarks() : this.bookmarks;
        Integer highlights = newBook.getHighlights();
        CommonUtil.checkNotNull(highlights);
        this.highlights = highlights.intValue() > 0 && !CommonUtil.equalsNullable(this.highlights, newBook.getHighlights()) ? newBook.getHighlights() : this.highlights;
        Integer memos = newBook.getMemos();
        CommonUtil.checkNotNull(memos);
        this.memos = memos.intValue() > 0 && !CommonUtil.equalsNullable(this.memos, newBook.getMemos()) ? newBook.getMemos() : this.memos;
        Integer freewrites = newBook.getFreewrites();
        CommonUtil.checkNotNull(freewrites);
        // After this line, all eight Integer fields have gone through the same null check and
        // positive-and-different test.
        this.freewrites = freewrites.intValue() > 0 && !CommonUtil.equalsNullable(this.freewrites, newBook.getFreewrites()) ? newBook.getFreewrites() : this.freewrites;
        // Both branches of the conditional end with newBook's value, so the flag is simply copied,
        // including a change from true to false. Unlike the Book overload's strings and counts,
        // there is no empty case to skip. This overload never assigns readBook.
        this.isSeriseMeta = this.isSeriseMeta != newBook.isSeriseMeta() ? newBook.isSeriseMeta() : this.isSeriseMeta;
    }

    // Takes over non-blank strings and positive counts from newBook where they differ, and its readBook.
    public final void update(MyBook newBook) {
        // Mirrors update(Book) field for field but reads newBook's private fields directly, which
        // Java permits within the same class. The rules match the other overload, so a change to
        // one rule needs the same change in the other to keep both merge paths consistent.
        CommonUtil.checkParameterNotNull(newBook, "newBook");
        // Same text rule as the Book overload: a null, blank or equal isbn in newBook leaves this
        // one unchanged.
        this.isbn = newBook.isbn == null || StringUtils.isBlank(newBook.isbn) || CommonUtil.equalsNullable(String.valueOf(this.isbn), String.valueOf(newBook.isbn)) ? this.isbn : newBook.isbn;
        this.title = newBook.title == null || StringUtils.isBlank(newBook.title) || CommonUtil.equalsNullable(String.valueOf(this.title), String.valueOf(newBook.title)) ? this.title : newBook.title;
        this.subtitle = newBook.subtitle == null || StringUtils.isBlank(newBook.subtitle) || CommonUtil.equalsNullable(String.valueOf(this.subtitle), String.valueOf(newBook.subtitle)) ? this.subtitle : newBook.subtitle;
        this.writer = newBook.writer == null || StringUtils.isBlank(newBook.writer) || CommonUtil.equalsNullable(String.valueOf(this.writer), String.valueOf(newBook.writer)) ? this.writer : newBook.writer;
        this.publisher = newBook.publisher == null || StringUtils.isBlank(newBook.publisher) || CommonUtil.equalsNullable(String.valueOf(this.publisher), String.valueOf(newBook.publisher)) ? this.publisher : newBook.publisher;
        this.publishdate = newBook.publishdate == null || StringUtils.isBlank(newBook.publishdate) || CommonUtil.equalsNullable(String.valueOf(this.publishdate), String.valueOf(newBook.publishdate)) ? this.publishdate : newBook.publishdate;
        this.coverurl = newBook.coverurl == null || StringUtils.isBlank(newBook.coverurl) || CommonUtil.equalsNullable(String.valueOf(this.coverurl), String.valueOf(newBook.coverurl)) ? this.coverurl : newBook.coverurl;
        this.thumburl = newBook.thumburl == null || StringUtils.isBlank(newBook.thumburl) || CommonUtil.equalsNullable(String.valueOf(this.thumburl), String.valueOf(newBook.thumburl)) ? this.thumburl : newBook.thumburl;
        this.category = newBook.category == null || StringUtils.isBlank(newBook.category) || CommonUtil.equalsNullable(String.valueOf(this.category), String.valueOf(newBook.category)) ? this.category : newBook.category;
        this.filetype = newBook.filetype == null || StringUtils.isBlank(newBook.filetype) || CommonUtil.equalsNullable(String.valueOf(this.filetype), String.valueOf(newBook.filetype)) ? this.filetype : newBook.filetype;
        this.limitage = newBook.limitage == null || StringUtils.isBlank(newBook.limitage) || CommonUtil.equalsNullable(String.valueOf(this.limitage), String.valueOf(newBook.limitage)) ? this.limitage : newBook.limitage;
        // newBook.papercount can be null if setPapercount(null) was called on that instance;
        // checkNotNull runs before intValue for that reason.
        Integer papercount = newBook.papercount;
        CommonUtil.checkNotNull(papercount);
        // Example: stored 0 with incoming 250 gives 250, while stored 250 with incoming 0 stays
        // 250.
        this.papercount = papercount.intValue() > 0 && !CommonUtil.equalsNullable(this.papercount, newBook.papercount) ? newBook.papercount : this.papercount;
        this.tts = newBook.tts == null || StringUtils.isBlank(newBook.tts) || CommonUtil.equalsNullable(String.valueOf(this.tts), String.valueOf(newBook.tts)) ? this.tts : newBook.tts;
        Integer filesize = newBook.filesize;
        CommonUtil.checkNotNull(filesize);
        this.filesize = filesize.intValue() > 0 && !CommonUtil.equalsNullable(this.filesize, newBook.filesize) ? newBook.filesize : this.filesize;
        Integer textcount = newBook.textcount;
        CommonUtil.checkNotNull(textcount);
        this.textcount = textcount.intValue() > 0 && !CommonUtil.equalsNullable(this.textcount, newBook.textcount) ? newBook.textcount : this.textcount;
        this.intro = newBook.intro == null || StringUtils.isBlank(newBook.intro) || CommonUtil.equalsNullable(String.valueOf(this.intro), String.valueOf(newBook.intro)) ? this.intro : newBook.intro;
        this.introwriter = newBook.introwriter == null || StringUtils.isBlank(newBook.introwriter) || CommonUtil.equalsNullable(String.valueOf(this.introwriter), String.valueOf(newBook.introwriter)) ? this.introwriter : newBook.introwriter;
        this.review = newBook.review == null || StringUtils.isBlank(newBook.review) || CommonUtil.equalsNullable(String.valueOf(this.review), String.valueOf(newBook.review)) ? this.review : newBook.review;
        this.toc = newBook.toc == null || StringUtils.isBlank(newBook.toc) || CommonUtil.equalsNullable(String.valueOf(this.toc), String.valueOf(newBook.toc)) ? this.toc : newBook.toc;
        this.drm = newBook.drm == null || StringUtils.isBlank(newBook.drm) || CommonUtil.equalsNullable(String.valueOf(this.drm), String.valueOf(newBook.drm)) ? this.drm : newBook.drm;
        Integer readcount = newBook.readcount;
        CommonUtil.checkNotNull(readcount);
        // As in the Book overload, a zero readcount in newBook never resets a stored positive one.
        this.readcount = readcount.intValue() > 0 && !CommonUtil.equalsNullable(this.readcount, newBook.readcount) ? newBook.readcount : this.readcount;
        this.playtime = newBook.playtime == null || StringUtils.isBlank(newBook.playtime) || CommonUtil.equalsNullable(String.valueOf(this.playtime), String.valueOf(newBook.playtime)) ? this.playtime : newBook.playtime;
        this.series = newBook.series == null || StringUtils.isBlank(newBook.series) || CommonUtil.equalsNullable(String.valueOf(this.series), String.valueOf(newBook.series)) ? this.series : newBook.series;
        Integer seriesno = newBook.seriesno;
        CommonUtil.checkNotNull(seriesno);
        this.seriesno = seriesno.intValue() > 0 && !CommonUtil.equalsNullable(this.seriesno, newBook.seriesno) ? newBook.seriesno : this.seriesno;
        // A blank seriesEndYN in newBook keeps the stored value, which starts as "N".
        this.seriesEndYN = newBook.seriesEndYN == null || StringUtils.isBlank(newBook.seriesEndYN) || CommonUtil.equalsNullable(String.valueOf(this.seriesEndYN), String.valueOf(newBook.seriesEndYN)) ? this.seriesEndYN : newBook.seriesEndYN;
        Integer seriesTotal = newBook.seriesTotal;
        CommonUtil.checkNotNull(seriesTotal);
        // Series totals follow the same positive-and-different rule, so a partial MyBook with
        // seriesTotal 0 leaves the stored total alone.
        this.seriesTotal = seriesTotal.intValue() > 0 && !CommonUtil.equalsNullable(this.seriesTotal, newBook.seriesTotal) ? newBook.seriesTotal : this.seriesTotal;
        Integer bookmarks = newBook.bookmarks;
        CommonUtil.checkNotNull(bookmarks);
        this.bookmarks = bookmarks.intValue() > 0 && !CommonUtil.equalsNullable(this.bookmarks, newBook.bookmarks) ? newBook.bookmarks : this.bookmarks;
        Integer highlights = newBook.highlights;
        CommonUtil.checkNotNull(highlights);
        this.highlights = highlights.intValue() > 0 && !CommonUtil.equalsNullable(this.highlights, newBook.highlights) ? newBook.highlights : this.highlights;
        Integer memos = newBook.memos;
        CommonUtil.checkNotNull(memos);
        this.memos = memos.intValue() > 0 && !CommonUtil.equalsNullable(this.memos, newBook.memos) ? newBook.memos : this.memos;
        Integer freewrites = newBook.freewrites;
        CommonUtil.checkNotNull(freewrites);
        this.freewrites = freewrites.intValue() > 0 && !CommonUtil.equalsNullable(this.freewrites, newBook.freewrites) ? newBook.freewrites : this.freewrites;
        // As in the Book overload, both branches end with newBook's flag, so it is copied
        // unconditionally.
        this.isSeriseMeta = this.isSeriseMeta != newBook.isSeriseMeta ? newBook.isSeriseMeta : this.isSeriseMeta;
        // Unlike every other field, readBook is assigned with no check. A null readBook in newBook
        // clears this book's link, and otherwise both instances end up referring to the same
        // ReadBook object.
        this.readBook = newBook.readBook;
    }

    public final String getBookcode() {
        return bookcode;
    }

    public final String getIsbn() {
        return isbn;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getWriter() {
        return writer;
    }

    public final String getPublisher() {
        return publisher;
    }

    public final String getPublishdate() {
        return publishdate;
    }

    public final String getCoverurl() {
        return coverurl;
    }

    public final String getCategory() {
        return category;
    }

    public final String getFiletype() {
        return filetype;
    }

    public final String getLimitage() {
        return limitage;
    }

    public final Integer getPapercount() {
        return papercount;
    }

    public final Integer getFilesize() {
        return filesize;
    }

    public final Integer getTextcount() {
        return textcount;
    }

    public final Integer getBookmarks() {
        return bookmarks;
    }

    public final String getIntro() {
        return intro;
    }

    public final Integer getHighlights() {
        return highlights;
    }

    public final Integer getMemos() {
        return memos;
    }

    public final Integer getFreewrites() {
        return freewrites;
    }

    /**
     * May return null when no ReadBook has been assigned through setReadBook or update(MyBook).
     */
    public final ReadBook getReadBook() {
        return readBook;
    }

    public final boolean isSeriseMeta() {
        return isSeriseMeta;
    }

    /**
     * Returns the subject itself, so callers both subscribe to it and push new selection states
     * with onNext; each new subscriber first receives the latest value.
     */
    public final BehaviorSubject<Boolean> isSelected() {
        return isSelected;
    }

    /**
     * Returns the value last given to set_updateDate, or the empty default; update never changes
     * it.
     */
    public final String get_updateDate() {
        return _updateDate;
    }

    public final String getPlaytime() {
        return playtime;
    }

    public final Integer getSeriesno() {
        return seriesno;
    }

    public final Integer getSeriesTotal() {
        return seriesTotal;
    }

    /**
     * Returns 0 unless setChildBook was called, since no other code here writes the field.
     */
    public final int getChildBook() {
        return childBook;
    }

    public final Integer getReadcount() {
        return readcount;
    }

    public final String getTts() {
        return tts;
    }

    public final String getThumburl() {
        return thumburl;
    }

    public final String getIntrowriter() {
        return introwriter;
    }

    public final String getReview() {
        return review;
    }

    public final String getToc() {
        return toc;
    }

    public final String getDrm() {
        return drm;
    }

    public final String getSeries() {
        return series;
    }

    public final String getSeriesEndYN() {
        return seriesEndYN;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing entries through the result
     * changes this book's series list directly.
     */
    public final List<MyBook> getSeriesList() {
        return seriesList;
    }

    /**
     * The only way bookcode changes, because both update overloads skip it.
     */
    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }


    /**
     * Setters assign as given, without the blank and equality checks that update applies, so null
     * or empty values are stored exactly as passed.
     */
    public final void setIsbn(String isbn) {
        this.isbn = isbn;
    }


    public final void setTitle(String title) {
        this.title = title;
    }


    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public final void setWriter(String writer) {
        this.writer = writer;
    }


    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }


    public final void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }


    public final void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }


    public final void setCategory(String category) {
        this.category = category;
    }


    public final void setFiletype(String filetype) {
        this.filetype = filetype;
    }


    public final void setLimitage(String limitage) {
        this.limitage = limitage;
    }


    /**
     * Accepts null. If a null-count instance is later passed as the source of update(MyBook), its
     * count reaches CommonUtil.checkNotNull before intValue.
     */
    public final void setPapercount(Integer papercount) {
        this.papercount = papercount;
    }


    public final void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }


    public final void setTextcount(Integer textcount) {
        this.textcount = textcount;
    }


    /**
     * Direct assignment can lower a count to 0, which update itself never does.
     */
    public final void setBookmarks(Integer bookmarks) {
        this.bookmarks = bookmarks;
    }


    public final void setIntro(String intro) {
        this.intro = intro;
    }


    public final void setHighlights(Integer highlights) {
        this.highlights = highlights;
    }


    public final void setMemos(Integer memos) {
        this.memos = memos;
    }


    public final void setFreewrites(Integer freewrites) {
        this.freewrites = freewrites;
    }


    /**
     * Overwrites any ReadBook linked earlier, including one brought in by update(MyBook).
     */
    public final void setReadBook(ReadBook readBook) {
        this.readBook = readBook;
    }


    /**
     * Sets the flag that both update overloads later overwrite with the source's value.
     */
    public final void setSeriseMeta(boolean isSeriseMeta) {
        this.isSeriseMeta = isSeriseMeta;
    }


    /**
     * The only writer of _updateDate; neither merge path assigns it.
     */
    public final void set_updateDate(String updateDate) {
        this._updateDate = updateDate;
    }

    public final void setPlaytime(String playtime) {
        this.playtime = playtime;
    }


    public final void setSeriesno(Integer seriesno) {
        this.seriesno = seriesno;
    }

    public final void setSeriesTotal(Integer seriesTotal) {
        this.seriesTotal = seriesTotal;
    }

    /**
     * The only writer of childBook; neither update overload reads or writes it.
     */
    public final void setChildBook(int childBook) {
        this.childBook = childBook;
    }

    public final void setReadcount(Integer readcount) {
        this.readcount = readcount;
    }


    public final void setTts(String tts) {
        this.tts = tts;
    }


    public final void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }


    public final void setIntrowriter(String introwriter) {
        this.introwriter = introwriter;
    }

    public final void setReview(String review) {
        this.review = review;
    }

    public final void setToc(String toc) {
        this.toc = toc;
    }

    public final void setDrm(String drm) {
        this.drm = drm;
    }

    public final void setSeries(String series) {
        this.series = series;
    }

    public final void setSeriesEndYN(String seriesEndYN) {
        this.seriesEndYN = seriesEndYN;
    }

    public final void setSeriesList(List<MyBook> seriesList) {
        // Passes the list to CommonUtil.checkParameterNotNull before storing it, the same guard
        // used at the start of each update. The given list object is stored itself, so later
        // changes to it by the caller show up through getSeriesList.
        CommonUtil.checkParameterNotNull(seriesList, "<set-?>");
        this.seriesList = seriesList;
    }
}
