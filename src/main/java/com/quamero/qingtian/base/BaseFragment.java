package com.quamero.qingtian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamero.qingtian.event.MyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the fragments: inflates setLayoutId(), then (in onViewCreated, after the subclass has
 * bound its views in onCreateView) runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity. */
    protected Context mContext;

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Never cleared on detach, so it keeps the last host it was attached to.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering this instance twice,
        // which EventBus rejects with an exception.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView always runs before initData, so initData may rely on the views it set up.
        initView();
        if (loadsDataWithView()) {
            initData();
        }
    }

    /**
     * Whether initData runs as soon as the view exists; BaseLazyFragment waits for visibility.
     */
    boolean loadsDataWithView() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Checked on its own rather than through isRegisterEventBus, so any registration of this
        // instance is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, null, isCloseCurrentActivity);
    }

    /**
     * Starts the screen from the host activity, and finishes the host when asked to.
     */
    public void gotoActivity(Class<?> clz, Bundle bundle, boolean isCloseCurrentActivity) {
        Activity activity = getActivity();
        // A fragment that is not attached to an activity starts nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // finish comes after startActivity, so the new screen is already requested when the host
        // closes.
        if (isCloseCurrentActivity) {
            activity.finish();
        }
    }

    /**
     * Return true to receive MyEvent through receiveEvent (registered from onCreate to
     * onDestroy).
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and does nothing unless overridden.
     */
    protected void receiveEvent(MyEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MyEvent event) {
        // A null event never reaches subclasses.
        if (event != null) {
            receiveEvent(event);
        }
    }
}
