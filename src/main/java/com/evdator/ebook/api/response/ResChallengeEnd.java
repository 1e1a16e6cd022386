/*
 * Read-only result code and message; with no setters, the Integer result and the message both
 * start null.
 */
package com.evdator.ebook.api.response;

public final class ResChallengeEnd extends ResBaseObject {
    private String message;
    private Integer result;

    public final Integer getResult() {
        return this.result;
    }

    public final String getMessage() {
        return this.message;
    }
}
