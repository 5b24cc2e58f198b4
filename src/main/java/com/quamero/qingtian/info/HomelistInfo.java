package com.quamero.qingtian.info;

import java.util.List;

/**
 * Entries of book.json and datalist.json under data.
 */
public class HomelistInfo {

    /**
     * One type serves both book.json and datalist.json. data is null when a file lacks it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One entry: picture, titles, name, price and original price, detail page and link. */
    public static class DataBean {

        private String thumbnail;
        private String title;
        private String title2;
        private String name;
        /**
         * Prices are strings, not numbers. Any arithmetic needs parsing by the caller, who must
         * handle text that is not a number.
         */
        private String money;
        private String money2;
        private String detailed;
        private String url;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney2() {
            return money2;
        }

        public void setMoney2(String money2) {
            this.money2 = money2;
        }

        public String getDetailed() {
            return detailed;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
