package com.quamero.qingtian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchBbsActivityTest extends AppTest {

    private SearchBbsActivity search(String keyword) {
        SearchBbsActivity activity = launch(SearchBbsActivity.class);
        ((EditText) activity.findViewById(R.id.edit_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        idle();
        return activity;
    }

    private static String name(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // the first visible rows can be read.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_item_bbs_name)).getText().toString();
    }

    @Test
    public void keywordListsPostsMatchingNameOrMessage() {
        SearchBbsActivity activity = search("理财");
        assertEquals("搜索", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_search);
        // Two posts match: one by its name and one by its message text, in that order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("理财小白", name(list, 0));   // name holds the keyword
        assertEquals("读书会", name(list, 1));     // message holds it
        assertEquals(View.GONE, activity.findViewById(R.id.img_nodata).getVisibility());

        // The header back button closes the search screen.
        activity.findViewById(R.id.img_header_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noMatchShowsNoDataImageAndToast() {
        SearchBbsActivity activity = search("比特币");
        // With no match the list is empty, and both the no-data image and a toast tell the user.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_search)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_nodata).getVisibility());
        assertEquals("没有找到相关内容", ShadowToast.getTextOfLatestToast());
    }
}
