/*
 * Connects PersonInfoActivity to its layout. Each annotated field is looked up by id in the source
 * view and cast to its type, and four views route their clicks to onViewClicked. It is built when
 * the activity binds itself. Unbind reverses the work by clearing the fields and listeners, so no
 * view keeps a reference to the activity.
 */
package com.quamero.qingtian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamero.qingtian.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null means the activity is already unbound.
   */
  private PersonInfoActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvInfoSexView;
  private View tvInfoCityView;
  private View btnInfoSubmitView;
  private View frameHeadView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Binds against the window's decor view, so any id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, with the quoted field name in the message.
    target.editInfoUsername = Utils.findRequiredViewAsType(source, R.id.edit_info_username, "field 'editInfoUsername'", EditText.class);
    target.editInfoSignname = Utils.findRequiredViewAsType(source, R.id.edit_info_signname, "field 'editInfoSignname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_info_sex, "field 'tv_info_sex' and method 'onViewClicked'");
    target.tv_info_sex = Utils.castView(view, R.id.tv_info_sex, "field 'tv_info_sex'", TextView.class);
    tvInfoSexView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editInfoRealname = Utils.findRequiredViewAsType(source, R.id.edit_info_realname, "field 'editInfoRealname'", EditText.class);
    target.editInfoCardid = Utils.findRequiredViewAsType(source, R.id.edit_info_cardid, "field 'editInfoCardid'", EditText.class);
    target.editInfoScore = Utils.findRequiredViewAsType(source, R.id.edit_info_score, "field 'editInfoScore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_info_city, "field 'tvInfoCity' and method 'onViewClicked'");
    target.tvInfoCity = Utils.castView(view, R.id.tv_info_city, "field 'tvInfoCity'", TextView.class);
    tvInfoCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgHeadHint = Utils.findRequiredViewAsType(source, R.id.img_head_hint, "field 'imgHeadHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_info_submit, "field 'btnInfoSubmit' and method 'onViewClicked'");
    target.btnInfoSubmit = Utils.castView(view, R.id.btn_info_submit, "field 'btnInfoSubmit'", Button.class);
    btnInfoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // frame_head has no field; it is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.frame_head, "method 'onViewClicked'");
    frameHeadView = view;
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
    PersonInfoActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInfoUsername = null;
    target.editInfoSignname = null;
    target.tv_info_sex = null;
    target.editInfoRealname = null;
    target.editInfoCardid = null;
    target.editInfoScore = null;
    target.tvInfoCity = null;
    target.imgHead = null;
    target.imgHeadHint = null;
    target.btnInfoSubmit = null;

    tvInfoSexView.setOnClickListener(null);
    tvInfoSexView = null;
    tvInfoCityView.setOnClickListener(null);
    tvInfoCityView = null;
    btnInfoSubmitView.setOnClickListener(null);
    btnInfoSubmitView = null;
    frameHeadView.setOnClickListener(null);
    frameHeadView = null;
  }
}
