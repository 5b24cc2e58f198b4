/*
 * Connects CancellationActivity's two input fields, its code text and its submit button to views
 * found by id, and routes clicks on the code text and the button to onViewClicked through
 * debouncing listeners. The two clickable views are also kept here, so unbind can null the
 * activity's fields, detach both listeners and throw if it is called twice.
 */
package com.quamero.qingtian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamero.qingtian.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View tvCancellationCodeView;

  private View btnLoginCancellationView;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Resolves the ids against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    // The input fields take no clicks, so each is found and cast in one call.
    target.editPhoneCancellation = Utils.findRequiredViewAsType(source, R.id.edit_phone_cancellation, "field 'editPhoneCancellation'", EditText.class);
    target.editYzmCancellation = Utils.findRequiredViewAsType(source, R.id.edit_yzm_cancellation, "field 'editYzmCancellation'", EditText.class);
    // The view found here is stored in the activity's field, kept here for unbind and given the
    // click listener; the description string is used in the error thrown if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_cancellation_code, "field 'tvCancellationCode' and method 'onViewClicked'");
    target.tvCancellationCode = Utils.castView(view, R.id.tv_cancellation_code, "field 'tvCancellationCode'", TextView.class);
    tvCancellationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_cancellation, "field 'btnLoginCancellation' and method 'onViewClicked'");
    target.btnLoginCancellation = Utils.castView(view, R.id.btn_login_cancellation, "field 'btnLoginCancellation'", Button.class);
    btnLoginCancellationView = view;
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
    CancellationActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneCancellation = null;
    target.editYzmCancellation = null;
    target.tvCancellationCode = null;
    target.btnLoginCancellation = null;

    // Listeners are removed before the stored references are dropped.
    tvCancellationCodeView.setOnClickListener(null);
    tvCancellationCodeView = null;
    btnLoginCancellationView.setOnClickListener(null);
    btnLoginCancellationView = null;
  }
}
