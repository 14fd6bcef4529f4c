/*
 * Holds an article-list response made of an error code, a message and a list of articles. Each
 * article carries id, category id, title, source, browse and ckgood_num counts, image and creation
 * time. Fields are private with getters only, and the nested classes are inner classes.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:InfoBean </p>
 * <p>Description:文章列表 </p>
 */
public class InfoBean {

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

        private List<ArticleListEntity> articleList;

        /**
         * Null when the data carried no article list, since the field has no initial value.
         */
        public List<ArticleListEntity> getArticleList() {
            return articleList;
        }

        /** 一篇文章 */
        public class ArticleListEntity {

            private int id;
            private int category_id;
            private String title;
            private String source;
            private int browse;
            private int ckgood_num;
            private String img;
            /**
             * Kept as text; the list adapters in this code cut such strings at the first space to
             * show only the date part.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public int getCategory_id() {
                return category_id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public int getBrowse() {
                return browse;
            }

            public int getCkgood_num() {
                return ckgood_num;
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
