/*
 * Creates OkHttpClient instances with 30-second connect, read and write timeouts and a fixed set
 * of allowed connection specs. The static block builds the spec once from MODERN_TLS, with its TLS
 * versions set to 1.0, 1.1 and 1.2. getClient() lists that spec together with CLEARTEXT, so plain
 * http URLs are accepted as well, and each call returns a new client.
 */
package com.evdator.ebook.api;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class OkHttpClientBuilder {
    public static final OkHttpClientBuilder INSTANCE = new OkHttpClientBuilder();
    private static final ConnectionSpec connectionSpec;

    static {
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        builder.tlsVersions(
                new TlsVersion[]{
                        TlsVersion.TLS_1_0,
                        TlsVersion.TLS_1_1,
                        TlsVersion.TLS_1_2
                }
        );
        connectionSpec = builder.build();
    }

    private OkHttpClientBuilder() {
    }

    public final OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.connectionSpecs(Arrays.asList(new ConnectionSpec[]{connectionSpec,
                ConnectionSpec.CLEARTEXT}));
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        return new OkHttpClient(builder);
    }

}
