package com.quamero.qingtian.activity;

import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Call;

/**
 * Forgotten password: the registration form, with its own SMS code type and a new password for an
 * existing account; success goes back to LoginActivity.
 */
public class FindPwdActivity extends RegisterActivity {

    @Override
    protected String getTitleText() {
        return "找回密码";
    }

    @Override
    protected String getSubmitText() {
        return "确定";
    }

    @Override
    protected String getCodeType() {
        // The type and tag go into the SMS code request and set this flow apart from
        // registration's "1" and "code_apk_reg".
        return "2";
    }

    @Override
    protected String getCodeTag() {
        return "code_apk_find";
    }

    @Override
    protected String getSuccessText() {
        return "密码修改成功";
    }

    /**
     * The same phone, code and pwd fields as registration, sent to the find-password endpoint
     * instead.
     */
    @Override
    protected Call<RetrofitBaseCall> getSubmitCall(String phone, String code, String pwd) {
        return HttpClientApi.getCommonClientApi().getFindPwd(HttpParamsHelper.getFindPwd(phone, code, pwd));
    }
}
