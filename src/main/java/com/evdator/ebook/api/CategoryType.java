/*
 * Groups a list of top-level Category nodes with a total. The list starts empty and the total at
 * zero, and the setter replaces the list reference rather than its contents.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class CategoryType {
    private List<Category> category;
    private int total;

    public CategoryType() {
        this.category = (List)(new ArrayList());
    }

    public final List<Category> getCategory() {
        return this.category;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCategory(List<Category> category) {
        this.category = category;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
