package com.welrarex.bean;

/**
 * <p>Title:UpdataInfo </p>
 * <p>Description:版本更新信息 </p>
 */
public class UpdataInfo {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
