package com.welrarex.sxln.bean;

/**
 * <p>Title:SplashBannerBean </p>
 * <p>Description:欢迎页 </p>
 */
public class SplashBannerBean {
}
