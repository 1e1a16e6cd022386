/*
 * Holds a request for the list of books read, named BookService.ReadBookSyncInfo. It is made of
 * the login token, the last sync date and ver.
 */
package com.evdator.ebook.api.request;

/**
 * 서재-읽은 책 리스트
 */
public class ReqGetReadBookList extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "BookService.ReadBookSyncInfo";
    }

    private String token = "";                  // 로그인 token 값
    private String lastSyncDate = "";           // 마지막 sync 날짜
    private int ver = 0;

    public final String getToken() { return token; }
    public final void setToken(String token) { this.token = token; }
    public final String getLastSyncDate() { return lastSyncDate; }
    public final void setLastSyncDate(String lastSyncDate) { this.lastSyncDate = lastSyncDate; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Assigns all three fields, so a full call replaces every value that an earlier setData or
     * setter left behind.
     */
    public final void setData(
            String token,
            String lastSyncDate,
            int ver
    ) {
        setToken(token);
        setLastSyncDate(lastSyncDate);
        setVer(ver);
    }
}
