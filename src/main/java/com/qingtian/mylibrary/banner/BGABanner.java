// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager of ImageViews with a dot indicator (and an optional tip text)
 * along the bottom. It turns to the next page every 3 seconds while attached and visible.
 * The {@link Adapter} fills each item view from its model.
 */
public class BGABanner extends RelativeLayout {

    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    public interface OnItemClickListener {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }

    private static final long AUTO_PLAY_INTERVAL_MS = 3000L;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private final TextView tipView;
    private final List<ImageView> itemViews = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
    private Adapter adapter;
    private OnItemClickListener onItemClickListener;
    private boolean attached;
    private boolean playing;

    /**
     * Each run turns one page and posts the next run, so one posted task keeps the carousel going
     * until stopAutoPlay removes it.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // startAutoPlay returns early while playing is true, so the flag is cleared first;
            // without this the chain would stop after one turn.
            playing = false;
            int count = itemViews.size();
            if (count > 1) {
                // The modulo wraps the last page back to the first: with 3 pages, page 2 goes to
                // (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // This reschedules only while attached, visible and showing more than one page.
            startAutoPlay();
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewPager = new ViewPager(context);
        // A view id lets the pager's state, such as its current page, be saved and restored with
        // the view hierarchy.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Hold the timer while the user drags; resume once the pager settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoPlay();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoPlay();
                }
            }
        });
        // The pager is added first so the bottom bar, added after it, draws on top of the images.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The tip text and the dots each take width 0 with weight 1, so they split the bar's width
        // in half.
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bottomParams);

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setSingleLine(true);
        tipView.setVisibility(GONE);
        bottom.addView(tipView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        bottom.addView(pointContainer, pointParams);
    }

    /**
     * This fills the pages that already exist. If it is called before setData there is nothing to
     * fill, and setData fills each page as it builds it.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < itemViews.size(); i++) {
            fillItem(i);
        }
    }

    /**
     * Shows one page per model. tips, when given, hold one caption per page shown beside the
     * dots; null shows none.
     */
    public void setData(List<?> models, List<String> tips) {
        // The timer stops before the pages are replaced, so a pending turn never runs against the
        // old page count; it restarts at the end.
        stopAutoPlay();
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips.clear();
        if (tips != null) {
            this.tips.addAll(tips);
        }
        // Every page view is new after this, and getItemPosition reports the old ones as gone, so
        // the pager drops them.
        itemViews.clear();
        for (int i = 0; i < this.models.size(); i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each click reports the model at the index its view was built for.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onBannerItemClick(BGABanner.this, imageView,
                                BGABanner.this.models.get(position), position);
                    }
                }
            });
            itemViews.add(imageView);
            fillItem(i);
        }
        buildIndicator();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // setCurrentItem to the page already shown may not fire onPageSelected, so the dots and
        // tip are set by hand here.
        updateIndicator(0);
        startAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void fillItem(int position) {
        // This does nothing until both an adapter and the page exist, so setAdapter and setData
        // work in either order.
        if (adapter != null && position < itemViews.size()) {
            adapter.fillBannerItem(this, itemViews.get(position), models.get(position), position);
        }
    }

    /**
     * Builds one dot per page; with 0 or 1 page there are no dots and the row is hidden.
     */
    private void buildIndicator() {
        pointContainer.removeAllViews();
        int count = itemViews.size();
        pointContainer.setVisibility(count > 1 ? VISIBLE : GONE);
        if (count <= 1) {
            return;
        }
        // Each dot is 6dp square with 3dp on each side, so dots sit 6dp apart.
        int size = dp(6);
        int margin = dp(3);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            pointContainer.addView(point, lp);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are white at about half alpha.
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            pointContainer.getChildAt(i).setBackground(dot);
        }
        // A tip shows only when the page has one: with 3 pages and 2 tips, the third page hides
        // the text.
        if (selected >= 0 && selected < tips.size()) {
            tipView.setText(tips.get(selected));
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setText("");
            tipView.setVisibility(GONE);
        }
    }

    private void startAutoPlay() {
        // The playing flag keeps a single turn pending, because attach, visibility and scroll-idle
        // events can each call this.
        if (playing || !attached || getWindowVisibility() != VISIBLE || itemViews.size() <= 1) {
            return;
        }
        playing = true;
        handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL_MS);
    }

    private void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached is cleared before stopping, so a visibility change that arrives later cannot
        // restart the timer.
        attached = false;
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 + 0.5,
     * giving 5.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The pages are the ImageViews held in itemViews; nothing is created per position.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = itemViews.get(position);
            // A view that still has a parent cannot be added to another one, so it is detached
            // from its old parent first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every setData, so old page views are always dropped.
            int index = itemViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
    }
}
