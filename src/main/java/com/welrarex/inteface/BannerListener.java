/*
 * Callback that delivers the carousel images as one BannerImages object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.BannerImages;

/**
 * 轮播图
 */
public interface BannerListener {
	void getBannerInfo(BannerImages bannerImages);
}
