package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.Retrofithttp.MyRetrofitCallBack;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;
import com.quamero.qingtian.info.Detailsinfo;
import com.quamero.qingtian.utils.MyImageLoaderUtils;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Response;

/**
 * Product details for the "id" extra, asked from the details endpoint; apply opens the product's
 * url in WebViewActivity.
 */
public class ProductDetailsActivity extends BaseActivity {
    @BindView(R.id.img_details)
    ImageView imgDetails;
    @BindView(R.id.tv_details_company)
    TextView tvDetailsCompany;
    @BindView(R.id.tv_details_money)
    TextView tvDetailsMoney;
    @BindView(R.id.tv_details_rate)
    TextView tvDetailsRate;
    @BindView(R.id.tv_details_review_time)
    TextView tvDetailsReviewTime;
    @BindView(R.id.tv_details_fastest_time)
    TextView tvDetailsFastestTime;
    @BindView(R.id.tv_details_num)
    TextView tvDetailsNum;
    @BindView(R.id.tv_details_bewrite)
    TextView tvDetailsBewrite;
    @BindView(R.id.tv_details_condition)
    TextView tvDetailsCondition;
    @BindView(R.id.tv_details_material)
    TextView tvDetailsMaterial;
    @BindView(R.id.tv_details_explanation)
    TextView tvDetailsExplanation;
    @BindView(R.id.btn_details_apply)
    Button btnDetailsApply;
    /**
     * Built in initHeaderLayout, which BaseActivity.onCreate runs before the request is sent, so
     * showDetails can retitle it.
     */
    private BaseWhiteHeaderView mHeader;
    // Null until the details arrive.
    private Detailsinfo.SupDetailsBean details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        // A missing extra gives a null id, which the JSON body then leaves out.
        getDetailsHttp(getIntent().getStringExtra("id"));
    }

    @Override
    public void initHeaderLayout() {
        mHeader = new BaseWhiteHeaderView(this);
        mHeader.setTitleText("产品详情");
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    private void getDetailsHttp(String id) {
        // The token is read for each request, so one saved by the latest login is used.
        String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");
        HttpClientApi.getCommonClientApi().getDetails(HttpParamsHelper.getDetailsJson(token, id))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall<Detailsinfo>>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<Detailsinfo>> response) {
                        // The body is non-null here because MyRetrofitCallBack sends a missing
                        // body to onFail. Data or its SupDetails may still be null, and then the
                        // page stays unfilled.
                        Detailsinfo info = response.body().getData();
                        if (info != null && info.getSupDetails() != null) {
                            showDetails(info.getSupDetails());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // MyRetrofitCallBack has already shown the message.
                    }
                });
    }

    private void showDetails(Detailsinfo.SupDetailsBean bean) {
        // Stored first, so the apply button works from this point on.
        details = bean;
        // The header title changes from the fixed text to the company name.
        mHeader.setTitleText(bean.getCompanyName());
        tvDetailsCompany.setText(bean.getCompanyName());
        MyImageLoaderUtils.loadRoundCorner(mContext, bean.getImage(), imgDetails);
        tvDetailsMoney.setText(bean.getMoneyRange());
        tvDetailsRate.setText(bean.getInterestRate());
        tvDetailsReviewTime.setText(bean.getReviewTime());
        tvDetailsFastestTime.setText(bean.getFastestTime());
        tvDetailsNum.setText(bean.getSupNum());
        tvDetailsBewrite.setText(bean.getBewrite());
        tvDetailsCondition.setText(bean.getSupCondition());
        tvDetailsMaterial.setText(bean.getMaterial());
        tvDetailsExplanation.setText(bean.getExplanation());
    }

    @OnClick(R.id.btn_details_apply)
    void onApplyClicked() {
        // Taps before the details arrive, or for a product without a url, do nothing.
        if (details == null || details.getUrl() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("H5TITLE", details.getCompanyName());
        bundle.putString("H5URL", details.getUrl());
        // false keeps this screen under the web page, so back returns here.
        gotoActivity(WebViewActivity.class, bundle, false);
    }
}
