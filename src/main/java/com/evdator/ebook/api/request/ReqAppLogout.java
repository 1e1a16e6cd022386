/*
 * Holds the token for a logout request named "Logout". The token starts empty, and setData and
 * setToken both just replace it.
 */
package com.evdator.ebook.api.request;

public final class ReqAppLogout extends ReqBukersBaseObject {
    private String token;

    public ReqAppLogout() {
        this.token = "";
    }

    @Override
    public String getMethodName() {
        return "Logout";
    }

    public final String getToken() {
        return token;
    }

    public final void setData(String token) {
        this.token = token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
