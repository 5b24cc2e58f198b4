/*
 * Shows a name and an amount passed in the "H5NAME" and "H5MONEY" intent extras. A tap on tv_send
 * copies a fixed contact ID text to the clipboard and then opens a dialog whose confirm and cancel
 * callbacks both do nothing.
 */
package com.quamero.qingtian.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;
import com.qingtian.mylibrary.dialog.MyDialogUtils;

public class ContactActivity extends BaseActivity {
    /**
     * Despite the name, a TextView that shows the amount from the intent.
     */
    @BindView(R.id.edit_money)
    TextView edit_money;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            String name = getIntent().getStringExtra("H5NAME");
            String money = getIntent().getStringExtra("H5MONEY");
            tv_name.setText(name);
            edit_money.setText(money);

        }
    }

    @Override
    public void initHeaderLayout() {
        BaseWhiteHeaderView mHeader = new BaseWhiteHeaderView(this);
        mHeader.setTitleText("订单详情");
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    @OnClick({R.id.tv_send})
    void onclick() {
        // The copied text is fixed; it does not depend on the extras shown on screen.
        String text = "demo_contact_id";
        copyText(text);
        MyDialogUtils.creatDialog(mContext, "恭喜您,微信账号已经复制成功，请打开微信添加好友后支付货款.我们会有专业客服为您服务"
                ,new MyDialogUtils.OnDialogClickItenListener() {
                    @Override
                    public void onSure() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Places the text on the clipboard as a plain-text clip with the label "Label", replacing its
     * current primary clip.
     */
    private void copyText(String text) {
        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", text);
        myClipboard.setPrimaryClip(myClip);
    }
}
