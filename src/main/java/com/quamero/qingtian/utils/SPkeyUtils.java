package com.quamero.qingtian.utils;

/**
 * Keys of the values kept in SPUtils.
 */
public class SPkeyUtils {

    public static final String TOKEN = "token";
    public static final String PHONE = "phone";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private SPkeyUtils() {
    }
}
