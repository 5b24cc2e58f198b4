package com.quamero.qingtian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in state per test, activities launched through
 * Robolectric and destroyed afterwards (so none stays registered on EventBus), and waiting for
 * replies that Retrofit posts to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        // One shared server, reset before each test so no state carries over from earlier tests.
        server = BackendServer.shared();
        server.reset();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                // Pause, stop and destroy in order. An activity the test already finished throws
                // here and is skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the test
            }
        }
        // Sticky events outlive activities on the default bus, so they are cleared before the next
        // test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected <T extends Activity> T launch(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start, resume and becoming visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Runs the tasks posted to the main looper during startup before the test inspects the
        // activity.
        idle();
        return controller.get();
    }

    /** Starts the activity that the last startActivity asked for. */
    protected Activity launchNext() {
        Intent next = nextStartedActivity();
        if (next == null) {
            fail("no activity was started");
        }
        try {
            // Needs an explicit intent, because the class comes from its component name.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            controllers.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent nextStartedActivity() {
        // Each call removes the intent from the queue, so the same intent is returned only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network replies arrive from other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // A 10 second limit. The condition is checked after each idle, so it gets a last check
        // before the timeout fails.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // The short sleep lets network threads deliver their replies before the next idle.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a toast with this text was shown. */
    protected static void waitForToast(final String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Logs the seed account in through the backend and stores token and phone as LoginActivity does. */
    protected String login() throws Exception {
        // A synchronous call against the test backend. The seed account must exist after reset.
        String token = HttpClientApi.getCommonClientApi()
                .getLogin(HttpParamsHelper.getLogin("123456", "13800000000")).execute().body().getData().getToken();
        SPUtils.getIns(RuntimeEnvironment.getApplication()).putString(SPkeyUtils.TOKEN, token);
        SPUtils.getIns(RuntimeEnvironment.getApplication()).putString(SPkeyUtils.PHONE, "13800000000");
        return token;
    }
}
