/*
 * Wraps the user's comment list response, keeping an error code and message next to the data; each
 * comment carries its text, time, type and the title of what it belongs to.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:CommentListBean </p>
 * <p>Description:我的评论 </p>
 */
public class CommentListBean {

    /**
     * Kept as a string, so any check against it must compare string values.
     */
    private String error_code;
    private String msg;
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        private List<MyCommentListEntity> myCommentList;

        public List<MyCommentListEntity> getMyCommentList() {
            return myCommentList;
        }

        /** 一条评论 */
        public class MyCommentListEntity {

            private String content;
            private String create_time;
            /** 评论的文章或课程 */
            private String title;
            /**
             * A string code with no mapping in this class.
             */
            private String type;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
