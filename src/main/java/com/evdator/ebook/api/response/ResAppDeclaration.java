/*
 * Response carrying a list of declarations as Noti items, an image base URL string, a message, a
 * result and a total. The list starts empty and non-null; setDeclarations replaces it outright,
 * and getDeclarations returns that same list object rather than a copy.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Noti;

import java.util.ArrayList;
import java.util.List;

public final class ResAppDeclaration extends ResBaseObject {
    private List<Noti> declarations = new ArrayList();
    private String imageBaseUrl = "";
    private String message = "";
    /**
     * Defaults to -1 and is not read by the inherited isSuccess, which checks only resultCode.
     */
    private int result = -1;
    private int total;

    public final List<Noti> getDeclarations() {
        return this.declarations;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getResult() {
        return this.result;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setDeclarations(List<Noti> declarations) {
        this.declarations = declarations;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
