/*
 * Connects StarBookFragment to its layout. The constructor looks up the grid and the flipper into
 * the fragment's fields and routes clicks on the three tab frames to onViewClicked, and unbind
 * reverses all of that. Each tab view is kept in a field only so that unbind can detach its
 * listener. unbind clears target first, so any later call fails.
 */
package com.quamero.qingtian.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamero.qingtian.R;

public class StarBookFragment_ViewBinding implements Unbinder {
    private StarBookFragment target;

    private View frameTab1View;
    private View frameTab2View;
    private View frameTab3View;

    @UiThread
    public StarBookFragment_ViewBinding(final StarBookFragment target, View source) {
        this.target = target;

        View view;
        // The string is used only in the error message; a missing view, or one of another type,
        // throws instead of leaving the field null.
        target.recyclerStar = Utils.findRequiredViewAsType(source, R.id.recycler_star, "field 'recyclerStar'", RecyclerView.class);
        target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", ViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.frame_tab1, "method 'onViewClicked'");
        frameTab1View = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // previous one, so a fast double tap on a tab opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_tab2, "method 'onViewClicked'");
        frameTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_tab3, "method 'onViewClicked'");
        frameTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StarBookFragment target = this.target;
        // Guards against a second unbind; target is cleared right after this check, so the check
        // fails on every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerStar = null;
        target.filpper = null;

        // Removing the listeners drops their references to the fragment, which the anonymous
        // listener classes capture as target.
        frameTab1View.setOnClickListener(null);
        frameTab1View = null;
        frameTab2View.setOnClickListener(null);
        frameTab2View = null;
        frameTab3View.setOnClickListener(null);
        frameTab3View = null;
    }
}
