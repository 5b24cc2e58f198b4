package com.quamero.qingtian.view.head_viewpager;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical LinearLayout whose first child is a header that scrolls away before the list of the
 * current page scrolls. The container itself scrolls from 0 to maxY (header height minus the
 * offset that stays visible); past that, vertical drags move the current scrollable view, and a
 * downward drag with that view at its top brings the header back.
 */
public class HeaderViewPager extends LinearLayout {

    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;

    private int topOffset;
    /**
     * Recomputed on every measure. scrollTo clamps to it, so scrollY stays within 0..maxY.
     */
    private int maxY;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean horizontalGesture;
    /**
     * Scroller position already applied, so each computeScroll applies only the step since the
     * last frame.
     */
    private int lastScrollerY;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** The page whose view scrolls after the header; offset = header pixels that stay visible. */
    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container, int offset) {
        scrollHelper.setCurrentScrollableContainer(container);
        // Layout is redone only when the offset changes, because maxY depends on it.
        if (offset != topOffset) {
            topOffset = offset;
            requestLayout();
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header == null || header.getVisibility() == GONE) {
            maxY = 0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // An unlimited height gives the header its full natural height rather than one squeezed
        // into the container.
        measureChildWithMargins(header, widthMeasureSpec, 0,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        int headerHeight = header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        // Example: a 280px header with 10px top and bottom margins and offset 48 gives maxY = 300
        // - 48 = 252. An offset of at least the header height gives 0, so the container never
        // scrolls.
        maxY = Math.max(0, headerHeight - topOffset);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The content below the header gets the container's height plus maxY, so it fills the
        // screen once the header has scrolled away.
        int height = MeasureSpec.getSize(heightMeasureSpec) + maxY;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The container still reports only the height it was given. The extra maxY lies below its
        // bottom edge until scrolled in.
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new layout can shrink maxY below the current scroll, so the scroll is pulled back to
        // the new limit.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll of the container, whether from a drag, a fling or a layout, passes through
        // this clamp.
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }

    public boolean isHeaderGone() {
        return getScrollY() >= maxY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // The tracker sees every event from ACTION_DOWN on, including those passed to children, so
        // the fling velocity covers the whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                dragging = false;
                horizontalGesture = false;
                // A new touch stops a running fling, so the finger takes over at once.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !horizontalGesture) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // A drag is taken over only once it passes the touch slop and is mostly
                    // vertical. A mostly horizontal one is left to the children for the rest of
                    // the gesture.
                    if (dy > touchSlop && dy > dx) {
                        dragging = true;
                        lastY = y;
                        // Children already got the DOWN and the early MOVEs. The CANCEL stops
                        // their press or scroll before this view starts moving content.
                        cancelChildren(ev);
                    } else if (dx > touchSlop) {
                        horizontalGesture = true;
                    }
                }
                if (dragging) {
                    // A finger moving up gives a positive delta, which moves content up.
                    int delta = (int) (lastY - y);
                    lastY = y;
                    scrollContent(delta);
                    // While dragging, moves are consumed here and children never see them.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // Tracker velocity is positive for a downward finger. It is negated so
                        // that positive means content moving up, as fling expects.
                        fling(-velocityY);
                    }
                }
                // A new tracker is obtained on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                if (wasDragging) {
                    // Consumed, so children do not get the UP of a drag they were cancelled out
                    // of.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void cancelChildren(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Goes through super, so only the children receive it and this view's own drag handling is
        // skipped.
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /** delta > 0 moves content up: header first, then the list. delta < 0: list first, then header. */
    private void scrollContent(int delta) {
        if (delta > 0) {
            // Example: scrollY 200, maxY 250 and delta 80 give the header 50 and the list 30.
            int headerPart = Math.min(delta, maxY - getScrollY());
            if (headerPart > 0) {
                scrollTo(0, getScrollY() + headerPart);
                delta -= headerPart;
            }
            if (delta > 0) {
                scrollHelper.scrollBy(delta);
            }
        } else if (delta < 0) {
            // Going down, the list returns to its top before the header comes back. scrollTo stops
            // the header at 0.
            if (!scrollHelper.isTop()) {
                scrollHelper.scrollBy(delta);
            } else {
                scrollTo(0, getScrollY() + delta);
            }
        }
    }

    /** velocityY > 0 moves content up. */
    private void fling(int velocityY) {
        // With the header already gone, only the list flings.
        if (velocityY > 0 && isHeaderGone()) {
            scrollHelper.fling(velocityY);
            return;
        }
        if (velocityY < 0 && !scrollHelper.isTop()) {
            // The list flings on its own; the scroller keeps running so the header returns once
            // the list reaches its top.
            scrollHelper.fling(velocityY);
        }
        lastScrollerY = getScrollY();
        // The scroller has no bounds. computeScroll applies its steps and stops it at the header's
        // limits.
        scroller.fling(0, lastScrollerY, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimationCompat();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int current = scroller.getCurrY();
        int delta = current - lastScrollerY;
        lastScrollerY = current;
        if (delta > 0) {
            if (!isHeaderGone()) {
                scrollTo(0, getScrollY() + delta);
            }
            if (isHeaderGone()) {
                // Hand what is left of the fling to the list.
                int remaining = (int) scroller.getCurrVelocity();
                scroller.abortAnimation();
                scrollHelper.fling(remaining);
                return;
            }
        } else if (delta < 0) {
            // Downward steps move the header only once the list is at its top. Until then the
            // scroller runs without moving anything.
            if (scrollHelper.isTop()) {
                scrollTo(0, getScrollY() + delta);
                // Fully expanded, so there is nothing more to move.
                if (getScrollY() == 0) {
                    scroller.abortAnimation();
                    return;
                }
            }
        }
        postInvalidateOnAnimationCompat();
    }

    private void postInvalidateOnAnimationCompat() {
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running fling, so no more frames are scheduled for a detached view.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
