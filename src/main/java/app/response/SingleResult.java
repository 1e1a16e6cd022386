package app.response;

import com.evdator.ebook.api.APIResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.functions.Function;
import kotlin.Pair;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Maps a raw Retrofit response of EvdatorApiClient.executeRaw to the APIResponse (status, the
 * endpoint, headers) and the JSON body read as a map (empty when the body is no JSON object).
 * kind 1 is the only use.
 */
public final class SingleResult implements Function<Response<ResponseBody>, Pair<APIResponse, Map<String, Object>>> {
    public final String endpoint;
    public final int kind;

    public SingleResult(String endpoint, int kind) {
        this.endpoint = endpoint;
        this.kind = kind;
    }

    @Override
    public Pair<APIResponse, Map<String, Object>> apply(Response<ResponseBody> response) throws Exception {
        String text = bodyText(response);
        Map<String, Object> body = null;
        try {
            body = new Gson().fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException ignored) {
            // not a JSON object: an empty map stands for it
        }
        return new Pair<>(toApiResponse(response, endpoint), body == null ? new LinkedHashMap<>() : body);
    }

    public static APIResponse toApiResponse(Response<?> response, String url) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : response.headers().names()) {
            headers.put(name, response.headers().get(name));
        }
        return new APIResponse(response.code(), url, headers);
    }

    public static String bodyText(Response<ResponseBody> response) throws java.io.IOException {
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        return body == null ? "" : body.string();
    }
}
