package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:CommentListBean </p>
 * <p>Description:我的评论 </p>
 */
public class CommentListBean {

    private String error_code;
    private String msg;
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        private List<MyCommentListEntity> myCommentList;

        public List<MyCommentListEntity> getMyCommentList() {
            return myCommentList;
        }

        /** 一条评论 */
        public class MyCommentListEntity {

            private int id;
            private String content;
            private String create_time;
            /** 评论的文章或课程 */
            private String title;
            private String type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
