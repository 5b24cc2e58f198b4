/*
 * Shows a two-column book grid filled from the bundled book.json asset, a rotating notice strip,
 * and three fixed tab tiles. initData parses the asset into one list that both the adapter and the
 * item click listener share, then fills the flipper through startFlipping. The grid items and the
 * tabs both open StudyWebViewActivity with the same four bundle keys (H5TITLE, H5URL, H5MONEY,
 * H5NAME). The grid takes those values from the clicked entry and the tabs take them from
 * constants. onCreateView binds the views that initData uses, and onDestroyView releases them.
 */
package com.quamero.qingtian.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.StudyWebViewActivity;
import com.quamero.qingtian.adapter.HomeBookAdapter;
import com.quamero.qingtian.base.BaseFragment;
import com.quamero.qingtian.info.HomelistInfo;
import com.qingtian.mylibrary.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class StarBookFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; until the bind runs, recyclerStar and
     * filpper are null, so initData must not touch them earlier.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_star)
    RecyclerView recyclerStar;
    @BindView(R.id.filpper)
    ViewFlipper filpper;
    /**
     * Kept as a field and cleared in initData before each refill.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_star;
    }

    @Override
    protected void initData() {

        // StarBookFragment2 reads the same asset, so both fragments show the same entries.
        final String json = FileManager.getAssetsJson("book.json", mContext);

        // Two columns, with vertical scrolling turned off, so the grid itself does not move on
        // vertical drags.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerStar.setLayoutManager(layoutManager);


        // Final because the click listener indexes into this list by adapter position. The
        // position only matches while the adapter shows this same list, unchanged.
        final List<HomelistInfo.DataBean> jsonlist = JSON.parseObject(json, HomelistInfo.class)
                .getData();


        HomeBookAdapter adapter = new HomeBookAdapter(R.layout.item_book2, jsonlist);
        recyclerStar.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("H5TITLE", "详情");
                // The position indexes jsonlist directly: with two entries, a tap on the second
                // cell (position 1) sends entry 1's detailed, money and title2 values.
                bundle.putString("H5URL", jsonlist.get(position).getDetailed());
                bundle.putString("H5MONEY", jsonlist.get(position).getMoney());
                bundle.putString("H5NAME", jsonlist.get(position).getTitle2());
                gotoActivity(StudyWebViewActivity.class, bundle, false);
            }
        });


        // Each entry becomes one flipper child, in this order. A new view starts from an empty
        // titleList.
        titleList.clear();
        titleList.add("新品上架特大优惠，购物有惊喜大礼包回馈");
        titleList.add("天天有惊喜，日日有特价");


        startFlipping(mContext, filpper, titleList);

    }


    @Override
    protected void initView() {

    }

    /**
     * Inflates one notice_item per string, sets its tv_item text, appends it, and then starts
     * auto-flipping. The context must be an Activity, or the cast throws ClassCastException.
     * Children are appended to whatever the flipper already holds, so a fresh flipper given the
     * two titles from initData ends with two children.
     */
    public void startFlipping(Context context, ViewFlipper flipper,
                              ArrayList<String> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Inflating with a null root skips any parent layout params; the flipper applies its
            // own defaults when the child is added.
            View inflate = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.notice_item, null);// 加载viewflipper的子view
            TextView textView = inflate.findViewById(R.id.tv_item);// 获取到viewflipper子view的textview对象
            textView.setText(list.get(i));// textview设置内容
            flipper.addView(inflate);// 将子view添加到viewflipper中去
        }
        flipper.startFlipping();
    }

    /**
     * 此方法处理fragment显示和隐藏的状态变化
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only defers to the base class; hiding the fragment does not stop the flipper here.
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view; binding it sets recyclerStar and filpper and hooks the
        // three tab clicks through StarBookFragment_ViewBinding.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the tab listeners. A second unbind on the same binding
        // throws IllegalStateException, so this must run once per bind.
        unbinder.unbind();
    }

    /**
     * Reached through the debounced listeners that the binding attaches to the three tab tiles.
     * Each case builds a fresh bundle with the same keys the grid click uses, so the target page
     * reads both the same way. An id outside the three cases opens nothing.
     */
    @OnClick({R.id.frame_tab1, R.id.frame_tab2, R.id.frame_tab3})
    public void onViewClicked(View view) {

        Bundle bundle;
        switch (view.getId()) {
            case R.id.frame_tab1:
                bundle = new Bundle();
                bundle.putString("H5TITLE", "详情");
                bundle.putString("H5URL", "https://img30.360buyimg.com/vc/jfs/t23920/290/2293502503/580088/aa9bb728/5b7be69aN445ae94d.jpg");
                bundle.putString("H5MONEY", "特惠价：57.40");
                bundle.putString("H5NAME", "极简区块链");
                gotoActivity(StudyWebViewActivity.class, bundle, false);

                break;
            case R.id.frame_tab2:
                bundle = new Bundle();
                bundle.putString("H5TITLE", "详情");
                bundle.putString("H5MONEY", "特惠价：35.40");
                bundle.putString("H5NAME", "金融学");

                bundle.putString("H5URL", "https://img30.360buyimg.com/vc/jfs/t11326/98/714039030/934807/b58d03d9/59f6b4a5Ndfb118ab.jpg");

                gotoActivity(StudyWebViewActivity.class, bundle, false);
                break;
            case R.id.frame_tab3:
                bundle = new Bundle();
                bundle.putString("H5TITLE", "详情");
                bundle.putString("H5MONEY", "特惠价：51.75");
                bundle.putString("H5NAME", "区块链与产业创新");
                bundle.putString("H5URL", "https://img30.360buyimg.com/vc/jfs/t1/27860/40/4654/738021/5c3413d8E50a317ec/23a62dc96c0da812.jpg");
                gotoActivity(StudyWebViewActivity.class, bundle, false);
                break;
        }
    }
}
