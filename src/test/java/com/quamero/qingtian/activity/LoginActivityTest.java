package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.utils.*;
import org.junit.Test;
import static org.junit.Assert.*;

public class LoginActivityTest extends AppTest {

    private LoginActivity typed(String phone, String pwd) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone_login)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd_login)).setText(pwd);
        return login;
    }

    @Test
    public void buttonNeedsBothFieldsAndTheRightPasswordLogsIn() {
        // Intent_type 3 opens the profile tab; it is launched before logging in so the login event
        // has a tab to refresh.
        Bundle extras = new Bundle();
        extras.putInt("Intent_type", 3);
        TextView name = launch(MainActivity.class, extras).findViewById(R.id.tv_my_name);
        LoginActivity login = typed("13800000000", "");
        Button ok = login.findViewById(R.id.btn_login_ok);
        // With the password empty the button stays disabled; it re-evaluates as the text changes.
        assertFalse(ok.isEnabled());
        ((EditText) login.findViewById(R.id.edit_pwd_login)).setText("123456");
        assertTrue(ok.isEnabled());
        ok.performClick();
        waitUntil(login::isFinishing);
        SPUtils sp = SPUtils.getIns(login);
        assertEquals("13800000000", sp.getString(SPkeyUtils.PHONE, ""));
        // Only non-empty is checked, because the token value comes from the server.
        assertNotEquals("", sp.getString(SPkeyUtils.TOKEN, ""));
        // the login event refreshed the profile tab
        assertEquals("138****0000", name.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // This is not the account's password, which is "123456" elsewhere in the tests.
        LoginActivity login = typed("13800000000", "654321");
        login.findViewById(R.id.btn_login_ok).performClick();
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getIns(login).getString(SPkeyUtils.TOKEN, ""));
    }

    @Test
    public void registerAndForgottenPasswordOpenTheirScreens() {
        // links and screens are paired by index and must stay the same length.
        int[] links = {R.id.btn_login_regist, R.id.tv_login_forget_pwd};
        Class<?>[] screens = {RegisterActivity.class, FindPwdActivity.class};
        for (int i = 0; i < links.length; i++) {
            // A new login screen on each pass, so nextStartedActivity returns the start caused by
            // this pass's tap.
            LoginActivity login = launch(LoginActivity.class);
            login.findViewById(links[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), nextStartedActivity().getComponent().getClassName());
        }
    }
}
