package com.quamero.qingtian.info;

/**
 * Answer of the head upload: the address of the stored image.
 */
public class HeadImgInfo {

    /**
     * Null when the answer has no such field.
     */
    private String ossAddress;

    public String getOssAddress() {
        return ossAddress;
    }

    public void setOssAddress(String ossAddress) {
        this.ossAddress = ossAddress;
    }
}
