/*
 * Holds a request for details of one recommended book, named BookService.BookInfo. It carries a
 * login token, the book code and ver.
 */
package com.evdator.ebook.api.request;

/**
 * 홈-추천 서적 정보 조회
 */
public class ReqGetHomeBookInfoList extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "BookService.BookInfo";
    }

    private String token = "";                  // 로그인 세션 Token값
    private String bookcode = "";               // 책 고유번호
    private int ver = 0;

    public final String getToken() { return token; }
    public final void setToken(String token) { this.token = token; }
    public final String getBookcode() { return bookcode; }
    public final void setBookcode(String bookcode) { this.bookcode = bookcode; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    /**
     * Sets only bookcode and ver. token keeps its current value, which is empty unless setToken
     * was called.
     */
    public final void setData(
            String bookcode,
            int ver
    ) {
        setBookcode(bookcode);
        setVer(ver);
    }
}
