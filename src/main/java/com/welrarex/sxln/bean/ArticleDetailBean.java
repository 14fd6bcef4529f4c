package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:ArticleDetailBean </p>
 * <p>Description:文章详情 </p>
 */
public class ArticleDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        private ArticleEntity article;
        /** 1已点赞 */
        private int like;
        /** 1已收藏 */
        private int collect;
        private List<CourseBean> aboutCourses;
        private List<AboutArticlesEntity> aboutArticles;

        public ArticleEntity getArticle() {
            return article;
        }

        public int getLike() {
            return like;
        }

        public int getCollect() {
            return collect;
        }

        public List<CourseBean> getAboutCourses() {
            return aboutCourses;
        }

        public void setAboutCourses(List<CourseBean> aboutCourses) {
            this.aboutCourses = aboutCourses;
        }

        public List<AboutArticlesEntity> getAboutArticles() {
            return aboutArticles;
        }

        public class ArticleEntity {

            private String title;
            private int ckgood_num;
            private int collection_num;
            private int browse;
            private String source;
            private String create_time;
            /** html */
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getCkgood_num() {
                return ckgood_num;
            }

            public void setCkgood_num(int ckgood_num) {
                this.ckgood_num = ckgood_num;
            }

            public int getCollection_num() {
                return collection_num;
            }

            public void setCollection_num(int collection_num) {
                this.collection_num = collection_num;
            }

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /** 相关文章 */
        public class AboutArticlesEntity {

            private int id;
            private String title;
            private int browse;
            private String source;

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

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }
}
