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

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        private List<ArticleListEntity> articleList;
        private List<QuestionListEntity> questionList;

        public List<ArticleListEntity> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListEntity> articleList) {
            this.articleList = articleList;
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
            private String img;
            private int browse;
            private int ckgood_num;
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public int getCkgood_num() {
                return ckgood_num;
            }

            public void setCkgood_num(int ckgood_num) {
                this.ckgood_num = ckgood_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /** 收藏的试题 */
        public class QuestionListEntity {

            private int id;
            private String type;
            private String title;
            private List<String> options;
            private String answer;
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getOptions() {
                return options;
            }

            public void setOptions(List<String> options) {
                this.options = options;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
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
