/*
 * One home-page column entry: display name, image address, an order value, a numeric type and a
 * category id. TypeAdapter shows its name and loads its img through Picasso.
 */
package com.welrarex.sxln.bean;

/**
 * <p>Title:CategoryColumsBean </p>
 * <p>Description:首页栏目 </p>
 */
public class CategoryColumsBean {

    private int seq;
    private String name;
    private int type;
    private int category_id;
    private String img;

    public int getSeq() {
        return seq;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getImg() {
        return img;
    }
}
