package com.quamero.qingtian.view.head_viewpager;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Knows the scrollable view of the page currently shown under a HeaderViewPager: whether it is at
 * its top, and how to scroll or fling it.
 */
public class HeaderScrollHelper {

    /**
     * Null until a page is set; every method below then treats the view as absent.
     */
    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    public View getScrollableView() {
        return container == null ? null : container.getScrollableView();
    }

    /** True when the current view cannot scroll further up (or there is none). */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        // -1 asks about scrolling towards the top, so false means the content is already at its
        // start.
        return !view.canScrollVertically(-1);
    }

    /** Scrolls the current view's content by dy pixels (positive: towards its end). */
    public void scrollBy(int dy) {
        View view = getScrollableView();
        if (view == null || dy == 0) {
            return;
        }
        if (view instanceof RecyclerView) {
            view.scrollBy(0, dy);
        } else if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            // scrollListBy exists from KitKat on. Older releases use smoothScrollBy with a zero
            // duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listView.scrollListBy(dy);
            } else {
                listView.smoothScrollBy(dy, 0);
            }
        } else {
            // Other views, such as ScrollView or WebView, move their own scroll position.
            view.scrollBy(0, dy);
        }
    }

    /** Flings the current view; positive velocity moves towards its end. */
    public void fling(int velocityY) {
        View view = getScrollableView();
        if (view == null || velocityY == 0) {
            return;
        }
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            // AbsListView.fling exists only from Lollipop on, and below that the fling is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) view).fling(velocityY);
            }
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }

    /** A page that exposes the view whose scrolling follows the header's. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
