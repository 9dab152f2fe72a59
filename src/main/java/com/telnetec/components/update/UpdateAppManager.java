/*
 * Runs the server update check in release, non-demo builds and decides whether to launch
 * UpdateAppActivity. checkForUpdates stores the response in a field and then calls
 * maybeShowAppUpdateScreen, which compares the minimum version with the installed versionName and
 * with the minimum saved in private SharedPreferences from the last prompt.
 * checkForForceUpdatesOnly runs the same request but acts only on force-update responses and does
 * not read or write the saved value. Request errors in both are only recorded to Crashlytics.
 */
package com.telnetec.components.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.PeopleApplication;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.BuildUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.TextUtilities;

public class UpdateAppManager {
    private static final String TAG = "UpdateAppManager";


    /**
     * Set only in the success callback of checkForUpdates and read right after by
     * maybeShowAppUpdateScreen, so that method must not run before a response has arrived.
     */
    private AppVersionRequirements appVersionRequirements = null;
    public void checkForUpdates(final Context context) {
        if (BuildUtil.isNonReleaseBuild() || DemoUtil.isRunningDemo()) {
            // staging, dev, and the demo have no version constraints
            return;
        }
        Dependencies.instance().requester().checkForAppUpdates(new Response.Listener<AppVersionRequirements>() {
            @Override
            public void onResponse(AppVersionRequirements response) {
                appVersionRequirements = response;
                maybeShowAppUpdateScreen(context);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        });
    }

    /**
     * Unlike checkForUpdates, this ignores the show and show-once flags and the saved minimum, so
     * a forced update is prompted on every call while the installed version is below the minimum.
     */
    public void checkForForceUpdatesOnly(final Context context) {
        if (BuildUtil.isNonReleaseBuild() || DemoUtil.isRunningDemo()) {
            // staging, dev, and the demo have no version constraints
            return;
        }
        Dependencies.instance().requester().checkForAppUpdates(new Response.Listener<AppVersionRequirements>() {
            @Override
            public void onResponse(AppVersionRequirements response) {
                if (!response.isForceUpdate()) {
                    return;
                }

                try {
                    String installedAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    String minimumVersion = response.getMinimumVersion();
                    // A negative comparison is taken as installed below minimum; the screen then
                    // opens with the skip link hidden.
                    if (TextUtilities.versionCompare(installedAppVersion, minimumVersion) < 0) {
                        Intent forceUpdateActivityIntent = IntentUtil.getUpdateAppActivity(context, true);
                        context.startActivity(forceUpdateActivityIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        });
    }

    /**
     * Gates in order: the show flag, then whether an update is available, then the show-once
     * check; only when all pass is the minimum saved and the screen launched. Example: minimum
     * 2.1.0 with 2.0.0 saved gives a positive comparison, so alreadyShown is false, the screen
     * opens and 2.1.0 is saved; on the next check the two are equal, so a show-once response is
     * skipped.
     */
    private void maybeShowAppUpdateScreen(final Context context) {
        if(!appVersionRequirements.isShow()) {
            return;
        }

        boolean forceUpdate = appVersionRequirements.isForceUpdate();
        boolean updateAvailable = updateAvailable(context, appVersionRequirements.getMinimumVersion());
        boolean showOnceOnly = appVersionRequirements.isShowOnceOnly();
        SharedPreferences sharedPreferences = PeopleApplication.getPeopleApplication().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The default of "0.0.0" keeps any real minimum version above it, so a first run is
        // never treated as already shown.
        String currentMinimumRequiredVersionShown = sharedPreferences.getString(UpdateAppActivity.APP_UPDATE_VERSION_SHOWN, "0.0.0");
        // This compares the required minimum with the minimum saved last time. A required
        // minimum at or below the saved one counts as already shown.
        boolean alreadyShown = TextUtilities.versionCompare(appVersionRequirements.getMinimumVersion(), currentMinimumRequiredVersionShown) <= 0;

        // No update means no prompt and no write, so the saved minimum only changes when a screen
        // is actually launched.
        if(!updateAvailable) {
            return;
        } else if(showOnceOnly && alreadyShown) {
            return;
        }

        // Save this version so we don't show it again.
        sharedPreferences.edit().putString(UpdateAppActivity.APP_UPDATE_VERSION_SHOWN, appVersionRequirements.getMinimumVersion()).commit();
        // The force flag is passed through so the activity can hide its skip link.
        Intent activityIntent = IntentUtil.getUpdateAppActivity(context, forceUpdate);
        context.startActivity(activityIntent);
    }

    /**
     * Returns true only when the required version compares above the installed versionName; a
     * failed package lookup prints the trace and yields false, so no prompt is shown.
     */
    private boolean updateAvailable(final Context context, String version) {
        try {
            String installedAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return TextUtilities.versionCompare(version, installedAppVersion) > 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
