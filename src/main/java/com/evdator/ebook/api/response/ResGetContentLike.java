/*
 * Holds a like count and a like flag along with result and message. A new instance reports result
 * -1, count 0 and an empty flag and message, and the setters store values, null included, without
 * checks.
 */
package com.evdator.ebook.api.response;

public final class ResGetContentLike extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    private Integer booklikecount = 0;
    /**
     * The flag is kept as a String, so callers compare its text rather than reading a boolean.
     */
    private String booklikeflag = "";

    final public Integer getBooklikecount() {
        return this.booklikecount;
    }

    final public String getBooklikeflag() {
        return this.booklikeflag;
    }

    final public String getMessage() {
        return this.message;
    }

    final public Integer getResult() {
        return this.result;
    }

    final public void setBooklikecount(Integer booklikecount) {
        this.booklikecount = booklikecount;
    }

    final public void setBooklikeflag(String booklikeflag) {
        this.booklikeflag = booklikeflag;
    }

    final public void setMessage(String message) {
        this.message = message;
    }

    final public void setResult(Integer result) {
        this.result = result;
    }

}
