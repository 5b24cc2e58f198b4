package com.quamero.qingtian.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentAnswerTest extends AppTest {

    /** Hosts the fragment in a plain support FragmentActivity, as no screen of the app hosts it. */
    static View host(FragmentActivity activity, Fragment fragment) {
        // commitNow and idle make the view exist before the method returns; a plain commit would
        // leave getView() null until the transaction ran.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Backgrounds are compared by the drawable resource they were created from, as Robolectric
     * records it.
     */
    private static int bg(View root, int id) {
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The first question on show, previous and next, and the stops at both ends. */
    static void stepsAndStops(View root) {
        assertTrue(text(root, R.id.tv_answer_title).startsWith("按照复利计算"));
        assertEquals("12100元", text(root, R.id.tv_answer_b));
        // On the first question, previous only toasts; the next press still lands on question 2.
        click(root, R.id.btn_tv_last);
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        click(root, R.id.btn_tv_next);
        assertEquals("下列哪一项通常被认为风险最低？", text(root, R.id.tv_answer_title));
        // From question 2, four presses reach question 6 and the fifth toasts, so the quiz has six
        // questions.
        for (int i = 0; i < 5; i++) {
            click(root, R.id.btn_tv_next);
        }
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        assertTrue(text(root, R.id.tv_answer_title).startsWith("“不要把鸡蛋"));
        click(root, R.id.btn_tv_last);
        assertEquals("年化利率为12%，折合月利率约为多少？", text(root, R.id.tv_answer_title));
    }

    /** answer.json is right on B, then C, then A: any tap marks that one right, the others wrong. */
    static void marksEachRightOption(View root) {
        int ok = R.drawable.answer_right;
        int no = R.drawable.answer_error;
        // Row q gives the expected backgrounds of A, B and C after tapping tapped[q]. Each tap
        // hits the right option, so only that one gets answer_right.
        int[][] expected = {{no, ok, no}, {no, no, ok}, {ok, no, no}};
        int[] tapped = {R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c};
        for (int q = 0; q < 3; q++) {
            // Each new question must start on the default background, so moving on has to clear
            // the marks.
            assertEquals(R.drawable.answer_default, bg(root, R.id.tv_answer_a));
            click(root, tapped[q]);
            assertEquals(expected[q][0], bg(root, R.id.tv_answer_a));
            assertEquals(expected[q][1], bg(root, R.id.tv_answer_b));
            assertEquals(expected[q][2], bg(root, R.id.tv_answer_c));
            click(root, R.id.btn_tv_next);
        }
    }

    @Test
    public void quizStepsThroughAnswerJsonAndStopsAtBothEnds() {
        stepsAndStops(host(launch(FragmentActivity.class), new HomeFragmentAnswer()));
    }

    @Test
    public void optionTapMarksRightAndWrong() {
        marksEachRightOption(host(launch(FragmentActivity.class), new HomeFragmentAnswer()));
    }
}
