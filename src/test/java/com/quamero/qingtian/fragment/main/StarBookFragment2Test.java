package com.quamero.qingtian.fragment.main;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;

import static com.quamero.qingtian.fragment.main.HomeFragmentAnswerTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class StarBookFragment2Test extends AppTest {

    @Test
    public void hostedItListsBookJson() {
        StarBookFragment2 fragment = new StarBookFragment2();
        View root = host(launch(FragmentActivity.class), fragment);
        // The public recyclerView field must be set to the layout's recyclerView view.
        assertNotNull(fragment.recyclerView);
        assertSame(root.findViewById(R.id.recyclerView), fragment.recyclerView);
        // its rows are book.json's books
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        // book.json holds six books.
        assertEquals(6, fragment.recyclerView.getAdapter().getItemCount());
        View first = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("金融学（第二版）", text(first, R.id.tv_study_title));
        assertEquals("黄达", text(first, R.id.title_name));
    }
}
