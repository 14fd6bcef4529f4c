/*
 * Holds a list of pushes, each with id, title, intro, image address and creation time;
 * SpecialAdapterNew shows one row per entry.
 */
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
            /**
             * Kept as text; SpecialAdapterNew shows only the part before the first space.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getImg() {
                return img;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
