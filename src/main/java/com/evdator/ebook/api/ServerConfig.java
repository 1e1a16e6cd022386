package com.evdator.ebook.api;

/**
 * The one setting for the store API host that every client reads: the system property
 * "evdator.api.url", whose default is the store's own address. Runs and tests here point it at the
 * stand-in server.
 */
public final class ServerConfig {
    public static final String DEFAULT_API_URL = "https://api.ereader.example/";

    private ServerConfig() {
    }

    public static String apiUrl() {
        return System.getProperty("evdator.api.url", DEFAULT_API_URL);
    }
}
