package service;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The file service DownloadClient builds for a download host: one streamed GET of a full URL,
 * as EbookApi.downloadFile.
 */
public interface APIService {
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
