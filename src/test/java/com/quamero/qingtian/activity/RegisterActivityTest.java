package com.quamero.qingtian.activity;

import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.*;
import org.junit.Test;
import static org.junit.Assert.*;

public class RegisterActivityTest extends AppTest {

    @Test
    public void smsCodeThenRegisterCreatesTheAccountAndGoesToLogin() throws Exception {
        RegisterActivity a = launch(RegisterActivity.class);
        ((EditText) a.findViewById(R.id.edit_phone_register)).setText("13900000001");
        TextView codeButton = a.findViewById(R.id.tv_code_register);
        codeButton.performClick();
        idle();
        assertTrue(codeButton.getText().toString().startsWith("剩余："));
        waitForToast("验证码已发送,请注意查收");
        EditText code = a.findViewById(R.id.edit_code_register);
        // A wrong code first: the screen stays open and keeps its fields, so the retry reuses
        // them.
        code.setText("00000");
        ((EditText) a.findViewById(R.id.edit_pwd_register)).setText("abc123");
        a.findViewById(R.id.btn_register_ok).performClick();
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());

        code.setText(server.lastCode("13900000001"));
        a.findViewById(R.id.btn_register_ok).performClick();
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // A 200 login with the new phone and password shows the account was created on the server.
        assertEquals(200, HttpClientApi.getCommonClientApi()
                .getLogin(HttpParamsHelper.getLogin("abc123", "13900000001")).execute().body().getStatus());
    }
}
