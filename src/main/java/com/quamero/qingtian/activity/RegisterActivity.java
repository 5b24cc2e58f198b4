package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;
import com.quamero.qingtian.utils.MyToastView;
import com.quamero.qingtian.view.BaseEditListener;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registration: phone, SMS code (60 s cooldown) and password; success goes back to LoginActivity.
 * FindPwdActivity uses the same form to set a new password.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edit_phone_register)
    EditText editPhoneRegister;
    @BindView(R.id.edit_code_register)
    EditText editCodeRegister;
    @BindView(R.id.tv_code_register)
    TextView tvCodeRegister;
    @BindView(R.id.edit_pwd_register)
    EditText editPwdRegister;
    @BindView(R.id.btn_register_ok)
    Button btnRegisterOk;
    /**
     * Holds only the latest timer; onDestroy cancels it.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Subclasses set the label through getSubmitText; FindPwdActivity uses a different one.
        btnRegisterOk.setText(getSubmitText());
        // The submit button follows the listener's avaible flag for these three fields. That flag
        // is the only gate on submitting, since onViewClicked checks nothing further.
        BaseEditListener.getInstance()
                .addListener(editPhoneRegister)
                .addListener(editCodeRegister)
                .addListener(editPwdRegister)
                .setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean avaible) {
                        btnRegisterOk.setEnabled(avaible);
                    }
                });
    }

    @Override
    public void initHeaderLayout() {
        BaseWhiteHeaderView mHeader = new BaseWhiteHeaderView(this);
        mHeader.setTitleText(getTitleText());
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    @OnClick({R.id.tv_code_register, R.id.btn_register_ok})
    public void onViewClicked(View view) {
        // Read once for both buttons; only the code button rejects an empty phone.
        String phone = editPhoneRegister.getText().toString();
        switch (view.getId()) {
            case R.id.tv_code_register:
                if (phone.isEmpty()) {
                    MyToastView.setCenter(mContext, "手机号不能为空,请检查后重试");
                    return;
                }
                // The cooldown starts before the request is sent and runs its full 60 s even if
                // the request fails.
                codeSetting();
                getHttpCode(phone);
                break;
            case R.id.btn_register_ok:
                setHttpSubmit(phone, editCodeRegister.getText().toString(), editPwdRegister.getText().toString());
                break;
        }
    }

    private void getHttpCode(String phone) {
        // Type and tag come from the overridable getters, so this one request serves both
        // registration and password recovery.
        HttpClientApi.getCommonClientApi().getRegistCode(HttpParamsHelper.getRegistCode(phone, getCodeType(), getCodeTag()))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall> response) {
                        MyToastView.setCenter(mContext, "验证码已发送,请注意查收");
                    }

                    // MyRetrofitCallBack has already shown the error toast.
                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    protected String getTitleText() {
        return "注册";
    }

    protected String getSubmitText() {
        return "注册";
    }

    protected String getCodeType() {
        return "1";
    }

    protected String getCodeTag() {
        return "code_apk_reg";
    }

    protected String getSuccessText() {
        return "注册成功";
    }

    /**
     * Override point: FindPwdActivity sends the same three values to its own endpoint.
     */
    protected Call<RetrofitBaseCall> getSubmitCall(String phone, String code, String pwd) {
        return HttpClientApi.getCommonClientApi().getRegister(HttpParamsHelper.getRegister(phone, code, pwd));
    }

    private void setHttpSubmit(String phone, String code, String pwd) {
        getSubmitCall(phone, code, pwd).enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall> response) {
                        MyToastView.setCenter(mContext, getSuccessText());
                        // LoginActivity closed itself when it opened this screen.
                        gotoActivity(LoginActivity.class, true);
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    private void codeSetting() {
        // 60 s cooldown on the code button, as CancellationActivity does it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive while the screen is finishing; in that case they leave
                // the views alone.
                if (isFinishing() || tvCodeRegister == null) {
                    return;
                }
                // Whole seconds by integer division: with 59500 ms left, it shows "剩余：59s".
                tvCodeRegister.setText("剩余：" + millisUntilFinished / 1000 + "s");
                // Disabled again on every tick; only onFinish enables it.
                tvCodeRegister.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (isFinishing() || tvCodeRegister == null) {
                    return;
                }
                tvCodeRegister.setText("重新获取");
                tvCodeRegister.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
