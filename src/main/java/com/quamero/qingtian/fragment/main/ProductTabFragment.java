/*
 * Shows one tab page: a RecyclerView filled from the bbs.json asset, with a header row above the
 * items. initView sets the layout manager and then loads the data; setType reloads it. The
 * recycler is also exposed to HeaderViewPager as the scrollable view, so the outer header can
 * coordinate scrolling with it.
 */
package com.quamero.qingtian.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.quamero.qingtian.R;
import com.quamero.qingtian.adapter.ProductAdapter;
import com.quamero.qingtian.base.BaseFragment;
import com.quamero.qingtian.info.BbsInfo;
import com.quamero.qingtian.view.MyLinearLayoutManager;
import com.quamero.qingtian.view.head_viewpager.HeaderScrollHelper;
import com.qingtian.mylibrary.utils.FileManager;

public class ProductTabFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.recycler_product_tab)
    RecyclerView recyclerProductTab;
    Unbinder unbinder;
    @BindView(R.id.img_nodata)
    ImageView img_nodata;
    ProductAdapter adapter;

    /**
     * Defaults to 1; setType is the only thing that changes it.
     */
    private int type = 1;//  1--全部  2--精品

    /**
     * Stores the type and rebuilds the list right away, so it needs recyclerProductTab to be bound
     * already.
     */
    public void setType(int type) {
        this.type = type;
        initHttp();
    }

    /**
     * 获取数据
     */
    private void initHttp() {


        // Parses the asset synchronously on the calling thread. The adapter is then built from the
        // supermarket list of the parsed BbsInfo.
        BbsInfo info = JSON.parseObject(FileManager.getAssetsJson("bbs.json", mContext), BbsInfo.class);

        adapter = new ProductAdapter(R.layout.item_product_bbs, info.getSupermarket());

        // The header view is inflated with no parent and added above the first item.
        View view = getLayoutInflater().inflate(R.layout.item_product_bbs_head, null);
        adapter.addHeaderView(view);

        recyclerProductTab.setAdapter(adapter);


    }

    @Override
    protected void initView() {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext);

        // The layout manager is set before initHttp attaches the adapter.
        recyclerProductTab.setLayoutManager(manager);
        initHttp();


    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.include_recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View getScrollableView() {
        return recyclerProductTab;
    }
}
