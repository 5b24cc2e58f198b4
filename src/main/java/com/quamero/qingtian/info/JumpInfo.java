package com.quamero.qingtian.info;

import java.util.List;

/**
 * Start-up jump configuration: zt "1" means open asd.
 */
public class JumpInfo {

    /**
     * Null when the answer has no result, and the list can be empty.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String id;
        /**
         * A string, so the test is against the text "1", not the number 1.
         */
        private String zt;
        private String asd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getAsd() {
            return asd;
        }

        public void setAsd(String asd) {
            this.asd = asd;
        }
    }
}
