package com.quamero.qingtian.activity;

import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import org.junit.Test;
import org.robolectric.shadows.*;
import java.util.Collections;
import static org.junit.Assert.*;

public class SuggestionActivityTest extends AppTest {

    @Test
    public void submitNeedsTextAndSendsIt() throws Exception {
        // Logged in first, because submitting posts to the test server, and the server's recorded
        // suggestions are checked at the end.
        login();
        SuggestionActivity a = launch(SuggestionActivity.class);
        Button submit = a.findViewById(R.id.btn_suggestion_submit);
        assertFalse(submit.isEnabled());
        ((EditText) a.findViewById(R.id.edit_suggestion)).setText("希望增加夜间模式");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The submit completes asynchronously, so the test waits for the activity to finish before
        // it checks the toast and the server.
        waitUntil(a::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功,感谢您的反馈"));
        assertEquals(Collections.singletonList("希望增加夜间模式"), server.suggestions());
    }
}
