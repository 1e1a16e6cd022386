/*
 * Response adding only its own message and result on top of ResBaseObject's fields; result
 * defaults to -1 and does not affect the inherited isSuccess.
 */
package com.evdator.ebook.api.response;

public final class ResAppLogout extends ResBaseObject {
    private String message = "";
    private int result = -1;

    public final String getMessage() {
        return this.message;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
