/*
 * Mutable bean for one author entry with a name and two counts, total and count; the name starts
 * empty rather than null and both counts start at zero.
 */
package com.evdator.ebook.api;

public final class Author {
    private String name;
    private int    total;
    private int    count;

    public Author() {
        this.name = "";
    }

    public final int getCount() { return this.count; }

    public final String getName() {
        return this.name;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCount(int count) { this.count = count; }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
