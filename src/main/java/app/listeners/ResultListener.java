package app.listeners;

import com.evdator.ebook.api.APIResponse;

/**
 * Turns the raw answer of a generic APIRequest (status, URL, headers and body text) into the
 * caller's result type.
 */
public interface ResultListener<T> {
    T onResult(APIResponse response, String body) throws Exception;
}
