package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics' {@code FirebaseCrashlytics}, which is not available here. It
 * sends nothing anywhere: it keeps the latest log lines, the recorded exceptions, the custom keys
 * and the user id in memory, and writes each to the Android log.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    /**
     * How many log lines and exceptions are kept; older ones are dropped first.
     */
    private static final int MAX_KEPT = 64;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<String> logs = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();
    private final Map<String, String> customKeys = new HashMap<>();
    private String userId;
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        keep(logs, message);
        Log.d(TAG, "log: " + message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        keep(exceptions, throwable);
        Log.w(TAG, "recorded exception (user " + userId + ", keys " + customKeys + ")", throwable);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d(TAG, "collection enabled: " + enabled);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.d(TAG, "custom key " + key + " = " + value);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
        Log.d(TAG, "user id: " + identifier);
    }

    private static <T> void keep(Deque<T> kept, T item) {
        if (kept.size() == MAX_KEPT) {
            kept.removeFirst();
        }
        kept.addLast(item);
    }
}
