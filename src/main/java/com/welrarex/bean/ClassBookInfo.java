/*
 * A book record with a name, an author and a URL, each a string with only a getter.
 */
package com.welrarex.bean;

/**
 * <p>Title:ClassBookInfo </p>
 * <p>Description:班级书籍 </p>
 */
public class ClassBookInfo {

    private String name;
    private String author;
    private String url;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }
}
