/*
 * Wraps the push_notification JSON object as PushNotificationSettings behind a read-only getter;
 * not Parcelable.
 */
package com.telnetec.models;

import com.telnetec.components.settings.PushNotificationSettings;

public class Settings {
    private PushNotificationSettings push_notification;

    public PushNotificationSettings getPushNotificationSettings() {
        return push_notification;
    }
}
