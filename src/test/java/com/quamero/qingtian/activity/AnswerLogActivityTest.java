package com.quamero.qingtian.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnswerLogActivityTest extends AppTest {

    /**
     * The "from" extra picks the mode: "log" and "question" show a list under the header, and
     * "answer" shows one question at a time with its own back button.
     */
    private AnswerLogActivity open(String from) {
        Bundle extras = new Bundle();
        extras.putString("from", from);
        return launch(AnswerLogActivity.class, extras);
    }

    /**
     * Clicks post work to the main looper, so idling is needed before asserting on what the click
     * changed.
     */
    private static void click(AnswerLogActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Drawable instances don't compare by content, so backgrounds are compared by the resource
     * they were created from.
     */
    private static int bg(AnswerLogActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void logListsChoiceBankAndRowTapTogglesAnswer() {
        AnswerLogActivity activity = open("log");
        assertEquals("选择题库", text(activity, R.id.tv_header_title));
        assertTrue(activity.findViewById(R.id.tv_header_title).isShown());
        assertFalse(activity.findViewById(R.id.rel_answer_home).isShown());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recy_list_log);
        assertEquals(6, list.getAdapter().getItemCount());
        // getChildAt works only because launch has laid the list out; child 0 is the first
        // question.
        View row = list.getChildAt(0);
        assertTrue(text(row, R.id.tv_item_log_title).startsWith("1. 按照复利计算"));
        assertEquals("A. 12000元\nB. 12100元\nC. 12200元", text(row, R.id.tv_item_log_options));
        View answer = row.findViewById(R.id.tv_item_log_answer);
        assertEquals("答案：12100元", text(row, R.id.tv_item_log_answer));
        assertEquals(View.GONE, answer.getVisibility());
        // A tap shows the answer and a second tap hides it again, so the row toggles rather than
        // only opening.
        row.performClick();
        idle();
        assertEquals(View.VISIBLE, answer.getVisibility());
        row.performClick();
        idle();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void questionListsQuestionBankWithoutOptions() {
        AnswerLogActivity activity = open("question");
        assertEquals("问答题库", text(activity, R.id.tv_header_title));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recy_list_log);
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("2. 什么是信用卡的免息还款期？", text(row, R.id.tv_item_log_title));
        // Question-bank rows carry no options, so the options view is gone rather than left empty.
        assertEquals(View.GONE, row.findViewById(R.id.tv_item_log_options).getVisibility());
        row.performClick();
        idle();
        assertTrue(row.findViewById(R.id.tv_item_log_answer).isShown());
        assertTrue(text(row, R.id.tv_item_log_answer).startsWith("从银行记账日到到期还款日"));
    }

    @Test
    public void answerShowsOneQuestionAtATimeAndOwnBackFinishes() {
        AnswerLogActivity activity = open("answer");
        assertFalse(activity.findViewById(R.id.tv_header_title).isShown());
        assertFalse(activity.findViewById(R.id.recy_list_log).isShown());
        assertTrue(text(activity, R.id.tv_answer_title).startsWith("1. 按照复利计算"));
        assertEquals("12000元", text(activity, R.id.tv_answer_a));
        click(activity, R.id.btn_tv_next);
        assertEquals("2. 下列哪一项通常被认为风险最低？", text(activity, R.id.tv_answer_title));
        assertEquals("国债", text(activity, R.id.tv_answer_c));
        click(activity, R.id.btn_tv_last);
        assertTrue(text(activity, R.id.tv_answer_title).startsWith("1. "));
        click(activity, R.id.img_answer_log_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answerStopsAtFirstAndLastQuestion() {
        AnswerLogActivity activity = open("answer");
        click(activity, R.id.btn_tv_last);
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        assertTrue(text(activity, R.id.tv_answer_title).startsWith("1. "));
        // Five taps reach question 6, and the sixth hits the end, which shows the toast and leaves
        // the title on 6.
        for (int i = 0; i < 6; i++) {
            click(activity, R.id.btn_tv_next);
        }
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        assertTrue(text(activity, R.id.tv_answer_title).startsWith("6. "));
    }

    @Test
    public void anyOptionTapMarksTheRightOneAndNextClearsIt() {
        AnswerLogActivity activity = open("answer");
        int tab = R.drawable.drawable_home_tab;
        int select = R.drawable.drawable_home_select_tab;
        // answer.json: question 1 is right on B, 2 on C, 3 on A; the tapped option does not matter.
        int[][] expected = {{tab, select, tab}, {tab, tab, select}, {select, tab, tab}};
        // Each tapped option differs from the right one, so a pass shows that the right option is
        // marked, not the tapped one.
        int[] tapped = {R.id.tv_answer_c, R.id.tv_answer_a, R.id.tv_answer_b};
        for (int q = 0; q < 3; q++) {
            // Every pass starts from plain backgrounds, which shows that "next" cleared the marks
            // of the previous question.
            assertEquals(tab, bg(activity, R.id.tv_answer_a));
            assertEquals(tab, bg(activity, R.id.tv_answer_b));
            assertEquals(tab, bg(activity, R.id.tv_answer_c));
            click(activity, tapped[q]);
            assertEquals(expected[q][0], bg(activity, R.id.tv_answer_a));
            assertEquals(expected[q][1], bg(activity, R.id.tv_answer_b));
            assertEquals(expected[q][2], bg(activity, R.id.tv_answer_c));
            click(activity, R.id.btn_tv_next);
        }
    }
}
