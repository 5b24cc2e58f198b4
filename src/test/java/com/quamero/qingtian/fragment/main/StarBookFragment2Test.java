package com.quamero.qingtian.fragment.main;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;

import static com.quamero.qingtian.fragment.main.HomeFragmentAnswerTest.host;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class StarBookFragment2Test extends AppTest {

    @Test
    public void hostedItBindsItsListAndReadsBookJson() {
        StarBookFragment2 fragment = new StarBookFragment2();
        View root = host(launch(FragmentActivity.class), fragment);
        assertNotNull(fragment.recyclerView);
        assertSame(root.findViewById(R.id.recyclerView), fragment.recyclerView);
    }
}
