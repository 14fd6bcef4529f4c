/*
 * Holds the home banner list, where each BannerImagesEntity gives an image URL, a target type and
 * a target id.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:BannerBean </p>
 * <p>Description:首页轮播图 </p>
 */
public class BannerBean {

    private List<BannerImagesEntity> bannerImages;

    public List<BannerImagesEntity> getBannerImages() {
        return bannerImages;
    }

    /** 一张轮播图，target_type为course或article */
    public class BannerImagesEntity {

        /**
         * Non-static inner class, so constructing one needs an enclosing BannerBean instance.
         */
        private String img_url;
        /** 图片标题 */
        private String img_path;
        /**
         * target_type and target_id together say what the banner points at, while assemble_type is
         * only carried along.
         */
        private String target_type;
        private String assemble_type;
        private int target_id;

        public String getImg_url() {
            return img_url;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getTarget_type() {
            return target_type;
        }

        public String getAssemble_type() {
            return assemble_type;
        }

        public int getTarget_id() {
            return target_id;
        }
    }
}
