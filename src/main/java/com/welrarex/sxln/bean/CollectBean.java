/*
 * Carries the user's collected items as two separate lists, articles and questions, under a data
 * wrapper. TestCollectAdapter binds the question entries, showing each title and turning type into
 * a name through typeName. Fields are private with getters only, and the nested classes are inner,
 * non-static classes.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:CollectBean </p>
 * <p>Description:我的收藏(文章、试题) </p>
 */
public class CollectBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        private List<ArticleListEntity> articleList;
        private List<QuestionListEntity> questionList;

        /**
         * Returns the stored list, which is null if the field was never set.
         */
        public List<ArticleListEntity> getArticleList() {
            return articleList;
        }

        public List<QuestionListEntity> getQuestionList() {
            return questionList;
        }

        /** 收藏的文章 */
        public class ArticleListEntity {

            private int id;
            private int category_id;
            private String title;
            private String source;
            private int browse;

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
        }

        /** 收藏的试题 */
        public class QuestionListEntity {

            private int id;
            /**
             * A string code rather than an int; TestCollectAdapter.typeName compares it against
             * "1", "2" and "3".
             */
            private String type;
            private String title;
            private List<String> options;
            private String answer;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getOptions() {
                return options;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
