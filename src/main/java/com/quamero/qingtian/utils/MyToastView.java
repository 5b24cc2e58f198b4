package com.quamero.qingtian.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts shown in the middle of the screen.
 */
public class MyToastView {

    private MyToastView() {
    }

    /**
     * An empty message shows nothing.
     */
    public static void setCenter(Context context, String message) {
        // Returns silently for a null context or for null or empty text, so callers need no check
        // of their own.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Offsets of 0, 0 keep the toast exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
