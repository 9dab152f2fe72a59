/*
 * Runs one-time process setup for the app. It publishes itself as a static instance and deletes a
 * Maps data file once. If the INTERNET permission is held, it registers a lifecycle handler and
 * configures Realm. It then starts Firebase crash reporting and the logout manager.
 */
package com.telnetec;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.loaders.Dependencies;
import com.telnetec.tracking.ZApplicationEventLogger;
import com.telnetec.utils.BuildUtil;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

public class PeopleApplication extends MultiDexApplication {

    /**
     * Starts true and changes only through setForcedKilled; this class never reads it except in
     * the getter.
     */
    private boolean isForcedKilled = true;
    private static PeopleApplication sApplication;

    /**
     * Returns null until onCreate has run, because sApplication is assigned only there.
     */
    public static PeopleApplication getPeopleApplication() {
        return sApplication;
    }

    public boolean isForcedKilled() {
        return isForcedKilled;
    }

    public void setForcedKilled(boolean forcedKilled) {
        isForcedKilled = forcedKilled;
    }

    @Override
    public void onCreate() {
        // Assigned first so that later steps, such as Realm.init below, can use the static
        // instance.
        sApplication = this;
        super.onCreate();
        try {
            // Workaround for a Google Maps fault that leaves a corrupt ZoomTables.data file: delete
            // it once
            SharedPreferences zoomTablesFix = getSharedPreferences("google_bug_154855417",
                    Context.MODE_PRIVATE);
            // The stored "fixed" flag limits the deletion to one attempt per stored preferences;
            // any exception is swallowed so startup still continues.
            if (!zoomTablesFix.contains("fixed")) {
                File corruptedZoomTables = new File(getFilesDir(), "ZoomTables.data");
                corruptedZoomTables.delete();
                zoomTablesFix.edit().putBoolean("fixed", true).apply();
            }
        } catch (Exception ignored ) {
        }
        if (DeviceUtil.hasPermission(this, Manifest.permission.INTERNET)) {
            // One handler object receives both activity events and trim-memory callbacks.
            PeopleApplicationLifecycleHandler lifeCycleHandler = new PeopleApplicationLifecycleHandler();
            registerActivityLifecycleCallbacks(lifeCycleHandler);
            registerComponentCallbacks(lifeCycleHandler);
            Realm.init(sApplication);
            // A schema change wipes local data instead of migrating it.
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .name("Zenefits Realm DB")
                    .deleteRealmIfMigrationNeeded() // Destroys DB on migration mismatch.
                    .build();
            Realm.setDefaultConfiguration(config);
            ZApplicationEventLogger.sharedInstance(); // To set static instance if not set.
        }
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        if (BuildUtil.isSpoofBuild()) {
            NetworkUtil.allowAllCertificates();
        }

        // On start, set up singletons for the logout manager
        Dependencies.instance().logoutManager();
    }
}
