package com.quamero.qingtian.info;

/**
 * Profile of the logged-in user, as userInfo answers it. sesame (the score) may be null.
 */
public class UserInfo {

    private String aliasName;
    private String signature;
    /**
     * Kept as the answer gives it. No set of values is enforced here.
     */
    private String sex;
    private String userName;
    private String idCard;
    /**
     * Integer rather than int so that a missing score stays null. Unboxing it without a check
     * throws NullPointerException.
     */
    private Integer sesame;
    private String img;

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Integer getSesame() {
        return sesame;
    }

    public void setSesame(Integer sesame) {
        this.sesame = sesame;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
