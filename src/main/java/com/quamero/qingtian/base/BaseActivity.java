package com.quamero.qingtian.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quamero.qingtian.event.MyEvent;
import com.qingtian.mylibrary.utils.MyActivityStackUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: keeps the activity stack, builds the optional header above the content,
 * opens other screens and, when asked to, receives MyEvent over EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;
    private View mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is ready for anything that runs during that call.
        mContext = this;
        super.onCreate(savedInstanceState);
        // Every screen joins the stack here and leaves it in onDestroy.
        MyActivityStackUtils.getInstance().addActivity(this);
        // Runs before the subclass's setContentView, which then places the header on top.
        initHeaderLayout();
        // Sticky events are delivered right here, so a subclass sees them when super.onCreate
        // returns.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check above avoids registering twice, which EventBus rejects with
            // an exception.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the screen is destroyed, so no event reaches a dead activity;
        // screens that never registered skip this.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyActivityStackUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Builds the header, if the screen has one, and hands it to setHeaderLayout.
     */
    public abstract void initHeaderLayout();

    /**
     * The header is put above the layout given to setContentView(int).
     */
    public void setHeaderLayout(View header) {
        // Must be called before setContentView(int), i.e. from initHeaderLayout; a later call
        // affects only later setContentView calls.
        this.mHeaderView = header;
    }

    /**
     * Without a header this is the plain setContentView. With one, the content view is a vertical
     * LinearLayout: the header on top, the inflated layout filling the rest.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (mHeaderView == null) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A repeated setContentView reuses the same header view, so it first leaves its old
        // parent; addView throws for a view that already has one.
        if (mHeaderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
        }
        root.addView(mHeaderView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated against root without attaching, so the layout's own attributes resolve as
        // LinearLayout parameters before addView sets its size.
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        // Height 0 with weight 1 gives the content all the height the header leaves: a 48 dp
        // header in a 640 dp window leaves 592 dp.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, null, isCloseCurrentActivity);
    }

    public void gotoActivity(Class<?> clz, Bundle bundle, boolean isCloseCurrentActivity) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish comes after startActivity, so the new screen is already opening when this one
        // closes.
        if (isCloseCurrentActivity) {
            finish();
        }
    }

    /**
     * Return true to receive MyEvent through receiveEvent and receiveStickyEvent.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(MyEvent event) {
    }

    /**
     * Gets sticky events, the last one posted before registering included. EventBus also hands
     * ordinary posts to sticky subscribers, so those arrive here as well.
     */
    protected void receiveStickyEvent(MyEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MyEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(MyEvent event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }
}
