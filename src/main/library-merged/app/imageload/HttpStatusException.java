/*
 * IOException for failed HTTP requests, built from a status code, a message, or both; none of its
 * constructors sets a cause.
 */
package app.imageload;

import app.util.StringUtil;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(int statusCode) {
        super(StringUtil.concat("Http request failed with status code: ", statusCode), null);
    }

    public HttpStatusException(String message) {
        super(message, null);
    }

    // The status code is not kept.
    public HttpStatusException(String message, int statusCode) {
        super(message, null);
    }
}
