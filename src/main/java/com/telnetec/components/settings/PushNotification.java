package com.telnetec.components.settings;

/**
 * One push notification setting as the settings screen lists it: its name and description for the
 * user, its type, and whether it is turned on.
 */
public class PushNotification {

    public final String name;
    public final PushNotificationSettings.PushNotificationType type;
    public final String description;
    public final boolean enabled;

    public PushNotification(String name, PushNotificationSettings.PushNotificationType type, String description,
                            boolean enabled) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.enabled = enabled;
    }
}
