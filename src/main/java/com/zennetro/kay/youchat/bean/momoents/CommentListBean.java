/*
 * Answer of both getCommentList overloads and replyComment; comment_num counts all comments, while
 * comment holds only this page.
 */
package com.zennetro.kay.youchat.bean.momoents;

import java.util.List;

/**
 * A page of a moment's comments and its comment count (numeric text).
 */
public class CommentListBean {
    private List<CommentBean> comment;
    private String comment_num;

    public List<CommentBean> getComment() { return comment; }
    public String getComment_num() { return comment_num; }
}
