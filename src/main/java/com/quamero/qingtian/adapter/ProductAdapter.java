package com.quamero.qingtian.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseRecyclerAdapter;
import com.quamero.qingtian.info.BbsInfo;
import com.quamero.qingtian.utils.MyImageLoaderUtils;

import java.util.List;

public class ProductAdapter extends BaseRecyclerAdapter<BbsInfo.SupermarketBean> {

    public ProductAdapter(int layoutResId, List<BbsInfo.SupermarketBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void getRecyclerView(BaseViewHolder helper, final BbsInfo.SupermarketBean item, int position) {
        ImageView imgHead = helper.getView(R.id.img_item_bbs_head);
        ImageView imgPic1 = helper.getView(R.id.img_item_pic1);
        ImageView imgPic2 = helper.getView(R.id.img_item_pic2);
        MyImageLoaderUtils.loadRound(mContext,item.getThumbnail(),imgHead);
        helper.setText(R.id.tv_item_bbs_name,item.getCompanyName())
                .setText(R.id.tv_item_bbs_time,item.getTime())
                .setText(R.id.tv_message,item.getMessage());
        MyImageLoaderUtils.loader(imgPic1,item.getImg1());
        MyImageLoaderUtils.loader(imgPic2,item.getImg2());
        helper.getView(R.id.lin_bbs_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
                //将内容放入系统剪贴板里
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", item.getUrl()));
                Toast.makeText(mContext,"地址已经复制成功快去搜索引擎粘贴查看吧",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
