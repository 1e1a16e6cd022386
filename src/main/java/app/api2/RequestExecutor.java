/*
 * Defines what a request executor must provide: typed execution of an APIRequest, body posts with
 * or without headers, a raw call that pairs the response with a map, and a post to an explicit
 * URL.
 */
package app.api2;

import kotlin.Pair;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import app.listeners.ResultListener;
import io.reactivex.Observable;

public interface RequestExecutor {
    <T> Observable<T> execute(APIRequest request, ResultListener<T> responseType);
    <T, U> Observable<U> postBody(T request) throws Exception;
    <T, U> Observable<U> postWithHeaders(T request, Map<String, String> headers);
    Observable<Pair<APIResponse, Map<String, Object>>> executeRaw(APIRequest request);
    <T, U> Observable<U> postToUrl(String url, Map<String, String> headers, T body) throws Exception;
}
