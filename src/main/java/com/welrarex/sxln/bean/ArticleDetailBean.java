/*
 * Holds an article detail response: the article, whether the current user has liked and collected
 * it, and lists of related courses and related articles. Fields are private and have no setters,
 * so they can only be filled by reflection. The nested types are inner classes, each tied to an
 * instance of the class that encloses it.
 */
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

    public class DataEntity {

        private ArticleEntity article;
        /** 1已点赞 */
        private int like;
        /** 1已收藏 */
        private int collect;
        /**
         * Related courses reuse the top-level CourseBean type, while related articles use a nested
         * class.
         */
        private List<CourseBean> aboutCourses;
        private List<AboutArticlesEntity> aboutArticles;

        public ArticleEntity getArticle() {
            return article;
        }

        /**
         * Returns the raw flag; an int field never set reads 0, which differs from the 1 that
         * marks a like.
         */
        public int getLike() {
            return like;
        }

        public int getCollect() {
            return collect;
        }

        public List<CourseBean> getAboutCourses() {
            return aboutCourses;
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

            public int getCkgood_num() {
                return ckgood_num;
            }

            public int getCollection_num() {
                return collection_num;
            }

            public int getBrowse() {
                return browse;
            }

            public String getSource() {
                return source;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                // Returns the HTML as a raw string; nothing in this class parses or escapes it.
                return content;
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

            public String getTitle() {
                return title;
            }

            public int getBrowse() {
                return browse;
            }

            public String getSource() {
                return source;
            }
        }
    }
}
