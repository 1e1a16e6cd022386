/*
 * Carries the data of one response: a result code, message and image base URL, a total, a list of
 * Books groups and a list of Series summaries. Each Books group holds a name, a count, a Book list
 * and a code. Values pass unchanged through getters and setters. Every list starts as an empty
 * ArrayList, so reading one before any setter runs yields an empty list, not null.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;
import java.util.List;

public final class ResGetHomeBookList extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    /**
     * Kept independently of books and serieslist. No code here derives it from either list's size,
     * so it reports whatever was last set, 0 by default.
     */
    private Integer total = 0;
    /**
     * Each element is a Books group rather than a Book, so reaching a single Book takes
     * getBooks().get(i).getBook() followed by an index into that list.
     */
    private List<Books> books = new ArrayList<Books>();
    private List<Series> serieslist = new ArrayList<Series>();
    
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
    
    public final Integer getTotal() {
        return total;
    }
    
    public final void setTotal(Integer total) {
        this.total = total;
    }
    
    /**
     * Returns the stored list itself, so changes made through it show up in this response.
     */
    public final List<Books> getBooks() {
        return books;
    }
    
    public final void setBooks(List<Books> books) {
        this.books = books;
    }
    
    public final List<Series> getSerieslist() {
        return serieslist;
    }
    
    public final void setSerieslist(List<Series> serieslist) {
        this.serieslist = serieslist;
    }

    /**
     * Summary of one series: its code, title, isbn, cover and thumbnail URLs, an endYN string, a
     * total and a category. Each starts as an empty string or 0.
     */
    public static final class Series {
        private String seriescode = "";
        private String title = "";
        private String isbn = "";
        private String coverurl = "";
        private String thumburl = "";
        /**
         * Held as a plain string defaulting to "". This class never tests or converts it.
         */
        private String endYN = "";
        /**
         * This total belongs to the series alone and is a separate field from the outer response's
         * total.
         */
        private Integer total = 0;
        private String category = "";
        
        public final String getSeriescode() {
            return seriescode;
        }
        
        public final void setSeriescode(String seriescode) {
            this.seriescode = seriescode;
        }
        
        public final String getTitle() {
            return title;
        }
        
        public final void setTitle(String title) {
            this.title = title;
        }
        
        public final String getIsbn() {
            return isbn;
        }
        
        public final void setIsbn(String isbn) {
            this.isbn = isbn;
        }
        
        public final String getCoverurl() {
            return coverurl;
        }
        
        public final void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }
        
        public final String getThumburl() {
            return thumburl;
        }

        public final void setThumburl(String thumburl) {
            this.thumburl = thumburl;
        }

        public final Integer getTotal() {
            return total;
        }
        
        public final void setTotal(Integer total) {
            this.total = total;
        }
        
        public final String getEndYN() {
            return endYN;
        }
        
        public final void setEndYN(String endYN) {
            this.endYN = endYN;
        }
        
        public final String getCategory() {
            return category;
        }
        
        public final void setCategory(String category) {
            this.category = category;
        }
    }

    /**
     * One named group of Book entries. booktotal is stored apart from the book list and is not
     * updated when that list changes.
     */
    public static final class Books {
        private String name = "";
        private Integer booktotal = 0;
        private List<Book> book = new ArrayList<Book>();
        private String uil_code = "";
        
        public final String getName() {
            return name;
        }
        
        public final void setName(String name) {
            this.name = name;
        }
        
        public final Integer getBooktotal() {
            return booktotal;
        }
        
        public final void setBooktotal(Integer booktotal) {
            this.booktotal = booktotal;
        }
        
        /**
         * Named in the singular, but it returns this group's whole Book list, the live object
         * rather than a copy.
         */
        public final List<Book> getBook() {
            return book;
        }
        
        public final void setBook(List<Book> book) {
            this.book = book;
        }

        public final String getUil_code() {
            return uil_code;
        }

        public final void setUil_code(String uil_code) {
            this.uil_code = uil_code;
        }
    }
}
