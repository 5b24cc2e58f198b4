/*
 * Binds HomeTabFragment's list and empty image from a view by id, and clears them again on unbind;
 * a single target reference records whether the binding is still live.
 */
package com.quamero.qingtian.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamero.qingtian.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
    private HomeTabFragment target;

    @UiThread
    public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, naming
        // the field in its message.
        target.recyclerProductTab = Utils.findRequiredViewAsType(source, R.id.recycler_product_tab, "field 'recyclerProductTab'", RecyclerView.class);
        target.img_nodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'img_nodata'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTabFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerProductTab = null;
        target.img_nodata = null;
    }
}
