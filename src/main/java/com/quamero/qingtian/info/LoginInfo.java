package com.quamero.qingtian.info;

/**
 * Answer of login: the session token.
 */
public class LoginInfo {

    /**
     * Null when login answers without a token.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
