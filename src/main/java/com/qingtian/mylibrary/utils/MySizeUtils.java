// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.utils;

import android.content.Context;
import android.view.View;

/** Size conversions and measuring. */
public class MySizeUtils {

    private MySizeUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5, giving 28.
        return (int) (dpValue * density + 0.5f);
    }

    /** Measures an unattached view at its natural size; read getMeasuredWidth/Height after. */
    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED with size 0 lets the view take whatever size it wants, so the measured size
        // is its content size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
