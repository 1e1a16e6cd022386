/*
 * Holds the parameters of a board request: a type string plus page, count and ver numbers,
 * reported under the method name "BoardService". Callers fill it field by field or in one setData
 * call; type starts as an empty string and the three ints start at zero.
 */
package com.evdator.ebook.api.request;

public final class ReqAppBoard extends ReqBukersBaseObject {
    private int count;
    private String type = "";
    private int page;
    private int ver;

    public final int getCount() {
        return count;
    }

    @Override
    public String getMethodName() {
        return "BoardService";
    }

    public final int getPage() {
        return page;
    }

    public final String getType() {
        return type;
    }

    public final int getVer() {
        return ver;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setData(String type, int page, int count, int ver) {
        this.type = type;
        this.page = page;
        this.count = count;
        this.ver = ver;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
