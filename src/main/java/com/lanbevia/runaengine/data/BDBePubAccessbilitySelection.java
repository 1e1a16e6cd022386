/*
 * Mutable holder for one selection result: a type, start and end Cfi strings, the text, res, index
 * and page numbers, and an error string. Strings start empty and ints start at zero, so a field
 * reads as null only if a setter stores null. The fields are public, so the getters and setters
 * are just one of two ways to reach the same state.
 */
package com.lanbevia.runaengine.data;

public class BDBePubAccessbilitySelection {
    public String type = "";
    public String startCfi = "";
    public String endCfi = "";
    public String text = "";
    public int res = 0;
    public int index = 0;
    public int page = 0;
    public String error = "";

    public void setType(String type) {
        this.type = type;
    }

    public void setStartCfi(String startCfi) {
        this.startCfi = startCfi;
    }

    public void setEndCfi(String endCfi) {
        this.endCfi = endCfi;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getType() {
        return this.type;
    }

    public String getStartCfi() {
        return this.startCfi;
    }

    public String getEndCfi() {
        return this.endCfi;
    }

    public String getText() {
        return this.text;
    }

    public int getRes() {
        return this.res;
    }

    public int getIndex() {
        return this.index;
    }

    public int getPage() {
        return this.page;
    }

    public String getError() {
        return this.error;
    }

}
