/*
 * Holds a keyword, ver, token and Declaration for a search request named "SearchNewService".
 * setData sets only keyword and ver, so token keeps whatever was set separately, starting as an
 * empty string. The Declaration is created in the constructor and changes only through
 * setDeclaration; no method here copies into it.
 */
package com.evdator.ebook.api.request;

import com.evdator.ebook.api.Declaration;

public final class ReqAppSearchList extends ReqBukersBaseObject {
    private Declaration declaration;
    private String token = "";
    private String keyword = "";
    private int ver;

    public ReqAppSearchList() {
        this.declaration = new Declaration();
    }

    public final Declaration getDeclaration() {
        return declaration;
    }

    public final String getKeyword() {
        return keyword;
    }

    @Override
    public String getMethodName() {
        return "SearchNewService";
    }

    public final String getToken() {
        return token;
    }

    public final int getVer() {
        return ver;
    }

    public final void setData(String keyword, int ver) {
        this.keyword = keyword;
        this.ver = ver;
    }

    public final void setDeclaration(Declaration declaration) {
        this.declaration = declaration;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
