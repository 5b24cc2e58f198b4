/*
 * Connects AnswerLogActivity's @BindView fields to views found by id under a source view and
 * routes clicks on the six @OnClick ids to target.onViewClicked. Each clickable view is found
 * once, stored in the activity's field and in a field here, and given a DebouncingOnClickListener
 * that forwards the clicked view, so the activity's switch can tell which id fired. unbind
 * reverses this: it nulls the activity's fields and detaches each stored listener.
 */
package com.quamero.qingtian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamero.qingtian.R;

public class AnswerLogActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there marks the bindings as cleared.
   */
  private AnswerLogActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View imgAnswerLogBackView;

  private View tvAnswerAView;

  private View tvAnswerBView;

  private View tvAnswerCView;

  private View btnTvLastView;

  private View btnTvNextView;

  @UiThread
  public AnswerLogActivity_ViewBinding(AnswerLogActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content view can be
    // resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerLogActivity_ViewBinding(final AnswerLogActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The description string names the field
    // and method for the error thrown if the view is missing or is the wrong type.
    view = Utils.findRequiredView(source, R.id.img_answer_log_back, "field 'imgAnswerLogBack' and method 'onViewClicked'");
    target.imgAnswerLogBack = Utils.castView(view, R.id.img_answer_log_back, "field 'imgAnswerLogBack'", ImageView.class);
    imgAnswerLogBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling doClick,
    // so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, card, home layout and list take no clicks, so they are found and cast in one call
    // and no view is stored for them.
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_a, "field 'tvAnswerA' and method 'onViewClicked'");
    target.tvAnswerA = Utils.castView(view, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
    tvAnswerAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_b, "field 'tvAnswerB' and method 'onViewClicked'");
    target.tvAnswerB = Utils.castView(view, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
    tvAnswerBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_c, "field 'tvAnswerC' and method 'onViewClicked'");
    target.tvAnswerC = Utils.castView(view, R.id.tv_answer_c, "field 'tvAnswerC'", TextView.class);
    tvAnswerCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardAnswer = Utils.findRequiredViewAsType(source, R.id.card_answer, "field 'cardAnswer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_tv_last, "field 'btnTvLast' and method 'onViewClicked'");
    target.btnTvLast = Utils.castView(view, R.id.btn_tv_last, "field 'btnTvLast'", TextView.class);
    btnTvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_next, "field 'btnTvNext' and method 'onViewClicked'");
    target.btnTvNext = Utils.castView(view, R.id.btn_tv_next, "field 'btnTvNext'", TextView.class);
    btnTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relAnswerHome = Utils.findRequiredViewAsType(source, R.id.rel_answer_home, "field 'relAnswerHome'", RelativeLayout.class);
    target.recy_list_log = Utils.findRequiredViewAsType(source, R.id.recy_list_log, "field 'recy_list_log'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerLogActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references these views after unbinding.
    target.imgAnswerLogBack = null;
    target.tvAnswerTitle = null;
    target.tvAnswerA = null;
    target.tvAnswerB = null;
    target.tvAnswerC = null;
    target.cardAnswer = null;
    target.btnTvLast = null;
    target.btnTvNext = null;
    target.relAnswerHome = null;
    target.recy_list_log = null;

    // Each stored view's listener is removed, and then the stored reference is cleared.
    imgAnswerLogBackView.setOnClickListener(null);
    imgAnswerLogBackView = null;
    tvAnswerAView.setOnClickListener(null);
    tvAnswerAView = null;
    tvAnswerBView.setOnClickListener(null);
    tvAnswerBView = null;
    tvAnswerCView.setOnClickListener(null);
    tvAnswerCView = null;
    btnTvLastView.setOnClickListener(null);
    btnTvLastView = null;
    btnTvNextView.setOnClickListener(null);
    btnTvNextView = null;
  }
}
