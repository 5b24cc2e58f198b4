/*
 * Runs the same three-option quiz over the same bundled JSON asset, shown with the
 * fragment_answer1 layout. seleteNum points at the current question; initData displays it, and the
 * previous and next buttons step it within the list bounds, refill the texts and clear the option
 * marks. Tapping any option marks the correct one as right and the others as wrong, whichever was
 * tapped. Clicks rely on initData having loaded answerlist first.
 */
package com.quamero.qingtian.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseLazyFragment;
import com.quamero.qingtian.info.AnswerAllInfo;
import com.quamero.qingtian.utils.MyToastView;
import com.qingtian.mylibrary.utils.FileManager;

import java.util.List;

public class HomeFragmentAnswer1 extends BaseLazyFragment {


    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R.id.tv_answer_a)
    TextView tvAnswerA;
    @BindView(R.id.tv_answer_b)
    TextView tvAnswerB;
    @BindView(R.id.tv_answer_c)
    TextView tvAnswerC;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;


    /**
     * Position in answerlist of the displayed question; initData does not reset it.
     */
    public int seleteNum = 0;
    /**
     * Parsed questions, kept in the order the asset lists them.
     */
    private List<AnswerAllInfo.DataBean.ListBean> answerlist;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_answer1;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        // fastjson parses the asset into AnswerAllInfo, and only the nested question list is kept.
        answerlist = JSON.parseObject(
                FileManager.getAssetsJson("answer.json", mContext),
                AnswerAllInfo.class).getData().getList();

        // Displays the question at seleteNum, which is 0 the first time.
        AnswerAllInfo.DataBean.ListBean infoBean = answerlist.get(seleteNum);
        tvAnswerTitle.setText(infoBean.getTopic());
        tvAnswerA.setText(infoBean.getAnswer1());
        tvAnswerB.setText(infoBean.getAnswer2());
        tvAnswerC.setText(infoBean.getAnswer3());


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.btn_tv_last, R.id.btn_tv_next, R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c})
    public void onViewClicked(View view) {
        // Fetched before the switch so option taps are judged against the question currently
        // displayed.
        AnswerAllInfo.DataBean.ListBean infoBean = answerlist.get(seleteNum);

        switch (view.getId()) {
            case R.id.btn_tv_last:
                // On the first question the index does not move; only a toast appears.
                if (seleteNum == 0) {
                    MyToastView.setCenter(mContext, "已经是第一题了");
                    return;
                }
                seleteNum--;

                AnswerAllInfo.DataBean.ListBean lastBean = answerlist.get(seleteNum);
                tvAnswerTitle.setText(lastBean.getTopic());
                tvAnswerA.setText(lastBean.getAnswer1());
                tvAnswerB.setText(lastBean.getAnswer2());
                tvAnswerC.setText(lastBean.getAnswer3());

                // All three backgrounds go back to the default so the previous question's marks
                // disappear.
                setTvBackground(R.drawable.answer_default, R.drawable.answer_default, R.drawable.answer_default);

                break;
            case R.id.btn_tv_next:
                // size minus 1 is the last index; for a 5-question list, index 4 stops here.
                if (answerlist == null || seleteNum >= answerlist.size() - 1) {
                    MyToastView.setCenter(mContext, "已经是最后一题了");
                    return;
                }
                seleteNum++;

                AnswerAllInfo.DataBean.ListBean nextBean = answerlist.get(seleteNum);
                tvAnswerTitle.setText(nextBean.getTopic());
                tvAnswerA.setText(nextBean.getAnswer1());
                tvAnswerB.setText(nextBean.getAnswer2());
                tvAnswerC.setText(nextBean.getAnswer3());

                setTvBackground(R.drawable.answer_default, R.drawable.answer_default, R.drawable.answer_default);

                break;
            // Option A has no body and falls into the B and C case, so every option tap runs one
            // shared check.
            case R.id.tv_answer_a:

            case R.id.tv_answer_b:
            case R.id.tv_answer_c:
                // The stored answer text is matched against option C, then B, then A; the first
                // match is marked right, duplicates resolve in that order, and with no match
                // nothing changes.
                if (infoBean.getAnswer().equals(infoBean.getAnswer3())) {
                    setTvBackground(R.drawable.answer_error, R.drawable.answer_error, R.drawable.answer_right);
                } else if (infoBean.getAnswer().equals(infoBean.getAnswer2())) {
                    setTvBackground(R.drawable.answer_error, R.drawable.answer_right, R.drawable.answer_error);
                } else if (infoBean.getAnswer().equals(infoBean.getAnswer1())) {
                    setTvBackground(R.drawable.answer_right, R.drawable.answer_error, R.drawable.answer_error);
                }

                break;
        }
    }

    /**
     * The arguments are the backgrounds for A, B and C in that order.
     */
    private void setTvBackground(int backgroundA, int backgroundB, int backgroundC) {
        tvAnswerA.setBackgroundResource(backgroundA);
        tvAnswerB.setBackgroundResource(backgroundB);
        tvAnswerC.setBackgroundResource(backgroundC);
    }
}
