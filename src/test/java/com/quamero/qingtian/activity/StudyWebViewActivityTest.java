package com.quamero.qingtian.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyWebViewActivityTest extends AppTest {

    @Test
    public void showsBookPageAndBuyLeadsToContactThatCopiesTheId() {
        Bundle extras = new Bundle();
        extras.putString("H5TITLE", "详情");
        extras.putString("H5URL", "https://example.com/book/finance");
        extras.putString("H5MONEY", "特惠价：35.40");
        extras.putString("H5NAME", "金融学");
        StudyWebViewActivity detail = launch(StudyWebViewActivity.class, extras);
        assertEquals("详情", text(detail, R.id.tv_header_title));
        assertEquals("https://example.com/book/finance",
                shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("特惠价：35.40", text(detail, R.id.tv_study_money));

        detail.findViewById(R.id.btn_study_buy).performClick();
        idle();
        // launchNext starts the activity from the intent just fired, so the contact screen gets
        // the extras the detail screen passed on.
        Activity contact = launchNext();
        assertTrue(contact instanceof ContactActivity);
        // The name and price come from the H5NAME and H5MONEY extras, passed on by the detail
        // screen.
        assertEquals("金融学", text(contact, R.id.tv_name));
        assertEquals("特惠价：35.40", text(contact, R.id.edit_money));

        // Send copies the contact id to the clipboard, then confirms it with an alert.
        contact.findViewById(R.id.tv_send).performClick();
        idle();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("demo_contact_id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("恭喜您,微信账号已经复制成功"));
    }
}
