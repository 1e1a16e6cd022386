/*
 * Carries a response combining a Categorys value with lists of Period, Recommend and Author
 * entries, alongside a total, a result code, a message and an image base URL. The three lists
 * start empty while categorys starts null. Before any setter runs, a caller must therefore
 * null-check getCategorys but not the list getters.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Author;
import com.evdator.ebook.api.Categorys;
import com.evdator.ebook.api.Period;
import com.evdator.ebook.api.Recommend;

import java.util.ArrayList;
import java.util.List;

public final class ResGetRecordReadBookList extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private String imageBaseUrl = "";
    private Integer total = 0;
    /**
     * The only reference field in this class without an initializer, so getCategorys returns null
     * until setCategorys is called.
     */
    private Categorys categorys;
    private List<Period> periods = new ArrayList<Period>();
    /**
     * Spelled recommands in both the field and its accessors. Renaming it changes getRecommands
     * and setRecommands, which callers reference by those exact names.
     */
    private List<Recommend> recommands = new ArrayList<Recommend>();
    private List<Author> authors = new ArrayList<Author>();

    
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
    
    public final Categorys getCategorys() {
        return categorys;
    }
    
    public final void setCategorys(Categorys categorys) {
        this.categorys = categorys;
    }
    
    public final List<Period> getPeriods() {
        return periods;
    }
    
    public final void setPeriods(List<Period> periods) {
        this.periods = periods;
    }
    
    public final List<Recommend> getRecommands() {
        return recommands;
    }
    
    public final void setRecommands(List<Recommend> recommands) {
        this.recommands = recommands;
    }
    
    /**
     * Returns the live Author list, so edits made through it change this response.
     */
    public final List<Author> getAuthors() {
        return authors;
    }
    
    public final void setAuthors(List<Author> authors) {
        this.authors = authors;
    }

}
