package com.melderel.ev;

import android.app.Activity;

import com.melderel.ev.utils.logutils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy), so that they can all be finished at once, e.g. on exit or logout.
 */
public class ActivityCollector {
    private static final String TAG = "ActivityCollector";
    private static ActivityCollector instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static synchronized ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * A copy, so callers may finish activities while going through it.
     */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public void finishAll() {
        List<Activity> all = getActivities();
        Logger.info(TAG, "finishAll: " + all.size() + " activities");
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        synchronized (this) {
            activities.clear();
        }
    }
}
