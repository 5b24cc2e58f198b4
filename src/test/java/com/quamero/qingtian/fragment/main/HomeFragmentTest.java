package com.quamero.qingtian.fragment.main;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.activity.LoginActivity;
import com.quamero.qingtian.activity.MainActivity;
import com.quamero.qingtian.adapter.HomeAdapter;
import com.quamero.qingtian.event.MyEvent;
import com.quamero.qingtian.event.MyEventBusUtil;
import com.quamero.qingtian.info.HomeProductInfo.SupermarketBean;
import com.quamero.qingtian.view.head_viewpager.HeaderViewPager;
import com.quamero.qingtian.view.pagerindex.NavitationLayout;
import com.qingtian.mylibrary.banner.BGABanner;
import com.qingtian.mylibrary.utils.MySizeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTest {

    // ---- shared with HomeTabFragmentTest ----

    static HomeFragment home(MainActivity main) {
        // HomeFragment is the fragment placed in the main_fragment1 container.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment1);
    }

    static HomeTabFragment tab(MainActivity main, int index) {
        ViewPager pager = home(main).getView().findViewById(R.id.home_vp);
        return (HomeTabFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Picks a tab through the tab strip's title view. */
    static void select(MainActivity main, int index) {
        NavitationLayout strip = home(main).getView().findViewById(R.id.home_tablayout);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    /** The ids the tab lists now ("" until its first answer). */
    static String ids(HomeTabFragment tab) {
        RecyclerView list = (RecyclerView) tab.getScrollableView();
        if (list.getAdapter() == null) {
            return "";
        }
        List<String> ids = new ArrayList<>();
        for (SupermarketBean bean : ((HomeAdapter) list.getAdapter()).getData()) {
            ids.add(bean.getId());
        }
        // Joined in adapter order, so comparisons check order as well as membership.
        return String.join(",", ids);
    }

    /**
     * No-data needs both conditions: the placeholder is shown and the list is gone.
     */
    static boolean noData(HomeTabFragment tab) {
        return tab.getView().findViewById(R.id.img_nodata).getVisibility() == View.VISIBLE
                && tab.getScrollableView().getVisibility() == View.GONE;
    }

    /**
     * All five test products, in the order tab 0 lists them.
     */
    static final String ALL = "1001,1002,1003,1004,1005";

    @Test
    public void homeShowsNoticesBannerAndTabsByType() {
        MainActivity main = launch(MainActivity.class);
        View root = home(main).getView();

        ViewFlipper notices = root.findViewById(R.id.filpper);
        assertEquals(2, notices.getChildCount());
        assertEquals("新品上架特大优惠，购物有惊喜大礼包回馈",
                ((TextView) notices.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        assertEquals("天天有惊喜，日日有特价",
                ((TextView) notices.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        assertTrue(notices.isFlipping());

        ViewPager banner = (ViewPager) ((BGABanner) root.findViewById(R.id.banner_image)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        waitUntil(() -> ALL.equals(ids(tab(main, 0))));
        select(main, 1);
        // Tab 1 lists the same products in another order.
        waitUntil(() -> "1004,1002,1001,1005,1003".equals(ids(tab(main, 1))));
        select(main, 2);
        waitUntil(() -> noData(tab(main, 2)));
        select(main, 3);
        // Tab 3 must also leave the no-data state once it fills.
        waitUntil(() -> ALL.equals(ids(tab(main, 3))) && !noData(tab(main, 3)));

        // the title fades in with the header's scroll
        TextView title = root.findViewById(R.id.tv_home_tabtitle);
        assertEquals(0f, title.getAlpha(), 0.001f);
        HeaderViewPager header = root.findViewById(R.id.headpager);
        // Title alpha follows scroll over 116dp, so a scroll of 58dp gives about 0.5.
        header.scrollTo(0, MySizeUtils.dip2px(main, 116) / 2);
        assertEquals(0.5f, title.getAlpha(), 0.02f);
    }

    @Test
    public void bannerTapWhileLoggedOutOffersLogin() {
        MainActivity main = launch(MainActivity.class);
        ViewPager bannerPager = (ViewPager) ((BGABanner) home(main).getView().findViewById(R.id.banner_image)).getChildAt(0);
        bannerPager.getChildAt(0).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginEventAndRefreshEventReloadTheSelectedTab() throws Exception {
        MainActivity main = launch(MainActivity.class);
        select(main, 2);
        waitUntil(() -> noData(tab(main, 2)));
        String token = login();
        // Records a click on 1003 for this user directly at the server, so tab 2 has something to
        // list once it reloads.
        HttpClientApi.getCommonClientApi().getHomeItemClick(HttpParamsHelper.getDetailsJson(token, "1003")).execute();

        // the login event that carries a profile is not a reload
        MyEventBusUtil.sendEvent(new MyEvent<>(-2004318072, "profile"));
        // A fixed wait of about 15 × 20 ms, because the check is that nothing changes and there is
        // no condition to poll for.
        for (int i = 0; i < 15; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(noData(tab(main, 2)));

        // The same event code without a payload does reload the selected tab.
        MyEventBusUtil.sendEvent(new MyEvent<>(-2004318072));
        waitUntil(() -> "1003".equals(ids(tab(main, 2))) && !noData(tab(main, 2)));

        HttpClientApi.getCommonClientApi().getHomeItemClick(HttpParamsHelper.getDetailsJson(token, "1001")).execute();
        // A second event code also reloads, now listing both clicked products.
        MyEventBusUtil.sendEvent(new MyEvent<>(4473924));
        waitUntil(() -> "1001,1003".equals(ids(tab(main, 2))));
    }
}
