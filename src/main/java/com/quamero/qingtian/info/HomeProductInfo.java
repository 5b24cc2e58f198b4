/*
 * Holds a product list parsed from JSON under the supermarket property, one SupermarketBean per
 * entry, each with string fields and one int status. The outer list stays null if the key is
 * absent, and nothing here sorts, filters or validates entries.
 */
package com.quamero.qingtian.info;

import java.util.List;

public class HomeProductInfo {


    private List<SupermarketBean> supermarket;

    public List<SupermarketBean> getSupermarket() {
        return supermarket;
    }

    public void setSupermarket(List<SupermarketBean> supermarket) {
        this.supermarket = supermarket;
    }

    public static class SupermarketBean {

        /**
         * All text fields default to null and are returned exactly as stored, with no empty-string
         * substitution like that in Detailsinfo's getters.
         */
        private String id;
        private String img;
        private String moneyRange;
        private String supNum;
        private String bewrite;
        private String companyName;
        private String reviewTime;
        private String interestRate;
        private String seame;
        /**
         * The only numeric field; an absent key leaves it 0, so a status of 0 cannot be told apart
         * from a missing one.
         */
        private int supStatus;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getMoneyRange() {
            return moneyRange;
        }

        public void setMoneyRange(String moneyRange) {
            this.moneyRange = moneyRange;
        }

        public String getSupNum() {
            return supNum;
        }

        public void setSupNum(String supNum) {
            this.supNum = supNum;
        }

        public String getBewrite() {
            return bewrite;
        }

        public void setBewrite(String bewrite) {
            this.bewrite = bewrite;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(String interestRate) {
            this.interestRate = interestRate;
        }

        public String getSeame() {
            return seame;
        }

        public void setSeame(String seame) {
            this.seame = seame;
        }

        public int getSupStatus() {
            return supStatus;
        }

        public void setSupStatus(int supStatus) {
            this.supStatus = supStatus;
        }
    }
}
