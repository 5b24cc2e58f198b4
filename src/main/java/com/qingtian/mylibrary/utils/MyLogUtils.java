// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.utils;

import android.util.Log;

/** Logging with one tag for the whole app. */
public class MyLogUtils {

    /**
     * Filter logcat by this one tag to see all of the app's logs.
     */
    public static final String TAG = "qingtian";

    private MyLogUtils() {
    }

    public static void e(String msg) {
        // A null message is written as the text "null".
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
