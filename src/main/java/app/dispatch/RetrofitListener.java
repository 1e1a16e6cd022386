package app.dispatch;

import app.listeners.ResultListener;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Maps a raw Retrofit response of EvdatorApiClient.execute to the caller's type through its
 * ResultListener. kind 2 is the only use.
 */
public final class RetrofitListener<T> implements Function<Response<ResponseBody>, T> {
    public final ResultListener<T> listener;
    public final int kind;

    public RetrofitListener(ResultListener<T> listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public T apply(Response<ResponseBody> response) throws Exception {
        return listener.onResult(app.response.SingleResult.toApiResponse(response, response.raw().request().url().toString()), app.response.SingleResult.bodyText(response));
    }
}
