/*
 * Immutable description of one HTTP call: method, base URL, optional path, body parameters and
 * headers, stored as given and joined into a full URL on demand.
 */
package com.evdator.ebook.api;

import java.util.Map;

public final class APIRequest {

    public enum Method {
        get, post, put, delete
    }

    private final Method method;
    private final String baseUrl;

    private final String path;
    private final Map<String, Object> parameters;
    private final Map<String, String> headers;

    public APIRequest(
        Method method,
        String baseUrl,
        String path,
        Map<String, ? extends Object> parameters,
        Map<String, String> headers) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.path = path;
        // The wildcard-typed map is cast rather than copied, so later changes the caller makes to
        // that map show through getParameters().
        this.parameters = (Map<String, Object>) parameters;
        this.headers = headers;
    }

    public final String absoluteString() {
        // A null path counts as empty and no separator is added: base "a/" with path "b" gives
        // "a/b", and with a null path gives "a/".
        String path = this.path;
        if (path == null) {
            path = "";
        }

        return this.baseUrl + path;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final Method getMethod() {
        return this.method;
    }

    public final Map<String, Object> getParameters() {
        return this.parameters;
    }

    public final String getPath() {
        return this.path;
    }
}
