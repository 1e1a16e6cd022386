/*
 * Unchecked exception. The one-argument constructor uses its string as the message; the others
 * forward only their first message and/or cause to RuntimeException.
 */
package com.lanbevia.runaengine.exception;

public class BDBePubStyleException extends RuntimeException {

    public BDBePubStyleException(String msg) {
        super(msg);
    }

    public BDBePubStyleException(String message, String msg) {
        super(message);

    }

    public BDBePubStyleException(String message, Throwable tr, String msg) {
        super(message, tr);
    }

    public BDBePubStyleException(Throwable tr, String msg) {
        super(tr);
    }

}
