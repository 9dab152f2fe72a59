/*
 * Holds one nullable Boolean per push notification setting and turns them into display rows for a
 * settings list. The PushNotificationType enum fixes both the row order and each type's key: a
 * row's position is the enum ordinal. getAllPushNotifications builds one PushNotification per
 * constant, in that order, from the localized name, description and enabled flag. A null setting
 * means absent, so its toggle is hidden and it counts as off. getTrackerForPushNotification builds
 * the analytics event name for switching a type on or off.
 */
package com.telnetec.components.settings;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A model that represents the user's (enabled/disabled) push notification settings.
 */
public class PushNotificationSettings {

    /**
     * The currently supported push notifications list.
     */
    public enum PushNotificationType {
        /**
         * Declaration order is the position order used by getPushNotificationGivenPosition, so
         * reordering or inserting constants moves rows and changes which setting a position reads.
         */
        INBOX_TASKS("inbox_tasks"),
        INBOX_NOTIFICATIONS("inbox_tasks"), // Currently the inbox tasks and inbox notifications use the same push settings key
        MEAL_BREAKS("meal_break"),
        PAY_STUBS("pay_day"),
        TIME_OFF("pto_request_result"),
        PEOPLE_HUB("people_hub_post_created");

        /**
         * Public and also returned by getKey; for example TIME_OFF has the key pto_request_result.
         */
        public final String key;

        public String getKey() {
            return key;
        }

        PushNotificationType(String key) {
            this.key = key;
        }
    }

    /**
     * Each field is null when the setting is absent and true or false otherwise; the switches
     * below map each type to one field.
     */
    private Boolean pay_day;
    private Boolean inbox_notifications;
    private Boolean meal_break;
    private Boolean inbox_tasks;
    private Boolean pto_request_result;
    private Boolean people_hub_post_created;

    /**
     * Builds a Push Notification Object given the position of its push notification type
     */
    public PushNotification getPushNotificationGivenPosition(int position) {
        // Position must run from 0 to the number of constants minus one, else
        // ArrayIndexOutOfBoundsException. For example, position 2 gives MEAL_BREAKS, whose name
        // and description come from the meal_breaks strings and whose flag comes from meal_break.
        PushNotificationType pushNotificationType = PushNotificationType.values()[position];
        String pushNotificationName = getPushNotificationName(pushNotificationType);
        String pushNotificationDescription = getPushNotificationDescription(pushNotificationType);
        boolean pushNotificationEnabled = isPushNotificationEnabled(pushNotificationType);
        return new PushNotification(pushNotificationName, pushNotificationType, pushNotificationDescription, pushNotificationEnabled);
    }

    public List<PushNotification> getAllPushNotifications() {
        List<PushNotification> pushNotifications = new ArrayList<>();
        // With six constants this returns six entries, including types whose toggle is hidden;
        // visibility is not checked here.
        int length = getNumberOfPushNotificationToggles();
        for (int i = 0; i < length; i++) {
            pushNotifications.add(getPushNotificationGivenPosition(i));
        }
        return pushNotifications;
    }

    private static String getPushNotificationDescription(PushNotificationType pushNotificationType) {

        switch (pushNotificationType) {
            case INBOX_TASKS:
                return ResUtil.getString(R.string.inbox_tasks_description);
            case INBOX_NOTIFICATIONS:
                return ResUtil.getString(R.string.inbox_notifications_description);
            case MEAL_BREAKS:
                return ResUtil.getString(R.string.meal_breaks_description);
            case PAY_STUBS:
                return ResUtil.getString(R.string.pay_stubs_description);
            case TIME_OFF:
                return ResUtil.getString(R.string.time_off_description);
            case PEOPLE_HUB:
                return ResUtil.getString(R.string.people_hub_description);
            // Every current constant has its own case; the default branch exists only because the
            // method must return on every path, and the same holds for the other switches below.
            default:
                return "";
        }
    }

    private static String getPushNotificationName(PushNotificationType pushNotificationType) {
        switch (pushNotificationType) {
            case INBOX_TASKS:
                return ResUtil.getString(R.string.inbox_tasks);
            case INBOX_NOTIFICATIONS:
                return ResUtil.getString(R.string.inbox_notifications);
            case MEAL_BREAKS:
                return ResUtil.getString(R.string.meal_breaks);
            case PAY_STUBS:
                return ResUtil.getString(R.string.pay_stubs);
            case TIME_OFF:
                return ResUtil.getString(R.string.time_off);
            case PEOPLE_HUB:
                return ResUtil.getString(R.string.people_hub);
            default:
                return "";
        }
    }

    public static int getNumberOfPushNotificationToggles() {
        return PushNotificationType.values().length;
    }

    /**
     * A push notification counts as enabled only when its setting is present and true.
     */
    public boolean isPushNotificationEnabled(PushNotificationType pushNotificationType) {
        // Null and false both give false, so only a stored true turns a type on; for example, a
        // meal_break that is unset or false leaves meal breaks off.
        switch (pushNotificationType) {
            case INBOX_TASKS:
                return inbox_tasks == null ? false : inbox_tasks.booleanValue() ? true : false;
            case INBOX_NOTIFICATIONS:
                return inbox_notifications == null ? false : inbox_notifications.booleanValue() ? true : false;
            case MEAL_BREAKS:
                return meal_break == null ? false : meal_break.booleanValue() ? true : false;
            case PAY_STUBS:
                return pay_day == null ? false : pay_day.booleanValue() ? true : false;
            case TIME_OFF:
                return pto_request_result == null ? false : pto_request_result.booleanValue() ? true : false;
            case PEOPLE_HUB:
                return people_hub_post_created == null ? false : people_hub_post_created.booleanValue() ? true : false;
            default:
                return false;
        }
    }

    /**
     * A toggle is visible only when its setting is present.
     */
    public boolean isPushNotificationToggleVisible(PushNotificationType pushNotificationType) {
        // Presence alone decides visibility: a stored false still shows the toggle, switched off.
        switch (pushNotificationType) {
            case INBOX_TASKS:
                return inbox_tasks == null ? false : true;
            case INBOX_NOTIFICATIONS:
                return inbox_notifications == null ? false : true;
            case MEAL_BREAKS:
                return meal_break == null ? false : true;
            case PAY_STUBS:
                return pay_day == null ? false : true;
            case TIME_OFF:
                return pto_request_result == null ? false : true;
            case PEOPLE_HUB:
                return people_hub_post_created == null ? false : true;
            default:
                return false;
        }
    }

    public static String getTrackerForPushNotification(PushNotificationType pushNotificationType, boolean on) {
        // Would stay empty only for a constant without a case, leaving just "on" or "off"; every
        // current constant has a case.
        String tracker = "";

        switch (pushNotificationType) {
            case INBOX_TASKS:
                tracker = "push_notification_inboxTasks_turn_";
                break;
            case INBOX_NOTIFICATIONS:
                tracker = "push_notification_inboxNotifications_turn_";
                break;
            case MEAL_BREAKS:
                tracker = "push_notification_mealBreaks_turn_";
                break;
            case PAY_STUBS:
                tracker = "push_notification_payStubs_turn_";
                break;
            case TIME_OFF:
                tracker = "push_notification_timeOff_turn_";
                break;
            case PEOPLE_HUB:
                tracker = "push_notification_peopleHub_turn_";
                break;
        }

        // For example, TIME_OFF with on set to false gives push_notification_timeOff_turn_off.
        if (on) {
            return tracker + "on";
        } else {
            return tracker + "off";
        }
    }
}
