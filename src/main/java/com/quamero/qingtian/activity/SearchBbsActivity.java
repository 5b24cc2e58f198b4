package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quamero.qingtian.R;
import com.quamero.qingtian.adapter.ProductAdapter;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;
import com.quamero.qingtian.info.BbsInfo;
import com.quamero.qingtian.utils.MyToastView;
import com.qingtian.mylibrary.utils.FileManager;
import com.qingtian.mylibrary.utils.MyKeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum search: lists the bbs.json posts whose name or message holds the keyword.
 */
public class SearchBbsActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.img_nodata)
    ImageView imgNodata;
    private List<BbsInfo.SupermarketBean> posts;
    private ProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bbs);
        ButterKnife.bind(this);
        // bbs.json is parsed once. A missing list leaves posts empty, so searches then find
        // nothing instead of failing.
        BbsInfo info = JSON.parseObject(FileManager.getAssetsJson("bbs.json", mContext), BbsInfo.class);
        posts = info != null && info.getSupermarket() != null
                ? info.getSupermarket() : new ArrayList<BbsInfo.SupermarketBean>();
        recyclerSearch.setLayoutManager(new LinearLayoutManager(mContext));
        // The list starts empty; rows appear only after a search.
        adapter = new ProductAdapter(R.layout.item_product_bbs, new ArrayList<BbsInfo.SupermarketBean>());
        recyclerSearch.setAdapter(adapter);
    }

    @Override
    public void initHeaderLayout() {
        BaseWhiteHeaderView mHeader = new BaseWhiteHeaderView(this);
        mHeader.setTitleText("搜索");
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    @OnClick(R.id.tv_search)
    void onSearchClicked() {
        // Spaces around the keyword are trimmed. A blank keyword shows a toast and keeps the
        // previous results.
        String keyword = editSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            MyToastView.setCenter(mContext, "请输入搜索内容");
            return;
        }
        MyKeyBoardUtils.closeKeybord(editSearch, mContext);
        List<BbsInfo.SupermarketBean> results = new ArrayList<>();
        for (BbsInfo.SupermarketBean post : posts) {
            // A plain, case-sensitive substring match in either the company name or the message.
            if (contains(post.getCompanyName(), keyword) || contains(post.getMessage(), keyword)) {
                results.add(post);
            }
        }
        // Each search replaces the whole list.
        adapter.setNewData(results);
        boolean empty = results.isEmpty();
        // The image and the list swap, so exactly one of them shows.
        imgNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerSearch.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            MyToastView.setCenter(mContext, "没有找到相关内容");
        }
    }

    private static boolean contains(String text, String keyword) {
        // Null fields never match.
        return text != null && text.contains(keyword);
    }
}
