/*
 * Describes one arena list entry with a name and a status string. Both can only be read here.
 */
package com.welrarex.bean;

/**
 * <p>Title:LeiTaiList </p>
 * <p>Description:擂台 </p>
 */
public class LeiTaiList {

    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
