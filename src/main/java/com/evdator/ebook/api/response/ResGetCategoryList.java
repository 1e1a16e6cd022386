/*
 * Carries a list of Category records with result, message and total. It starts with an empty list,
 * an empty message, result -1 and total 0.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Category;

import java.util.ArrayList;
import java.util.List;

public final class ResGetCategoryList extends ResBaseObject {

    private List<Category> categorys = new ArrayList<>();
    private String message = "";
    private Integer result = -1;
    /**
     * setCategorys doesn't touch total, so the two can disagree; count the list itself when its
     * actual size matters.
     */
    private Integer total = 0;

    final public List<Category> getCategorys() {
        return this.categorys;
    }

    final public String getMessage() {
        return this.message;
    }

    final public Integer getResult() {
        return this.result;
    }

    final public Integer getTotal() {
        return this.total;
    }

    final public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    final public void setMessage(String message) {
        this.message = message;
    }

    final public void setResult(Integer result) {
        this.result = result;
    }

    final public void setTotal(Integer total) {
        this.total = total;
    }

}
