package com.evdator.ebook.api;

import http.HttpClient;

import json.JsonConverterFactory;

import netutil.HostPatterns;

import java.util.concurrent.TimeUnit;

import calladapter.RxCallAdapterFactory;

import rest.ViewModelOwner;

import service.APIService;

public final class DownloadClient {

    private final static String COMMON_DOMAIN = "https://api.readingapp.example/";

    public final static DownloadClient INSTANCE = new DownloadClient();

    private static ViewModelOwner retrofit;

    private final static HttpClient  okHttpClient;
    private static APIService apiInterface;

    private DownloadClient() {
    }

    private final ViewModelOwner getApiClient() {
        ViewModelOwner.Builder builder = new ViewModelOwner.Builder();
        builder.baseUrl(COMMON_DOMAIN);
        builder.callAdapterFactories.add(RxCallAdapterFactory.create());
        builder.converterFactories.add(JsonConverterFactory.create());
        builder.client(okHttpClient);
        return retrofit = builder.build();
    }

    private final ViewModelOwner changeDomain(String domain) {
        ViewModelOwner.Builder builder = new ViewModelOwner.Builder();
        builder.baseUrl(domain);
        builder.callAdapterFactories.add(RxCallAdapterFactory.create());
        builder.converterFactories.add(JsonConverterFactory.create());
        builder.client(okHttpClient);
        return retrofit = builder.build();
    }

    // Rebuilds the service only when the requested base URL differs from the current one.
    public final APIService getAPIService(String domain) {
        if (!domain.equals(retrofit.baseUrl.url)) {
            Object service = this.changeDomain(domain).create(APIService.class);
            apiInterface = (APIService)service;
        }
        return apiInterface;
    }

    static {
        HttpClient.Builder builder = new HttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout = HostPatterns.checkDuration("timeout", 30L, unit);
        builder.readTimeout = HostPatterns.checkDuration("timeout", 30L, unit);
        builder.writeTimeout = HostPatterns.checkDuration("timeout", 30L, unit);
        okHttpClient = new HttpClient(builder);
        Object service = INSTANCE.getApiClient().create(APIService.class);
        apiInterface = (APIService)service;
    }

}
