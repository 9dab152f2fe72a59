/*
 * Registers and deregisters this device for push notifications with the app's backend, keyed by a
 * random installation id kept in private SharedPreferences. Registration asks Firebase Instance ID
 * for the current token, then builds a backend request that pairs the token with the installation
 * id, but only when a token exists and the user holds an OAuth token. Deregistration sends the
 * existing id and clears the stored preferences, so the next registration creates a fresh id.
 * Built requests are collected in mPendingRequests; their responses only produce analytics events
 * or Crashlytics logs.
 */
package com.telnetec.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.telnetec.PeopleApplication;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PushNotificationManager {

  static PushNotificationManager instance;

  private static final String TAG = "PushNotificationManager";
  private static final String INSTALLATION_ID = "installation_id";

  private SharedPreferences sharedPreferences;

  /**
   * Receives every request built by the register and deregister calls, in the order they are
   * created.
   */
  private List<Request> mPendingRequests;

  public PushNotificationManager() {
    Context context = PeopleApplication.getPeopleApplication();
    sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    mPendingRequests = new ArrayList<Request>();
  }


  public static PushNotificationManager sharedInstance() {
    if (instance == null) {
      instance = new PushNotificationManager();
    }

    return instance;
  }

  public void maybeRegisterWithNotificationService() {
    FirebaseInstanceId.getInstance().getInstanceId()
        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
          @Override
          public void onComplete(@NonNull Task<InstanceIdResult> task) {
            // A failed instance-id task is logged and recorded, and no request is built.
            if (!task.isSuccessful()) {
              Log.w(TAG, "FirebaseInstanceId.getInstance().getInstanceId() failed", task.getException());
              FirebaseCrashlytics.getInstance().recordException(task.getException());
              return;
            }

            // Get new Instance ID token
            String token = task.getResult().getToken();
            if (TextUtils.isEmpty(token)) {
              return;
            }

            // Registration needs a signed-in user; nothing here retries, so this must be called
            // again after sign-in to register.
            if (!OAuthManager.instance().hasToken()) {
              return;
            }


            // Reads the stored id or creates one, so the first registration also persists a new
            // id.
            String installationId = getInstallationId();
            Request postRequest = Dependencies.instance().requester().pushNotificationsRegistrationRequest(
                installationId,
                token,
                new Response.Listener<JSONObject>() {
                  @Override
                  public void onResponse(JSONObject response) {
                    Dependencies.instance().analytics().track("push_notification_token_registered");
                  }
                },
                new Response.ErrorListener() {
                  @Override
                  public void onErrorResponse(VolleyError error) {
                    FirebaseCrashlytics.getInstance().log("Push Notification Token Registration Failed");
                  }
                }
            );

            mPendingRequests.add(postRequest);
          }
        }).addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
          }
        });
  }

  public void deregisterWithNotificationService() {
    // The id is read before clear() because clearing removes it; the request names the old id,
    // while the next getInstallationId call creates a new one.
    String installationId = getInstallationId();
    // commit() writes synchronously, so the cleared preferences are on disk before the request is
    // built.
    sharedPreferences.edit().clear().commit();

    // No error listener is passed, so a failed deregistration produces no log or event.
    Request postRequest = Dependencies.instance().requester().pushNotificationsDeregistrationRequest(
        installationId,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            Dependencies.instance().analytics().track("push_notification_token_deregistered");
          }
        },
        null
    );

    mPendingRequests.add(postRequest);
  }

  private String getInstallationId() {
    // An empty stored value counts as missing and triggers generation.
    String token = sharedPreferences.getString(INSTALLATION_ID, "");
    if (TextUtils.isEmpty(token)) {
      SecureRandom random = new SecureRandom();
      // Builds 64 lowercase letters, each 'a' plus SecureRandom.nextInt(26); for example, 0 gives
      // 'a' and 25 gives 'z'.
      for (int i = 0; i < 64; i++) {
        token += (char) ('a' + random.nextInt(26));
      }
      // apply() writes to disk asynchronously, but later reads through this preferences object
      // already see the new id.
      sharedPreferences.edit().putString(INSTALLATION_ID, token).apply();
    }
    return token;
  }
}
