package com.evdator.ebook.api;

import http.ConnectionConfig;
import http.HttpClient;
import http.TlsProtocol;

import arrays.ArrayConversions;

import netutil.HostPatterns;

import java.util.concurrent.TimeUnit;

public final class OkHttpClientBuilder {
    public static final OkHttpClientBuilder INSTANCE = new OkHttpClientBuilder();
    private static final ConnectionConfig connectionSpec;

    static {
        ConnectionConfig.Builder builder = new ConnectionConfig.Builder(ConnectionConfig.MODERN_TLS);
        builder.tlsVersions(
                new TlsProtocol[]{
                        TlsProtocol.TLS_1_0,
                        TlsProtocol.TLS_1_1,
                        TlsProtocol.TLS_1_2
                }
        );
        connectionSpec = new ConnectionConfig(builder);
    }

    private OkHttpClientBuilder() {
    }

    public final HttpClient getClient() {
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.connectTimeout = HostPatterns.checkDuration("timeout", 30L, TimeUnit.SECONDS);
        builder.connectionSpecs = HostPatterns.toImmutableList(ArrayConversions.toList(new ConnectionConfig[]{connectionSpec,
                ConnectionConfig.CLEARTEXT}));
        builder.readTimeout = HostPatterns.checkDuration("timeout", 30L, TimeUnit.SECONDS);
        builder.writeTimeout = HostPatterns.checkDuration("timeout", 30L, TimeUnit.SECONDS);
        return new HttpClient(builder);
    }

}
