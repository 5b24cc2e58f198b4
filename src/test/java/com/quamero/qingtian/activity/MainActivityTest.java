package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * All five arrays are indexed by tab position 0 to 3 and must keep the same order.
     */
    private static final int[] FRAGMENTS = {R.id.main_fragment1, R.id.main_fragment2, R.id.main_fragment3, R.id.main_fragment4};
    private static final int[] IMAGES = {R.id.img_maintab_1, R.id.img_maintab_2, R.id.img_maintab_3, R.id.img_maintab_4};
    private static final int[] TEXTS = {R.id.text_maintab_1, R.id.text_maintab_2, R.id.text_maintab_3, R.id.text_maintab_4};
    private static final int[] CHECKED = {R.mipmap.maintab_1_check, R.mipmap.maintab_2_check, R.mipmap.maintab_3_check, R.mipmap.maintab_4_check};
    private static final int[] UNCHECKED = {R.mipmap.maintab_1_uncheck, R.mipmap.maintab_2_uncheck, R.mipmap.maintab_3_uncheck, R.mipmap.maintab_4_uncheck};

    /** Only the selected tab's fragment is shown, with its checked icon and title colour. */
    private void assertSelected(MainActivity activity, int selected) {
        for (int i = 0; i < 4; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(FRAGMENTS[i]);
            // Tabs hide and show their fragments rather than replacing them, so all four are
            // always found.
            assertEquals("fragment " + i, i != selected, fragment.isHidden());
            ImageView image = activity.findViewById(IMAGES[i]);
            assertEquals("icon " + i, i == selected ? CHECKED[i] : UNCHECKED[i],
                    shadowOf(image.getDrawable()).getCreatedFromResId());
            TextView text = activity.findViewById(TEXTS[i]);
            // Colours are compared as resolved ints, because the text view holds no resource id.
            assertEquals("text " + i, activity.getResources().getColor(i == selected ? R.color.title_bg : R.color.tab_text),
                    text.getCurrentTextColor());
        }
    }

    @Test
    public void tabsSwitchThroughTheBottomBar() {
        MainActivity activity = launch(MainActivity.class);
        assertSelected(activity, 0);
        // layout1 to layout4 are the bottom bar cells, in tab order.
        activity.findViewById(R.id.layout2).performClick();
        idle();
        assertSelected(activity, 1);
        activity.findViewById(R.id.layout4).performClick();
        idle();
        assertSelected(activity, 3);
        activity.findViewById(R.id.layout1).performClick();
        idle();
        assertSelected(activity, 0);
    }

    @Test
    public void intentTypePicksTheTab() {
        Bundle extras = new Bundle();
        // Intent_type 2 opens the tab at index 2, the third one.
        extras.putInt("Intent_type", 2);
        assertSelected(launch(MainActivity.class, extras), 2);
    }

    @Test
    public void firstBackPressOnlyWarns() {
        MainActivity activity = launch(MainActivity.class);
        // Only one back press is sent: the first one shows the exit warning and leaves the
        // activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出青天", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
