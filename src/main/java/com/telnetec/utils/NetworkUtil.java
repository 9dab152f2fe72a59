/*
 * Builds HTTP headers for API requests, turns Volley errors into user-facing messages, empty-state
 * views and analytics properties, and sets the default TLS socket factory for HttpsURLConnection.
 * The two header builders share the same fixed build and platform values and differ only in the
 * bearer token. Error text comes from getErrorMessageForError, which the error empty-state
 * builders reuse.
 */
package com.telnetec.utils;

import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.segment.analytics.Properties;
import com.telnetec.PeopleApplication;
import com.telnetec.components.R;
import com.telnetec.models.EmptyStateView;
import com.telnetec.network.OAuthManager;
import com.telnetec.network.Requester;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class NetworkUtil {

  /**
   * Prefix for the app's custom headers, for example "X-TelneTec-BuildType".
   */
  public static final String TELNETEC_HEADER = "X-TelneTec-";
  /**
   * These fixed values go out with each request as the BuildType, BuildVersion, AppVersion and
   * PlatformId headers.
   */
  private static final String BUILD_TYPE = "release";
  private static final int BUILD_VERSION = 228;
  private static final String APP_VERSION = "3.18.2";
  private static final String PLATFORM_ID = "com.zenefits.android";

  /**
   * The token is read from OAuthManager on each call, so a header map built before a token refresh
   * keeps the old token.
   */
  public static Map<String, String> getRequestHeaders(String serverURL) {
    ImmutableMap.Builder<String, String> headerBuilder = new ImmutableMap.Builder<String, String>()
        .put("Authorization", "Bearer " + OAuthManager.instance().getToken())
        .put("content-type", "application/json")
        .put(TELNETEC_HEADER + "BuildType", BUILD_TYPE)
        .put(TELNETEC_HEADER + "BuildVersion", Integer.toString(BUILD_VERSION))
        .put(TELNETEC_HEADER + "AppVersion", APP_VERSION)
        .put(TELNETEC_HEADER + "ApplicationId",
             PeopleApplication.getPeopleApplication().getPackageName())
        .put(TELNETEC_HEADER + "PlatformId", PLATFORM_ID);

    // Only a server URL equal to YP3_SERVER_URL_NO_EXTERNAL gets an origin header naming itself;
    // any other URL, null included, gets none.
    if (Requester.YP3_SERVER_URL_NO_EXTERNAL.equals(serverURL)) {
      headerBuilder.put("origin", Requester.YP3_SERVER_URL_NO_EXTERNAL);
    }
    return headerBuilder.build();
  }

  /**
   * Same headers as getRequestHeaders without Authorization, for calls made before a token exists.
   */
  public static Map<String, String> getNoTokenRequestHeaders(String serverURL) {
    ImmutableMap.Builder<String, String> headerBuilder = new ImmutableMap.Builder<String, String>()
        .put("content-type", "application/json")
        .put(TELNETEC_HEADER + "BuildType", BUILD_TYPE)
        .put(TELNETEC_HEADER + "BuildVersion", Integer.toString(BUILD_VERSION))
        .put(TELNETEC_HEADER + "AppVersion", APP_VERSION)
        .put(TELNETEC_HEADER + "ApplicationId",
             PeopleApplication.getPeopleApplication().getPackageName())
        .put(TELNETEC_HEADER + "PlatformId", PLATFORM_ID);

    if (Requester.YP3_SERVER_URL_NO_EXTERNAL.equals(serverURL)) {
      headerBuilder.put("origin", Requester.YP3_SERVER_URL_NO_EXTERNAL);
    }
    return headerBuilder.build();
  }

  /**
   * A 499 response with a non-empty body shows the server's own text, so a body reading Session
   * expired is returned as is; otherwise the error type picks a string resource. NoConnectionError
   * is tested first because Volley makes it a subclass of NetworkError, which would otherwise map
   * it to the timeout message.
   */
  public static String getErrorMessageForError(VolleyError error) {
    if (error.networkResponse != null && error.networkResponse.statusCode == 499 &&
        !TextUtils.isEmpty(parseVolleyError(error))) {
      return parseVolleyError(error);
    } else if (error instanceof NoConnectionError) {
      return ResUtil.getString(R.string.no_internet_connection_error_message);
    } else if (error instanceof TimeoutError || error instanceof NetworkError) {
      return ResUtil.getString(R.string.timeout_error_message);
    } else if (error instanceof ParseError) {
      return ResUtil.getString(R.string.response_process_error);
    }
    return ResUtil.getString(R.string.unexpected_response_error_message);
  }

  /**
   * True for any status code whose decimal text starts with 50, so 500 through 509 match while 404
   * or 510 do not.
   */
  public static boolean isInternalServerError(VolleyError error) {
    return error.networkResponse != null &&
        Strings.nullToEmpty(Integer.toString(error.networkResponse.statusCode))
            .startsWith("50");
  }

  public static EmptyStateView getRetryViewWithError(VolleyError error) {
    EmptyStateView emptyStateView = getEmptyStateViewBasic();
    emptyStateView.setRetryAvailable(true);
    emptyStateView.setImage("network");
    String errorMessage = getErrorMessageForError(error);
    emptyStateView.setMessage(errorMessage);
    return emptyStateView;
  }

  public static EmptyStateView getEmptyStateViewBasic() {
    EmptyStateView emptyStateView = new EmptyStateView();
    emptyStateView.setEmptyStateViewModel(emptyStateView.new EmptyStateViewModel());
    emptyStateView.setImage("normal");
    return emptyStateView;
  }

  /**
   * Sets the same image, retry flag and message as getRetryViewWithError, but directly on a new
   * view.
   */
  public static EmptyStateView getEmptyStateViewForError(VolleyError error) {
    EmptyStateView emptyStateView = new EmptyStateView();
    emptyStateView.setEmptyStateViewModel(emptyStateView.new EmptyStateViewModel());
    emptyStateView.setImage("network");
    emptyStateView.setRetryAvailable(true);
    String errorMessage = getErrorMessageForError(error);
    emptyStateView.setMessage(errorMessage);
    return emptyStateView;
  }

  /**
   * Keeps the normal image from getEmptyStateViewBasic; a resId of 0 sets a null message, since
   * ResUtil.getString returns null for it.
   */
  public static EmptyStateView getViewWithRetryAndMessage(boolean retryAvailable, int resId) {
    EmptyStateView emptyStateView = getEmptyStateViewBasic();
    emptyStateView.setRetryAvailable(retryAvailable);
    emptyStateView.setMessage(ResUtil.getString(resId));
    return emptyStateView;
  }

  public static EmptyStateView getEmptyStateViewWithRetry() {
    EmptyStateView view = new EmptyStateView();
    view.setEmptyStateViewModel(view.new EmptyStateViewModel());
    view.setImage("network");
    view.setRetryAvailable(true);
    view.setMessage(ResUtil.getString(R.string.opps_something_went_wrong));
    return view;
  }

  /**
   * Decodes the response body as UTF-8, returning null only if that charset is unsupported; its
   * caller checks networkResponse for null first.
   */
  private static String parseVolleyError(VolleyError volleyError) {
    try {
      return new String(volleyError.networkResponse.data, "utf-8");
    } catch (UnsupportedEncodingException e) {
    }
    return null;
  }

  public static Properties propertiesForError(VolleyError error) {
    String responseBody = null;
    if (error.networkResponse != null && error.networkResponse.data != null) {
      try {
        responseBody = new String(error.networkResponse.data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new RuntimeException(e);
      }
      // Bodies longer than 100 characters are cut to their first 99, so a 150-character body
      // becomes 99 characters while one of exactly 100 is kept whole.
      if (responseBody.length() > 100) {
        responseBody = responseBody.substring(0, 99);
      }
    }
    // With no response or no body, the body property is null.
    return new Properties().putValue("error", error.getClass().getSimpleName())
        .putValue("description", error.toString())
        .putValue("body", responseBody);
  }

  public static void allowAllCertificates() {
    // Use the platform's default trust managers to validate certificate chains
    try {
      TrustManagerFactory tmf =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the platform's default certificate store.
      tmf.init((KeyStore) null);
      SSLContext sc = SSLContext.getInstance("SSL");
      sc.init(null, tmf.getTrustManagers(), new SecureRandom());
      // Replaces the socket factory for every HttpsURLConnection opened afterwards in the process;
      // if any step throws, the exception is dropped and the previous factory stays.
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    } catch (Exception e) {
    }
  }
}
