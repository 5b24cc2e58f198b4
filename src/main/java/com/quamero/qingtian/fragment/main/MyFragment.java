/*
 * Shows the account tab. initData picks a logged-out or logged-in header from the stored token,
 * and when logged in shows a masked phone number with an icon. An event with a set code and empty
 * data re-runs initData. Most clickable items go through onViewClicked, which sends users without
 * a token to a login prompt. Otherwise it opens settings, suggestions, cancellation, a web page,
 * sharing or an external chat link, or loads user info, posts it as a sticky event and then opens
 * PersonInfoActivity. The agreement item opens its web page without any login check.
 */
package com.quamero.qingtian.fragment.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.Retrofithttp.MyRetrofitCallBack;
import com.quamero.qingtian.activity.CancellationActivity;
import com.quamero.qingtian.activity.LoginActivity;
import com.quamero.qingtian.activity.PersonInfoActivity;
import com.quamero.qingtian.activity.SettingActivity;
import com.quamero.qingtian.activity.SuggestionActivity;
import com.quamero.qingtian.activity.WebViewActivity;
import com.quamero.qingtian.base.BaseLazyFragment;
import com.quamero.qingtian.event.MyEvent;
import com.quamero.qingtian.event.MyEventBusUtil;
import com.quamero.qingtian.info.UserInfo;
import com.quamero.qingtian.utils.MyImageLoaderUtils;
import com.quamero.qingtian.utils.MyToastView;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.qingtian.mylibrary.dialog.MyDialogUtils;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;
import com.qingtian.mylibrary.utils.MyEmptyUtils;

import retrofit2.Response;

/**
 * The work here is in initData and event handling; initView is left empty.
 */
public class MyFragment extends BaseLazyFragment {


    /**
     * Binder from onCreateView, released in onDestroyView, which also nulls the four bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_my_info)
    TextView tv_my_info;
    @BindView(R.id.img_my_head)
    ImageView imgMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_signature)
    TextView tvMySignature;

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

        String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");
        // An empty token means logged out: show the login entry text and the default head image,
        // hide the name and clear the signature.
        if (MyEmptyUtils.isEmpty(token)) {

            tv_my_info.setVisibility(View.VISIBLE);
            MyImageLoaderUtils.loaderFromDrawable(R.drawable.head_default, imgMyHead);
            tvMyName.setVisibility(View.GONE);
            tvMySignature.setText("");

        } else {
            tv_my_info.setVisibility(View.GONE);
            MyImageLoaderUtils.loaderFromDrawable(R.drawable.head_show, imgMyHead);
            tvMyName.setVisibility(View.VISIBLE);
            String phone = SPUtils.getIns(mContext).getString(SPkeyUtils.PHONE, "");
            // Keeps characters 0–2 and everything from index 7 on, and puts four stars in place of
            // 3–6; an 11-digit value such as 12345678901 becomes 123****8901.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tvMyName.setText(maskedPhone);
            Drawable drawable = getResources().getDrawable(R.drawable.boy);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // minimum size first; without this the icon would draw at zero size to the right of
            // the name.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvMyName.setCompoundDrawables(null, null, drawable, null);

        }


    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks the base class to register for events, which receiveEvent depends
        // on.
        return true;
    }

    @Override
    protected void receiveEvent(MyEvent event) {
        super.receiveEvent(event);

        // Only this code is handled. An event with this code and non-empty data, such as the
        // user-info event posted below when it has data, is ignored here.
        if (-2004318072 == event.getCode()) {
            // 事件数据为空时刷新界面
            if (MyEmptyUtils.isEmpty(event.getData())) {
                // Re-reads the stored token and phone and redraws the header.
                initData();
            }


        }


    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_my;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding also wires the click handlers below to their views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views and removes every click listener; calling it twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Eight ids share this handler; the agreement item has its own method and no login check.
     */
    @OnClick({R.id.my_lin_ext, R.id.rel_my_info, R.id.my_lin_setting, R.id.tv_share, R.id.tv_qq, R.id.my_lin_suggest, R.id.my_lin_express, R.id.tv_my_info})
    public void onViewClicked(View view) {
        String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");
        // Every item here needs a token: without one, the login prompt is shown and nothing else
        // happens, whichever item was clicked.
        if (MyEmptyUtils.isEmpty(token)) {
            MyDialogUtils.creatDialog(mContext, "尚未登录，前往登录？", new MyDialogUtils.OnDialogClickItenListener() {
                @Override
                public void onSure() {
                    gotoActivity(LoginActivity.class, false);
                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }

        switch (view.getId()) {
            case R.id.my_lin_suggest:
                gotoActivity(SuggestionActivity.class, false);
                break;
            case R.id.my_lin_setting:
                gotoActivity(SettingActivity.class, false);
                break;
            case R.id.rel_my_info:
            case R.id.tv_my_info:
                if (MyEmptyUtils.isEmpty(token)) {
                    MyDialogUtils.creatDialog(mContext, "尚未登录，前往登录？", new MyDialogUtils.OnDialogClickItenListener() {
                        @Override
                        public void onSure() {
                            gotoActivity(LoginActivity.class, false);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    return;
                }
                // PersonInfoActivity prefills from this sticky event while it is created.
                HttpClientApi.getCommonClientApi().getUserInfo(HttpParamsHelper.getUserInfo(token)).enqueue(new MyRetrofitCallBack<RetrofitBaseCall<UserInfo>>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<UserInfo>> response) {
                        MyEventBusUtil.sendStickyEvent(new MyEvent<>(-2004318072, response.body().getData()));
                        gotoActivity(PersonInfoActivity.class, false);
                    }

                    // On failure nothing opens and no event is posted.
                    @Override
                    public void onFail(String msg) {
                    }
                });
                break;
            case R.id.tv_qq:
                MyToastView.setCenter(mContext, "正在跳转至qq进行聊天");
                // startActivity throws when no installed app handles the URI; the catch shows the
                // install hint instead of crashing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));

                } catch (Exception e) {
                    e.printStackTrace();
                    MyToastView.setCenter(mContext, "您还没有安装QQ，请先安装软件");
                }
                break;
            case R.id.tv_share:
                // Shares the app name followed by a link as plain text, with an empty subject; the
                // chooser title is the app name plus a suffix.
                shareMsg(getString(R.string.app_name) + "分享", "", getString(R.string.app_name) + "https://fir.im/rx4t");
                break;
            case R.id.my_lin_ext:
                gotoActivity(CancellationActivity.class, false);
                break;
            case R.id.my_lin_express:
                // The page title and address travel to WebViewActivity under H5TITLE and H5URL.
                Bundle bundle = new Bundle();
                bundle.putString("H5TITLE", "快递寄件");
                bundle.putString("H5URL", "https://m.kuaidi100.com/courier/courier.jsp?coname=qintian");
                gotoActivity(WebViewActivity.class, bundle, false);
                break;


        }
    }


    /**
     * Bound separately from onViewClicked, so the agreement page opens even without a token.
     */
    @OnClick(R.id.my_lin_agreement)
    void onclickAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("H5URL", "http://docs.example/doc/b45258b4c383039b45042014183420b3_sa.php");
        bundle.putString("H5TITLE", "注册协议");
        gotoActivity(WebViewActivity.class, bundle, false);
    }


    /*
     * @describe 分享
     */
    public void shareMsg(String activityTitle, String msgTitle, String msgText) {
        // Builds a plain-text send intent and wraps it in a chooser, so the user picks the target
        // app each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        // NEW_TASK is set on the inner send intent, not on the chooser.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, activityTitle));
    }


}
