package com.quamero.qingtian.base;

import android.app.Activity;

/**
 * What the white header's buttons do: back closes the activity.
 */
public class BaseDefaultHeaderWhiteActions {

    protected final Activity mActivity;

    public BaseDefaultHeaderWhiteActions(Activity activity) {
        this.mActivity = activity;
    }

    public void onBackClick() {
        // A null activity makes the back click do nothing instead of throwing.
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
