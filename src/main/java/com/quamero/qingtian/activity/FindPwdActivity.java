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

import retrofit2.Response;

/**
 * Forgotten password: phone, SMS code (60 s cooldown) and a new password; success goes back to
 * LoginActivity.
 */
public class FindPwdActivity extends BaseActivity {
    @BindView(R.id.edit_phone_find)
    EditText editPhoneFind;
    @BindView(R.id.edit_code_find)
    EditText editCodeFind;
    @BindView(R.id.tv_code_find)
    TextView tvCodeFind;
    @BindView(R.id.edit_pwd_find)
    EditText editPwdFind;
    @BindView(R.id.btn_find_ok)
    Button btnFindOk;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        BaseEditListener.getInstance()
                .addListener(editPhoneFind)
                .addListener(editCodeFind)
                .addListener(editPwdFind)
                .setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean avaible) {
                        btnFindOk.setEnabled(avaible);
                    }
                });
    }

    @Override
    public void initHeaderLayout() {
        BaseWhiteHeaderView mHeader = new BaseWhiteHeaderView(this);
        mHeader.setTitleText("找回密码");
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    @OnClick({R.id.tv_code_find, R.id.btn_find_ok})
    public void onViewClicked(View view) {
        String phone = editPhoneFind.getText().toString();
        switch (view.getId()) {
            case R.id.tv_code_find:
                if (phone.isEmpty()) {
                    MyToastView.setCenter(mContext, "手机号不能为空,请检查后重试");
                    return;
                }
                codeSetting();
                getHttpCode(phone);
                break;
            case R.id.btn_find_ok:
                setHttpFindPwd(phone, editCodeFind.getText().toString(), editPwdFind.getText().toString());
                break;
        }
    }

    private void getHttpCode(String phone) {
        HttpClientApi.getCommonClientApi().getRegistCode(HttpParamsHelper.getRegistCode(phone, "2", "code_apk_find"))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall> response) {
                        MyToastView.setCenter(mContext, "验证码已发送,请注意查收");
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    private void setHttpFindPwd(String phone, String code, String pwd) {
        HttpClientApi.getCommonClientApi().getFindPwd(HttpParamsHelper.getFindPwd(phone, code, pwd))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall> response) {
                        MyToastView.setCenter(mContext, "密码修改成功");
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
                if (isFinishing() || tvCodeFind == null) {
                    return;
                }
                tvCodeFind.setText("剩余：" + millisUntilFinished / 1000 + "s");
                tvCodeFind.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (isFinishing() || tvCodeFind == null) {
                    return;
                }
                tvCodeFind.setText("重新获取");
                tvCodeFind.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
