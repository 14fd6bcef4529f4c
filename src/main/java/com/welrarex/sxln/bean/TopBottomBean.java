package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:TopBottomBean </p>
 * <p>Description:首页栏目文章 </p>
 */
public class TopBottomBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        private List<ResultListEntity> resultList;

        public List<ResultListEntity> getResultList() {
            return resultList;
        }

        /** 一个栏目 */
        public class ResultListEntity {

            private TitileEntity titile;
            private List<ArticlelistEntity> articlelist;

            public TitileEntity getTitile() {
                return titile;
            }

            public List<ArticlelistEntity> getArticlelist() {
                return articlelist;
            }

            public class TitileEntity {

                private String name;
                private int type;
                private String img;
                private int category_id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }
            }

            public class ArticlelistEntity {

                private int id;
                private int category_id;
                private String title;
                private String source;
                private String create_time;
                private int ckgood_num;
                private int browse;
                private String img;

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

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public int getCkgood_num() {
                    return ckgood_num;
                }

                public void setCkgood_num(int ckgood_num) {
                    this.ckgood_num = ckgood_num;
                }

                public int getBrowse() {
                    return browse;
                }

                public void setBrowse(int browse) {
                    this.browse = browse;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
