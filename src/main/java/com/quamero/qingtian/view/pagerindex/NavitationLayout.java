package com.quamero.qingtian.view.pagerindex;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip bound to a ViewPager: one TextView per title, a divider line along the bottom and an
 * indicator line under the selected tab that follows the pager while it scrolls.
 */
public class NavitationLayout extends RelativeLayout {

    private LinearLayout titleLayout;
    private final List<TextView> titleViews = new ArrayList<>();
    private View bgLine;
    private View navLine;

    private ViewPager viewPager;
    private OnNaPageChangeListener onNaPageChangeListener;

    private int unselectColor;
    private int selectColor;
    private int unselectSizeSp;
    private int selectSizeSp;
    /**
     * 0 means the indicator takes each tab's own width.
     */
    private int navLineWidthPx;

    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition towards the next tab, as onPageScrolled
     * reports it.
     */
    private float currentOffset;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            placeNavLine();
            if (onNaPageChangeListener != null) {
                onNaPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTitle(position);
            if (onNaPageChangeListener != null) {
                onNaPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // On settle, snaps to the current item with no offset, so the indicator rests exactly
            // under it.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                currentPosition = viewPager.getCurrentItem();
                currentOffset = 0f;
                placeNavLine();
            }
            if (onNaPageChangeListener != null) {
                onNaPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public NavitationLayout(Context context) {
        this(context, null);
    }

    public NavitationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavitationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 and gives 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(Context context, List<String> titles, ViewPager viewPager,
                             int unselectColorRes, int selectColorRes, int unselectSizeSp, int selectSizeSp,
                             int leftMarginDp, int widthDp, boolean averageWidth) {
        // Detaches from the previous pager first, so the strip never gets callbacks from two
        // pagers. Calling this again rebuilds all tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        this.unselectColor = ContextCompat.getColor(context, unselectColorRes);
        this.selectColor = ContextCompat.getColor(context, selectColorRes);
        this.unselectSizeSp = unselectSizeSp;
        this.selectSizeSp = selectSizeSp;
        this.navLineWidthPx = widthDp > 0 ? dp2px(widthDp) : 0;

        if (titleLayout != null) {
            removeView(titleLayout);
        }
        titleViews.clear();
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Index 0 puts the titles beneath the lines, which are added after them, so the lines draw
        // on top.
        addView(titleLayout, 0, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int leftMargin = dp2px(leftMarginDp);
        int verticalPadding = dp2px(10);
        // Equal-width tabs need no side padding, while wrapped tabs get 8dp on each side.
        int horizontalPadding = averageWidth ? 0 : dp2px(8);
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(titles.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // Zero width with weight 1 shares the row equally among the tabs.
                LinearLayout.LayoutParams lp = averageWidth
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lp.leftMargin = leftMargin;
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager's change callback updates the strip and the listener.
                        if (NavitationLayout.this.viewPager != null) {
                            NavitationLayout.this.viewPager.setCurrentItem(index, false);
                        }
                    }
                });
                titleLayout.addView(textView, lp);
                titleViews.add(textView);
            }
        }

        // viewPager must not be null. A null titles list gives an empty strip.
        viewPager.addOnPageChangeListener(pageChangeListener);
        currentPosition = viewPager.getCurrentItem();
        currentOffset = 0f;
        // Selection is set here, since no page callback fires for the item that is already
        // current.
        selectTitle(currentPosition);
        requestLayout();
    }

    /** A full-width divider line along the bottom. */
    public void setBgLine(Context context, int heightDp, int colorRes) {
        if (bgLine != null) {
            removeView(bgLine);
        }
        bgLine = new View(context);
        bgLine.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dp2px(heightDp));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // Below the indicator, so the indicator draws on top of it.
        int index = navLine != null ? indexOfChild(navLine) : getChildCount();
        addView(bgLine, index, lp);
    }

    /** The indicator under the selected tab, as wide as the tab or as widthDp given to setViewPager. */
    public void setNavLine(Context context, int heightDp, int colorRes, int currentPosition) {
        if (navLine != null) {
            removeView(navLine);
        }
        navLine = new View(context);
        navLine.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                navLineWidthPx > 0 ? navLineWidthPx : LayoutParams.WRAP_CONTENT, dp2px(heightDp));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(navLine, lp);
        // This position is used until the pager reports a scroll or settles.
        this.currentPosition = currentPosition;
        this.currentOffset = 0f;
        placeNavLine();
    }

    public void setOnNaPageChangeListener(OnNaPageChangeListener listener) {
        this.onNaPageChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The indicator is placed after super, so it overrides RelativeLayout's own placement on
        // every layout.
        placeNavLine();
    }

    private void selectTitle(int position) {
        for (int i = 0; i < titleViews.size(); i++) {
            TextView textView = titleViews.get(i);
            boolean selected = i == position;
            textView.setTextColor(selected ? selectColor : unselectColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSizeSp : unselectSizeSp);
            textView.setSelected(selected);
        }
    }

    /** Puts the indicator under the tab at currentPosition, shifted towards the next by currentOffset. */
    private void placeNavLine() {
        if (navLine == null || titleLayout == null || titleViews.isEmpty()) {
            return;
        }
        // Clamped, so a position that is out of range for the current titles still picks a tab.
        int position = Math.max(0, Math.min(currentPosition, titleViews.size() - 1));
        TextView tab = titleViews.get(position);
        // Tabs are not measured yet. onLayout calls this again once they are.
        if (tab.getWidth() == 0) {
            return;
        }
        // titleLayout's left is added because tab positions are relative to it.
        float center = titleLayout.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        float width = navLineWidthPx > 0 ? navLineWidthPx : tab.getWidth();
        if (currentOffset > 0 && position + 1 < titleViews.size()) {
            TextView next = titleViews.get(position + 1);
            float nextCenter = titleLayout.getLeft() + next.getLeft() + next.getWidth() / 2f;
            // Example: centers 60 and 180 with offset 0.25 give an indicator center of 90.
            center += (nextCenter - center) * currentOffset;
            if (navLineWidthPx <= 0) {
                // The width blends the same way: tabs 80 and 120 wide at 0.25 give 90.
                width += (next.getWidth() - width) * currentOffset;
            }
        }
        int left = Math.round(center - width / 2f);
        int right = Math.round(center + width / 2f);
        // The height comes from the layout params set in setNavLine, in pixels.
        int height = navLine.getLayoutParams().height;
        navLine.layout(left, getHeight() - height, right, getHeight());
    }

    public interface OnNaPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
