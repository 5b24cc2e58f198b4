package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTest {

    /**
     * Launches with the two extras the activity reads, checks that the header shows the title, and
     * returns the web view's shadow to see what it loaded.
     */
    private ShadowWebView open(String title, String url) {
        Bundle extras = new Bundle();
        extras.putString("H5TITLE", title);
        extras.putString("H5URL", url);
        WebViewActivity activity = launch(WebViewActivity.class, extras);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        return shadowOf((WebView) activity.findViewById(R.id.web));
    }

    @Test
    public void loadsTheUrlUnderTheTitle() {
        ShadowWebView web = open("用户协议", "https://example.com/agreement.html");
        assertEquals("https://example.com/agreement.html", web.getLastLoadedUrl());
        // A URL goes through loadUrl alone, with nothing loaded as data.
        assertNull(web.getLastLoadDataWithBaseURL());
    }

    @Test
    public void htmlTextIsLoadedAsData() {
        // A value that is not a URL is taken as HTML and passed to loadDataWithBaseURL as
        // text/html, never to loadUrl.
        String html = "<p>借款须知</p><p>按时还款</p>";
        ShadowWebView web = open("须知", html);
        assertEquals(html, web.getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
        assertNull(web.getLastLoadedUrl());
    }
}
