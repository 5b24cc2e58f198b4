package com.quamero.qingtian.activity;

import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.*;
import com.quamero.qingtian.utils.*;
import org.junit.Test;
import org.robolectric.shadows.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CancellationActivityTest extends AppTest {

    @Test
    public void emptyPhoneIsRefusedAndTheCodeButtonCountsDownSixtySeconds() {
        CancellationActivity a = launch(CancellationActivity.class);
        TextView codeButton = a.findViewById(R.id.tv_cancellation_code);
        // With no phone number the request is refused before any countdown, so the button stays
        // enabled.
        codeButton.performClick();
        idle();
        assertTrue(ShadowToast.showedToast("手机号不能为空,请检查后重试"));
        assertTrue(codeButton.isEnabled());

        ((EditText) a.findViewById(R.id.edit_phone_cancellation)).setText("13800000000");
        codeButton.performClick();
        idle();
        assertEquals("剩余：60s", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // The sent toast comes after the HTTP reply, so it is awaited rather than checked right
        // after idling.
        waitForToast("验证码已发送,请注意查收");
        // 61 seconds of looper time run the whole 60 s countdown plus one tick, after which the
        // button shows its retry label and is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void wrongCodeShowsTheMessageAndTheRightOneRemovesTheAccount() throws Exception {
        login();
        CancellationActivity a = launch(CancellationActivity.class);
        ((EditText) a.findViewById(R.id.edit_phone_cancellation)).setText("13800000000");
        a.findViewById(R.id.tv_cancellation_code).performClick();
        waitForToast("验证码已发送,请注意查收");
        EditText code = a.findViewById(R.id.edit_yzm_cancellation);
        // This code is assumed not to match the one the server sent.
        code.setText("00000");
        a.findViewById(R.id.btn_login_cancellation).performClick();
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());

        // The test server keeps the last code it sent for each phone.
        code.setText(server.lastCode("13800000000"));
        a.findViewById(R.id.btn_login_cancellation).performClick();
        waitUntil(a::isFinishing);
        assertEquals("", SPUtils.getIns(a).getString(SPkeyUtils.TOKEN, ""));
        // The old password now fails, so the account was removed and not just logged out.
        assertEquals("账号或密码错误", HttpClientApi.getCommonClientApi()
                .getLogin(HttpParamsHelper.getLogin("123456", "13800000000")).execute().body().getErrorMessage());
    }

    @Test
    public void noAnswerOrAnErrorStatusShowsTheNetworkMessage() throws Exception {
        CancellationActivity a = launch(CancellationActivity.class);
        ((EditText) a.findViewById(R.id.edit_phone_cancellation)).setText("13800000000");
        ((EditText) a.findViewById(R.id.edit_yzm_cancellation)).setText("12345");
        // With the server stopped the request fails to connect at all.
        server.stop();
        a.findViewById(R.id.btn_login_cancellation).performClick();
        waitForToast("网络异常,请稍后重试");

        // Cleared so the second wait can't be satisfied by the first toast.
        ShadowToast.reset();
        // Binding the same port lets the app reach this server unchanged; 502 with length -1 sends
        // an error status with no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        failing.start();
        try {
            a.findViewById(R.id.btn_login_cancellation).performClick();
            waitForToast("网络异常,请稍后重试");
            assertFalse(a.isFinishing());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            failing.stop(0);
        }
    }
}
