package com.quamero.qingtian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String storage in the app's SharedPreferences file "qingtian".
 */
public class SPUtils {

    private static final String FILE_NAME = "qingtian";
    private static SPUtils ins;

    private final Context appContext;
    private final SharedPreferences sp;

    private SPUtils(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance is rebuilt when the application context changes, so it never holds on to the
     * preferences of an application that is gone.
     */
    public static synchronized SPUtils getIns(Context context) {
        // Falls back to the given context if getApplicationContext returns null.
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        // Compared by identity. The method is synchronized so two threads cannot build separate
        // instances.
        if (ins == null || ins.appContext != app) {
            ins = new SPUtils(app);
        }
        return ins;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and getString sees the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void removeKey(String key) {
        sp.edit().remove(key).apply();
    }
}
