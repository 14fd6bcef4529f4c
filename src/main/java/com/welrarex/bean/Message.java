/*
 * Holds the message center list. Each entry has an id, a title, a creation time string and a read
 * flag.
 */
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
        private String create_time;
        /** 1已读 */
        private int is_read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * This is the only setter in the file. It lets a caller change the read flag of an entry
         * that is already in the list.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
