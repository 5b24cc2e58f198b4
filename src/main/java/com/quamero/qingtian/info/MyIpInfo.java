package com.quamero.qingtian.info;

/**
 * Answer of hotip: result.is_black is "1" when the address is black-listed, else "0".
 */
public class MyIpInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Compared as text. A missing result or is_black leaves this null.
         */
        private String is_black;

        public String getIs_black() {
            return is_black;
        }

        public void setIs_black(String is_black) {
            this.is_black = is_black;
        }
    }
}
