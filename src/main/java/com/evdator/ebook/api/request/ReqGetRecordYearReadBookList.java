/*
 * Holds a request for the yearly reading record, named RecordService.YearReadBook. It carries an
 * access token, the base year as a string and ver.
 */
package com.evdator.ebook.api.request;

/**
 * 기록-년간 기록 조회
 */

public class ReqGetRecordYearReadBookList extends ReqBaseObject {

    @Override
    public String getMethodName() { return "RecordService.YearReadBook"; }

    private String token = ""; // accessToken
    private String year = "";  // 기준 연도
    private int ver = 0;

    public final String getToken() { return token; }
    public final void setToken(String token) { this.token = token; }
    public final String getYear() { return year; }
    public final void setYear(String year) { this.year = year; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Sets year and ver only. token is left as it is, which is empty unless setToken was called.
     */
    public final void setData(
            String year,
            int ver
    ) {
        setYear(year);
        setVer(ver);
    }
}
