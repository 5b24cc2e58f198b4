/*
 * Connects ProductFragment's annotated fields to views found in the inflated layout and routes
 * clicks on six views to its onViewClicked. The constructor does all lookups at once; unbind
 * reverses them. References to the clickable views are kept so their listeners can be removed
 * later, and the target reference marks whether the binding is still active.
 */
package com.quamero.qingtian.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamero.qingtian.R;
import com.quamero.qingtian.view.head_viewpager.HeaderViewPager;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  /**
   * The clickable views are kept here, separate from the fragment fields, so unbind can detach
   * their listeners even after the fragment's fields are nulled.
   */
  private View imgBbsSearchView;
  private View tvBbsQdView;
  private View tvBbsWriteView;
  private View tvBbsTabAllView;
  private View tvBbsTabGoodView;
  private View imgBbsNoticeView;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted text names the field in that error.
    target.headpager_bbs = Utils.findRequiredViewAsType(source, R.id.headpager_bbs, "field 'headpager_bbs'", HeaderViewPager.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_bbs, "field 'viewpager'", ViewPager.class);
    target.viewBbs = Utils.findRequiredView(source, R.id.view_bbs, "field 'viewBbs'");
    // This view serves as both a field and a click target, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.img_bbs_search, "field 'imgBbsSearch' and method 'onViewClicked'");
    target.imgBbsSearch = Utils.castView(view, R.id.img_bbs_search, "field 'imgBbsSearch'", ImageView.class);
    imgBbsSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBbsName = Utils.findRequiredViewAsType(source, R.id.tv_bbs_name, "field 'tvBbsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bbs_qd, "field 'tvBbsQd' and method 'onViewClicked'");
    target.tvBbsQd = Utils.castView(view, R.id.tv_bbs_qd, "field 'tvBbsQd'", TextView.class);
    tvBbsQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bbs_write, "field 'tvBbsWrite' and method 'onViewClicked'");
    target.tvBbsWrite = Utils.castView(view, R.id.tv_bbs_write, "field 'tvBbsWrite'", TextView.class);
    tvBbsWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bbs_tab_all, "field 'tvBbsTabAll' and method 'onViewClicked'");
    target.tvBbsTabAll = Utils.castView(view, R.id.tv_bbs_tab_all, "field 'tvBbsTabAll'", TextView.class);
    tvBbsTabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bbs_tab_good, "field 'tvBbsTabGood' and method 'onViewClicked'");
    target.tvBbsTabGood = Utils.castView(view, R.id.tv_bbs_tab_good, "field 'tvBbsTabGood'", TextView.class);
    tvBbsTabGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lin_bbs_tab = Utils.findRequiredViewAsType(source, R.id.lin_bbs_tab, "field 'lin_bbs_tab'", LinearLayout.class);
    // The notice icon has no field in the fragment, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_bbs_notice, "method 'onViewClicked'");
    imgBbsNoticeView = view;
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
    ProductFragment target = this.target;
    // A second unbind call throws. Clearing target first marks the binding as used even if a later
    // step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to the destroyed view hierarchy.
    target.headpager_bbs = null;
    target.viewpager = null;
    target.viewBbs = null;
    target.imgBbsSearch = null;
    target.tvBbsName = null;
    target.tvBbsQd = null;
    target.tvBbsWrite = null;
    target.rlHead = null;
    target.tvBbsTabAll = null;
    target.tvBbsTabGood = null;
    target.lin_bbs_tab = null;

    // Removing each listener breaks the link from the views back to the fragment through the
    // anonymous listeners.
    imgBbsSearchView.setOnClickListener(null);
    imgBbsSearchView = null;
    tvBbsQdView.setOnClickListener(null);
    tvBbsQdView = null;
    tvBbsWriteView.setOnClickListener(null);
    tvBbsWriteView = null;
    tvBbsTabAllView.setOnClickListener(null);
    tvBbsTabAllView = null;
    tvBbsTabGoodView.setOnClickListener(null);
    tvBbsTabGoodView = null;
    imgBbsNoticeView.setOnClickListener(null);
    imgBbsNoticeView = null;
  }
}
