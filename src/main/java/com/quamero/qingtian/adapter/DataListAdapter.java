package com.quamero.qingtian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseRecyclerAdapter;
import com.quamero.qingtian.info.HomelistInfo;
import com.quamero.qingtian.utils.MyImageLoaderUtils;

import java.util.List;

/**
 * Rows of datalist.json (item_data): the title and, when the entry has one, its thumbnail.
 */
public class DataListAdapter extends BaseRecyclerAdapter<HomelistInfo.DataBean> {

    public DataListAdapter(int layoutResId, List<HomelistInfo.DataBean> data, Context context) {
        super(layoutResId, data);
        // The host's context, usable before the first row is created.
        mContext = context;
    }

    @Override
    protected void getRecyclerView(BaseViewHolder helper, HomelistInfo.DataBean item, int position) {
        helper.setText(R.id.tv_data_title, item.getTitle());
        ImageView imgPic = helper.getView(R.id.img_data_pic);
        // Both branches set the visibility because rows are recycled; otherwise a row without a
        // thumbnail could keep a reused row's image. A null or empty thumbnail hides the image.
        if (TextUtils.isEmpty(item.getThumbnail())) {
            imgPic.setVisibility(View.GONE);
        } else {
            imgPic.setVisibility(View.VISIBLE);
            MyImageLoaderUtils.loader(imgPic, item.getThumbnail());
        }
    }
}
