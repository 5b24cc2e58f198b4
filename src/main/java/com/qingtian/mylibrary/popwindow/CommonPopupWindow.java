// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow configured through {@link Builder}: the layout is inflated in create() and handed
 * to {@link ViewInterface#getChildView}; a background level below 1 dims the activity while the
 * popup shows.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Called once from create() with the inflated root and its layout id, before the popup is
     * returned.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private final Context context;
    /**
     * Copied from the Builder in create(). At 1 or above, the activity window is never touched.
     */
    private float backgroundLevel = 1.0f;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming is applied only after the popup is shown.
        applyBackgroundLevel(backgroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyBackgroundLevel(backgroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dismiss sets the window alpha back to 1, but only when this popup was set to dim.
        applyBackgroundLevel(1.0f);
    }

    private void applyBackgroundLevel(float level) {
        // This checks the configured level, not the argument, so the restore to 1 in dismiss still
        // runs for popups that dim.
        if (backgroundLevel >= 1.0f) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // This sets the alpha of the whole activity window: 0.5 draws it half transparent behind
        // the popup.
        lp.alpha = level;
        window.setAttributes(lp);
    }

    /**
     * Unwraps nested ContextWrappers until it reaches an Activity. For an application context it
     * returns null, and there is no dimming.
     */
    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backgroundLevel = 1.0f;
        /**
         * -1 keeps PopupWindow's default animation.
         */
        private int animationStyle = -1;
        private boolean outsideTouchable;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** 1 leaves the activity as it is; 0 to 1 (exclusive) dims it while the popup shows. */
        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // A layout id of 0 means setView was never called, so creation fails here rather than
            // at inflation.
            if (layoutResId == 0) {
                throw new IllegalStateException("CommonPopupWindow.Builder: setView(layoutResId) was not called");
            }
            CommonPopupWindow popup = new CommonPopupWindow(context);
            // The layout is inflated without a parent, so its root layout params are dropped; the
            // size comes from setWidthAndHeight.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popup.setContentView(view);
            popup.setWidth(width);
            popup.setHeight(height);
            if (animationStyle != -1) {
                popup.setAnimationStyle(animationStyle);
            }
            // A background drawable is what lets outside touches and back presses dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A focusable popup receives key events, such as back, while it shows.
            popup.setFocusable(true);
            popup.setOutsideTouchable(outsideTouchable);
            popup.backgroundLevel = backgroundLevel;
            if (viewInterface != null) {
                // Called after the popup is configured but before it is shown, so the views are
                // not yet on screen.
                viewInterface.getChildView(view, layoutResId);
            }
            return popup;
        }
    }
}
