/*
 * Keeps OAuth tokens in a private SharedPreferences file named after the class, and runs token
 * requests as AsyncTasks made through Dependencies. retrieveAccessTokenForAuthCode and
 * refreshToken each store their task as the single pending task. When that task reports back,
 * handleAccessTokenResult saves the token, the expiry and the refresh token, then posts an
 * AccessTokenResultEvent on the event bus. The expiry is kept as an absolute wall-clock time in
 * milliseconds, which maybeRefreshToken compares against the current time.
 */
package com.telnetec.network;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.telnetec.PeopleApplication;
import com.telnetec.components.login.loginweb.AccessTokenTask;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.EventBusUtil;

import java.util.concurrent.TimeUnit;

/**
 * Handles all of our oauth 2.0 requests and response handling.  Also manages storing
 * the tokens in {@link SharedPreferences}
 */
public class OAuthManager {

    /**
     * Posted on the shared event bus after each accepted token result, whether it succeeded or
     * failed.
     */
    public static class AccessTokenResultEvent {
        private AccessTokenTask.AccessTokenResult mResult;

        public AccessTokenResultEvent(AccessTokenTask.AccessTokenResult result) {
            this.mResult = result;
        }

        public AccessTokenTask.AccessTokenResult getResult() {
            return mResult;
        }
    }

    public static final String TAG = OAuthManager.class.getSimpleName();
    public static final String EXPIRATION = "EXPIRATION";
    public static final String TOKEN = "TOKEN1";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String SCOPE = "SCOPE";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * One shared instance is created when the class loads, so every caller shares the same
     * pending-task field.
     */
    static OAuthManager sSharedInstance = new OAuthManager();
    public static OAuthManager instance(){
        return sSharedInstance;
    }

    private AsyncTask<Void, Void, Object> mPendingTask;

    public void cancelPendingTasks(){
        if(mPendingTask != null){
            mPendingTask.cancel(true);
        }
    }

    /**
     * A missing expiry reads as 0, so if a token is stored the difference is negative and a
     * refresh starts. The method returns true only when a refresh task was actually started.
     */
    public boolean maybeRefreshToken() {
        // Refresh when the token expires within the next 14 days
        if (hasToken() && (getExpiration() - Dependencies.instance().wallClock().currentTimeMillis())
                < TimeUnit
                .SECONDS.toMillis(1209600L)) {
            return refreshToken();
        }
        return false;
    }

    /**
     * A refresh starts only when a token is stored, and a missing refresh token is sent as an
     * empty string. Any earlier pending task is replaced, so its result is ignored when it
     * arrives.
     */
    public boolean refreshToken() {
        boolean refreshStarted = false;
        if (hasToken()) {
            SharedPreferences settings = PeopleApplication.getPeopleApplication()
                    .getSharedPreferences(OAuthManager.TAG, 0);
            String refreshToken = settings.getString(OAuthManager.REFRESH_TOKEN, "");
            mPendingTask = Dependencies.instance().accessTokenTaskFactory()
                    .createRefreshTaskForAccessToken(refreshToken,
                    new AccessTokenTask.OnAccessTokenResult() {
                        @Override
                        public void onAccessTokenResult(AsyncTask task,
                                AccessTokenTask.AccessTokenResult accessTokenResult) {
                            OAuthManager.this.handleAccessTokenResult(task,
                                    accessTokenResult);
                        }
                    });
            mPendingTask.execute();
            refreshStarted = true;
        }
        return refreshStarted;
    }

    public long getExpiration() {
        SharedPreferences settings = PeopleApplication.getPeopleApplication().getSharedPreferences
                (OAuthManager.TAG, 0);
        // Returns 0 when no expiry has been stored.
        return settings.getLong(EXPIRATION, 0);
    }

    public String getToken() {
        SharedPreferences settings = PeopleApplication.getPeopleApplication().getSharedPreferences
                (OAuthManager.TAG, 0);
        return settings.getString(TOKEN, null);
    }

    public boolean hasToken() {
        return null != getToken();
    }

    /**
     * Clearing the pending task first makes a task that is still running fail the identity check
     * in handleAccessTokenResult, so it neither saves tokens nor posts an event. Then every stored
     * key is removed synchronously through commit.
     */
    public void reset() {
        mPendingTask = null;
        SharedPreferences settings = PeopleApplication.getPeopleApplication().getSharedPreferences
                (OAuthManager.TAG, 0);
        settings.edit().clear().commit();
    }

    /**
     * Begins an asynchronous task to retrieve an access token to the API server.
     * @param authCode the oauth2 authcode retrieved from web authentication
     */
    public void retrieveAccessTokenForAuthCode(String authCode) {
        mPendingTask = Dependencies.instance().accessTokenTaskFactory().createTaskForAuthCode(
                authCode,
                new AccessTokenTask.OnAccessTokenResult() {
                    @Override
                    public void onAccessTokenResult(AsyncTask task, AccessTokenTask.AccessTokenResult accessTokenResult) {
                        OAuthManager.this.handleAccessTokenResult(task, accessTokenResult);
                    }
                });

        mPendingTask.execute();
    }

    private void handleAccessTokenResult(AsyncTask task, AccessTokenTask.AccessTokenResult accessTokenResult) {
        // Results from a task that was replaced or reset are dropped silently.
        if (task == mPendingTask) {
            // The expiry is now plus expires seconds, in milliseconds: expires 3600 at time T
            // gives T + 3,600,000. A failed result saves nothing, but it still clears the pending
            // task and posts the event.
            if (accessTokenResult.exception == null) {
                PeopleApplication.getPeopleApplication().getSharedPreferences(OAuthManager.TAG,
                        0).edit()
                        .putString(TOKEN,
                                accessTokenResult.token)
                        .putLong(EXPIRATION,
                                Dependencies.instance()
                                        .wallClock()
                                        .currentTimeMillis()
                                        + (accessTokenResult.expires * 1000L))
                        .putString(REFRESH_TOKEN, accessTokenResult.refreshToken)
                        .commit();
            }
            mPendingTask = null;
            EventBusUtil.getSharedInstance().post(new AccessTokenResultEvent(accessTokenResult));
        }
    }

    /**
     * Stores the same fields as a successful task result, plus SCOPE. It does not touch the
     * pending task or post an event.
     */
    public void saveValidAccessTokenResult(AccessTokenTask.AccessTokenResult accessTokenResult) {
        PeopleApplication.getPeopleApplication().getSharedPreferences(OAuthManager.TAG, 0).edit()
                .putString(TOKEN,
                        accessTokenResult.token)
                .putLong(EXPIRATION,
                        Dependencies.instance().wallClock()
                                .currentTimeMillis() + (accessTokenResult.expires * 1000L))
                .putString(REFRESH_TOKEN, accessTokenResult.refreshToken)
                .putString(SCOPE, accessTokenResult.scope)
                .commit();
    }

    /**
     * True from the start of a request until its result is handled or reset() is called.
     */
    public boolean accessTokenRequestIsPending() {
        return mPendingTask != null;
    }

}
