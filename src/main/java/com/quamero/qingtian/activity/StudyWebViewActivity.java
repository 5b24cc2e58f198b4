package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamero.qingtian.R;

/**
 * Book detail: WebViewActivity's page (H5URL under H5TITLE) with a bottom bar showing H5MONEY and
 * a buy button that opens ContactActivity with H5NAME and H5MONEY.
 */
public class StudyWebViewActivity extends WebViewActivity {
    @BindView(R.id.tv_study_money)
    TextView tvStudyMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent inflates getLayoutId() and binds this class's views too.
        super.onCreate(savedInstanceState);
        // A missing H5MONEY extra leaves the text empty.
        tvStudyMoney.setText(getIntent().getStringExtra("H5MONEY"));
    }

    @Override
    protected int getLayoutId() {
        // This layout must also hold tv_study_money and btn_study_buy, because ButterKnife fails
        // on a required view it cannot find.
        return R.layout.activity_study_web_view;
    }

    @OnClick(R.id.btn_study_buy)
    void onBuyClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("H5NAME", getIntent().getStringExtra("H5NAME"));
        bundle.putString("H5MONEY", getIntent().getStringExtra("H5MONEY"));
        // Both extras are passed on as received, null when absent; false keeps this page under
        // ContactActivity.
        gotoActivity(ContactActivity.class, bundle, false);
    }
}
