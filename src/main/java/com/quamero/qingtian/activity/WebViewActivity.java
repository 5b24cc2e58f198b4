package com.quamero.qingtian.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;

public class WebViewActivity extends BaseActivity{

    @BindView(R.id.web)
    WebView web;
    private BaseWhiteHeaderView mHeader;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    /** Layout holding the WebView @id/web; subclasses may supply their own. */
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initHeaderLayout() {
        mHeader = new BaseWhiteHeaderView(this);
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    /**
     * 初始化WebView
     */
    public void initData() {
        WebSettings webSettings = web.getSettings();
        web.getSettings().setTextZoom(100);
        web.getSettings().setUseWideViewPort(true); //支持viewport
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setNeedInitialFocus(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setLoadsImagesAutomatically(true);

        web.getSettings().setBuiltInZoomControls(false);
        web.addJavascriptInterface(new JSInterface(), "Android");


        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                try{
                    //加载javascript
                    if(web!=null){
                        //当页面加载完时触发 js方法
                        web.loadUrl("javascript:AndroidShare()");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        //加载网页的url
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        title = getIntent().getStringExtra("H5TITLE");
        String  url = getIntent().getStringExtra("H5URL");
        mHeader.setTitleText(title);
        if (url.contains("</p>")) {
            web.loadDataWithBaseURL(null, url, "text/html"
                    , "utf-8", null);
        } else {
            setUrlData(url);
        }
    }

    private void setUrlData(String url) {
        web.loadUrl(url);
    }

    class JSInterface {
        @JavascriptInterface
        public void presentLoginCtr(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
