/*
 * Wraps the comment list for a course or article with two separate counts. Nothing here ties
 * commentNum or commentTotalNum to the list's size.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:CourseComments </p>
 * <p>Description:课程、文章评论 </p>
 */
public class CourseComments {

    private List<Comment> commentList;
    private int commentNum;
    private int commentTotalNum;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getCommentTotalNum() {
        return commentTotalNum;
    }
}
