package com.quamero.qingtian.fragment.main;

import android.app.AlertDialog;
import android.content.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.*;
import com.quamero.qingtian.activity.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTest {

    /** The profile tab's view, MainActivity opened on tab 4. */
    private View profileTab() {
        Bundle extras = new Bundle();
        extras.putInt("Intent_type", 3);
        MainActivity main = launch(MainActivity.class, extras);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment4).getView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private String nextScreen() {
        return nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsThePromptAndGatesEveryRowButTheAgreement() {
        View my = profileTab();
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_my_info).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.tv_my_name).getVisibility());
        AlertDialog dialog = null;
        // Every gated row: each tap must raise a login prompt and start nothing.
        for (int id : new int[]{R.id.rel_my_info, R.id.tv_my_info, R.id.my_lin_express, R.id.my_lin_setting,
                R.id.my_lin_suggest, R.id.my_lin_ext, R.id.tv_share, R.id.tv_qq}) {
            tap(my, id);
            // assertNotSame proves each tap shows a new dialog rather than leaving the previous
            // one latest.
            assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("尚未登录，前往登录？", shadowOf(dialog).getMessage().toString());
            assertNull(nextStartedActivity());
        }
        // Only the last prompt's positive button is tried; it opens LoginActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextScreen());

        // The agreement row is not gated and opens even while logged out.
        tap(my, R.id.my_lin_agreement);
        Intent agreement = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("注册协议", agreement.getStringExtra("H5TITLE"));
    }

    @Test
    public void loggedInShowsTheMaskedPhoneAndOpensEachScreen() throws Exception {
        login();
        View my = profileTab();
        TextView name = my.findViewById(R.id.tv_my_name);
        // The phone number keeps its first three and last four digits, with four asterisks
        // between.
        assertEquals("138****0000", name.getText().toString());
        // Index 2 is the right-hand compound drawable, which is set once logged in.
        assertNotNull(name.getCompoundDrawables()[2]);
        assertEquals(View.GONE, my.findViewById(R.id.tv_my_info).getVisibility());

        tap(my, R.id.tv_share);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("青天分享", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the app name followed directly by the link.
        assertEquals("青天https://fir.im/rx4t", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(my, R.id.tv_qq);
        assertTrue(ShadowToast.showedToast("正在跳转至qq进行聊天"));
        assertEquals("mqqwpa", nextStartedActivity().getData().getScheme());
        // checkActivities(true) makes Robolectric refuse intents that no activity resolves, so the
        // second tap takes the QQ-not-installed branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(my, R.id.tv_qq);
        assertTrue(ShadowToast.showedToast("您还没有安装QQ，请先安装软件"));

        int[] rows = {R.id.my_lin_express, R.id.my_lin_setting, R.id.my_lin_suggest, R.id.my_lin_ext};
        Class<?>[] screens = {WebViewActivity.class, SettingActivity.class, SuggestionActivity.class, CancellationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(my, rows[i]);
            assertEquals(screens[i].getName(), nextScreen());
        }
    }

    @Test
    public void infoRowFetchesTheProfileAndPersonInfoIsPrefilledFromIt() throws Exception {
        String token = login();
        // Stores a profile at the server first, so the info screen has values to prefill.
        HttpClientApi.getCommonClientApi().getchangeInfo(HttpParamsHelper.getChangeInfo(token, "小青", "天天向上",
                "女", "张三", "110101199001011234", "700", "浙江省", "杭州市", "滨江区", "")).execute();
        View my = profileTab();
        tap(my, R.id.rel_my_info);
        // The tap fetches the profile before it starts the next screen, so the test polls for the
        // started intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        View info = launchNext().getWindow().getDecorView();
        assertEquals("小青", ((EditText) info.findViewById(R.id.edit_info_username)).getText().toString());
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_info_sex)).getText().toString());
        assertEquals("700", ((EditText) info.findViewById(R.id.edit_info_score)).getText().toString());
    }
}
