package com.telnetec.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telnetec.PeopleApplication;
import com.telnetec.loaders.Dependencies;

import java.util.HashMap;

/**
 * Fires install, update and open events once per call, then records the current version and build
 * for the next launch.
 */
public class ZApplicationEventLogger {
    // Name for the shared preferences file
    private static String analyticsSharedPreferences = "analyticsSharedPreferences";

    private static ZApplicationEventLogger instance = null;

    /**
     * Lazy creation is not synchronized; calls are expected from a single thread.
     */
    public static ZApplicationEventLogger sharedInstance() {
        if (instance == null) {
            instance = new ZApplicationEventLogger();
        }

        return instance;
    }

    /**
     * Needs the application object to exist when the singleton is first created.
     */
    private Context applicationContext = PeopleApplication.getPeopleApplication().getApplicationContext();
    // Contains methods to track events about the application's lifecycle

    public void trackApplicationLifecycleEvents() {
        // Get the current app version and build
        PackageManager packageManager = applicationContext.getPackageManager();
        final String version;
        final int build;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
            version = packageInfo.versionName;
            build = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Can't find the package we're in? We won't have access to the version or build, so quit out
            e.printStackTrace();
            return;
        }

        // Get the previous application version and build
        final SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(analyticsSharedPreferences, 0);
        final String previousVersion = sharedPreferences.getString("version", null);
        // A stored build of -1 means no earlier launch has been recorded, which the install check
        // below relies on.
        final int previousBuild = sharedPreferences.getInt("build", -1);

        // Check if we transitioned from no version to a version
        if (previousBuild == -1) {
            // The update branch is skipped on first install, so one launch reports either
            // Installed or Updated, never both.
            Dependencies.instance().analytics().track("Application Installed", new HashMap<String, Object>() {{
                put("version", version);
                put("build", Integer.toString(build));
            }});
        } else if (build != previousBuild) {
            Dependencies.instance().analytics().track("Application Updated", new HashMap<String, Object>() {{
                put("version", version);
                put("build", Integer.toString(build));
                put("previous_version", previousVersion);
                put("previous_build", Integer.toString(previousBuild));
            }});
        }

        // App opened event
        Dependencies.instance().analytics().track("Application Opened", new HashMap<String, Object>(){{
            put("version", version);
            put("build", Integer.toString(build));
        }});

        // Save the current version and build
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("version", version);
        editor.putInt("build", build);
        editor.apply();
    }
}
