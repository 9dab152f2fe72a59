/*
 * Tracks app sessions and two timestamps in private SharedPreferences: session start and end times
 * with a running count, the last login time, and the last time sensitive data was authorized.
 * maybeTrackSessionStart and maybeRecordSessionEnd work as a pair: the end call stamps when
 * activity stops, and a later start call opens a new session only when more than 20 minutes have
 * passed since the last recorded activity, reporting the previous session's duration. The
 * authorization time is stored as a decimal string from the injected wall clock, while session and
 * login times use the system clock through Date.
 */
package com.telnetec.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.segment.analytics.Properties;
import com.telnetec.PeopleApplication;
import com.telnetec.loaders.Dependencies;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UserSessionManager {

  static UserSessionManager instance;

  private static final String TAG = "UserSessionManager";

  private static final int AUTH_REFRESH_TIME = 15;  // Time in minutes for needed to authorize sensitive data

  private static final String LAST_SESSION_START = "last_session_start";
  private static final String LAST_SESSION_END = "last_session_end";
  private static final String LAST_LOGIN_TIMESTAMP = "last_login_timestamp";
  private static final String AUTH_SENSITIVE_DATA = "auth_sensitive_data";

  private static final String TOTAL_SESSION_COUNT = "total_session_count";

  private SharedPreferences sharedPreferences;

  public UserSessionManager() {
    Context context = PeopleApplication.getPeopleApplication();
    sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
  }

  public static UserSessionManager sharedInstance() {
    if (instance == null) {
      instance = new UserSessionManager();
    }

    return instance;
  }

  public void maybeTrackSessionStart() {
    // Missing keys read as 0, so on first launch lastActiveTime is 0 and any real clock value
    // opens a new session.
    long lastSessionStart = sharedPreferences.getLong(LAST_SESSION_START, 0);
    long lastSessionEnd = sharedPreferences.getLong(LAST_SESSION_END, 0);

    long lastActiveTime = Math.max(lastSessionStart, lastSessionEnd);

    long currentTime = (new Date()).getTime();

    // If currentTime is less than lastActiveTime - user changed the system time,
    //    in such case we ignore the session
    // if delta from lastActiveTime is greater than 20 min
    //    then a new session has started

    boolean currentSessionExistsAsNew = false;
    // With lastActiveTime 1,000,000 and currentTime 2,500,000, the 1,500,000 ms gap exceeds
    // 1,200,000 ms and a new session starts; a 900,000 ms gap keeps the current session and writes
    // nothing.
    if ((currentTime < lastActiveTime)
        || (currentTime - lastActiveTime > TimeUnit.SECONDS.toMillis(60 * 20))) {
      currentSessionExistsAsNew = true;

      // Track last session
      if ((lastSessionEnd > 0)
          && (lastSessionStart > 0)
          && (lastSessionEnd > lastSessionStart)) {
        long delta = lastSessionEnd - lastSessionStart;
        // Durations of 14,400,000 ms (four hours) or more are reported as invalid, without a
        // duration.
        if (delta < TimeUnit.SECONDS.toMillis(4 * 60 * 60)) {
          Dependencies.instance().analytics().track("session_ended", new Properties().putValue("duration", delta));
        } else {
          Dependencies.instance().analytics().track("session_ended_with_invalid_duration");
        }
      }
    }

    if (currentSessionExistsAsNew) {
      int totalSessionCount = sharedPreferences.getInt(TOTAL_SESSION_COUNT, 0) + 1;
      // The end is reset to 0 so that maybeRecordSessionEnd will stamp the end of this new
      // session.
      sharedPreferences.edit()
          .putLong(LAST_SESSION_START, currentTime)
          .putLong(LAST_SESSION_END, 0)
          .putInt(TOTAL_SESSION_COUNT, totalSessionCount)
          .apply();

      // Track current session start
      Dependencies.instance().analytics().track("session_started");
    }
  }

  public void maybeRecordSessionEnd() {
    long currentTime = (new Date()).getTime();
    long lastSessionStart = sharedPreferences.getLong(LAST_SESSION_START, 0);
    long lastSessionEnd = sharedPreferences.getLong(LAST_SESSION_END, 0);

    // Writes when the current session has no end yet, the stored end predates its start, or the
    // stored end is earlier than now; otherwise the earlier end is kept.
    if ((lastSessionEnd == 0) || (lastSessionEnd < lastSessionStart) || (lastSessionEnd < currentTime)) {
      sharedPreferences.edit().putLong(LAST_SESSION_END, currentTime).apply();
    }
  }

  public int getTotalSessionCount() {
    return sharedPreferences.getInt(TOTAL_SESSION_COUNT, 0);
  }

  public void updateLastLoginTimestamp() {
    long currentTimestamp = (new Date()).getTime();
    sharedPreferences.edit().putLong(LAST_LOGIN_TIMESTAMP, currentTimestamp).apply();
  }

  /**
   * A missing timestamp is treated as a login now: it is stored and 0 is returned; otherwise the
   * result is elapsed milliseconds, which is negative if the clock moved back.
   */
  public long getTimeSinceLastLogin() {
    long lastLoginTimestamp = sharedPreferences.getLong(LAST_LOGIN_TIMESTAMP, 0);
    if (lastLoginTimestamp == 0) {
      updateLastLoginTimestamp();
      return 0;
    }
    return new Date().getTime() - lastLoginTimestamp;
  }

  public long getLastAuthTime() {
    // An empty or missing value means no authorization has been recorded and gives 0; a
    // non-numeric value would make parseLong throw NumberFormatException.
    if (!sharedPreferences.getString(AUTH_SENSITIVE_DATA, "").equals("")) {
      return Long.parseLong(sharedPreferences.getString(AUTH_SENSITIVE_DATA, ""));
    } else {
      return 0;
    }
  }
  public void setLastAuthTime() {
    sharedPreferences.edit().putString(AUTH_SENSITIVE_DATA, Long.toString(Dependencies.instance().wallClock().currentTimeMillis())).apply();
  }

  public boolean isLastAuthTimeExpired() {
    long currentTimestamp = Dependencies.instance().wallClock().currentTimeMillis();
    // Expired once more than 900,000 ms (15 × 60 seconds) have passed since setLastAuthTime; with
    // no stored time the base is 0, so any realistic clock value counts as expired.
    return currentTimestamp > getLastAuthTime() + TimeUnit.SECONDS.toMillis(AUTH_REFRESH_TIME * 60);
  }
}
