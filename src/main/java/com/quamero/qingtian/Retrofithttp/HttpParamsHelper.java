package com.quamero.qingtian.Retrofithttp;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies of the backend calls. Null values are left out of the JSON.
 */
public class HttpParamsHelper {

    /**
     * Every body is sent as JSON text under this type and encoded as UTF-8, the charset it names.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static builders only; the class is never instantiated.
     */
    private HttpParamsHelper() {
    }

    public static RequestBody getHotIp(String ip, String brand, String appName) {
        // JSONObject(true) keeps keys in insertion order, so the JSON lists fields in the order of
        // the put calls below.
        JSONObject json = new JSONObject(true);
        json.put("ip", ip);
        json.put("brand", brand);
        json.put("appName", appName);
        return toBody(json);
    }

    public static RequestBody getJump(String id) {
        JSONObject json = new JSONObject(true);
        json.put("id", id);
        return toBody(json);
    }

    /**
     * The password comes first.
     */
    public static RequestBody getLogin(String pwd, String phone) {
        JSONObject json = new JSONObject(true);
        json.put("pwd", pwd);
        json.put("phone", phone);
        return toBody(json);
    }

    public static RequestBody getRegistCode(String phone, String type, String tag) {
        JSONObject json = new JSONObject(true);
        json.put("phone", phone);
        json.put("type", type);
        json.put("tag", tag);
        return toBody(json);
    }

    public static RequestBody getRegister(String phone, String code, String pwd) {
        JSONObject json = new JSONObject(true);
        json.put("phone", phone);
        json.put("code", code);
        json.put("pwd", pwd);
        return toBody(json);
    }

    public static RequestBody getFindPwd(String phone, String code, String pwd) {
        JSONObject json = new JSONObject(true);
        json.put("phone", phone);
        json.put("code", code);
        json.put("pwd", pwd);
        return toBody(json);
    }

    public static RequestBody getCancellation(String phone, String code, String tag) {
        JSONObject json = new JSONObject(true);
        json.put("phone", phone);
        json.put("code", code);
        json.put("tag", tag);
        return toBody(json);
    }

    /**
     * Each argument maps to the key of the same name. A null argument drops its key, so the body
     * carries only the fields that were given.
     */
    public static RequestBody getChangeInfo(String token, String username, String signname, String sex,
                                            String realname, String idcard, String score, String province,
                                            String city, String district, String imgurl) {
        JSONObject json = new JSONObject(true);
        json.put("token", token);
        json.put("username", username);
        json.put("signname", signname);
        json.put("sex", sex);
        json.put("realname", realname);
        json.put("idcard", idcard);
        json.put("score", score);
        json.put("province", province);
        json.put("city", city);
        json.put("district", district);
        json.put("imgurl", imgurl);
        return toBody(json);
    }

    public static RequestBody getUserInfo(String token) {
        JSONObject json = new JSONObject(true);
        json.put("token", token);
        return toBody(json);
    }

    /**
     * type: 1 all, 2 newest first, 3 applied, 4 not applied.
     */
    public static RequestBody gethome(String token, int type) {
        JSONObject json = new JSONObject(true);
        json.put("token", token);
        // type is put as an int, so it goes out as a JSON number, while every other field in these
        // bodies is a string.
        json.put("type", type);
        return toBody(json);
    }

    /**
     * Used by both details and homeItemClick.
     */
    public static RequestBody getDetailsJson(String token, String id) {
        JSONObject json = new JSONObject(true);
        json.put("token", token);
        json.put("id", id);
        return toBody(json);
    }

    public static RequestBody getSuggestion(String token, String content) {
        JSONObject json = new JSONObject(true);
        json.put("token", token);
        json.put("content", content);
        return toBody(json);
    }

    /**
     * Every builder above ends here. The body holds the whole JSON text, e.g.
     * {"token":"t","id":"5"} for getDetailsJson("t", "5").
     */
    private static RequestBody toBody(JSONObject json) {
        return RequestBody.create(JSON_TYPE, json.toJSONString());
    }
}
