/*
 * Holds token, lastSyncDate and ver for a request named "CategoriesService", with device and trace
 * info from ReqBaseObject. Both strings start empty and ver starts at zero. setData takes token,
 * then lastSyncDate, then ver.
 */
package com.evdator.ebook.api.request;

public final class ReqGetCategoryList extends ReqBaseObject {
    private String lastSyncDate;
    private String token;
    private int ver;

    public ReqGetCategoryList() {
        this.token = "";
        this.lastSyncDate = "";
    }

    public final String getLastSyncDate() {
        return lastSyncDate;
    }

    @Override
    public String getMethodName() {
        return "CategoriesService";
    }

    public final String getToken() {
        return token;
    }

    public final int getVer() {
        return ver;
    }

    public final void setData(String token, String lastSyncDate, int ver) {
        this.token = token;
        this.ver = ver;
        this.lastSyncDate = lastSyncDate;
    }

    public final void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
