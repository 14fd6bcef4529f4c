/*
 * Same banner list shape as BannerBean, and reuses its BannerImagesEntity for each image.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:BannerImages </p>
 * <p>Description:轮播图(type=2) </p>
 */
public class BannerImages {

    private List<BannerBean.BannerImagesEntity> bannerImages;

    public List<BannerBean.BannerImagesEntity> getBannerImages() {
        return bannerImages;
    }
}
