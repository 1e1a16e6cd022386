/*
 * Carries only a result code, -1 until setResult runs, and a message, empty by default. It has no
 * list or payload fields.
 */
package com.evdator.ebook.api.response;

public final class ResPwdChange extends ResBaseObject {

    private Integer result = -1;
    private String message = "";
    
    public final Integer getResult() {
        return result;
    }
    
    public final void setResult(Integer result) {
        this.result = result;
    }
    
    public final String getMessage() {
        return message;
    }
    
    public final void setMessage(String message) {
        this.message = message;
    }

}
