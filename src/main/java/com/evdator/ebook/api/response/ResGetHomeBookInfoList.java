/*
 * Carries the data of one response: a result code and message, an image base URL, a list of
 * popular Book entries, one BookInfo holding a book's own counters, flags and texts, and a
 * SeriesInfo pairing a series name with its Book entries. Every value passes unchanged through a
 * getter and setter pair, with no checks, copying or conversion. A freshly built instance reports
 * result -1 and has empty strings and empty lists. The one exception is book, which stays null
 * until setBook is called.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;
import java.util.List;

public final class ResGetHomeBookInfoList extends ResBaseObject {

    /**
     * Starts at -1 rather than null or 0, so getResult returns -1 until setResult runs. Being an
     * Integer, it can still be set to null, and a caller that unboxes that null to int gets a
     * NullPointerException.
     */
    private Integer result = -1;
    private String message = "";
    /**
     * Starts as an empty string, so getImageBaseUrl returns "" rather than null until
     * setImageBaseUrl is called.
     */
    private String imageBaseUrl = "";
    /**
     * Starts as an empty ArrayList, so getPopular returns an empty list, not null, before
     * setPopular runs. setPopular stores the caller's list reference as given rather than copying
     * its elements.
     */
    private List<Book> popular = new ArrayList<Book>();
    /**
     * Unlike every other field here it has no initializer, so getBook returns null until setBook
     * is called. Code reading BookInfo values through getBook must check for that null first.
     */
    private BookInfo book;
    /**
     * Created eagerly, so getSeriesinfo().getBooks() yields an empty list on a fresh instance
     * without any null check on either step.
     */
    private SeriesInfo seriesinfo = new SeriesInfo();

    
    public final Integer getResult() {
        return result;
    }
    
    public final void setResult(Integer result) {
        this.result = result;
    }
    
    public final String getMessage() {
        return message;
    }
    
    public final void setMessage(String message) {
        this.message = message;
    }
    
    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }
    
    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
    
    /**
     * Returns the stored list itself, so adding to or clearing the returned list changes what this
     * response holds.
     */
    public final List<Book> getPopular() {
        return popular;
    }
    
    public final void setPopular(List<Book> popular) {
        this.popular = popular;
    }
    
    public final BookInfo getBook() {
        return book;
    }
    
    public final void setBook(BookInfo book) {
        this.book = book;
    }
    
    public final SeriesInfo getSeriesinfo() {
        return seriesinfo;
    }
    
    public final void setSeriesinfo(SeriesInfo seriesinfo) {
        this.seriesinfo = seriesinfo;
    }

    /**
     * Flat record of one book's values. Every String field starts as "" and every Integer counter
     * starts at 0, so an unfilled BookInfo reads as empty rather than null. Like the outer class,
     * its accessors pass values straight through with no validation.
     */
    public static final class BookInfo {
        private String bookcode = "";
        /**
         * The Integer counters here default to 0. Setting one to null makes its getter return
         * null, which throws NullPointerException if a caller unboxes it to int.
         */
        private Integer papercount = 0;
        private String tts = "";
        private Integer filesize = 0;
        private Integer textcount = 0;
        private String intro = "";
        private String introwriter = "";
        private String review = "";
        private String toc = "";
        private String drm = "";
        private Integer readcount = 0;
        private String playtime = "";
        private Integer booklikecount = 0;
        private String uclctype = "";
        /**
         * The four today_ counters are independent fields. Nothing here relates a count to its
         * matching total, so each holds whatever value was last set.
         */
        private Integer today_copybook_total_count = 0;
        private Integer today_copybook_count = 0;
        private Integer today_returnbook_total_count = 0;
        private Integer today_returnbook_count = 0;
        /**
         * Flag values are kept as plain strings defaulting to "", and this class never parses or
         * tests them.
         */
        private String uis_copy_book_flag = "";
        private String uis_return_flag = "";
        private String main_cate = "";
        private String middle_cate = "";

        
        public final String getBookcode() {
            return bookcode;
        }
        
        public final void setBookcode(String bookcode) {
            this.bookcode = bookcode;
        }
        
        public final Integer getPapercount() {
            return papercount;
        }

        public final void setPapercount(Integer papercount) {
            this.papercount = papercount;
        }
        
        public final String getTts() {
            return tts;
        }
        
        public final void setTts(String tts) {
            this.tts = tts;
        }
        
        public final Integer getFilesize() {
            return filesize;
        }
        
        public final void setFilesize(Integer filesize) {
            this.filesize = filesize;
        }
        
        public final Integer getTextcount() {
            return textcount;
        }
        
        public final void setTextcount(Integer textcount) {
            this.textcount = textcount;
        }
        
        public final String getIntro() {
            return intro;
        }
        
        public final void setIntro(String intro) {
            this.intro = intro;
        }
        
        public final String getIntrowriter() {
            return introwriter;
        }
        
        public final void setIntrowriter(String introwriter) {
            this.introwriter = introwriter;
        }
        
        public final String getReview() {
            return review;
        }
        
        public final void setReview(String review) {
            this.review = review;
        }
        
        public final String getToc() {
            return toc;
        }
        
        public final void setToc(String toc) {
            this.toc = toc;
        }
        
        public final String getDrm() {
            return drm;
        }
        
        public final void setDrm(String drm) {
            this.drm = drm;
        }
        
        public final Integer getReadcount() {
            return readcount;
        }
        
        public final void setReadcount(Integer readcount) {
            this.readcount = readcount;
        }
        
        public final String getPlaytime() {
            return playtime;
        }
        
        public final void setPlaytime(String playtime) {
            this.playtime = playtime;
        }
        
        public final Integer getBooklikecount() {
            return booklikecount;
        }
        
        public final void setBooklikecount(Integer booklikecount) {
            this.booklikecount = booklikecount;
        }
        
        public final String getUclctype() {
            return uclctype;
        }
        
        public final void setUclctype(String uclctype) {
            this.uclctype = uclctype;
        }
        
        public final String getUis_copy_book_flag() {
            return uis_copy_book_flag;
        }
        
        public final void setUis_copy_book_flag(String uis_copy_book_flag) {
            this.uis_copy_book_flag = uis_copy_book_flag;
        }
        
        public final String getUis_return_flag() {
            return uis_return_flag;
        }
        
        public final void setUis_return_flag(String uis_return_flag) {
            this.uis_return_flag = uis_return_flag;
        }
        
        public final Integer getToday_copybook_total_count() {
            return today_copybook_total_count;
        }
        
        public final void setToday_copybook_total_count(Integer today_copybook_total_count) {
            this.today_copybook_total_count = today_copybook_total_count;
        }
        
        public final Integer getToday_copybook_count() {
            return today_copybook_count;
        }
        
        public final void setToday_copybook_count(Integer today_copybook_count) {
            this.today_copybook_count = today_copybook_count;
        }
        
        public final Integer getToday_returnbook_total_count() {
            return today_returnbook_total_count;
        }
        
        public final void setToday_returnbook_total_count(Integer today_returnbook_total_count) {
            this.today_returnbook_total_count = today_returnbook_total_count;
        }
        
        public final Integer getToday_returnbook_count() {
            return today_returnbook_count;
        }
        
        public final void setToday_returnbook_count(Integer today_returnbook_count) {
            this.today_returnbook_count = today_returnbook_count;
        }

        
        public final String getMain_cate() {
            return main_cate;
        }

        public final void setMain_cate(String main_cate) {
            this.main_cate = main_cate;
        }

        public final String getMiddle_cate() {
            return middle_cate;
        }

        public final void setMiddle_cate(String middle_cate) {
            this.middle_cate = middle_cate;
        }
    }

    /**
     * Pairs a series name with a Book list. Both start as empty values, so the outer seriesinfo
     * field is usable without further setup.
     */
    public static final class SeriesInfo {
        private String seriesname = "";
        private List<Book> books = new ArrayList<Book>();
        
        public final String getSeriesname() {
            return seriesname;
        }
        
        public final void setSeriesname(String seriesname) {
            this.seriesname = seriesname;
        }
        
        /**
         * Returns the live list, not a copy, the same way getPopular does in the outer class.
         */
        public final List<Book> getBooks() {
            return books;
        }
        
        public final void setBooks(List<Book> books) {
            this.books = books;
        }
    }
}
