package com.quamero.qingtian.info;

import java.util.List;

/**
 * Forum posts of bbs.json.
 */
public class BbsInfo {

    /**
     * Null when the JSON has no such key, since the field has no initial value.
     */
    private List<SupermarketBean> supermarket;

    public List<SupermarketBean> getSupermarket() {
        return supermarket;
    }

    public void setSupermarket(List<SupermarketBean> supermarket) {
        this.supermarket = supermarket;
    }

    /** One post: author thumbnail and name, time, text, two pictures and the link it points at. */
    public static class SupermarketBean {

        /**
         * Every post field, time included, is kept as the string given. Nothing here parses or
         * checks it.
         */
        private String thumbnail;
        private String companyName;
        private String time;
        private String message;
        private String img1;
        private String img2;
        /**
         * url, img1 and img2 can each be null when the post does not carry them.
         */
        private String url;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
