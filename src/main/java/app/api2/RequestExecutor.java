package app.api2;

import cd.f_2;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import rd.b_2;
import yb.i_2;

public interface RequestExecutor {
    <T> i_2<T> execute(APIRequest request, b_2<T> responseType);
    <T, U> i_2<U> postBody(T request) throws Exception;
    <T, U> i_2<U> postWithHeaders(T request, Map<String, String> headers);
    /**
     * Unlike execute, this takes no response type. Its result is typed on APIResponse and a
     * String-to-Object map.
     */
    i_2<f_2<APIResponse, Map<String, Object>>> executeRaw(APIRequest request);
    <T, U> i_2<U> postToUrl(String url, Map<String, String> headers, T body) throws Exception;
}
