package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:PushSecBean </p>
 * <p>Description:推送列表 </p>
 */
public class PushSecBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        private List<PushListEntity> pushList;

        public List<PushListEntity> getPushList() {
            return pushList;
        }

        /** 一条推送 */
        public class PushListEntity {

            private int id;
            private String title;
            private String intro;
            private String img;
            private String create_time;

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

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
