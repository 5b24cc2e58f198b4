package com.quamero.qingtian.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager used by the forum list pages.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        // Vertical and not reversed, so items start at the top.
        super(context, VERTICAL, false);
    }
}
