/*
 * Abstract unchecked exception base that carries an extra msg string and a wrapped exception
 * alongside RuntimeException's own message and cause. Each constructor with arguments stores msg
 * and exception in public fields, and some also forward a message or cause to the superclass. The
 * wrapped exception is kept apart from getCause, so callers read it through getException.
 */
package com.lanbevia.runaengine.exception;

public abstract class BDBePubBaseException extends RuntimeException{


    public java.lang.String msg;

    public java.lang.Exception exception;

    public java.lang.Exception getException() {
        return exception;
    }

    public java.lang.String getMsg() {
        return msg;
    }

    public void setException(java.lang.Exception exception) {
        this.exception = exception;
    }

    public void setMsg(java.lang.String msg) {
        this.msg = msg;
    }

    public BDBePubBaseException(){

    }

    /**
     * Nothing goes to the superclass here, so getMessage and getCause both return null for this
     * form.
     */
    public BDBePubBaseException(java.lang.String msg, java.lang.Exception exception) {
        this.msg = msg;
        this.exception = exception;
    }

    public BDBePubBaseException(java.lang.String message, java.lang.String msg, java.lang.Exception exception) {
        super(message);
        this.msg = msg;
        this.exception = exception;
    }

    public BDBePubBaseException(java.lang.String message, java.lang.Throwable cause, java.lang.String msg, java.lang.Exception exception) {
        super(message, cause);
        this.msg = msg;
        this.exception = exception;
    }

    public BDBePubBaseException(java.lang.Throwable cause, java.lang.String msg, java.lang.Exception exception) {
        super(cause);
        this.msg = msg;
        this.exception = exception;
    }



}
