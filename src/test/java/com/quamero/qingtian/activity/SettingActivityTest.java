package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.utils.*;
import org.junit.Test;
import static org.junit.Assert.*;

public class SettingActivityTest extends AppTest {

    @Test
    public void logOutRemovesTheTokenClosesAndTheProfileTabAsksToLogInAgain() throws Exception {
        login();
        Bundle extras = new Bundle();
        extras.putInt("Intent_type", 3);
        // The main screen is created before logging out, so the logout event reaches a profile tab
        // that already exists.
        MainActivity main = launch(MainActivity.class, extras);
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tv_header_title)).getText().toString());
        setting.findViewById(R.id.btn_logout).performClick();
        idle();
        assertTrue(setting.isFinishing());
        assertEquals("", SPUtils.getIns(setting).getString(SPkeyUtils.TOKEN, ""));
        // After logout the name is hidden and the login prompt is shown.
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_name).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_info).getVisibility());
    }
}
