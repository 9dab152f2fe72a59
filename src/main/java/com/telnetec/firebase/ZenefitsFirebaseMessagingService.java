/*
 * Turns each incoming Firebase push message into a system notification that opens the splash
 * screen. onMessageReceived tracks an analytics event and reads the title and body from the
 * notification payload. It reads the route, id and deep-link fields from the data map and hands
 * them all to notify, which builds the launch intent and posts the notification under the parsed
 * id. A message whose id is missing or is not an integer is reported to Crashlytics and shows no
 * notification. onNewToken asks the push manager to register again whenever Firebase issues a new
 * token.
 */
package com.telnetec.firebase;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telnetec.components.R;
import com.telnetec.components.login.SplashActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.PushNotificationManager;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;

import java.util.Map;

public class ZenefitsFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Data key for the integer id; it is also reused as the extra name on the launch intent, where
     * the id travels as a string.
     */
    public static final String PUSH_NOTIFICATION_ID = "push_notification_id";
    private static final String PUSH_NOTIFICATION_ROUTE = "route";
    private static final String PUSH_NOTIFICATION_DEEP_LINK_URL = "deepLinkURL";
    private static final String PUSH_NOTIFICATION_APP_TITLE = "appTitle";
    private static final String PUSH_NOTIFICATION_WEB_ANCHOR_UNIQUE_ID = "webAnchorUniqueId";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Dependencies.instance().analytics().track("push_notification_received");

        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        String route = data.get(PUSH_NOTIFICATION_ROUTE);

        // Both stay null for a data-only message; the notification is still posted, with no title
        // or text.
        String messageBody = null;
        String messageTitle = null;

        if (notification != null) {
            messageBody = notification.getBody();
            messageTitle = notification.getTitle();
        }

        int pushNotificationId;

        try {
            // A missing id also lands in the catch, because parseInt throws NumberFormatException
            // on null as well as on text such as "abc".
            pushNotificationId = Integer.parseInt(data.get(PUSH_NOTIFICATION_ID));
            notify(messageBody, messageTitle, pushNotificationId, route,
                data.get(PUSH_NOTIFICATION_DEEP_LINK_URL), data.get(PUSH_NOTIFICATION_APP_TITLE),
                data.get(PUSH_NOTIFICATION_WEB_ANCHOR_UNIQUE_ID));
        } catch (NumberFormatException exception) {
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException("push_notification_id format incorrect. route: + " + route + ", push notification id: " + data.get(PUSH_NOTIFICATION_ID)));
        }
    }

    private void notify(String messageBody, String messageTitle, int pushNotificationId, String route,
                        String deepLinkUrl, String appTitle, String webAnchorUniqueId) {
        Intent intent = new Intent(this, SplashActivity.class);
        if (!TextUtilities.isNullOrEmpty(route)) {
            intent.putExtra(PUSH_NOTIFICATION_ROUTE, route);
        }
        // The three web-anchor extras travel only together; if any one is null or empty, none of
        // them is put on the intent.
        if (!TextUtilities.isNullOrEmpty(deepLinkUrl) && !TextUtilities.isNullOrEmpty(appTitle)
                && !TextUtilities.isNullOrEmpty(webAnchorUniqueId)) {
            intent.putExtra(PUSH_NOTIFICATION_DEEP_LINK_URL, deepLinkUrl);
            intent.putExtra(PUSH_NOTIFICATION_APP_TITLE, appTitle);
            intent.putExtra(PUSH_NOTIFICATION_WEB_ANCHOR_UNIQUE_ID, webAnchorUniqueId);
        }
        // The id is written back from the parsed int, so data "07" reaches the intent as "7".
        intent.putExtra(PUSH_NOTIFICATION_ID, String.valueOf(pushNotificationId));
        // If a SplashActivity already exists in the task, the activities above it are closed and
        // this intent goes to it, instead of a new one being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The push id is the request code, so each notification waiting at once keeps its own
        // intent and extras; nothing fills in the intent, so it is immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, pushNotificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later the notification shows only if a channel with this id has been
        // created.
        String channelId = ResUtil.getString(R.string.push_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.zenefits_logo)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setColor(ResUtil.getColor(R.color.primary_a))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Posting with an id that is already showing replaces that notification rather than adding
        // a second one.
        notificationManager.notify(pushNotificationId, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token argument is not passed along; only the manager's registration call is made.
        PushNotificationManager.sharedInstance().maybeRegisterWithNotificationService();
    }
}
