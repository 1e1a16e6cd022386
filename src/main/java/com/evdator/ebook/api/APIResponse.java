/*
 * Immutable result of an HTTP call that holds the status code, the URL string and the header map
 * exactly as the constructor received them; nothing is checked or copied.
 */
package com.evdator.ebook.api;

import java.util.Map;

public final class APIResponse {
    private final int statusCode;
    private final String urlString;

    private final Map<String, String> headers;

    public APIResponse(int statusCode, String urlString, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.urlString = urlString;
        this.headers = headers;
    }

    public final Map<String, String> getHeaders() { return this.headers; }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getUrlString() {
        return this.urlString;
    }
}
