package com.evdator.ebook.testing;

import org.junit.rules.ExternalResource;

import stubserver.StoreServer;

/** The stand-in store server for a test class: started before its tests, with the app's API setting pointed at it, and stopped after. */
public final class StandInServer extends ExternalResource {
    public StoreServer server;

    @Override
    protected void before() throws Throwable {
        server = StoreServer.start(0);
        System.setProperty("evdator.api.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
