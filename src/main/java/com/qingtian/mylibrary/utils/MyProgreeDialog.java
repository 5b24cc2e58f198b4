// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A borderless dialog that shows a spinning ProgressBar while work runs. */
public class MyProgreeDialog extends Dialog {

    public MyProgreeDialog(Context context) {
        super(context);
        // This must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = MySizeUtils.dip2px(context, 48);
        FrameLayout root = new FrameLayout(context);
        int pad = MySizeUtils.dip2px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        root.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent background removes the dialog frame, leaving only the 48dp spinner
            // inside its 16dp padding.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
