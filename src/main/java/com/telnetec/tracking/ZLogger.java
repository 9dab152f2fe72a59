/*
 * Sends each analytics event as one JSON POST to the UI logger service through the shared Volley
 * request queue. log drops everything on non-release builds. composePayload then gathers the event
 * name, a timestamp, user traits and a context that is rebuilt on every call from the app, device,
 * locale, network, OS, screen and timezone. The private request class counts only 200 and 202 as
 * success, and errors go to Crashlytics. The singleton reads the application context once, when it
 * is first created.
 */
package com.telnetec.tracking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.internal.Utils;
import com.telnetec.PeopleApplication;
import com.telnetec.components.people.UserInfo;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;
import com.telnetec.utils.BuildUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.MapUtil;
import com.telnetec.utils.SystemUtil;
import com.telnetec.utils.TextUtilities;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Singleton implementation of a zlogger interface for Android.
 */

public class ZLogger {
    /**
     * This is the application context, not an activity's. It is read once at construction and
     * reused by every compose step and by the device-id lookup.
     */
    private Context applicationContext = PeopleApplication.getPeopleApplication().getApplicationContext();

    private static String uiloggerURLString = "https://uilogger.services.cloudhost.example";
    private static String analyticsUILoggerAndroidVersion = "1.0.0";

    private static ZLogger instance = null;

    /**
     * Lazily creates the single instance on the first call and returns the same object afterwards.
     */
    public static ZLogger sharedInstance() {
        if (instance == null) {
            instance = new ZLogger();
        }

        return instance;
    }

    private Map<String, Object> composeApp() {
        Map<String, Object> app = new MapUtil.NullableConcurrentHashMap<>();

        PackageInfo packageInfo;
        try {
            PackageManager packageManager = applicationContext.getPackageManager();
            packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
            // The label, version name and package name fall back to "undefined" when null or
            // empty. The numeric build code is stored as is, and a failed lookup leaves the map
            // empty.
            putUndefinedIfNull(app, "name", packageInfo.applicationInfo.loadLabel(packageManager));
            putUndefinedIfNull(app, "version", packageInfo.versionName);
            putUndefinedIfNull(app, "namespace", packageInfo.packageName);
            app.put("build", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Our application no longer exists?! This shouldn't happen...
        }

        return app;
    }

    private Map<String, Object> composeDevice() {
        Map<String, Object> device = new MapUtil.NullableConcurrentHashMap<>();
        // The id may be a fresh random UUID on devices without a usable hardware id (see
        // getDeviceId), so it can differ between events.
        device.put("id", getDeviceId(applicationContext));
        device.put("type", "android");
        device.put("manufacturer", Build.MANUFACTURER);
        device.put("model", Build.MODEL);
        device.put("name", Build.DEVICE);

        return device;
    }

    private Map<String, Object> composeNetwork() {
        // Information on the user's network
        Map<String, Object> network = new MapUtil.NullableConcurrentHashMap<>();
        ConnectivityManager connectivityManager;
        // The wifi and cellular flags are added only when the network-state permission is held and
        // the service exists. Otherwise this section holds just a carrier.
        if (DeviceUtil.hasPermission(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE)) {
            connectivityManager = (ConnectivityManager) SystemUtil.getSystemService(applicationContext, Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // TODO - There are more specific boolean values that be accessed by the networkInfo object (usb, ethernet, ...?) grab those if available
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                network.put("wifi", info != null && info.isConnected());
                info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                network.put("cellular", info != null && info.isConnected());
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) SystemUtil.getSystemService(applicationContext, Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // An empty operator name is sent as is. "unknown" is used only when the telephony
            // service itself is missing.
            network.put("carrier", telephonyManager.getNetworkOperatorName());
        } else {
            // Default value if we don't have a network carrier
            network.put("carrier", "unknown");
        }

        return network;
    }

    private Map<String, Object> composeOs() {
        Map<String, Object> os = new MapUtil.NullableConcurrentHashMap<>();
        os.put("name", "Android");
        os.put("version", Build.VERSION.RELEASE);
        return os;
    }

    private Map<String, Object> composeScreen() {
        Map<String, Object> screen = new MapUtil.NullableConcurrentHashMap<>();
        // Screen information
        DisplayMetrics displayMetrics = applicationContext.getResources().getDisplayMetrics();
        screen.put("density", displayMetrics.density);
        screen.put("height", displayMetrics.heightPixels);
        screen.put("width", displayMetrics.widthPixels);
        return screen;
    }

    private Map<String, Object> composePayload(String event, Map<String, Object> properties) {
        // Returning null here tells log to send nothing, so a null or empty event name never
        // reaches the network.
        if (TextUtils.isEmpty(event)) {
            // Event name is required.
            return null;
        }

        // Traits (global)
        Map<String, Object> traits = new MapUtil.NullableConcurrentHashMap<>();
        // Traits are filled only when the data loader has a current user. The same loader also
        // supplies the employee id.
        com.telnetec.components.people.UserInfo userInfo = Dependencies.instance().essentialDataLoader().getCurrentUserInfo();
        if (userInfo != null) {
            // These may be null, hence the NullableConcurrentHashMap above
            traits.put("companyId", userInfo.companyId);
            traits.put("employeeId", Dependencies.instance().essentialDataLoader().getEmployeeId());
            traits.put("userId", userInfo.userId);
            traits.put("pendoIds", PendoUtil.getPendoIds(userInfo));
        }

        // Context
        Map<String, Object> context = new MapUtil.NullableConcurrentHashMap<>();
        context.put("app", composeApp());
        context.put("device", composeDevice());
        // Built from the language and country, so English in the US gives "en-US". A locale
        // without a country yields "en-" with a trailing dash.
        context.put("locale", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        context.put("network", composeNetwork());
        context.put("os", composeOs());
        context.put("screen", composeScreen());
        putUndefinedIfNull(context, "timezone", TimeZone.getDefault().getID());

        // Payload
        Map<String, Object> payload = new HashMap<>();
        payload.put("event", event);
        payload.put("category", "mobile_event");
        // Timestamp
        payload.put("timestamp", DateUtil.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        // Application name
        payload.put("appName", "mobile-app");
        // Optional userId
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
            // userId is copied to the top level only when it is non-empty, in addition to its copy
            // inside traits.
            payload.put("userId", userInfo.userId);
        }
        // Operating System
        payload.put("os_name", "Android");

        // Library
        Map<String, Object> library = new HashMap<>();
        library.put("name", "analytics-uilogger-android");
        library.put("version", analyticsUILoggerAndroidVersion);
        payload.put("library", library);

        payload.put("context", context);

        // Without a current user, traits stays empty, so the key is left out.
        if (traits.size() != 0) {
            // Global traits
            payload.put("traits", traits);
        }

        // Null and empty property maps are both omitted, so callers may pass either.
        if (properties != null && properties.size() != 0) {
            // Event properties
            payload.put("properties", properties);
        }

        return payload;
    }

    public void log(String event, Map<String, Object> properties) {
        // Debug and other non-release builds send nothing: no payload is composed and no request
        // is queued.
        if (BuildUtil.isNonReleaseBuild()) {
            return;
        }

        Map<String, Object> payload = composePayload(event, properties);
        if (payload == null) {
            return;
        }
        // Nested maps become nested JSON objects when the JSONObject is built from the payload.
        JSONObject payloadJSON = new JSONObject(payload);

        // The success listener is null, so a 200 or 202 reply is parsed and then ignored. Only
        // failures have an effect.
        JsonObjectRequestStringResponse jsonRequest = new JsonObjectRequestStringResponse(
                Request.Method.POST, uiloggerURLString + "/",
                payloadJSON, null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and unexpected status codes are recorded as non-fatal
                        // exceptions in Crashlytics. log does not resend the event.
                        FirebaseCrashlytics.getInstance().recordException(error);
                    }
                });

        // The queue sends the request asynchronously, so log returns before the POST completes.
        Requester.getRequestQueue().add(jsonRequest);
    }

    // Helpers
    private static void putUndefinedIfNull(Map<String, Object> map, String key, CharSequence text) {
        // Null and empty text are treated alike, so an app with an empty version name reports
        // "undefined".
        if (TextUtilities.isNullOrEmpty(text)) {
            map.put(key, "undefined");
        } else {
            map.put(key,text);
        }
    }

    private static String getDeviceId(Context context) {
        // Fallback order: ANDROID_ID, then Build.SERIAL, then the telephony device id, then a
        // random UUID.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Behaviour of ANDROID_ID changes across Android versions, below is a set of known invalid values for ANDROID_ID
        if (TextUtilities.isNullOrEmpty(deviceId) || "9774d56d682e549c".equals(deviceId) || "unknown".equals(deviceId) || "000000000000000".equals(deviceId)) {

            // Get device id from Build.SERIAL
            if (!TextUtilities.isNullOrEmpty(Build.SERIAL) && !Build.UNKNOWN.equals(Build.SERIAL)) {
                return Build.SERIAL;
            }

            // Get device id from `TelephonyManager.getDeviceId` requires permissions
            if (DeviceUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE) && Utils.hasFeature(context, PackageManager.FEATURE_TELEPHONY)) {
                TelephonyManager telephonyManager = (TelephonyManager) SystemUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();
                // A null or empty telephony id falls through to the UUID below.
                if (!TextUtilities.isNullOrEmpty(deviceId)) {
                    return deviceId;
                }
            }

            // Generate our own UUID
            return UUID.randomUUID().toString();
        }

        // This line is reached when ANDROID_ID passed the check. On the fallback path the
        // generated UUID is never stored, so each call, and each event, gets a new one.
        return deviceId;
    }

    // Request that accepts a 202 status code as well as 200
    private class JsonObjectRequestStringResponse extends JsonRequest<String> {
        /**
         * Serializes the JSON body once at construction, and a null object means the request has
         * no body. The result type is String, so the service's reply is never parsed as JSON.
         */
        protected JsonObjectRequestStringResponse(int method, String url, JSONObject jsonRequest,
                                Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                    errorListener);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is decoded with the charset from the response headers, falling back to
                // the JsonRequest default charset.
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));

                // Only 200 and 202 count as success. Any other status that reaches parsing, such
                // as 204, becomes a ParseError and so ends up in Crashlytics.
                if (response.statusCode == HttpURLConnection.HTTP_ACCEPTED || response.statusCode == HttpURLConnection.HTTP_OK) {
                    return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                }

                return Response.error(new ParseError(response));
            } catch (UnsupportedEncodingException e) {
                // An unsupported charset name is also reported as a ParseError instead of being
                // thrown.
                return Response.error(new ParseError(e));
            }
        }
    }
}
