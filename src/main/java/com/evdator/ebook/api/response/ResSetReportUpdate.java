/*
 * Holds only a message, empty by default, and a boxed result code, -1 by default, for a report
 * update reply; both setters store values without checks.
 */
package com.evdator.ebook.api.response;

public final class ResSetReportUpdate extends ResBaseObject {
    private String message = "";
    private Integer result = -1;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setResult(Integer num) {
        this.result = num;
    }
}
