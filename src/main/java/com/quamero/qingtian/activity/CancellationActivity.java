/*
 * Lets the user request a verification code for a phone number and then send the phone number and
 * code to a cancellation endpoint through Retrofit. The submit button's enabled state follows a
 * BaseEditListener that watches both input fields. Tapping the code text checks the phone number,
 * starts a 60-second countdown on that text and sends the code request. A status 200 answer to the
 * cancellation request removes the stored token, posts an event and closes the screen. timer is
 * shared between CodeSetting, which replaces it, and onDestroy, which cancels it.
 */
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
import com.quamero.qingtian.event.MyEvent;
import com.quamero.qingtian.event.MyEventBusUtil;
import com.quamero.qingtian.utils.MyToastView;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.quamero.qingtian.view.BaseEditListener;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancellationActivity extends BaseActivity {
    @BindView(R.id.edit_phone_cancellation)
    EditText editPhoneCancellation;
    @BindView(R.id.edit_yzm_cancellation)
    EditText editYzmCancellation;
    @BindView(R.id.tv_cancellation_code)
    TextView tvCancellationCode;
    @BindView(R.id.btn_login_cancellation)
    Button btnLoginCancellation;
    /**
     * The most recently started countdown; onDestroy cancels it.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        ButterKnife.bind(this);
        // Both fields are registered with the same listener, whose callback sets whether the
        // submit button is enabled.
        BaseEditListener.getInstance()
                .addListener(editYzmCancellation)
                .addListener(editPhoneCancellation)
                .setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean enabled) {
                        btnLoginCancellation.setEnabled(enabled);
                    }
                });
    }

    @Override
    public void initHeaderLayout() {

    }

    @OnClick({R.id.btn_login_cancellation, R.id.tv_cancellation_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_cancellation:
                setHttpCancellation();
                break;
            case R.id.tv_cancellation_code:
                // An empty phone number shows a toast and neither starts the countdown nor sends
                // the request.
                String phone = editPhoneCancellation.getText().toString();
                if (phone.isEmpty()) {
                    MyToastView.setCenter(mContext, "手机号不能为空,请检查后重试");
                    return;
                }
                // The countdown starts before the request is sent and runs whatever the request's
                // outcome.
                CodeSetting();
                getHttpcode(phone);
                break;
        }
    }

    private void setHttpCancellation() {
        String phone = editPhoneCancellation.getText().toString();
        String code = editYzmCancellation.getText().toString();
        // Sends the phone number, the code and the "code_apk_del" value, which the code request
        // also passes.
        Call<RetrofitBaseCall> cancellation = HttpClientApi.getCommonClientApi().getCancellation(HttpParamsHelper.getCancellation(phone, code, "code_apk_del"));
        cancellation.enqueue(new Callback<RetrofitBaseCall>() {
            @Override
            public void onResponse(Call<RetrofitBaseCall> call, Response<RetrofitBaseCall> response) {
                // An error answer has no body to read.
                if (response.body() == null) {
                    MyToastView.setCenter(mContext, MyRetrofitCallBack.NETWORK_ERROR);
                    return;
                }
                // Only status 200 counts as success; any other status shows the server's error
                // message.
                int status = response.body().getStatus();
                String message = response.body().getErrorMessage();
                if (status == 200) {
                    MyToastView.setCenter(mContext, "注销成功");
                    // The token is removed before the event is sent and the screen is closed.
                    SPUtils.getIns(mContext).removeKey(SPkeyUtils.TOKEN);
                    MyEventBusUtil.sendEvent(new MyEvent<>(-2004318072));
                    finish();
                } else {
                    MyToastView.setCenter(mContext, message);
                }

            }

            @Override
            public void onFailure(Call<RetrofitBaseCall> call, Throwable t) {
                MyToastView.setCenter(mContext, MyRetrofitCallBack.NETWORK_ERROR);
            }
        });
    }

    private void getHttpcode(String phone) {
        // Sends the phone number with "5" and "code_apk_del"; onFail below does nothing.
        Call<RetrofitBaseCall> call = HttpClientApi.getCommonClientApi().getRegistCode(HttpParamsHelper.getRegistCode(phone, "5", "code_apk_del"));
        call.enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall> response) {
                MyToastView.setCenter(mContext, "验证码已发送,请注意查收");
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    private void CodeSetting() {
        // Runs 60000 ms with 1000 ms ticks; each tick shows the whole seconds left, for example
        // 42300 ms left shows 42, and keeps the code text disabled.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips updates once the activity is finishing or the bound view has been cleared.
                if (isFinishing()) {
                    return;
                }
                if (tvCancellationCode == null) {
                    return;
                }
                tvCancellationCode.setText("剩余：" + String.valueOf(millisUntilFinished / 1000) + "s");
                tvCancellationCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                if (tvCancellationCode == null) {
                    return;
                }
                // When the countdown ends, the text switches to a retry label and becomes tappable
                // again.
                tvCancellationCode.setText("重新获取");
                tvCancellationCode.setEnabled(true);
            }
        };
        timer.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null if no code was ever requested, so the check avoids a null dereference.
        if (timer != null) {
            timer.cancel();
        }
    }

}
