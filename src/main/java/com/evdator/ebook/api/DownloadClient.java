/*
 * Keeps one Retrofit-built APIService for the app. It is backed by a single OkHttpClient with
 * 30-second connect, read and write timeouts, and uses Gson conversion and RxJava2 call adapters.
 * The static block builds the client, then builds Retrofit for the default domain and creates the
 * service. getAPIService builds a new Retrofit and service when asked for a different base URL.
 * The retrofit and apiInterface fields are static state shared by every caller.
 */
package com.evdator.ebook.api;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

import service.APIService;

public final class DownloadClient {

    private final static String COMMON_DOMAIN = "https://api.readingapp.example/";

    public final static DownloadClient INSTANCE = new DownloadClient();

    /**
     * Holds the most recently built Retrofit, whose base URL getAPIService compares against.
     */
    private static Retrofit retrofit;

    private final static OkHttpClient  okHttpClient;
    private static APIService apiInterface;

    private DownloadClient() {
    }

    private final Retrofit getApiClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(COMMON_DOMAIN);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(okHttpClient);
        // Assigning the static field as well as returning it is what lets getAPIService see the
        // current base.
        return retrofit = builder.build();
    }

    private final Retrofit changeDomain(String domain) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(domain);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(okHttpClient);
        return retrofit = builder.build();
    }

    // Rebuilds the service only when the requested base URL differs from the current one.
    public final APIService getAPIService(String domain) {
        // The check compares exact strings against the current base URL's text, so domain must
        // match it character for character to reuse the service; any difference rebuilds Retrofit
        // and replaces the shared service.
        if (!domain.equals(retrofit.baseUrl().toString())) {
            Object service = this.changeDomain(domain).create(APIService.class);
            apiInterface = (APIService)service;
        }
        return apiInterface;
    }

    static {
        // okHttpClient must be assigned before getApiClient() runs, because the builder hands it
        // to Retrofit; INSTANCE is already set because its initializer comes earlier in the class.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        okHttpClient = new OkHttpClient(builder);
        Object service = INSTANCE.getApiClient().create(APIService.class);
        apiInterface = (APIService)service;
    }

}
