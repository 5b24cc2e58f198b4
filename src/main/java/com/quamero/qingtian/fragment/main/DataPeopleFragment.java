/*
 * Shows a single-column list of entries read from a bundled JSON asset, and opens a web page for
 * the entry that is tapped. initData parses the asset into one list that both the adapter and the
 * click listener use, so a row position leads straight to the entry whose title and URL go to
 * WebViewActivity. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.quamero.qingtian.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.WebViewActivity;
import com.quamero.qingtian.adapter.DataListAdapter;
import com.quamero.qingtian.base.BaseFragment;
import com.quamero.qingtian.info.HomelistInfo;
import com.qingtian.mylibrary.utils.FileManager;

import java.util.List;

public class DataPeopleFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recycler_star)
    RecyclerView recyclerStar;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_data;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        tv_title.setText("名词");
        // fastjson maps the asset text onto HomelistInfo and keeps only its data list; it is final
        // so the anonymous click listener below can read it.
        final List<HomelistInfo.DataBean> listdata = JSON.parseObject(
                FileManager.getAssetsJson("datalist.json", mContext),
                HomelistInfo.class).getData();
        // A span count of one makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        recyclerStar.setLayoutManager(layoutManager);

//        创建适配器
        final DataListAdapter dataListAdapter = new DataListAdapter(R.layout.item_data, listdata, mContext);
        recyclerStar.setAdapter(dataListAdapter);

        dataListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The bundle carries the tapped entry's title and link under the H5TITLE and H5URL
                // keys for WebViewActivity.
                Bundle bundle=new Bundle();
                // position indexes listdata directly, so the adapter must show listdata in the
                // same order with no added rows.
                bundle.putString("H5TITLE", listdata.get(position).getTitle());
                bundle.putString("H5URL", listdata.get(position).getUrl());
                gotoActivity(WebViewActivity.class, bundle, false);


            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because it needs the root view that the base
        // class inflated.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound view fields here, so no view references are kept after the
        // view is destroyed.
        unbinder.unbind();
    }

}
