/*
 * One moment of a feed, filled by Gson inside PublishMomentsBean and ReleaseBean pages. It is
 * Serializable along with its CommentBean and SupportBean lists, so a whole moment, comments and
 * likes included, can go through Java serialization.
 */
package com.zennetro.kay.youchat.bean.momoents;

import java.io.Serializable;
import java.util.List;

/**
 * A moment: its writer, text, image and time (unix seconds as text), the counts as numeric text,
 * is_support "1" when the viewer liked it, and its comments and likes.
 */
public class MomentsBean implements Serializable {
    private String cid;
    private String uid;
    private String icon;
    private String nickname;
    private String msg;
    private String img;
    private String dateline;
    private String auth;
    private String from;
    /**
     * Counts are text, so parse them before changing one: a like turns support_num "3" into "4" by
     * Integer.parseInt plus one, then setSupport_num.
     */
    private String comment_num;
    private String support_num;
    private String is_support;
    private List<CommentBean> comment;
    private List<SupportBean> support;

    public String getCid() { return cid; }
    public String getUid() { return uid; }
    public String getIcon() { return icon; }
    public String getNickname() { return nickname; }
    public String getMsg() { return msg; }
    public String getImg() { return img; }
    public String getDateline() { return dateline; }
    public String getAuth() { return auth; }
    public String getFrom() { return from; }
    public String getComment_num() { return comment_num; }
    /**
     * Setters exist only for the counts, is_support and the two lists, the parts a like or a
     * comment changes in place.
     */
    public void setComment_num(String comment_num) { this.comment_num = comment_num; }
    public String getSupport_num() { return support_num; }
    public void setSupport_num(String support_num) { this.support_num = support_num; }
    public String getIs_support() { return is_support; }
    public void setIs_support(String is_support) { this.is_support = is_support; }
    public List<CommentBean> getComment() { return comment; }
    public void setComment(List<CommentBean> comment) { this.comment = comment; }
    public List<SupportBean> getSupport() { return support; }
    public void setSupport(List<SupportBean> support) { this.support = support; }
}
