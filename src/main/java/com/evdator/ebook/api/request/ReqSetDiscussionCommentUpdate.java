/*
 * Holds a request to add or edit a comment on a discussion board, named
 * DiscussionService.CommentList. It names the book, the board and the comment. setData copies the
 * comment's code, type and text into the Comment this object owns, rather than keeping the
 * caller's reference.
 */
package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Comment;

/**
 * 보드-댓글 등록/수정
 */
public class ReqSetDiscussionCommentUpdate extends ReqBaseObject {
    @Override
    public String getMethodName() {
        return "DiscussionService.CommentList";
    }

    private String type = "";
    private String bookcode = "";               // 책 고유번호
    private String discussioncode = "";         // 보드 고유번호
    /**
     * Created along with the request so that setData can always copy into it. setComment, in
     * contrast, swaps the reference itself.
     */
    private Comment comment = new Comment();    // db.data.Comment
    private int ver = 0;

    public final String getType() { return type; }
    public final void setType(String type) { this.type = type; }
    public final String getBookcode() { return bookcode; }
    public final void setBookcode(String bookcode) { this.bookcode = bookcode; }
    public final String getDiscussioncode() { return discussioncode; }
    public final void setDiscussioncode(String discussioncode) { this.discussioncode = discussioncode; }
    public final Comment getComment() { return comment; }
    public final void setComment(Comment comment) { this.comment = comment; }
    public final int getVer() { return ver; }
    public final void setVer(int ver) { this.ver = ver; }

    public final void setData(
            String type,
            String bookcode,
            String discussioncode,
            Comment comment,
            int ver

    ) {
        setType(type);
        setBookcode(bookcode);
        setDiscussioncode(discussioncode);
        // With no comment given, code and text become empty and type becomes "Y". A reused request
        // therefore drops any earlier comment.
        if (comment == null) {
            this.comment.setCode("");
            this.comment.setType("Y");
            this.comment.setComment("");
        } else {
            // Only code, type and text are copied by value. Later edits to the caller's Comment do
            // not reach this request.
            this.comment.setCode(comment.getCode());
            this.comment.setType(comment.getType());
            this.comment.setComment(comment.getComment());
        }
        setVer(ver);
    }
}
