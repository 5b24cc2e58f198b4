package com.quamero.qingtian.base;

import android.os.Bundle;
import android.view.View;

/**
 * A fragment whose initData runs once, the first time it is visible: not hidden (a tab shown
 * by a transaction) and user-visible (a ViewPager page). initView still runs with the view.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isViewReady;
    /**
     * Makes initData run at most once per view. onDestroyView resets it, so a recreated view loads
     * again.
     */
    private boolean isDataLoaded;

    @Override
    boolean loadsDataWithView() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewReady = true;
    }

    /**
     * Visibility is decided here rather than in onViewCreated: a tab declared in the layout is
     * hidden by its activity's transaction only after its view exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        tryLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLoadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset with the view, so a page whose view the pager destroys and rebuilds loads its data
        // again.
        isViewReady = false;
        isDataLoaded = false;
    }

    private void tryLoadData() {
        // setUserVisibleHint can arrive before the view exists. Such calls are skipped, and
        // onResume tries again.
        if (isDataLoaded || !isViewReady || getView() == null || !isAdded()) {
            return;
        }
        if (isHidden() || !getUserVisibleHint()) {
            return;
        }
        // Set before initData, so a visibility change raised while initData runs cannot start it a
        // second time.
        isDataLoaded = true;
        initData();
    }
}
