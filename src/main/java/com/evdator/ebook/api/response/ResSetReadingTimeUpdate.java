/*
 * Holds the reply to a reading-time update: a result code starting at -1, a message, and the two
 * code strings urtd_code and urtm_code, all of which start empty. Every setter stores its value as
 * given, with no null check, so any field can end up null.
 */
package com.evdator.ebook.api.response;

public final class ResSetReadingTimeUpdate extends ResBaseObject {
    private String message = "";
    private Integer result = -1;
    private String urtd_code = "";
    private String urtm_code = "";

    public final String getMessage() {
        return this.message;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final String getUrtd_code() {
        return this.urtd_code;
    }

    public final String getUrtm_code() {
        return this.urtm_code;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setResult(Integer num) {
        this.result = num;
    }

    public final void setUrtd_code(String str) {
        this.urtd_code = str;
    }

    public final void setUrtm_code(String str) {
        this.urtm_code = str;
    }
}
