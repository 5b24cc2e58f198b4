package com.quamero.qingtian.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter whose rows are filled by getRecyclerView with the item's position in the
 * data list (header rows not counted).
 */
public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // getLayoutPosition counts header rows, and subtracting them gives the data index. With
        // one header, layout position 3 is item 2.
        getRecyclerView(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    protected abstract void getRecyclerView(BaseViewHolder helper, T item, int position);
}
