// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities so that the app can close them all at once. */
public class MyActivityStackUtils {

    /**
     * volatile makes the double-checked lock safe: other threads see the instance only once it is
     * fully built.
     */
    private static volatile MyActivityStackUtils instance;

    private final List<Activity> activities = new ArrayList<>();

    private MyActivityStackUtils() {
    }

    public static MyActivityStackUtils getInstance() {
        if (instance == null) {
            synchronized (MyActivityStackUtils.class) {
                if (instance == null) {
                    instance = new MyActivityStackUtils();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicate entries are ignored, so each activity is held once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not held does nothing.
        activities.remove(activity);
    }

    /** Finishes every activity still on the stack, newest first. */
    public void exitApp() {
        // The list is emptied under the lock and the activities are finished from a copy, so
        // removeActivity calls made meanwhile never touch the list being walked.
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            // Activities that are already finishing are skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
