package com.lib.common;

import android.app.Activity;
import android.app.Application;

import com.lib.common.base.BaseApplication;

import common.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's live activities (created, not yet destroyed) and its started ones (started,
 * not yet stopped), fed by the Application's activity lifecycle callbacks; also holds the
 * Application for code that has no context of its own.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private Application application;
    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> startedActivities = new ArrayList<>();

    protected ActivityStack() {
        EventBus.getDefault().register(this);
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** The Application set by {@link #setApplication}, or the app's own before that. */
    public static Application getApplication() {
        Application app = INSTANCE.application;
        return app != null ? app : BaseApplication.getInstance();
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public synchronized void onActivityCreated(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        startedActivities.remove(activity);
    }

    public synchronized void activityStarted(Activity activity) {
        startedActivities.remove(activity);
        startedActivities.add(activity);
    }

    public synchronized void activityStopped(Activity activity) {
        startedActivities.remove(activity);
    }

    /** The account is cancelled (SettingsActivity2): the app's remaining screens close. */
    @Subscribe
    public synchronized void onLogout(LogoutEvent event) {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public synchronized boolean hasActivities() {
        return !activities.isEmpty();
    }

    public synchronized boolean hasStartedActivities() {
        return !startedActivities.isEmpty();
    }

    /** The most recently started activity that is still started, or null. */
    public synchronized Activity getTopStartedActivity() {
        return startedActivities.isEmpty() ? null : startedActivities.get(startedActivities.size() - 1);
    }
}
