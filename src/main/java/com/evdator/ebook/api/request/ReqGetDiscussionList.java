/*
 * Holds a request for the contents of one discussion board, named DiscussionService.Cmd. It
 * carries paging values and the caller's own board entry as a Report. setData assigns the plain
 * fields, then copies only the code and content of the given Report into the Report this object
 * already holds, so the request keeps its own instance.
 */
package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Report;

/**
 * 보드-세부 보드 내용
 */
public class ReqGetDiscussionList extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "DiscussionService.Cmd";
    }

    private String type  = "";                  // 요청구분
    private String bookcode  = "";              // 책 고유번호
    private String onlyuser  = "";              // 작성자 표시 유무
    private int page = 0;                       // 페이지
    private int count = 0;                      // 매수
    /**
     * Created along with the request so that setData always has an instance to copy into.
     * setDiscussion, by contrast, replaces the reference itself rather than copying.
     */
    private Report discussion  = new Report();   // 자신의 보드정보
    private int ver = 0;

    public final String getType() { return type; }
    public final void setType(String type) { this.type = type; }
    public final String getBookcode() { return bookcode; }
    public final void setBookcode(String bookcode) { this.bookcode = bookcode; }
    public final String getOnlyuser() { return onlyuser; }
    public final void setOnlyuser(String onlyuser) { this.onlyuser = onlyuser; }
    public final int getPage() { return page; }
    public final void setPage(int page) { this.page = page; }
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }
    public final Report getDiscussion() { return discussion; }
    public final void setDiscussion(Report discussion) { this.discussion = discussion; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    public final void setData(
            String type,
            String bookcode,
            String onlyuser,
            int page,
            int count,
            Report discussion,
            int ver
    ) {
        setType(type);
        setBookcode(bookcode);
        setOnlyuser(onlyuser);
        setPage(page);
        // A null Report resets code and content to empty strings instead of leaving the old
        // values, so a reused request does not carry the previous board entry.
        if (discussion == null) {
            this.discussion.setCode("");
            this.discussion.setContent("");
        } else {
            // Copies only code and content by value, so editing the caller's Report fields after
            // this call does not change this request.
            this.discussion.setCode(discussion.getCode());
            this.discussion.setContent(discussion.getContent());
        }
        setPage(page);
        setCount(count);
        setVer(ver);
    }

}
