/*
 * Adapts a RequestExecutor to ApiClient by forwarding each call with its arguments unchanged. post
 * goes to postBody, executeForResponse to executeRaw and request to postToUrl.
 */
package app.api2;

import app.error.ApiClient;

import kotlin.Pair;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import app.listeners.ResultListener;
import io.reactivex.Observable;

public final class RequestExecutorDelegate implements ApiClient {
    /**
     * The executor is stored as given, with no null check, so a null executor fails only when the
     * first call is forwarded.
     */
    public final RequestExecutor executor;

    public RequestExecutorDelegate(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public <T> Observable<T> execute(APIRequest apiRequest, ResultListener<T> responseType) {
        return executor.execute(apiRequest, responseType);
    }

    @Override
    public <T, U> Observable<U> post(T request) throws Exception {
        return executor.postBody(request);
    }

    @Override
    public <T, U> Observable<U> postWithHeaders(T request, Map<String, String> headers) {
        return executor.postWithHeaders(request, headers);
    }

    @Override
    public Observable<Pair<APIResponse, Map<String, Object>>> executeForResponse(APIRequest apiRequest) {
        return executor.executeRaw(apiRequest);
    }

    @Override
    public <T, U> Observable<U> request(String path, Map<String, String> headers, T body) throws Exception {
        return executor.postToUrl(path, headers, body);
    }
}
