package com.quamero.qingtian.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseRecyclerAdapter;
import com.quamero.qingtian.info.HomeProductInfo;
import com.quamero.qingtian.utils.MyImageLoaderUtils;

import java.util.List;

public class HomeAdapter extends BaseRecyclerAdapter<HomeProductInfo.SupermarketBean>{

    public HomeAdapter(int layoutResId, List<HomeProductInfo.SupermarketBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void getRecyclerView(BaseViewHolder helper, HomeProductInfo.SupermarketBean item, int position) {
        View viewOne = helper.getView(R.id.view_product_item);
        ImageView img_study_pic = helper.getView(R.id.img_study_pic);
        MyImageLoaderUtils.loadRoundCorner(mContext,item.getImg(),img_study_pic);
        helper.addOnClickListener(R.id.tv_study_go);
        switch (position){
            case 0:
                viewOne.setBackgroundColor(mContext.getResources().getColor(R.color.main_orange));
                viewOne.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewOne.setBackgroundColor(mContext.getResources().getColor(R.color.main));
                viewOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewOne.setVisibility(View.VISIBLE);
                viewOne.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
                break;
            default:
                viewOne.setVisibility(View.VISIBLE);
                viewOne.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                break;
        }
    }
}
