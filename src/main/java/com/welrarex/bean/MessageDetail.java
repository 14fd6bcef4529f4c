/*
 * Holds the full view of one message: title, content and creation time as plain strings, all
 * read-only.
 */
package com.welrarex.bean;

/**
 * <p>Title:MessageDetail </p>
 * <p>Description:消息详情 </p>
 */
public class MessageDetail {

    private String title;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
