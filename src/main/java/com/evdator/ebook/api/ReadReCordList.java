/*
 * Mutable response body for reading records. It holds a result code, message, image base URL and
 * total; lists of Period, Recommend and Author entries; and a Categorys pair of ebook and audio
 * category trees. The constructor fills every field, so nothing on a new instance is null.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class ReadReCordList {
    private Integer result;
    private List<Author> authors;
    private Categorys categorys;
    private String imageBaseUrl;
    private String message;
    private List<Period> periods;
    private List<Recommend> recommends;
    private Integer total;

    public ReadReCordList() {
        // result starts at -1 while total starts at 0, so getResult() reads -1 until setResult
        // stores another value.
        this.result = Integer.valueOf(-1);
        this.message = "";
        this.imageBaseUrl = "";
        this.total = Integer.valueOf(0);
        this.periods = (List)(new ArrayList());
        this.recommends = (List)(new ArrayList());
        // Categorys builds its own empty ebook and audio groups, so
        // getCategorys().getEbook().getCategory() is an empty list rather than null on a new
        // instance.
        this.categorys = new Categorys();
        this.authors = (List)(new ArrayList());
    }

    public final List<Author> getAuthors() {
        return this.authors;
    }

    public final Categorys getCategorys() {
        return this.categorys;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<Period> getPeriods() {
        return this.periods;
    }

    public final List<Recommend> getRecommends() {
        return this.recommends;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setAuthors(List<Author> authors) {
        this.authors = authors;
    }

    public final void setCategorys(Categorys categorys) {
        this.categorys = categorys;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    public final void setRecommends(List<Recommend> recommends) {
        this.recommends = recommends;
    }

    public final void setResult(Integer result) {
        this.result = result;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
