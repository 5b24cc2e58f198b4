package com.quamero.qingtian.activity;

import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.*;
import org.junit.Test;
import static org.junit.Assert.*;

public class FindPwdActivityTest extends AppTest {

    @Test
    public void smsCodeThenNewPasswordIsSetAndGoesToLogin() throws Exception {
        FindPwdActivity a = launch(FindPwdActivity.class);
        ((EditText) a.findViewById(R.id.edit_phone_register)).setText("13800000000");
        TextView codeButton = a.findViewById(R.id.tv_code_register);
        codeButton.performClick();
        idle();
        // The countdown starts at once, before the code request returns.
        assertTrue(codeButton.getText().toString().startsWith("剩余："));
        waitForToast("验证码已发送,请注意查收");
        ((EditText) a.findViewById(R.id.edit_code_register)).setText(server.lastCode("13800000000"));
        ((EditText) a.findViewById(R.id.edit_pwd_register)).setText("654321");
        a.findViewById(R.id.btn_register_ok).performClick();
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // A 200 login with the new password shows it was changed on the server, not just that the
        // screen closed.
        assertEquals(200, HttpClientApi.getCommonClientApi()
                .getLogin(HttpParamsHelper.getLogin("654321", "13800000000")).execute().body().getStatus());
    }
}
