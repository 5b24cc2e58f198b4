/*
 * Binds MyFragment's head image, name, signature and login-entry text, and attaches a debouncing
 * click listener to nine views: eight forward to onViewClicked and one to onclickAgreement. Each
 * clickable view is kept in its own field so unbind can detach its listener, and a single target
 * reference records whether the binding is still live. The constructor is marked for the UI
 * thread, and unbind works only once.
 */
package com.quamero.qingtian.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamero.qingtian.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private MyFragment target;

    /**
     * One field per clickable view, held only so unbind can remove its listener and drop the
     * reference.
     */
    private View view2131231026;
    private View view2131231025;
    private View view2131231029;
    private View view2131231027;
    private View view2131231028;
    private View view2131231249;
    private View view2131231242;
    private View view2131231080;
    private View view2131231225;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        target.imgMyHead = Utils.findRequiredViewAsType(source, R.id.img_my_head, "field 'imgMyHead'", ImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.tvMySignature = Utils.findRequiredViewAsType(source, R.id.tv_my_signature, "field 'tvMySignature'", TextView.class);
        View view;
        // tv_my_info is both a bound field and a click source, so it is found once as a plain view
        // and then cast; castView fails if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_my_info, "field 'tv_my_info' and method 'onViewClicked'");
        target.tv_my_info = Utils.castView(view, R.id.tv_my_info, "field 'tv_my_info'", TextView.class);
        view2131231225 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement view is only a click source and has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.my_lin_agreement, "method 'onclickAgreement'");
        view2131231025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickAgreement();
            }
        });
        // The remaining views only forward clicks; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.my_lin_ext, "method 'onViewClicked'");
        view2131231027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_my_info, "method 'onViewClicked'");
        view2131231080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_lin_setting, "method 'onViewClicked'");
        view2131231028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        view2131231249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
        view2131231242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_lin_suggest, "method 'onViewClicked'");
        view2131231029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_lin_express, "method 'onViewClicked'");
        view2131231026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Clearing target before anything else means a second unbind throws rather than touching
        // views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the fragment's hold on the destroyed view; these fields read null
        // until the next bind.
        target.imgMyHead = null;
        target.tvMyName = null;
        target.tvMySignature = null;
        target.tv_my_info = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment even if they outlive the binding.
        view2131231225.setOnClickListener(null);
        view2131231225 = null;
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
        view2131231027.setOnClickListener(null);
        view2131231027 = null;
        view2131231080.setOnClickListener(null);
        view2131231080 = null;
        view2131231028.setOnClickListener(null);
        view2131231028 = null;
        view2131231249.setOnClickListener(null);
        view2131231249 = null;
        view2131231242.setOnClickListener(null);
        view2131231242 = null;
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
        view2131231026.setOnClickListener(null);
        view2131231026 = null;
    }
}
