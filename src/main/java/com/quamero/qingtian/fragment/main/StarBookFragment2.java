/*
 * Lists the entries of the bundled book.json as a vertical list of item_home rows, using
 * HomeStudyAdapter. The view is bound in onCreateView and released in onDestroyView, and initData
 * depends on that binding being in place.
 */
package com.quamero.qingtian.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.quamero.qingtian.R;
import com.quamero.qingtian.adapter.HomeStudyAdapter;
import com.quamero.qingtian.base.BaseFragment;
import com.quamero.qingtian.info.HomelistInfo;
import com.qingtian.mylibrary.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a RecyclerView from activity_star2. initData fills banner ids and lists book.json in
 * recyclerView through HomeStudyAdapter.
 */
public class StarBookFragment2 extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayList<String> titleList = new ArrayList<>();
    private List<Integer> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_star2;
    }

    @Override
    protected void initData() {

        list.add(R.drawable.banner1);
        list.add(R.drawable.banner3);
        list.add(R.drawable.banner1);
        list.add(R.drawable.banner3);

        String json = FileManager.getAssetsJson("book.json",mContext);
        // This is the same asset and parse as in StarBookFragment, so both fragments list the same
        // entries, each in its own item layout.
        HomelistInfo jsonlist = JSON.parseObject(json, HomelistInfo.class);
        // LinearLayoutManager defaults to vertical with one row per entry, and unlike the grid in
        // StarBookFragment it scrolls normally.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new HomeStudyAdapter(R.layout.item_home, jsonlist.getData()));

    }

    @Override
    protected void initView() {

    }


    /**
     * 此方法处理fragment显示和隐藏的状态变化
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Sets recyclerView, which initData uses.
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run once per bind, because ButterKnife's unbind throws if it is called twice.
        unbinder.unbind();
    }

}
