/*
 * Holds a request for the recommended book list, named BookService.BookList. It carries the login
 * token, the last sync date, a recommendation type and ver.
 */
package com.evdator.ebook.api.request;

/**
 * 홈-추천 Book 리스트
 */
public class ReqGetHomeBookList extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "BookService.BookList";
    }

    private String token = "";                  // 로그인 세션 Token값
    private String lastSyncDate = "";           // 마지막 싱크 날짜
    private String type = "";                   // 추천구분 유형
    private int ver = 0;

    public final String getToken() { return token; }
    public final void setToken(String token) { this.token = token; }
    public final String getLastSyncDate() { return lastSyncDate; }
    public final void setLastSyncDate(String lastSyncDate) { this.lastSyncDate = lastSyncDate; }
    public final String getType() { return type; }
    public final void setType(String type) { this.type = type; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Fills token, lastSyncDate and ver. type is not a parameter, so it stays empty unless setType
     * is called before or after.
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
