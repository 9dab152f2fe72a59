/*
 * A request whose headers come from NetworkUtil.getNoTokenRequestHeaders for its server URL,
 * instead of the headers of the base class. The second constructor makes a GET that takes a plain
 * map of params.
 */
package com.telnetec.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telnetec.utils.NetworkUtil;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class NoTokenRequest<T> extends BaseRequest{
    public NoTokenRequest(int method, Type type, String serverURL, String endpoint, JSONObject params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, type, serverURL, endpoint, params, listener, errorListener);
    }

    public NoTokenRequest(Type type, String serverURL, String endpoint,  Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, type, serverURL, endpoint ,params, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers depend only on mServerURL, which the base constructor sets.
        return NetworkUtil.getNoTokenRequestHeaders(mServerURL);
    }
}
