/*
 * Holds a category's books and series list together with an image base URL and result and message
 * fields. A new instance starts with a fresh HomeAPI.Books, empty strings, result -1 and an empty
 * series list, so getters return non-null until a setter is given null.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

public final class ResGetCategoryBookList extends ResBaseObject {

    private HomeAPI.Books books = new HomeAPI.Books();
    private String imageBaseUrl = "";
    private String message = "";
    private Integer result = -1;
    /**
     * setSerieslist stores the given list itself rather than a copy, so later changes by the
     * caller show through getSerieslist.
     */
    private List<HomeAPI.Series> serieslist = new ArrayList<>();

    final public HomeAPI.Books getBooks() {
        return this.books;
    }

    final public String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    final public String getMessage() {
        return this.message;
    }

    final public Integer getResult() {
        return this.result;
    }

    final public List<HomeAPI.Series> getSerieslist() {
        return this.serieslist;
    }

    final public void setBooks(HomeAPI.Books books) {
        this.books = books;
    }

    final public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    final public void setMessage(String message) {
        this.message = message;
    }

    final public void setResult(Integer result) {
        this.result = result;
    }

    final public void setSerieslist(List<HomeAPI.Series> serieslist) {
        this.serieslist = serieslist;
    }

}
