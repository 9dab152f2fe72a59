/*
 * Base Volley request that sends an optional JSON body and uses the shared Gson to parse the
 * response body into a type the caller gives. Each constructor builds the URL from a server base
 * and a path and allows one 25-second attempt. Delivery then sets the flags read by isInProgress,
 * hasSucceeded and hasFailed. Errors other than NoConnectionError go to Crashlytics, and a 401
 * also posts an AuthErrorEvent before the error is passed on to the error listener.
 */
package com.telnetec.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.models.GsonUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseRequest<T> extends JsonRequest<T> {

    private final Response.Listener mListener;
    private Map<String, String> mParams;
    private boolean mIsInProgress;
    private boolean mSucceeded;
    private boolean mFailed;
    private String mPath;
    private Type mResultType;

    /**
     * The server base is used both to build the URL and, in getHeaders, to choose the request
     * headers.
     */
    protected String mServerURL;

    /**
     * Turns a string map into a JSON object body, so every value is sent as a JSON string, for
     * example {"page":"2"}; a null map sends no body.
     */
    private static String getJsonBodyForParams(Map<String, String> params) {
        if (params == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }

    public BaseRequest(int method, Type resultType, String serverURL, String path, JSONObject jsonObject, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, makeUrlForPathWithServerUrl(path, serverURL), jsonObject == null ? null : jsonObject.toString(), listener, errorListener);
        mListener = listener;
        mResultType = resultType;
        mIsInProgress = true;
        mPath = path;
        mServerURL = serverURL;
        // A 25-second timeout with zero retries means each request makes exactly one attempt, so
        // the 2.0 backoff multiplier never applies.
        setRetryPolicy(new DefaultRetryPolicy(25000, 0, 2.0F));
    }

    public BaseRequest(int method, Type resultType, String serverURL, String path, Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, makeUrlForPathWithServerUrl(path, serverURL), getJsonBodyForParams(params), listener, errorListener);
        mListener = listener;
        mParams = params;
        mResultType = resultType;
        mIsInProgress = true;
        mPath = path;
        mServerURL = serverURL;
        setRetryPolicy(new DefaultRetryPolicy(25000, 0, 2.0F));
    }

    public BaseRequest(Type resultType, String serverURL, String path, Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, resultType, serverURL, path, params, listener, errorListener);
    }

    public BaseRequest(int method, String serverURL, String path, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, makeUrlForPathWithServerUrl(path, serverURL), null, listener, errorListener);
        mListener = listener;
        mParams = new HashMap<>();
        mIsInProgress = true;
        mPath = path;
        mServerURL = serverURL;
        setRetryPolicy(new DefaultRetryPolicy(25000, 0, 2.0F));
    }

    private static String makeUrlForPathWithServerUrl(String path, String serverURL) {
        return path.startsWith("https://") ? path : serverURL + path;
    }

    public boolean isInProgress() {
        // True from construction until a response or error is delivered, and false as soon as the
        // request is cancelled.
        return mIsInProgress && !isCanceled();
    }

    public boolean hasSucceeded() {
        return mSucceeded;
    }

    public boolean hasFailed() {
        return mFailed;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded using the charset in the response headers, or UTF-8 when none is named.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Cache headers are parsed from the same response, so Volley caches the result only as
            // far as the server's headers allow.
            return Response.success(
                    GsonUtil.getGson().fromJson(jsonString, mResultType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        // Flags are set before the listener runs, so a listener that checks hasSucceeded already
        // sees true.
        mIsInProgress = false;
        mSucceeded = true;
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        mIsInProgress = false;
        mFailed = true;

        if (!(error instanceof NoConnectionError)) {
            FirebaseCrashlytics.getInstance().recordException(error);
        }

        // Only an error that carries a response with status 401 posts the event, and that error is
        // cast to AuthFailureError for it.
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            EventBusUtil.getSharedInstance().post(new AuthErrorEvent((AuthFailureError) error));
        }
        super.deliverError(error);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the constructor's map: an empty map for the body-less constructor, null for the
        // JSONObject constructor.
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return NetworkUtil.getRequestHeaders(mServerURL);
    }
}
