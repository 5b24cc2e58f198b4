package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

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
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.quamero.qingtian.view.BaseEditListener;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;

import retrofit2.Response;

/**
 * Feedback: sends the text with the token to the suggestion endpoint and closes on success.
 */
public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.edit_suggestion)
    EditText editSuggestion;
    @BindView(R.id.btn_suggestion_submit)
    Button btnSuggestionSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        // Submit follows the listener's avaible flag for the text field; the click handler itself
        // does not check the content.
        BaseEditListener.getInstance()
                .addListener(editSuggestion)
                .setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean avaible) {
                        btnSuggestionSubmit.setEnabled(avaible);
                    }
                });
    }

    @Override
    public void initHeaderLayout() {
        BaseWhiteHeaderView mHeader = new BaseWhiteHeaderView(this);
        mHeader.setTitleText("意见反馈");
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    @OnClick(R.id.btn_suggestion_submit)
    void onSubmitClicked() {
        // Read at send time, so the token saved by the latest login is used.
        String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");
        // Sent exactly as typed, without trimming.
        String content = editSuggestion.getText().toString();
        HttpClientApi.getCommonClientApi().getSuggestion(HttpParamsHelper.getSuggestion(token, content))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall> response) {
                        MyToastView.setCenter(mContext, "提交成功,感谢您的反馈");
                        // Closes only on success; on failure the text stays, so it can be sent
                        // again.
                        finish();
                    }

                    // MyRetrofitCallBack has already shown the error toast.
                    @Override
                    public void onFail(String msg) {
                    }
                });
    }
}
