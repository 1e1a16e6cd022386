/*
 * Request to the report service for posting a comment on a report. It carries a type, a report
 * code, a Comment and a version.
 */
package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Comment;

public class ReqSetReportCommentUpdate extends ReqBaseObject {
    private String type;
    private String reportcode;
    /**
     * Created once in the constructor. setData writes into this instance, while setComment
     * replaces it.
     */
    private Comment comment;
    private int ver;

    public ReqSetReportCommentUpdate() {
        super();
        type = "";
        reportcode = "";
        comment = new Comment();
    }

    public final Comment getComment() {
        return comment;
    }

    @Override
    public String getMethodName() {
        return "ReportService.Comment";
    }

    public final String getReportcode() {
        return reportcode;
    }

    public final String getType() {
        return type;
    }

    public final int getVer() {
        return ver;
    }

    public final void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Copies only the code, type and comment text from the given Comment into the held one, so the
     * caller's object is not kept. A null argument throws NullPointerException. If setComment
     * earlier installed a caller's Comment, that object is the one overwritten.
     */
    public final void setData(String type, String reportcode, Comment comment, int ver) {
        this.type = type;
        this.reportcode = reportcode;
        this.comment.setCode(comment.getCode());
        this.comment.setType(comment.getType());
        this.comment.setComment(comment.getComment());
        this.ver = ver;
    }

    public final void setReportcode(String reportcode) {
        this.reportcode = reportcode;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
