package com.quamero.qingtian.Retrofithttp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.quamero.qingtian.info.Detailsinfo;
import com.quamero.qingtian.info.HeadImgInfo;
import com.quamero.qingtian.info.HomeProductInfo;
import com.quamero.qingtian.info.JumpInfo;
import com.quamero.qingtian.info.LoginInfo;
import com.quamero.qingtian.info.MyIpInfo;
import com.quamero.qingtian.info.UserInfo;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The backend client. Every call is a POST of one JSON body (built by HttpParamsHelper) to
 * BASE_URL + path, answered with {"status", "errorMessage", "data"}.
 */
public class HttpClientApi {

    /**
     * The backend's address: the only place it is written in the app.
     */
    public static final String BASE_URL = "http://127.0.0.1:8089/";

    /**
     * The 15 seconds apply to connect, read and write separately. A slower step fails the call.
     */
    private static final int TIMEOUT_SECONDS = 15;

    private static ClientApi clientApi;

    private HttpClientApi() {
    }

    /**
     * Built once on first use; synchronized so that two first calls cannot build two clients.
     */
    public static synchronized ClientApi getCommonClientApi() {
        if (clientApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            // The fastjson converter maps the JSON fields onto the beans' setters.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    // Callbacks touch views, so they always run on the main thread.
                    .callbackExecutor(new MainThreadExecutor())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build();
            clientApi = retrofit.create(ClientApi.class);
        }
        return clientApi;
    }

    /**
     * Each callback is posted to the main looper, never run inline, even when it is already on the
     * main thread.
     */
    private static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    /**
     * Paths have no leading slash, so they resolve under BASE_URL, which Retrofit requires to end
     * in "/".
     */
    public interface ClientApi {

        /** Whether the caller's address is on the black list. */
        @POST("hotip")
        Call<RetrofitBaseCall<MyIpInfo>> getHotip(@Body RequestBody body);

        /** The start-up jump configuration for an id. */
        @POST("jump")
        Call<RetrofitBaseCall<JumpInfo>> getJump(@Body RequestBody body);

        @POST("login")
        Call<RetrofitBaseCall<LoginInfo>> getLogin(@Body RequestBody body);

        /** Sends an SMS code to a phone. */
        @POST("registCode")
        Call<RetrofitBaseCall> getRegistCode(@Body RequestBody body);

        /**
         * A raw RetrofitBaseCall leaves data untyped, so status and errorMessage carry the result.
         */
        @POST("register")
        Call<RetrofitBaseCall> getRegister(@Body RequestBody body);

        @POST("findPwd")
        Call<RetrofitBaseCall> getFindPwd(@Body RequestBody body);

        /** Removes the account of a phone, confirmed by its SMS code. */
        @POST("cancellation")
        Call<RetrofitBaseCall> getCancellation(@Body RequestBody body);

        /** Uploads a head image; parts token, resType and file. */
        @Multipart
        @POST("head")
        Call<RetrofitBaseCall<HeadImgInfo>> gethead(@PartMap Map<String, RequestBody> params);

        @POST("changeInfo")
        Call<RetrofitBaseCall> getchangeInfo(@Body RequestBody body);

        @POST("userInfo")
        Call<RetrofitBaseCall<UserInfo>> getUserInfo(@Body RequestBody body);

        /** The product list of a home tab type. */
        @POST("home")
        Call<RetrofitBaseCall<HomeProductInfo>> gethomeinfo(@Body RequestBody body);

        /** Reports a product as applied for by the user. */
        @POST("homeItemClick")
        Call<RetrofitBaseCall> getHomeItemClick(@Body RequestBody body);

        @POST("details")
        Call<RetrofitBaseCall<Detailsinfo>> getDetails(@Body RequestBody body);

        @POST("suggestion")
        Call<RetrofitBaseCall> getSuggestion(@Body RequestBody body);
    }
}
