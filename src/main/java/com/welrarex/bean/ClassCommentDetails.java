/*
 * Wraps a list of Comment objects, and the field is null until populated.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:ClassCommentDetails </p>
 * <p>Description:班级评论列表 </p>
 */
public class ClassCommentDetails {

    private List<Comment> commentList;

    public List<Comment> getCommentList() {
        return commentList;
    }
}
