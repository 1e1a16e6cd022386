/*
 * Mutable bean for a recommendation entry with a name and two integer counts, readcount and total.
 * The name starts empty and both counts at zero. ReadReCordList keeps these in its recommends
 * list.
 */
package com.evdator.ebook.api;

public final class Recommend {
    private String name;
    private int readcount;
    private int total;

    public Recommend() {
        this.name = "";
    }

    public final String getName() {
        return this.name;
    }

    public final int getReadcount() {
        return this.readcount;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
