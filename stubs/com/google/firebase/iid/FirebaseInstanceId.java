package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * Stand-in for Firebase Instance ID's FirebaseInstanceId (firebase-iid), whose token comes from
 * Google Play services, a device service that these machines lack (its AAR is left out of the
 * build). It hands out a token of the device's own instead: random, made on first use and kept in
 * the app's private SharedPreferences, so it stays until the app's data is cleared.
 */
public class FirebaseInstanceId {

    private static final String PREFERENCES = "com.google.firebase.iid";
    private static final String TOKEN = "token";

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The instance of the default FirebaseApp, which must be initialized first. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    /** A task that has succeeded with this device's token. */
    public Task<InstanceIdResult> getInstanceId() {
        String token;
        synchronized (FirebaseInstanceId.class) {
            token = preferences.getString(TOKEN, null);
            if (token == null) {
                byte[] random = new byte[32];
                new SecureRandom().nextBytes(random);
                token = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                preferences.edit().putString(TOKEN, token).commit();
            }
        }
        String kept = token;
        return Tasks.forResult(() -> kept);
    }
}
