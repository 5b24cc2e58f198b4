package com.quamero.qingtian.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;
import com.quamero.qingtian.event.MyEvent;
import com.quamero.qingtian.event.MyEventBusUtil;
import com.quamero.qingtian.utils.MyToastView;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;

/**
 * Settings: log out removes the token, tells the other screens and closes.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initHeaderLayout() {
        BaseWhiteHeaderView mHeader = new BaseWhiteHeaderView(this);
        mHeader.setTitleText("设置");
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    @OnClick(R.id.btn_logout)
    void onLogoutClicked() {
        // The token goes before the event, so receivers already see the logged-out state.
        SPUtils.getIns(mContext).removeKey(SPkeyUtils.TOKEN);
        // Sent only after the token is removed, so any screen reacting to it reads the logged-out
        // state.
        MyEventBusUtil.sendEvent(new MyEvent<>(-2004318072));
        MyToastView.setCenter(mContext, "已退出登录");
        // A toast outlives the screen, so it can be shown right before finish.
        finish();
    }
}
