package com.quamero.qingtian.fragment.main;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.LoginActivity;
import com.quamero.qingtian.activity.MainActivity;
import com.quamero.qingtian.activity.SearchBbsActivity;
import com.quamero.qingtian.view.head_viewpager.HeaderViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProductFragmentTest extends AppTest {

    private View forum;

    /** Opens the forum tab the way a user does: MainActivity, then a tap on its second tab. */
    private void openForum() {
        MainActivity main = launch(MainActivity.class);
        // Taps layout2 the way a user would, instead of selecting the fragment directly.
        main.findViewById(R.id.layout2).performClick();
        idle();
        forum = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment2).getView();
    }

    private void click(int id) {
        forum.findViewById(id).performClick();
        idle();
    }

    private String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void listsPostsUnderHeaderCopiesUrlAndOpensSearch() {
        openForum();
        RecyclerView list = forum.findViewById(R.id.recycler_product_tab);
        // One header row plus five posts, so the posts start at adapter position 1.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("理财小白", ((TextView) first.findViewById(R.id.tv_item_bbs_name)).getText().toString());

        // Tapping a post copies its URL to the clipboard and toasts; it opens nothing.
        first.findViewById(R.id.lin_bbs_item).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("https://example.com/bbs/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("地址已经复制成功快去搜索引擎粘贴查看吧", ShadowToast.getTextOfLatestToast());

        click(R.id.img_bbs_notice);
        assertEquals("很抱歉暂时没有找到与您有关的消息", ShadowToast.getTextOfLatestToast());

        click(R.id.img_bbs_search);
        assertEquals(SearchBbsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInAndWriteAskForLoginThenShowTheirDialogs() throws Exception {
        openForum();
        // Both buttons are gated while logged out, and each prompt leads to LoginActivity.
        for (int id : new int[]{R.id.tv_bbs_qd, R.id.tv_bbs_write}) {
            click(id);
            assertEquals("尚未登录，前往登录？", latestDialogMessage());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        }

        login();
        click(R.id.tv_bbs_qd);
        assertEquals("您已签到,恭喜您签到成功", latestDialogMessage());
        click(R.id.tv_bbs_write);
        assertEquals("抱歉您等级暂未达到发帖要求,每天签到及浏览社区内容会增加您的等级呦，还需继续努力呦", latestDialogMessage());
    }

    @Test
    public void headerScrollFadesInTopBarAndRecoloursTabs() {
        openForum();
        HeaderViewPager header = forum.findViewById(R.id.headpager_bbs);
        View topBar = forum.findViewById(R.id.view_bbs);
        View tabs = forum.findViewById(R.id.lin_bbs_tab);
        TextView all = forum.findViewById(R.id.tv_bbs_tab_all);
        // 86dp in pixels is the fade range: top bar alpha is scroll over that range, so half of it
        // gives about 0.5.
        int px = Math.round(86 * forum.getResources().getDisplayMetrics().density);
        assertEquals(0f, topBar.getAlpha(), 0f);

        header.scrollTo(0, px / 2);
        assertEquals(0.5f, topBar.getAlpha(), 0.02f);
        // Partway through, the tabs stay white with bbs_tab_line; at full scroll they switch to
        // the main colour with bbs_tab_line2.
        assertEquals(forum.getResources().getColor(R.color.white), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals(drawable(R.drawable.bbs_tab_line), all.getCompoundDrawables()[3].getConstantState());

        header.scrollTo(0, header.getMaxY());
        // Math.min lets the alpha exceed 1 at maxY, since maxY may lie beyond 86dp.
        assertEquals(1f, Math.min(1f, topBar.getAlpha()), 0f);
        assertEquals(forum.getResources().getColor(R.color.main), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals(drawable(R.drawable.bbs_tab_line2), all.getCompoundDrawables()[3].getConstantState());

        header.scrollTo(0, 0);
        assertEquals(0f, topBar.getAlpha(), 0f);
    }

    @Test
    public void eachTabShowsItsOwnPage() {
        openForum();
        ViewPager pager = forum.findViewById(R.id.viewpager_bbs);
        click(R.id.tv_bbs_tab_good);
        // The good tab is page 1 and the all tab is page 0.
        assertEquals(1, pager.getCurrentItem());
        click(R.id.tv_bbs_tab_all);
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Constant states are compared because each getDrawable call may return a new instance.
     */
    private Object drawable(int id) {
        return forum.getResources().getDrawable(id).getConstantState();
    }
}
