package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:Message </p>
 * <p>Description:消息中心 </p>
 */
public class Message {

    private List<MsgListEntity> msgList;

    public List<MsgListEntity> getMsgList() {
        return msgList;
    }

    /** 一条消息 */
    public class MsgListEntity {

        private int id;
        private String title;
        private String content;
        private String create_time;
        /** 1已读 */
        private int is_read;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
