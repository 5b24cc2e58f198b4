/*
 * Shows a full-screen login form with phone and password fields, whose confirm button is enabled
 * or disabled as BaseEditListener reports changes in those two fields. Clicking confirm posts the
 * typed values through HttpClientApi. On success the returned token and the phone are stored
 * through SPUtils, a centred toast is shown, a MyEvent is sent through MyEventBusUtil and the
 * activity finishes. The register and forgot-password views open other activities through
 * gotoActivity, and the view fields are filled by ButterKnife.bind in onCreate.
 */
package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.Retrofithttp.MyRetrofitCallBack;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.event.MyEvent;
import com.quamero.qingtian.event.MyEventBusUtil;
import com.quamero.qingtian.info.LoginInfo;
import com.quamero.qingtian.utils.MyToastView;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.quamero.qingtian.view.BaseEditListener;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_phone_login)
    EditText editPhoneLogin;
    @BindView(R.id.edit_pwd_login)
    EditText editPwdLogin;
    @BindView(R.id.btn_login_ok)
    Button btnLoginOk;
    @BindView(R.id.btn_login_regist)
    TextView tvLoginToregist;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetpwd;
    private boolean ISFIRST = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is first drawn without the
        // status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the views are looked up by id in the window
        // that layout has just filled.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The same listener watches both edit texts, and its boolean alone decides whether the
        // login button can be pressed; the rule behind that boolean lives in BaseEditListener.
        BaseEditListener.getInstance().
                addListener(editPhoneLogin).
                addListener(editPwdLogin)
                .setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean enabled) {
                        btnLoginOk.setEnabled(enabled);
                    }
                });
    }

    @Override
    public void initHeaderLayout() {
    }

    @OnClick({R.id.btn_login_ok, R.id.btn_login_regist, R.id.tv_login_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_ok:
                String pwd = editPwdLogin.getText().toString();
                // The phone is read at click time, so the value later saved is what was typed when
                // the button was pressed.
                tologinHttp(editPhoneLogin.getText().toString(), pwd);
                break;
            case R.id.btn_login_regist:
                gotoActivity(RegisterActivity.class, true);
                break;
            case R.id.tv_login_forget_pwd:
                gotoActivity(FindPwdActivity.class, true);
                break;
        }
    }

    /**
     * phone is final so the anonymous callback can capture it and store it after the response
     * arrives; HttpParamsHelper.getLogin receives pwd first and phone second, the reverse of this
     * method's parameter order.
     */
    private void tologinHttp(final String phone, String pwd) {
        HttpClientApi.getCommonClientApi()
                .getLogin(HttpParamsHelper.getLogin(pwd, phone))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall<LoginInfo>>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<LoginInfo>> response) {
                        // The token is taken from the data object inside the response body, and it
                        // is saved before the phone.
                        String token = response.body().getData().getToken();
                        SPUtils.getIns(mContext).putString(SPkeyUtils.TOKEN, token);
                        SPUtils.getIns(mContext).putString(SPkeyUtils.PHONE, phone);
                        MyToastView.setCenter(mContext, "登录成功");
                        // Listeners registered with MyEventBusUtil get a MyEvent carrying a fixed
                        // integer code; it is sent before finish so it goes out while this screen
                        // is still alive.
                        MyEventBusUtil.sendEvent(new MyEvent<String>(-2004318072));
                  finish();

                    }

                    // Nothing is done on failure, so the form keeps its typed values and stays
                    // open.
                    @Override
                    public void onFail(String s) {
                    }
                });
    }
}
