/*
 * Connects LoginActivity's view fields and clicks to the inflated layout. The constructor finds
 * each required view by id, casts it to the field's type and stores it in the activity. It gives
 * the three clickable views debouncing listeners that all forward to onViewClicked. The clickable
 * views are also kept here so unbind can detach their listeners before clearing every field.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131230773;
    private View view2131230774;
    private View view2131231223;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so every id in the content set by
        // setContentView can be found; that content must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw, and the quoted text names
        // the field in that error.
        target.editPhoneLogin = Utils.findRequiredViewAsType(source, R.id.edit_phone_login, "field 'editPhoneLogin'", EditText.class);
        target.editPwdLogin = Utils.findRequiredViewAsType(source, R.id.edit_pwd_login, "field 'editPwdLogin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login_ok, "field 'btnLoginOk' and method 'onViewClicked'");
        target.btnLoginOk = Utils.castView(view, R.id.btn_login_ok, "field 'btnLoginOk'", Button.class);
        // Kept so unbind can remove this view's click listener later.
        view2131230773 = view;
        // The debouncing listener ignores clicks that follow too quickly after one already
        // handled, so a rapid double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_regist, "field 'tvLoginToregist' and method 'onViewClicked'");
        target.tvLoginToregist = Utils.castView(view, R.id.btn_login_regist, "field 'tvLoginToregist'", TextView.class);
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetpwd' and method 'onViewClicked'");
        target.tvLoginForgetpwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetpwd'", TextView.class);
        view2131231223 = view;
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
        LoginActivity target = this.target;
        // A second call to unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhoneLogin = null;
        target.editPwdLogin = null;
        target.btnLoginOk = null;
        target.tvLoginToregist = null;
        target.tvLoginForgetpwd = null;

        // Removing the listeners drops the anonymous listeners, which still hold a reference to
        // the activity.
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
    }
}
