package com.telnetec;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telnetec.components.login.LoginActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.realm.RealmSingleton;

public class PeopleApplicationLifecycleHandler implements
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Static so the counts survive if more than one handler instance is created; started minus
     * stopped activities, zero meaning nothing visible.
     */
    private static int numActiveActivities = 0;
    private static boolean isInBackground = true;

    public PeopleApplicationLifecycleHandler() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Zero before the increment means the app is coming to the foreground, so the update check
        // runs once per return, not per screen.
        if (numActiveActivities == 0) {
            // It is the first visible activity
            if (!(activity instanceof LoginActivity)) {
                // Check for updates unless they are logging in
                Dependencies.instance().updateAppManager().checkForUpdates(activity);
            }
        }
        numActiveActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Log session starts.
        if (isInBackground) {
            // Cleared here and set again in onTrimMemory, pairing each session start with one
            // session end.
            isInBackground = false;
            UserSessionManager.sharedInstance().maybeTrackSessionStart();
        }
        // Call Realm sync to see if data needs to be downloaded.
        RealmSingleton.sharedInstance().maybeSyncEmployeeData();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        numActiveActivities--;
        // If numActiveActivities == 0 we have all activities in background, or the last one has been closed.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    // Called when the operating system has determined that it is a good
    // time for a process to trim unneeded memory from its process.  This will happen,
    // for example, when it goes in the background to allow you to trim
    // memory from left over caches and other such resources.
    public void onTrimMemory(int i) {
        // UI_HIDDEN fires when all UI leaves the screen; other trim levels do not end the session.
        if (i == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            isInBackground = true;
            UserSessionManager.sharedInstance().maybeRecordSessionEnd();
        }
    }

    public void onLowMemory() {}

    public void onConfigurationChanged(Configuration newConfig) {}

}
