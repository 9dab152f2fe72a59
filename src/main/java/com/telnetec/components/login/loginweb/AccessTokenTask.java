/*
 * Exchanges an OAuth2 authorization code, or a refresh token, for an access token by POSTing a
 * form-encoded body to the server's /oauth2/token/ endpoint on a background thread. Instances come
 * only from Factory, and each factory method sets one credential plus a callback. Every outcome is
 * packed into an AccessTokenResult: the token fields on success, or the caught exception on
 * failure. onPostExecute then hands that result to the callback on the main thread.
 */
package com.telnetec.components.login.loginweb;

import android.net.Uri;
import android.os.AsyncTask;

import com.telnetec.PeopleApplication;
import com.telnetec.components.developer.DeveloperSettingsUtil;
import com.telnetec.network.Requester;
import com.telnetec.utils.BuildUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenTask extends AsyncTask<Void, Void, Object> implements Serializable {


    /**
     * Holds either the parsed token response or, when the request failed, the exception. expires
     * is the expires_in value exactly as the server sent it.
     */
    public static class AccessTokenResult implements Serializable {
        private static final long serialVersionUID = 1L;

        public String token, scope;
        public long expires;
        public String refreshToken;
        public Exception exception;
    }
    private String mRefreshToken;
    private String mAuthCode;
    private OnAccessTokenResult mOnAccessTokenResult;

    /**
     * Private, so tasks are built only through Factory, which always supplies a callback and one
     * credential.
     */
    private AccessTokenTask() { }

    /**
     * Joins URL-encoded key=value pairs with an ampersand. For example, grant_type=refresh_token
     * plus refresh_token "a b" gives grant_type=refresh_token&refresh_token=a+b. Pair order
     * follows the map's iteration order, which HashMap leaves unspecified. UTF-8 is a required
     * charset on Java platforms, so the wrapped exception is not expected.
     */
    String getFormEncodedParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (String param : params.keySet()) {
            if (builder.length() > 0) builder.append("&");
            try {
                builder.append(URLEncoder.encode(param, "UTF-8"));
                builder.append("=");
                builder.append(URLEncoder.encode(params.get(param), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return builder.toString();
    }

    @Override
    protected Object doInBackground(Void... voids) {
        AccessTokenResult accessTokenResult = new AccessTokenResult();
        Uri.Builder uriBuilder = new Uri.Builder().scheme(Uri.parse(Requester.YP3_OAUTH_SERVER_URL).getScheme())
                .encodedAuthority(Requester.getYp3ServerUrlHostName())
                .appendPath("oauth2")
                .appendPath("token");

        HttpURLConnection connection = null;
        try {
            
            connection = (HttpURLConnection) new URL(uriBuilder.build().toString() + "/").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Besides the form content type, fixed build-type, build-number and app-version
            // headers plus the package name identify the client to the server.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("X-TelneTec-BuildType", "release");
            connection.setRequestProperty("X-TelneTec-BuildVersion", Integer.toString(228));
            connection.setRequestProperty("X-TelneTec-AppVersion", "3.18.2");
            connection.setRequestProperty("X-TelneTec-ApplicationId", PeopleApplication.getPeopleApplication().getPackageName());

            Map<String, String> params = new HashMap<String, String>();
            // An auth code takes priority and sends the authorization_code grant with the same
            // localhost redirect URI the web login requested; otherwise the refresh_token grant is
            // used. With neither set, the AssertionError is an Error, so none of the catch blocks
            // below handle it.
            if (mAuthCode != null) {
                params.put("grant_type", "authorization_code");
                params.put("code", mAuthCode);
                params.put("redirect_uri", "http://localhost");
            } else if (mRefreshToken != null) {
                params.put("grant_type", "refresh_token");
                params.put("refresh_token", mRefreshToken);
            } else {
                throw new AssertionError("One of mAuthCode and mAccessToken must not be null");
            }

            // Client credentials go in the body, chosen as in the welcome screen's request: fixed
            // strings on release builds, developer settings otherwise.
            params.put("client_id", BuildUtil.isReleaseBuild() ? "YOUR_OAUTH2_CLIENT_ID" : DeveloperSettingsUtil.getClientId());
            params.put("client_secret", BuildUtil.isReleaseBuild() ? "YOUR_OAUTH2_CLIENT_SECRET" : DeveloperSettingsUtil.getClientSecret());
            String formEncodedParams = getFormEncodedParams(params);
            // The body is written and the streams closed before getResponseCode is read below,
            // which completes the request.
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(formEncodedParams);

            writer.flush();
            writer.close();
            outputStream.close();
            // now start parsing result
            InputStream inputStream = connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getErrorStream() : null;
            // For status 400 and above the error stream is used, because getInputStream throws on
            // such codes. When there is no error stream, or the status is below 400, the normal
            // input stream is read.
            if (inputStream == null) inputStream = connection.getInputStream();
            String response = readInputStream(inputStream);
            // The body must parse as a JSON object. A body with an error key, e.g.
            // {"error":"access_denied"}, becomes an AccessTokenErrorResponseException carrying
            // that value. A success body missing any of the four fields throws JSONException.
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.has("error")) {
                throw new AccessTokenErrorResponseException(responseJson.getString("error"));
            }
            accessTokenResult.expires = responseJson.getLong("expires_in");
            accessTokenResult.scope = responseJson.getString("scope");
            accessTokenResult.token = responseJson.getString("access_token");
            accessTokenResult.refreshToken = responseJson.getString("refresh_token");
        } catch (IOException ioe) {
            accessTokenResult.exception = ioe;
            ioe.printStackTrace();
        } catch (JSONException je) {
            accessTokenResult.exception = je;
            je.printStackTrace();
        } catch (AccessTokenErrorResponseException e) {
            accessTokenResult.exception = e;
            e.printStackTrace();
        } finally {
            // Disconnect runs on every path, including failures.
            if (connection != null) connection.disconnect();
        }
        return accessTokenResult;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the main thread and passes this task along with the result; every factory method
        // sets the callback.
        mOnAccessTokenResult.onAccessTokenResult(this, (AccessTokenResult) o);
    }

    /**
     * Reads the whole stream as UTF-8 text, up to 4096 chars per read, until read returns -1. For
     * example, a 9000-char body could arrive as 4096, 4096 and 808 chars.
     */
    public String readInputStream(InputStream inputStream) throws IOException {
        final int BUFFER_SIZE = 4 * 1024; // 4KiB
        char[] readBuffer = new char[BUFFER_SIZE];
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        StringWriter stringWriter = new StringWriter();
        while (true) {
            int numRead = inputStreamReader.read(readBuffer);
            if (-1 == numRead) return stringWriter.toString();
            stringWriter.write(readBuffer, 0, numRead);
        }
    }

    /**
     * Receives the finished result on the main thread, together with the task that produced it.
     */
    public static interface OnAccessTokenResult {
        void onAccessTokenResult(AsyncTask accessTokenTask, AccessTokenResult accessTokenResult);
    }

    /**
     * Lets callers create tasks without knowing the concrete class; each method returns a task for
     * one grant type.
     */
    public static interface AccessTokenTaskFactory {

        AsyncTask<Void, Void, Object> createTaskForAuthCode(String authCode,
                                                            OnAccessTokenResult onAccessTokenResult);

        AsyncTask<Void, Void, Object> createRefreshTaskForAccessToken(String refreshToken,
                                                                      OnAccessTokenResult onAccessTokenResult);
    }

    /**
     * Each method returns a new task that has not been started; the caller must execute it.
     */
    public static class Factory implements AccessTokenTaskFactory {

        @Override
        public AsyncTask<Void, Void, Object> createTaskForAuthCode(String authCode,
                                                                   OnAccessTokenResult onAccessTokenResult) {
            AccessTokenTask accessTokenTask = new AccessTokenTask();
            accessTokenTask.mAuthCode = authCode;
            accessTokenTask.mOnAccessTokenResult = onAccessTokenResult;

            return accessTokenTask;
        }

        @Override
        public AsyncTask<Void, Void, Object> createRefreshTaskForAccessToken(String refreshToken,
                                                                             OnAccessTokenResult onAccessTokenResult) {
            AccessTokenTask accessTokenTask = new AccessTokenTask();
            accessTokenTask.mRefreshToken = refreshToken;
            accessTokenTask.mOnAccessTokenResult = onAccessTokenResult;

            return accessTokenTask;
        }
    }

    /**
     * Signals an error key in the token response. getErrorMessage returns that key's value, which
     * WebLoginActivity compares with access_denied. No message is passed to RuntimeException, so
     * getMessage returns null.
     */
    public static class AccessTokenErrorResponseException extends RuntimeException {

        private String mErrorMessage;

        private AccessTokenErrorResponseException(final String errorMessage) {
            mErrorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }
    }
}
