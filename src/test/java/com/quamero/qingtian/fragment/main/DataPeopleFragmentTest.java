package com.quamero.qingtian.fragment.main;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.WebViewActivity;

import org.junit.Test;

import static com.quamero.qingtian.fragment.main.HomeFragmentAnswerTest.host;
import static org.junit.Assert.assertEquals;

public class DataPeopleFragmentTest extends AppTest {

    @Test
    public void listsDatalistInOneColumnAndTapOpensTheEntry() {
        // Hosted in a plain FragmentActivity through the shared helper, not inside MainActivity.
        View root = host(launch(FragmentActivity.class), new DataPeopleFragment());
        assertEquals("名词", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_star);
        // A span count of 1 lays the grid out as a single-column list.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 1 is the second entry, and the tap must pass that entry's title and URL to
        // WebViewActivity as H5TITLE and H5URL.
        View row = list.getChildAt(1);
        assertEquals("征信报告", ((TextView) row.findViewById(R.id.tv_data_title)).getText().toString());
        row.performClick();
        idle();
        Intent next = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("征信报告", next.getStringExtra("H5TITLE"));
        assertEquals("https://example.com/terms/credit-report", next.getStringExtra("H5URL"));
    }
}
