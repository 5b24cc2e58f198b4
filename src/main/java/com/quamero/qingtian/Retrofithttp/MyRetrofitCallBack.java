package com.quamero.qingtian.Retrofithttp;

import android.content.Context;
import android.text.TextUtils;

import com.quamero.qingtian.utils.MyToastView;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits a backend answer by its body's status: 200 goes to onSuccess; any other status shows
 * the errorMessage as a toast and goes to onFail, and so does a failed request.
 */
public abstract class MyRetrofitCallBack<T> implements Callback<T> {

    public static final String NETWORK_ERROR = "网络异常,请稍后重试";
    /** Shown when an error answer carries no message of its own. */
    static final String REQUEST_FAILED = "请求失败,请稍后重试";

    private final Context mContext;

    public MyRetrofitCallBack(Context context) {
        this.mContext = context;
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFail(String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // An HTTP error or an empty body counts as a network error, so onSuccess always gets a
        // non-null body.
        if (!response.isSuccessful() || body == null) {
            fail(NETWORK_ERROR);
            return;
        }
        // Only RetrofitBaseCall bodies carry a status; any other body type goes to onSuccess
        // unchecked.
        if (body instanceof RetrofitBaseCall) {
            RetrofitBaseCall result = (RetrofitBaseCall) body;
            // This status is the body's own field, separate from the HTTP code checked above.
            if (result.getStatus() == 200) {
                onSuccess(response);
            } else {
                String message = result.getErrorMessage();
                fail(TextUtils.isEmpty(message) ? REQUEST_FAILED : message);
            }
            return;
        }
        onSuccess(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        fail(NETWORK_ERROR);
    }

    /**
     * The toast comes first, so onFail implementations need not show the message again.
     */
    private void fail(String message) {
        MyToastView.setCenter(mContext, message);
        onFail(message);
    }
}
