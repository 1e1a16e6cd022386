/*
 * Declares the network calls, each returned as an RxJava Observable: raw execution paired with a
 * map, requests with a URL, headers and body, posts with or without extra headers, and typed
 * execution through a ResultListener.
 */
package app.error;

import io.reactivex.Observable;
import app.listeners.ResultListener;
import kotlin.Pair;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

public interface ApiClient {
    Observable<Pair<APIResponse, Map<String, Object>>> executeForResponse(APIRequest apiRequest);

    <T, U> Observable<U> request(String url, Map<String,String> requestHeader, T bodyObj) throws Exception;

    <T, U> Observable<U> post(T bodyObj) throws Exception;
    <T, U> Observable<U> postWithHeaders(T bodyObj, Map<String,String> newHeaders);

    <T> Observable<T> execute(APIRequest requestObj, ResultListener<T> responseType);
}
