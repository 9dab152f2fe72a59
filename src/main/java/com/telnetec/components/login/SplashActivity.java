package com.telnetec.components.login;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.telnetec.PeopleApplication;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.ResUtil;

/**
 * The entry point of the app that continues to show a splash screen until the main
 * flow of logging in should continue.
 */
public class SplashActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before anything else is drawn so the system splash hands over to this activity.
    SplashScreen.installSplashScreen(this);

    PeopleApplication.getPeopleApplication().setForcedKilled(false);

    createNotificationChannel();
    // This activity only forwards: it copies the known extras to LoginActivity and then finishes.
    // Empty extras are left out so LoginActivity sees them as missing.
    Intent intent = new Intent(this, LoginActivity.class);
    if (getIntent() != null) {

      // Extract deep linking route if needed
      String deepLinkRoute = getIntent().getStringExtra("route");
      if (!TextUtils.isEmpty(deepLinkRoute)) {
        intent.putExtra("route", deepLinkRoute);
      }

      // Extract deep link URL if needed
      String deepLinkURL = getIntent().getStringExtra("deepLinkURL");
      if (!TextUtils.isEmpty(deepLinkURL)) {
        intent.putExtra("deepLinkURL", deepLinkURL);
      }

      // Extract app title if needed
      String appTitle = getIntent().getStringExtra("appTitle");
      if (!TextUtils.isEmpty(appTitle)) {
        intent.putExtra("appTitle", appTitle);
      }

      // Extract web anchor unique id if needed
      String webAnchorUniqueId = getIntent().getStringExtra("webAnchorUniqueId");
      if (!TextUtils.isEmpty(webAnchorUniqueId)) {
        intent.putExtra("webAnchorUniqueId", webAnchorUniqueId);
      }

      // Extract push notification id if opened a push notification
      String pushNotificationId = getIntent().getStringExtra("push_notification_id");
      if (!TextUtils.isEmpty(pushNotificationId)) {
        // Reports the open as soon as the app starts, before any login.
        Dependencies.instance().requester().reportPushNotificationOpened(pushNotificationId, null, null);
      }
    }
    startActivity(intent);
    finish();
  }

  /**
   * Safe to call on every launch, because creating a channel with an existing id does not make a
   * new one.
   */
  private void createNotificationChannel() {
    // Create the notification channel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    String channelId = ResUtil.getString(R.string.push_notification_channel_id);
    CharSequence name = ResUtil.getString(R.string.push_notification_channel_name);
    int importance = NotificationManager.IMPORTANCE_DEFAULT;

    NotificationChannel channel = new NotificationChannel(channelId, name, importance);
    // Register the channel with the system. You can't change the importance or
    // other notification behaviors after this.
    NotificationManager notificationManager = getSystemService(NotificationManager.class);

    if(notificationManager != null) {
      notificationManager.createNotificationChannel(channel);
    }
  }

}
