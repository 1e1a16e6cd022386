/*
 * Mutable tree node for a category, holding a code, name, percent, total and a list of child
 * Category nodes under subcategory. Strings start empty, numbers at zero and the child list empty,
 * so a new node is a leaf.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class Category {
    private String code;
    private String name;
    private int percent;
    /**
     * Children use this same type, so the tree can be any depth, and walking it means recursing
     * through getSubcategory().
     */
    private List<Category> subcategory;
    private int total;

    public Category() {
        this.code = "";
        this.name = "";
        this.subcategory = (List)(new ArrayList());
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final List<Category> getSubcategory() {
        return this.subcategory;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setSubcategory(List<Category> subcategory) {
        this.subcategory = subcategory;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
