package com.quamero.qingtian.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.Retrofithttp.MyRetrofitCallBack;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.info.JumpInfo;
import com.quamero.qingtian.info.MyIpInfo;
import com.quamero.qingtian.utils.IpUtils;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Response;

public class WelcomeActivity extends BaseActivity{

    @BindView(R.id.start_image)
    ImageView startImage;
    @BindView(R.id.start_time)
    TextView startTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String ipstr= IpUtils.getOutNetIP(mContext);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setIpHttp(ipstr);
                    }
                });
            }
        }).start();

    }
    private void setIpHttp(String ipstr) {
        IpUtils.getIPAddress(mContext);
        String appName=getResources().getString(R.string.app_name);
        HttpClientApi.getCommonClientApi().getHotip(HttpParamsHelper.getHotIp(ipstr,"华为",appName)).enqueue(new MyRetrofitCallBack<RetrofitBaseCall<MyIpInfo>>(mContext) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<MyIpInfo>> response) {
                MyIpInfo body = response.body().getData();
                if (body.getResult().getIs_black().equals("0")){
                    initJump();
                }else{
                    gotoActivity(MainActivity.class,true);
                }
            }

            @Override
            public void onFail(String msg) {
                gotoActivity(MainActivity.class,true);
            }
        });
    }
    private void initJump() {
        HttpClientApi.getCommonClientApi().getJump(HttpParamsHelper.getJump("10005")).enqueue(new MyRetrofitCallBack<RetrofitBaseCall<JumpInfo>>(mContext) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<JumpInfo>> response) {
                JumpInfo.ResultBean bean =  response.body().getData().getResult().get(0);
                if (bean.getZt().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("H5TITLE","");
                    bundle.putString("H5URL",bean.getAsd());
                    gotoActivity(WebViewActivity.class,bundle,true);
                }else{
                    gotoActivity(MainActivity.class,true);
                }
            }

            @Override
            public void onFail(String msg) {
                gotoActivity(MainActivity.class,true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "拒绝权限将无法使用程序", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    @Override
    public void initHeaderLayout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
