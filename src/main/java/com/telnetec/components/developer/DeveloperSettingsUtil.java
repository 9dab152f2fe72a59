package com.telnetec.components.developer;

import android.content.SharedPreferences;

import com.telnetec.PeopleApplication;
import com.telnetec.utils.BuildUtil;

/**
 * Reads the developer settings: the server the app talks to, the OAuth client id and secret used
 * by non-release builds, and the build configuration that {@link BuildUtil} decides on. They are
 * kept in {@link SharedPreferences} under {@link #TAG}; a key that was never written gives its
 * default, which points at a server on this machine.
 */
public class DeveloperSettingsUtil {

    private static final String TAG = DeveloperSettingsUtil.class.getSimpleName();
    private static final String SERVER_URL = "SERVER_URL";
    private static final String CLIENT_ID = "CLIENT_ID";
    private static final String CLIENT_SECRET = "CLIENT_SECRET";
    private static final String CONFIGURATION = "CONFIGURATION";

    private static final String DEFAULT_SERVER_URL = "http://localhost:8080";
    private static final String DEFAULT_CLIENT_ID = "people-android";
    private static final String DEFAULT_CLIENT_SECRET = "people-android-secret";
    /**
     * A developer build: BuildUtil counts it as non-release, so the client id and secret above are
     * sent and nothing goes to the release-only services.
     */
    private static final String DEFAULT_CONFIGURATION = BuildUtil.DEBUG;

    /**
     * The base URL of the server, scheme, host and port with no trailing slash, for example
     * "http://localhost:8080".
     */
    public static String getServerUrl() {
        return getSettings().getString(SERVER_URL, DEFAULT_SERVER_URL);
    }

    public static String getClientId() {
        return getSettings().getString(CLIENT_ID, DEFAULT_CLIENT_ID);
    }

    public static String getClientSecret() {
        return getSettings().getString(CLIENT_SECRET, DEFAULT_CLIENT_SECRET);
    }

    /**
     * One of "Default", {@link BuildUtil#DEBUG} or {@link BuildUtil#RELEASE}.
     */
    public static String getConfiguration() {
        return getSettings().getString(CONFIGURATION, DEFAULT_CONFIGURATION);
    }

    private static SharedPreferences getSettings() {
        return PeopleApplication.getPeopleApplication().getSharedPreferences(TAG, 0);
    }
}
