package com.quamero.qingtian.activity;

import android.content.Intent;

import com.quamero.qingtian.AppTest;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class WelcomeActivityTest extends AppTest {

    /**
     * Polls because the route depends on the server's answers, then returns whichever activity the
     * welcome screen started.
     */
    private Intent routeFromWelcome() {
        launch(WelcomeActivity.class);
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> {
            next.set(nextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    @Test
    public void whiteIpWithJumpOffGoesToMain() {
        assertEquals(MainActivity.class.getName(), routeFromWelcome().getComponent().getClassName());
    }

    @Test
    public void jumpOnOpensItsPage() {
        server.setJump("10005", "1", "https://example.com/jump.html");
        Intent next = routeFromWelcome();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/jump.html", next.getStringExtra("H5URL"));
        // The jump page gets an empty title, not a null one.
        assertEquals("", next.getStringExtra("H5TITLE"));
    }

    @Test
    public void failedJumpRequestGoesToMain() {
        // A jump with no status and no URL makes routing fall back to MainActivity.
        server.setJump("10005", null, null);
        assertEquals(MainActivity.class.getName(), routeFromWelcome().getComponent().getClassName());
    }

    @Test
    public void blackIpGoesToMainWithoutJump() {
        server.setJump("10005", "1", "https://example.com/jump.html");
        // A black IP outranks an active jump.
        server.setBlack("127.0.0.1", true);
        assertEquals(MainActivity.class.getName(), routeFromWelcome().getComponent().getClassName());
    }
}
