package com.quamero.qingtian.fragment.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.activity.LoginActivity;
import com.quamero.qingtian.activity.MainActivity;
import com.quamero.qingtian.activity.ProductDetailsActivity;
import com.quamero.qingtian.adapter.HomeAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.quamero.qingtian.fragment.main.HomeFragmentTest.ALL;
import static com.quamero.qingtian.fragment.main.HomeFragmentTest.home;
import static com.quamero.qingtian.fragment.main.HomeFragmentTest.ids;
import static com.quamero.qingtian.fragment.main.HomeFragmentTest.select;
import static com.quamero.qingtian.fragment.main.HomeFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeTabFragmentTest extends AppTest {

    /** The first tab's row view at position, once the list holds all products. */
    private static View row(MainActivity main, int position) {
        // Waits for the full list first, so every position has data before layout.
        waitUntil(() -> ALL.equals(ids(tab(main, 0))));
        RecyclerView list = (RecyclerView) tab(main, 0).getScrollableView();
        // RecyclerView binds view holders only on measure and layout; without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertDetailsOpenedFor(String id) {
        Intent next = nextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    private static MaterialDialog applyDialog(MainActivity main, int position) {
        row(main, position).findViewById(R.id.tv_study_go).performClick();
        idle();
        // The apply dialog is a MaterialDialog, so it comes from ShadowDialog rather than
        // ShadowAlertDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowAndApplyButtonWhileLoggedOutOfferLogin() {
        MainActivity main = launch(MainActivity.class);
        row(main, 0).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Reset so the next getLatestAlertDialog is the apply button's prompt and not the row's.
        ShadowAlertDialog.reset();
        row(main, 1).findViewById(R.id.tv_study_go).performClick();
        idle();
        // The negative button dismisses the prompt without starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(nextStartedActivity());
    }

    @Test
    public void loggedInRowOpensDetailsAndApplyDialogGoesToDetails() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class);
        row(main, 1).performClick();
        idle();
        // Row 1 is product 1002, following the ALL order.
        assertDetailsOpenedFor("1002");

        MaterialDialog dialog = applyDialog(main, 2);
        assertEquals("去申请", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertDetailsOpenedFor("1003");
    }

    @Test
    public void appliedReportMovesProductFromTab4ToTab3() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class);
        MaterialDialog dialog = applyDialog(main, 0);
        // The negative action marks the product as applied without opening details.
        assertEquals("已申请", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        HomeAdapter adapter = (HomeAdapter) ((RecyclerView) tab(main, 0).getScrollableView()).getAdapter();
        // Marking is asynchronous, so the test polls until the first row's supStatus turns 1.
        waitUntil(() -> adapter.getData().get(0).getSupStatus() == 1);
        assertNull(nextStartedActivity());

        // Indexes 2 and 3 are the third and fourth tabs: 1001 moves into the first and out of the
        // second.
        select(main, 2);
        waitUntil(() -> "1001".equals(ids(tab(main, 2))));
        select(main, 3);
        waitUntil(() -> "1002,1003,1004,1005".equals(ids(tab(main, 3))));
    }

    @Test
    public void tabWhoseViewIsRecreatedListsItsProductsAgain() {
        MainActivity main = launch(MainActivity.class);
        HomeTabFragment tab = tab(main, 0);
        waitUntil(() -> ALL.equals(ids(tab)));
        FragmentManager fragments = home(main).getChildFragmentManager();
        // Detach and attach recreate the view of the same fragment instance, so the tab must fill
        // its new list again.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        waitUntil(() -> ALL.equals(ids(tab)));
    }
}
