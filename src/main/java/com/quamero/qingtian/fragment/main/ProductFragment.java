/*
 * Builds the product/forum screen: a pager with two tab pages ("全部" and "精品"), a header bar that
 * fades in as the page scrolls, and tab labels whose underline drawables change with the selected
 * page and the scroll state. initData fills the parallel titles and fragmentlist lists first, then
 * wires the pager adapter and the HeaderViewPager scroll listener, which both read those lists.
 * Selected-tab state lives in seleteposition and ISTOP; the scroll listener, the page-change
 * listener and tab clicks all funnel into seletetab, which repaints both tab labels and moves the
 * pager. Header buttons go through onViewClicked, where check-in and posting first require a
 * stored login token.
 */
package com.quamero.qingtian.fragment.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.LoginActivity;
import com.quamero.qingtian.activity.SearchBbsActivity;
import com.quamero.qingtian.base.BaseFragment;
import com.quamero.qingtian.utils.MyToastView;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.quamero.qingtian.view.head_viewpager.HeaderViewPager;
import com.qingtian.mylibrary.dialog.MyDialogUtils;
import com.qingtian.mylibrary.utils.MyEmptyUtils;
import com.qingtian.mylibrary.utils.MySizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.img_bbs_search)
    ImageView imgBbsSearch;
    @BindView(R.id.tv_bbs_name)
    TextView tvBbsName;
    @BindView(R.id.tv_bbs_qd)
    TextView tvBbsQd;
    @BindView(R.id.tv_bbs_write)
    TextView tvBbsWrite;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.view_bbs)
    View viewBbs;
    @BindView(R.id.headpager_bbs)
    HeaderViewPager headpager_bbs;
    @BindView(R.id.viewpager_bbs)
    ViewPager viewpager;
    @BindView(R.id.tv_bbs_tab_all)
    TextView tvBbsTabAll;
    @BindView(R.id.tv_bbs_tab_good)
    TextView tvBbsTabGood;
    @BindView(R.id.lin_bbs_tab)
    LinearLayout lin_bbs_tab;
    Unbinder unbinder;
    /**
     * One ProductTabFragment per entry in titles, at the same index. The same list instance is
     * handed to the pager adapter, so it must be filled before initFragmentPager runs.
     */
    private List<ProductTabFragment> fragmentlist = new ArrayList<>();
    private List<String> titles;//设置导航标题
    /**
     * Set by the scroll listener: true once the scroll reaches the px threshold, false while it is
     * between 0 and px. seletetab reads it to pick which underline drawables to use.
     */
    private boolean ISTOP = false;//是否到达顶部
    /**
     * Updated only in onPageSelected. The scroll listener re-applies it after resetting text
     * colours, so it must match the page actually shown.
     */
    private int seleteposition = 0;//选中的tab  0 --全部  1--精品


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The order here fixes the tab indices: 0 is "全部" and 1 is "精品". seletetab and the click
        // handler rely on these indices.
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("精品");
        // Creates exactly one page per title so that the adapter's getCount (fragment list size)
        // and getPageTitle (title list index) stay in step.
        for (int i = 0; i < titles.size(); i++) {
            fragmentlist.add(new ProductTabFragment());
        }
        // Must come after the lists are filled, because the adapter and
        // setCurrentScrollableContainer read fragmentlist.get(0).
        initFragmentPager(viewpager, headpager_bbs);//设置viewpager
        //设置滑动到顶部
        initScroll();

    }

    /**
     * 初始化滑动监听
     */
    private void initScroll() {
        // The header bar starts fully transparent and only becomes visible through the scroll
        // listener below.
        viewBbs.setAlpha(0);
        // Scroll distance at which the header is fully faded in; for example, on a 2.0 density
        // screen this is 172 px.
        final int px = MySizeUtils.dip2px(mContext, 86);//设置上移多少距离的时候顶部出现导航
        headpager_bbs.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int mHeaderHeight) {
                // Three bands: not scrolled, partly scrolled (fading), and at or past the
                // threshold (tabs pinned to the top style).
                if (scrollY <= 0) {
                    viewBbs.setAlpha(0);
                    lin_bbs_tab.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else if (scrollY > 0 && scrollY < px) {
                    // Fraction of the threshold scrolled. With px = 172, scrollY = 86 gives alpha
                    // 0.5.
                    float scale = (float) scrollY / px;
                    viewBbs.setAlpha(scale);
                    lin_bbs_tab.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tvBbsTabAll.setTextColor(mContext.getResources().getColor(R.color.main_text666));
                    tvBbsTabGood.setTextColor(mContext.getResources().getColor(R.color.main_text666));
                    ISTOP = false;
                    // The text colours were just reset, so the current tab's underline drawables
                    // are re-applied for the non-top style.
                    seletetab(seleteposition);

                } else {
                    // Here scrollY >= px, so the scale below is 1 or more, and the tab bar
                    // switches to the main colour background.
                    ISTOP = true;
                    float scale = (float) scrollY / px;
                    viewBbs.setAlpha(scale);
                    lin_bbs_tab.setBackgroundColor(mContext.getResources().getColor(R.color.main));
                    tvBbsTabAll.setTextColor(mContext.getResources().getColor(R.color.main_text666));
                    tvBbsTabGood.setTextColor(mContext.getResources().getColor(R.color.main_text666));
                    seletetab(seleteposition);
                }
            }
        });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_product;
    }


    public void initFragmentPager(ViewPager viewPager, final HeaderViewPager headerViewPager) {
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), titles, fragmentlist));
        // Only the first page is registered as the scrollable container, with a 10 dp value passed
        // alongside it.
        headerViewPager.setCurrentScrollableContainer(fragmentlist.get(0), MySizeUtils.dip2px(mContext, 10));
        //选中position
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Store the position before repainting so that later scroll events re-apply the
                // same tab.
                seleteposition = position;
                seletetab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass inflates the layout given by setLayoutId. Binding has to happen on that
        // returned view, so the @BindView fields are usable only after this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are null. Listeners that outlive the view must not
        // touch them.
        unbinder.unbind();
    }

    /**
     * img_bbs_notice has no bound field; it is handled here only by its id.
     */
    @OnClick({R.id.img_bbs_notice, R.id.img_bbs_search, R.id.tv_bbs_qd, R.id.tv_bbs_write, R.id.tv_bbs_tab_all, R.id.tv_bbs_tab_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bbs_search:
                gotoActivity(SearchBbsActivity.class, false);

                break;
            case R.id.tv_bbs_qd:
                // Not logged in: offer to open the login screen, then return so the check-in
                // message is never shown.
                if (!islogin()) {
                    MyDialogUtils.creatDialog(mContext, "尚未登录，前往登录？", new MyDialogUtils.OnDialogClickItenListener() {
                        @Override
                        public void onSure() {
                            gotoActivity(LoginActivity.class, false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                //签到

                MyDialogUtils.creatDialog(mContext, "您已签到,恭喜您签到成功", new MyDialogUtils.OnDialogClickItenListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSure() {

                    }
                });

                break;
            case R.id.tv_bbs_write:
                if (!islogin()) {
                    MyDialogUtils.creatDialog(mContext, "尚未登录，前往登录？", new MyDialogUtils.OnDialogClickItenListener() {
                        @Override
                        public void onSure() {
                            gotoActivity(LoginActivity.class, false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                // Every logged-in user who taps write gets this level message; no level is checked
                // in this method.
                MyDialogUtils.creatDialog(mContext, "抱歉您等级暂未达到发帖要求,每天签到及浏览社区内容会增加您的等级呦，还需继续努力呦", new MyDialogUtils.OnDialogClickItenListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSure() {

                    }
                });

                break;
            case R.id.tv_bbs_tab_all:
                // seletetab calls setCurrentItem, which triggers onPageSelected when the page
                // actually changes, and that updates seleteposition.
                seletetab(0);

                break;
            case R.id.tv_bbs_tab_good:

                seletetab(1);
                break;
            case R.id.img_bbs_notice:
                MyToastView.setCenter(mContext, "很抱歉暂时没有找到与您有关的消息");

                break;
        }
    }

    /**
     * 判断是否登录
     */
    private boolean islogin() {
        // Counts as logged in only if a non-empty token is stored. A missing key returns the ""
        // default and so counts as logged out.
        if (MyEmptyUtils.isEmpty(SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, ""))) {
            return false;
        }
        return true;
    }


    /**
     * 选中tab
     */
    private void seletetab(int positon) {
        // Any value other than 0 is treated as the second tab.
        if (positon == 0) {
            // ISTOP decides which underline drawable set to use; each branch sets both labels so
            // no stale underline is left behind.
            if (ISTOP) {
                Drawable allDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line2);
                // setCompoundDrawables draws nothing unless bounds are set, so each drawable is
                // sized to its minimum width and height.
                allDrawable.setBounds(0, 0, allDrawable.getMinimumWidth(), allDrawable.getMinimumHeight());
                tvBbsTabAll.setCompoundDrawables(null, null, null, allDrawable);
                Drawable goodDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line_main);
                goodDrawable.setBounds(0, 0, goodDrawable.getMinimumWidth(), goodDrawable.getMinimumHeight());
                tvBbsTabGood.setCompoundDrawables(null, null, null, goodDrawable);
                // ViewPager fires onPageSelected only when the item changes, so calling this from
                // onPageSelected does not loop.
                viewpager.setCurrentItem(0);


            } else {
                Drawable allDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line);
                allDrawable.setBounds(0, 0, allDrawable.getMinimumWidth(), allDrawable.getMinimumHeight());
                tvBbsTabAll.setCompoundDrawables(null, null, null, allDrawable);
                Drawable goodDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line2);
                goodDrawable.setBounds(0, 0, goodDrawable.getMinimumWidth(), goodDrawable.getMinimumHeight());
                tvBbsTabGood.setCompoundDrawables(null, null, null, goodDrawable);
                viewpager.setCurrentItem(0);

            }

        } else {
            if (ISTOP) {
                Drawable allDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line_main);
                allDrawable.setBounds(0, 0, allDrawable.getMinimumWidth(), allDrawable.getMinimumHeight());
                tvBbsTabAll.setCompoundDrawables(null, null, null, allDrawable);
                Drawable goodDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line2);
                goodDrawable.setBounds(0, 0, goodDrawable.getMinimumWidth(), goodDrawable.getMinimumHeight());
                tvBbsTabGood.setCompoundDrawables(null, null, null, goodDrawable);
                viewpager.setCurrentItem(1);
            } else {
                Drawable allDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line2);
                allDrawable.setBounds(0, 0, allDrawable.getMinimumWidth(), allDrawable.getMinimumHeight());
                tvBbsTabAll.setCompoundDrawables(null, null, null, allDrawable);
                Drawable goodDrawable = mContext.getResources().getDrawable(R.drawable.bbs_tab_line);
                goodDrawable.setBounds(0, 0, goodDrawable.getMinimumWidth(), goodDrawable.getMinimumHeight());
                tvBbsTabGood.setCompoundDrawables(null, null, null, goodDrawable);
                viewpager.setCurrentItem(1);
            }
        }
    }


    /**
     * Serves the pages straight from the shared fragment list; the titles are looked up by the
     * same position.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<ProductTabFragment> fragmentList;
        private List<String> titleList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<String> titleList, List<ProductTabFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instances from the list rather than creating new ones, so page
            // state stays with those fragment objects.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
