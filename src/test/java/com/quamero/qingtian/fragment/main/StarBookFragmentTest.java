package com.quamero.qingtian.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.MainActivity;
import com.quamero.qingtian.activity.StudyWebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StarBookFragmentTest extends AppTest {

    private static final String JD = "https://img30.360buyimg.com/vc/jfs/";
    private View books;

    private void openBooks() {
        Bundle extras = new Bundle();
        extras.putInt("Intent_type", 2);
        MainActivity main = launch(MainActivity.class, extras);
        books = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment3).getView();
    }

    /** Taps the view; it must open StudyWebViewActivity with title, url (prefix), money and name. */
    private void assertOpensBook(View view, String url, String money, String name) {
        view.performClick();
        idle();
        Intent next = nextStartedActivity();
        assertEquals(StudyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("详情", next.getStringExtra("H5TITLE"));
        assertTrue(next.getStringExtra("H5URL").startsWith(url));
        assertEquals(money, next.getStringExtra("H5MONEY"));
        assertEquals(name, next.getStringExtra("H5NAME"));
    }

    @Test
    public void gridOfBooksWithNoticesOpensBookDetail() {
        openBooks();
        RecyclerView grid = books.findViewById(R.id.recycler_star);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getAdapter().getItemCount());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("极简区块链", ((TextView) second.findViewById(R.id.tv_study_title)).getText().toString());
        assertEquals("¥82.00", ((TextView) second.findViewById(R.id.tv_study_go)).getText().toString());

        ViewFlipper notices = books.findViewById(R.id.filpper);
        assertEquals(2, notices.getChildCount());
        assertEquals("天天有惊喜，日日有特价",
                ((TextView) notices.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());

        assertOpensBook(second, "https://example.com/book/blockchain", "特惠价：57.40", "极简区块链");
    }

    @Test
    public void eachFixedTabOpensItsBook() {
        openBooks();
        assertOpensBook(books.findViewById(R.id.frame_tab1), JD, "特惠价：57.40", "极简区块链");
        assertOpensBook(books.findViewById(R.id.frame_tab2), JD, "特惠价：35.40", "金融学");
        assertOpensBook(books.findViewById(R.id.frame_tab3), JD, "特惠价：51.75", "区块链与产业创新");
    }
}
