package com.quamero.qingtian.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseRecyclerAdapter;
import com.quamero.qingtian.info.AnswerAllInfo;

import java.util.List;

/**
 * Rows of the question bank (item_answer_log): "N. topic", then the answer, hidden until the row
 * is tapped (AnswerLogActivity toggles it). Multiple-choice rows (every from but "question") also
 * list the three options and label the answer; question-and-answer rows have no options.
 */
public class AnswerLogAdapter extends BaseRecyclerAdapter<AnswerAllInfo.DataBean.ListBean> {

    private final String from;

    public AnswerLogAdapter(int layoutResId, List<AnswerAllInfo.DataBean.ListBean> data, String from) {
        super(layoutResId, data);
        this.from = from;
    }

    @Override
    protected void getRecyclerView(BaseViewHolder helper, AnswerAllInfo.DataBean.ListBean item, int position) {
        // position is 0-based, so the first row reads "1. topic".
        helper.setText(R.id.tv_item_log_title, (position + 1) + ". " + item.getTopic());
        TextView options = helper.getView(R.id.tv_item_log_options);
        TextView answer = helper.getView(R.id.tv_item_log_answer);
        // Compared this way round, so a null from counts as multiple choice.
        if ("question".equals(from)) {
            options.setVisibility(View.GONE);
            // Shown as is; the "答案：" label appears only on multiple-choice rows.
            answer.setText(item.getAnswer());
        } else {
            options.setVisibility(View.VISIBLE);
            options.setText("A. " + text(item.getAnswer1())
                    + "\nB. " + text(item.getAnswer2())
                    + "\nC. " + text(item.getAnswer3()));
            answer.setText("答案：" + text(item.getAnswer()));
        }
        // A bound (or rebound) row starts with its answer hidden.
        answer.setVisibility(View.GONE);
    }

    /**
     * Keeps absent options or answers from being printed as "null" by the string concatenation.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
