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

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
