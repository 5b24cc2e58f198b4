package com.quamero.qingtian.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseRecyclerAdapter;
import com.quamero.qingtian.info.HomelistInfo;
import com.quamero.qingtian.utils.MyImageLoaderUtils;

import java.util.List;

public class HomeBookAdapter extends BaseRecyclerAdapter<HomelistInfo.DataBean> {

    public HomeBookAdapter(int layoutResId, List<HomelistInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void getRecyclerView(BaseViewHolder helper, HomelistInfo.DataBean item, int position) {
        ImageView img_study_pic = helper.getView(R.id.img_study_pic);
        MyImageLoaderUtils.loader(img_study_pic,item.getThumbnail());
        helper.setText(R.id.tv_study_title,item.getTitle());
        helper.setText(R.id.item_tv_money,item.getMoney());
        TextView tv_study_go = helper.getView(R.id.tv_study_go);
        tv_study_go.setText(item.getMoney2());
        tv_study_go.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_study_go.getPaint().setAntiAlias(true);//抗锯齿

    }
}
