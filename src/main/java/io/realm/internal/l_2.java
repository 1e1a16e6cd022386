package io.realm.internal;

import app.api2.EbookApi;
import app.api2.EvdatorApiClient;

import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * R8 outline of EvdatorApiClient's dispatch: checks the request body, then builds the EbookApi
 * service for one call on the given base URL and client.
 */
public final class l_2 {
    private l_2() {
    }

    public static EbookApi b(EvdatorApiClient owner, String baseUrl, OkHttpClient client, Object body, String message) {
        Objects.requireNonNull(body, message);
        return owner.createApiService(owner.buildRetrofit(baseUrl, client));
    }
}
