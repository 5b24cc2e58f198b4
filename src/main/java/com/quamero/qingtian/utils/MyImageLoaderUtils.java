package com.quamero.qingtian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quamero.qingtian.R;

/**
 * Image loading through Glide: plain, circular, rounded-corner and from bytes.
 */
public class MyImageLoaderUtils {

    /**
     * Corner radius of loadRoundCorner, in dp.
     */
    private static final float CORNER_DP = 5f;

    private MyImageLoaderUtils() {
    }

    /**
     * Circular head image from a url; head_default while it loads and when it fails.
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        // head_default shows while loading, and also when the load fails or the url is null.
        manager.load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.head_default).error(R.drawable.head_default)).into(imageView);
    }

    /**
     * Image from a url, cropped to the view and drawn with rounded corners.
     */
    public static void loadRoundCorner(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null) {
            return;
        }
        // Converts dp to pixels with rounding. At density 2.75, 5 dp gives 13.75 + 0.5 = 14.25, so
        // 14 px. The radius is kept at 1 or more because RoundedCorners needs a positive radius.
        int radius = Math.max(1, (int) (CORNER_DP * context.getResources().getDisplayMetrics().density + 0.5f));
        // CenterCrop runs first so the corners are cut from the already cropped image.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)));
        manager.load(url).apply(options).into(imageView);
    }

    /**
     * Image from a url, as it is.
     */
    public static void loader(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // The view's own context is used, so the load is skipped once the view's activity is
        // finishing.
        RequestManager manager = with(imageView.getContext());
        if (manager == null) {
            return;
        }
        manager.load(url).into(imageView);
    }

    /**
     * A drawable resource of the app. Any Glide load still running for the view is cancelled
     * first so that it cannot replace the drawable later; the resource itself is set at once.
     */
    public static void loaderFromDrawable(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        RequestManager manager = with(imageView.getContext());
        if (manager != null) {
            manager.clear(imageView);
        }
        imageView.setImageResource(resId);
    }

    /**
     * Circular image decoded from the bytes of an image file.
     */
    public static void loadRoundBitmap(Context context, byte[] bytes, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null || imageView == null || bytes == null) {
            return;
        }
        // Null bytes skip the load and leave the view as it is.
        manager.load(bytes).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Glide refuses loads for a destroyed activity; such a load is skipped.
     */
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        Activity activity = findActivity(context);
        // Checked on the unwrapped activity because the context passed in may only wrap it.
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            return null;
        }
        // Given the original context, so Glide ties the request to the lifecycle it finds for that
        // context.
        return Glide.with(context);
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        // Walks base contexts until an Activity or a non-wrapper is reached. An application
        // context yields null, so its loads always go ahead.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
