/*
 * Holds home-page sections, each pairing a heading object with its own article list.
 * SpecialSecAdapter takes one ResultListEntity and shows its articlelist. The heading carries
 * name, type, image and category id, the same fields as CategoryColumsBean without seq. Fields are
 * private with getters only, and the nested classes are inner classes.
 */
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

            /**
             * SpecialSecAdapter treats a null list here as zero rows.
             */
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

                public int getType() {
                    return type;
                }

                public String getImg() {
                    return img;
                }

                public int getCategory_id() {
                    return category_id;
                }
            }

            public class ArticlelistEntity {

                private int id;
                private int category_id;
                private String title;
                private String source;
                /**
                 * Kept as text; SpecialSecAdapter shows only the part before the first space, so
                 * "A B" appears as "A".
                 */
                private String create_time;
                private int ckgood_num;
                private int browse;
                /**
                 * SpecialSecAdapter loads this through Picasso only when it is non-empty, and
                 * otherwise clears the image.
                 */
                private String img;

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

                public String getCreate_time() {
                    return create_time;
                }

                public int getCkgood_num() {
                    return ckgood_num;
                }

                public int getBrowse() {
                    return browse;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
