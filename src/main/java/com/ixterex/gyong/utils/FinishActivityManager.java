/*
 * One shared instance keeps a list of registered activities. addActivity first drops entries that
 * are already finishing and then appends the new one. finishActivity finishes and removes every
 * entry whose class matches.
 */
package com.ixterex.gyong.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the activities that another screen may have to close by class.
 */
public class FinishActivityManager {

    private static final FinishActivityManager instance = new FinishActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static FinishActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // This compares exact classes, so a subclass of cls is not finished.
            if (activity.getClass() == cls) {
                activity.finish();
                it.remove();
            }
        }
    }
}
