/*
 * Standalone response base, not a ResBaseObject, whose success is a stored boolean rather than
 * derived from a code.
 */
package com.evdator.ebook.api.response;

public class ResBukersBaseObject {
    private String message = "";
    private int result = -1;
    /**
     * Defaults to false and is not tied to result.
     */
    private boolean success;

    public final String getMessage() {
        return this.message;
    }

    public final int getResult() {
        return this.result;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    /**
     * Returns the same field as getSuccess but, unlike it, is not final, so a subclass can change
     * its meaning.
     */
    public boolean isSuccess() {
        return this.success;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
