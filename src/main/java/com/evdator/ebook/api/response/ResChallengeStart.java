/*
 * Read-only result, message and challengeCode; no setter exists here, and the boxed Integer result
 * starts null like the strings.
 */
package com.evdator.ebook.api.response;

public final class ResChallengeStart extends ResBaseObject {
    private String challengeCode;
    private String message;
    private Integer result;

    public final Integer getResult() {
        return this.result;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getChallengeCode() {
        return this.challengeCode;
    }
}
