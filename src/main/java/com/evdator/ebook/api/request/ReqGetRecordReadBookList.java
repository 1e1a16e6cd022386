/*
 * Holds the request that syncs read books and the monthly reading record, named
 * RecordService.ReadBook. ver is its only field, and setData just forwards to setVer.
 */
package com.evdator.ebook.api.request;

/**
 * 기록-읽은 책, 이달의 독서 정보 싱크
 */
public class ReqGetRecordReadBookList extends ReqBaseObject {

    @Override
    public String getMethodName() {
        return "RecordService.ReadBook";
    }

    private int ver = 0;

    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    public final void setData(int ver) {
        setVer(ver);
    }
}
