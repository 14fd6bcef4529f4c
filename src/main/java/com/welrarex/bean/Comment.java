/*
 * One comment as shown by ArticleCommentListAdapter, with an id, text, creation time, commenter
 * name, small avatar URL and like count.
 */
package com.welrarex.bean;

/**
 * <p>Title:Comment </p>
 * <p>Description:一条评论 </p>
 */
public class Comment {

    private int id;
    private String content;
    private String create_time;
    /** 评论人 */
    private String name;
    private String little_img;
    private int ckgood_num;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only content, time and name have setters. A comment filled in through them keeps id and like
     * count at 0 and the avatar URL at null.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLittle_img() {
        return little_img;
    }

    public int getCkgood_num() {
        return ckgood_num;
    }
}
