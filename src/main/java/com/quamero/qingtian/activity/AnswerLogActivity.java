/*
 * Loads a list of questions from a bundled JSON asset, parsed with fastjson into AnswerAllInfo,
 * and shows it in one of three modes chosen by the "from" intent extra. In "log" and "question"
 * modes the header and a RecyclerView list are shown, and "question" reloads the list from a
 * second asset. In "answer" mode the list is hidden and a card shows one question at a time with
 * three options. seleteNum is the cursor into answerlist that onCreate and onViewClicked share:
 * Last and Next move it and redraw the card, and tapping an option highlights the option that
 * matches the stored answer. onCreate dereferences mHeader, which only initHeaderLayout assigns,
 * so initHeaderLayout must have run first.
 */
package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamero.qingtian.R;
import com.quamero.qingtian.adapter.AnswerLogAdapter;
import com.quamero.qingtian.base.BaseActivity;
import com.quamero.qingtian.base.BaseDefaultHeaderWhiteActions;
import com.quamero.qingtian.base.BaseWhiteHeaderView;
import com.quamero.qingtian.info.AnswerAllInfo;
import com.quamero.qingtian.utils.MyToastView;
import com.qingtian.mylibrary.utils.FileManager;

import java.util.List;

public class AnswerLogActivity extends BaseActivity {

    @BindView(R.id.img_answer_log_back)
    ImageView imgAnswerLogBack;
    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R.id.tv_answer_a)
    TextView tvAnswerA;
    @BindView(R.id.tv_answer_b)
    TextView tvAnswerB;
    @BindView(R.id.tv_answer_c)
    TextView tvAnswerC;
    @BindView(R.id.card_answer)
    CardView cardAnswer;
    @BindView(R.id.btn_tv_last)
    TextView btnTvLast;
    @BindView(R.id.btn_tv_next)
    TextView btnTvNext;
    @BindView(R.id.rel_answer_home)
    RelativeLayout relAnswerHome;
    @BindView(R.id.recy_list_log)
    RecyclerView recy_list_log;
    private BaseWhiteHeaderView mHeader;
    /**
     * Questions currently on display; onCreate fills it, and the adapter and onViewClicked both
     * index into it.
     */
    private List<AnswerAllInfo.DataBean.ListBean> answerlist;
    /**
     * Zero-based index of the question on the card, shown as seleteNum + 1, so index 0 displays as
     * "1. ". The Last and Next guards keep it within 0..size-1.
     */
    public int seleteNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_log);
        ButterKnife.bind(this);
        // answer.json is always parsed first, so "log" and "answer" both use it, and "question"
        // overwrites it below.
        String json = FileManager.getAssetsJson("answer.json",this.mContext);
        AnswerAllInfo answerAllInfo=JSON.parseObject(json,AnswerAllInfo.class);
        answerlist = answerAllInfo.getData().getList();
        // The extra picks the mode; a value matching none of the three branches leaves visibility
        // as the layout sets it and keeps the answer.json list.
        String from = getIntent().getStringExtra("from");
        if (from.equals("log")) {
            mHeader.setVisibility(View.VISIBLE);
            mHeader.setTitleText("选择题库");
            recy_list_log.setVisibility(View.VISIBLE);
            relAnswerHome.setVisibility(View.GONE);

        } else if (from.equals("answer")) {
            mHeader.setVisibility(View.GONE);
            recy_list_log.setVisibility(View.GONE);
            relAnswerHome.setVisibility(View.VISIBLE);
        } else  if (from.equals("question")) {
            mHeader.setVisibility(View.VISIBLE);
            mHeader.setTitleText("问答题库");
            recy_list_log.setVisibility(View.VISIBLE);
            relAnswerHome.setVisibility(View.GONE);
            // Question mode loads a different asset into the same list field, so the adapter below
            // receives this list instead.
            String questionJson = FileManager.getAssetsJson("answer_question.json",this.mContext);
            AnswerAllInfo questionInfo=JSON.parseObject(questionJson,AnswerAllInfo.class);
            answerlist = questionInfo.getData().getList();
        }
        // Only answer mode fills the card, starting at index 0; the other modes leave the card's
        // texts untouched.
        if (from.equals("answer")) {
            AnswerAllInfo.DataBean.ListBean answer = answerlist.get(seleteNum);
            tvAnswerTitle.setText((seleteNum + 1) + ". " + answer.getTopic());
            tvAnswerA.setText(answer.getAnswer1());
            tvAnswerB.setText(answer.getAnswer2());
            tvAnswerC.setText(answer.getAnswer3());
        }
        // The list and adapter are set up in every mode, including answer mode where the list is
        // hidden; the adapter also receives the mode string.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        recy_list_log.setLayoutManager(layoutManager);
        AnswerLogAdapter adapter=new AnswerLogAdapter(R.layout.item_answer_log,answerlist,from);
        recy_list_log.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the row's tv_item_log_answer view between visible and gone by
                // changing the row's view directly, not the adapter data.
                View answerview = view.findViewById(R.id.tv_item_log_answer);
                if(answerview.getVisibility()==View.VISIBLE){
                    answerview.setVisibility(View.GONE);
                }else {
                    answerview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initHeaderLayout() {
        // The only place mHeader is assigned; onCreate calls setVisibility and setTitleText on it.
        mHeader = new BaseWhiteHeaderView(this);
        mHeader.setHeaderActions(new BaseDefaultHeaderWhiteActions(this));
        setHeaderLayout(mHeader);
    }

    @OnClick({R.id.img_answer_log_back, R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c, R.id.btn_tv_last, R.id.btn_tv_next})
    public void onViewClicked(View view) {
        // The current question is read before the switch on every click, including back; only the
        // option branch uses it.
        AnswerAllInfo.DataBean.ListBean answer = answerlist.get(seleteNum);
        switch (view.getId()) {
            case R.id.img_answer_log_back:
                finish();
                break;
            // All three options share one branch: whichever is tapped, the highlight goes to the
            // option whose text equals getAnswer(), checked in the order C, B, A. For example, if
            // the answer equals answer2, B gets the select drawable and A and C the plain one; if
            // nothing matches, the backgrounds stay as they were.
            case R.id.tv_answer_a:
            case R.id.tv_answer_b:
            case R.id.tv_answer_c:
                if (answer.getAnswer().equals(answer.getAnswer3())) {
                    setTvBackground(R.drawable.drawable_home_tab, R.drawable.drawable_home_tab, R.drawable.drawable_home_select_tab);
                } else if (answer.getAnswer().equals(answer.getAnswer2())) {
                    setTvBackground(R.drawable.drawable_home_tab,  R.drawable.drawable_home_select_tab, R.drawable.drawable_home_tab);
                } else if (answer.getAnswer().equals(answer.getAnswer1())) {
                    setTvBackground(R.drawable.drawable_home_select_tab, R.drawable.drawable_home_tab, R.drawable.drawable_home_tab);
                }
                break;
            case R.id.btn_tv_last:
                // At the first question a toast is shown and the index stays at 0.
                if (seleteNum == 0) {
                    MyToastView.setCenter(this.mContext, "已经是第一题了");
                    return;
                }
                seleteNum--;
                AnswerAllInfo.DataBean.ListBean answerlast = answerlist.get(seleteNum);
                tvAnswerTitle.setText((seleteNum + 1) + ". " + answerlast.getTopic());
                tvAnswerA.setText(answerlast.getAnswer1());
                tvAnswerB.setText(answerlast.getAnswer2());
                tvAnswerC.setText(answerlast.getAnswer3());
                // All three backgrounds are reset so a highlight from the previous question does
                // not carry over to the new one.
                setTvBackground( R.drawable.drawable_home_tab, R.drawable.drawable_home_tab, R.drawable.drawable_home_tab);
                break;
            case R.id.btn_tv_next:
                // Stops at the last index: with 10 questions, seleteNum 9 gives 9 >= 9, so a toast
                // is shown and the index is not advanced.
                if (answerlist == null || seleteNum >= answerlist.size() - 1) {
                    MyToastView.setCenter(this.mContext, "已经是最后一题了");
                    return;
                }
                seleteNum++;
                AnswerAllInfo.DataBean.ListBean answernext = answerlist.get(seleteNum);
                tvAnswerTitle.setText((seleteNum + 1) + ". " + answernext.getTopic());
                tvAnswerA.setText(answernext.getAnswer1());
                tvAnswerB.setText(answernext.getAnswer2());
                tvAnswerC.setText(answernext.getAnswer3());
                setTvBackground( R.drawable.drawable_home_tab, R.drawable.drawable_home_tab, R.drawable.drawable_home_tab);
                break;
        }
    }

    /**
     * Applies the three resources to options A, B and C in that order; a highlight is made by
     * passing the select drawable in one position.
     */
    private void setTvBackground( int backgroundResourceA, int backgroundResourceB, int backgroundResourceC) {
        tvAnswerA.setBackgroundResource(backgroundResourceA);
        tvAnswerB.setBackgroundResource(backgroundResourceB);
        tvAnswerC.setBackgroundResource(backgroundResourceC);
    }

}
