package com.tormetra.login;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Marks the login service active while an activity of the app is in front, so logins report
 * "active" rather than "background".
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final LoginService service;

    ActivityLifecycleTracker(LoginService service) {
        this.service = service;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        service.active = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        service.active = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
