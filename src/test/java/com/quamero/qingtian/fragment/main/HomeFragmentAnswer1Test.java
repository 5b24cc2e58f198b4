package com.quamero.qingtian.fragment.main;

import android.support.v4.app.FragmentActivity;

import com.quamero.qingtian.AppTest;

import org.junit.Test;

import static com.quamero.qingtian.fragment.main.HomeFragmentAnswerTest.host;

/** The same quiz as HomeFragmentAnswer over its own layout, fragment_answer1. */
public class HomeFragmentAnswer1Test extends AppTest {

    @Test
    public void quizStepsThroughAnswerJsonAndStopsAtBothEnds() {
        // Reuses the shared checks, so both fragments must load the same answer.json and use the
        // same view ids.
        HomeFragmentAnswerTest.stepsAndStops(host(launch(FragmentActivity.class), new HomeFragmentAnswer1()));
    }

    @Test
    public void optionTapMarksRightAndWrong() {
        HomeFragmentAnswerTest.marksEachRightOption(host(launch(FragmentActivity.class), new HomeFragmentAnswer1()));
    }
}
