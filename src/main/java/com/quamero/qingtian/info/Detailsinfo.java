/*
 * Holds one detail record parsed from JSON, wrapped in a single supDetails property, with every
 * value kept as a string. The getters and setters give the property names, so those names must
 * match the JSON keys. Three getters, for supCondition, material and explanation, return an empty
 * string in place of any value MyEmptyUtils treats as empty, so callers can use those three
 * without a null check. The other getters return the stored value as is.
 */
package com.quamero.qingtian.info;

import com.qingtian.mylibrary.utils.MyEmptyUtils;

public class Detailsinfo {


    private SupDetailsBean supDetails;

    public SupDetailsBean getSupDetails() {
        return supDetails;
    }

    public void setSupDetails(SupDetailsBean supDetails) {
        this.supDetails = supDetails;
    }

    public static class SupDetailsBean {

        /**
         * Every field is a String, including ones like interestRate; nothing here parses or checks
         * the format, so text from the JSON passes through unchanged.
         */
        private String id;
        private String image;
        private String moneyRange;
        private String supNum;
        private String bewrite;
        private String companyName;
        private String interestRate;
        private String url;
        private String fastestTime;
        /**
         * These three start as empty strings, but a setter call with null replaces the default,
         * which is why their getters check again.
         */
        private String supCondition = "";
        private String material = "";
        private String explanation = "";
        private String reviewTime;
        private String rage;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(String interestRate) {
            this.interestRate = interestRate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSupNum() {
            return supNum;
        }

        public void setSupNum(String supNum) {
            this.supNum = supNum;
        }

        public String getMoneyRange() {
            return moneyRange;
        }

        public void setMoneyRange(String moneyRange) {
            this.moneyRange = moneyRange;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getFastestTime() {
            return fastestTime;
        }

        public void setFastestTime(String fastestTime) {
            this.fastestTime = fastestTime;
        }

        /**
         * Same rule as getMaterial and getExplanation, written as a positive test: an empty value
         * comes back as "", and "abc" comes back unchanged.
         */
        public String getSupCondition() {
            if (MyEmptyUtils.isNotEmpty(supCondition)) {
                return supCondition;
            } else {
                return "";
            }
        }

        public void setSupCondition(String supCondition) {
            this.supCondition = supCondition;
        }

        public String getMaterial() {
            if (MyEmptyUtils.isEmpty(material)) {
                return "";
            }
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getExplanation() {
            if (MyEmptyUtils.isEmpty(explanation)) {
                return "";
            }
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public String getBewrite() {
            return bewrite;
        }

        public void setBewrite(String bewrite) {
            this.bewrite = bewrite;
        }

        /**
         * A plain accessor with no empty-value rule, unlike the three above; if nothing sets it,
         * it returns null.
         */
        public String getRage() {
            return rage;
        }

        public void setRage(String rage) {
            this.rage = rage;
        }
    }
}
