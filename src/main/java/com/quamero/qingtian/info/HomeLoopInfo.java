/*
 * Holds the carousel list parsed from JSON, one entry per slide with its image and a supId string.
 * allCarousel stays null when the key is absent, so callers must check it before iterating.
 */
package com.quamero.qingtian.info;

import java.util.List;

public class HomeLoopInfo {


    private List<AllCarouselBean> allCarousel;

    public List<AllCarouselBean> getAllCarousel() {
        return allCarousel;
    }

    public void setAllCarousel(List<AllCarouselBean> allCarousel) {
        this.allCarousel = allCarousel;
    }

    public static class AllCarouselBean {

        private String img;
        private String supId;

        public String getSupId() {
            return supId;
        }

        public void setSupId(String supId) {
            this.supId = supId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }



    }
}
