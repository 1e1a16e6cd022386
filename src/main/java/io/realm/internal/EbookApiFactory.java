package io.realm.internal;

import app.api2.EbookApi;
import app.api2.EvdatorApiClient;

import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * R8 outline of EvdatorApiClient's dispatch: checks the request body, then builds the EbookApi
 * service for one call on the given base URL and client.
 */
public final class EbookApiFactory {
    private EbookApiFactory() {
    }

    public static EbookApi forRequest(EvdatorApiClient owner, String baseUrl, OkHttpClient client, Object body, String message) {
        Objects.requireNonNull(body, message);
        return owner.createApiService(owner.buildRetrofit(baseUrl, client));
    }
}
