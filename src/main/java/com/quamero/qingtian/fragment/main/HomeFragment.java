/*
 * Builds the home screen: a flipping notice bar, an image banner, and a four-tab pager under a
 * scrolling header, with a title that fades in as the header scrolls. initData runs these steps in
 * order: notices, banner, pager, then the scroll listener. The tab listener and receiveEvent both
 * index the fragments list that initpager fills. They share seletepossion, the selected tab, and
 * refresh that tab's HomeTabFragment by calling setType with its index plus one. Tapping a banner
 * while no login token is stored offers to open LoginActivity.
 */
package com.quamero.qingtian.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.LoginActivity;
import com.quamero.qingtian.base.BaseFragment;
import com.quamero.qingtian.base.BasePagerAdapter;
import com.quamero.qingtian.event.MyEvent;
import com.quamero.qingtian.utils.MyImageLoaderUtils;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.quamero.qingtian.view.head_viewpager.HeaderViewPager;
import com.quamero.qingtian.view.pagerindex.NavitationLayout;
import com.qingtian.mylibrary.banner.BGABanner;
import com.qingtian.mylibrary.dialog.MyDialogUtils;
import com.qingtian.mylibrary.utils.MyEmptyUtils;
import com.qingtian.mylibrary.utils.MySizeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.headpager)
    HeaderViewPager headpager;

    @BindView(R.id.home_tablayout)
    NavitationLayout home_tablayout;

    @BindView(R.id.home_vp)
    ViewPager home_vp;

    @BindView(R.id.banner_image)
    BGABanner banner_image;


    @BindView(R.id.filpper)
    ViewFlipper filpper;


    @BindView(R.id.tv_home_tabtitle)
    TextView tv_home_tabtitle;

    /**
     * Tab titles; their count sets how many HomeTabFragment pages are created.
     */
    private ArrayList<String> tabs;

    /**
     * Holds one HomeTabFragment per tab in tab order, and the code casts entries back to
     * HomeTabFragment.
     */
    private List<Fragment> fragments;

    private ArrayList<String> titleList = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Index of the selected tab, updated in onPageSelected; it starts at the first tab.
     */
    private int seletepossion = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initView() {


    }

    /**
     * Returning true makes the base class deliver events to receiveEvent.
     */
    @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

    @Override
    protected void initData() {

        // Clearing first keeps the notice list from growing if initData runs again.
        titleList.clear();
        titleList.add("新品上架特大优惠，购物有惊喜大礼包回馈");
        titleList.add("天天有惊喜，日日有特价");
        startFlipping(mContext, filpper, titleList);

        setBannerData();

        initpager();
        initScroll();

    }

    private void initScroll() {
        tv_home_tabtitle.setAlpha(0.0f);
        // Scroll distance over which the title goes from fully transparent to fully visible.
        final int px = MySizeUtils.dip2px(mContext, 116);
        headpager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int maxY) {
                // 标题透明度随滚动距离变化
                if (scrollY <= 0) {
                    tv_home_tabtitle.setAlpha(0.0f);
                } else if (scrollY > 0 && scrollY <= px) {
                    // Alpha is the fraction of that distance scrolled so far; if 116dp comes to
                    // 348 px, then scrollY 174 gives 0.5.
                    float scale = scrollY / (px * 1.0f);
                    tv_home_tabtitle.setAlpha(scale);
                } else {
                    // Past that distance the same ratio is used, so the value keeps rising above
                    // 1.
                    float scale = scrollY / (px * 1.0f);
                    tv_home_tabtitle.setAlpha(scale);
                }
            }
        });
    }

    @Override
    protected void receiveEvent(MyEvent event) {
        super.receiveEvent(event);
        // For either event code, the selected tab reloads with its 1-based type; for the first
        // code this happens only when the event carries no data.
        if (-2004318072==event.getCode()&&MyEmptyUtils.isEmpty(event.getData())){

            ((HomeTabFragment)fragments.get(seletepossion)).setType(seletepossion+1);

        }else if (4473924==event.getCode()){
            ((HomeTabFragment)fragments.get(seletepossion)).setType(seletepossion+1);

        }
    }

    private void initpager() {
        tabs = new ArrayList<>();

        tabs.add("全部口子");
        tabs.add("最新口子");
        tabs.add("已申请");
        tabs.add("未申请");

        fragments = new ArrayList<>();


        for (int i = 0; i < tabs.size(); i++) {
            // A new instance for each tab keeps this list index-aligned with the titles in tabs.
            fragments.add(new HomeTabFragment());
        }

        // The adapter and the tab layout get the same tabs list, so page i shows title i; the
        // offscreen limit set below equals the page count, so the ViewPager keeps every page once
        // it is created.
        home_vp.setAdapter(new BasePagerAdapter(getChildFragmentManager(), tabs, fragments));
        //必须，通过主页面的HomeTabLayout控制着与viewpager关联显示，维系着属性显示设置
        home_tablayout.setViewPager(mContext, tabs, home_vp, R.color.main_text666, R.color.main_orange, 14, 14, 0, 24, true);
        //分割线
        home_tablayout.setBgLine(mContext, 1, R.color.gray);
        //底部指示器
        home_vp.setOffscreenPageLimit(fragments.size());
        home_tablayout.setNavLine(mContext, 2, R.color.main_orange, 0);

        // The header starts out following the first page's scrollable content, with a 10dp offset.
        HomeTabFragment currentScrollView = (HomeTabFragment) fragments.get(0);
        headpager.setCurrentScrollableContainer(currentScrollView, MySizeUtils.dip2px(mContext, 10));

        home_tablayout.setOnNaPageChangeListener(new NavitationLayout.OnNaPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager passes the leftmost visible page here, so during a swipe the header
                // follows that page until the new one settles.
                HomeTabFragment currentScrollView = (HomeTabFragment) fragments.get(position);
                headpager.setCurrentScrollableContainer(currentScrollView, MySizeUtils.dip2px(mContext, 10));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                seletepossion = position;
                // The stored index lets receiveEvent refresh the same tab later; setType counts
                // tabs from 1, so tab 0 gets type 1.
                home_vp.setCurrentItem(position);

                ((HomeTabFragment)fragments.get(position)).setType(position+1);
            }
        });


    }


    /**
     * The context must be an Activity, because its layout inflater is used; one child is added per
     * title to whatever the flipper already holds, and then the flipper starts cycling through
     * them.
     */
    public void startFlipping(Context context, ViewFlipper viewFlipper, ArrayList<String> titleList) {
        int count = titleList.size();
        View view;
        for (int i = 0; i < count; i++) {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.notice_item, null);
            TextView tv_item = view.findViewById(R.id.tv_item);
            tv_item.setText(titleList.get(i));
            viewFlipper.addView(view);
        }
        viewFlipper.startFlipping();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 填充首页轮播图
     */
    private void setBannerData() {
        // The banner items are drawable resource ids, not image URLs.
        ArrayList<Integer> imagelist = new ArrayList<>();
        imagelist.add(R.drawable.banner1);
        imagelist.add(R.drawable.banner3);


        //创建BGABanner.Adapter
        banner_image.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

                ImageView imageView = (ImageView) itemView;
                // The model is one of the Integer ids from imagelist, so the cast matches the data
                // set below.
                MyImageLoaderUtils.loaderFromDrawable((Integer) model,imageView);
            }
        });
        //给banner绑定数据
        banner_image.setData(imagelist, null);
        //给banner添加监听器
        banner_image.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The empty-string default means a missing token counts as not logged in.
                String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");
                if (MyEmptyUtils.isEmpty(token)) {
                    MyDialogUtils.creatDialog(mContext, "尚未登录，前往登录？", new MyDialogUtils.OnDialogClickItenListener() {
                        @Override
                        public void onSure() {
                            gotoActivity(LoginActivity.class, false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // When a token is present, the click does nothing more.
                    return;
                }

            }
        });

    }
}
