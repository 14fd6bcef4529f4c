package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:ClassCommentDetails </p>
 * <p>Description:班级评论列表 </p>
 */
public class ClassCommentDetails {

    private List<Comment> commentList;
    private int commentTotalNum;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public int getCommentTotalNum() {
        return commentTotalNum;
    }

    public void setCommentTotalNum(int commentTotalNum) {
        this.commentTotalNum = commentTotalNum;
    }
}
