/*
 * Runs the browser-based OAuth2 authorization code login. loadLoginUrl opens the server's login
 * page in a WebView, with a next parameter pointing at the authorize endpoint. When the page
 * redirects to localhost with a code, OAuthManager exchanges it and the result arrives as an
 * event. On success the user info is fetched. A disabled account, a failed request or a token
 * error shows a dialog and reloads the login page. mWaitingForAccessToken is kept across
 * recreation, so an exchange that was already running is picked up again.
 */
package com.telnetec.components.login.loginweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.collect.ImmutableMap;
import com.google.common.eventbus.Subscribe;
import com.segment.analytics.Properties;
import com.telnetec.PeopleApplication;
import com.telnetec.activities.BaseActivity;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.developer.DeveloperSettingsUtil;
import com.telnetec.components.databinding.WebLoginBinding;
import com.telnetec.components.login.LoginUtil;
import com.telnetec.components.people.UserInfo;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;
import com.telnetec.network.Requester;
import com.telnetec.utils.BuildUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;

/**
 * Logs in through a web view using the OAuth authorization code flow.
 */
public class WebLoginActivity extends BaseActivity {

    /**
     * Intent extra key for an email, which is sent as loggedInEmail on the login URL.
     */
    public static final String WEB_LOGIN_EMAIL = "WEB_LOGIN_EMAIL";

    private static final String TAG = WebLoginActivity.class.getName();
    /**
     * Request code given to LoginUtil.handleSuccessfulLogin and checked in onActivityResult.
     */
    private static final int USER_INFO_UPDATE_REQUEST_CODE = 1;

    /**
     * Space-separated scope list; appendQueryParameter encodes the space.
     */
    private static final String SCOPE = "read write";
    private static final String WAITING_FOR_ACCESS_TOKEN = "WAITING_FOR_ACCESS_TOKEN";

    private WebView mWebView;
    /**
     * True from receiving an auth code until the token result is handled. It is saved in the
     * instance state so a recreated activity does not reload the login page in the middle of the
     * exchange.
     */
    private boolean mWaitingForAccessToken;
    private String email;
    /**
     * Main-thread handler used for reloads. Its pending posts are cleared on destroy and on every
     * intercepted navigation.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs at each page start to mark the page as embedded in a native view; the || {} keeps any
     * existing integration object.
     */
    private static final String WINDOW_MOBILE_INTEGRATION_JAVASCRIPT =
            "window.ZENEFITS_MOBILE_INTEGRATION = window.ZENEFITS_MOBILE_INTEGRATION || {};\n " +
            "window.ZENEFITS_MOBILE_INTEGRATION.isEmbeddedNativeView = true;";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(WAITING_FOR_ACCESS_TOKEN, mWaitingForAccessToken);
    }

    @Override
    public void onDestroy() {
        // Drops queued reloads so none of them runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getIntent().getStringExtra(WEB_LOGIN_EMAIL);

        // With a stored token, login is skipped: a refresh is started if needed and the home
        // screen opens. The early return also skips event bus setup and inflating the view.
        if (OAuthManager.instance().hasToken()) {
            OAuthManager.instance().maybeRefreshToken();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }

        setupWithEventBus();

        final WebLoginBinding binding = WebLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mWebView = binding.webView;
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // inject the JS to set isEmbeddedNativeView to true.
                if (Build.VERSION.SDK_INT >= 19) {
                    // execution of the JS with evaluateJavascript is only supported in API level 19+
                    mWebView.evaluateJavascript(WINDOW_MOBILE_INTEGRATION_JAVASCRIPT, null);
                } else {
                    // Older versions run the script through a javascript: URL instead.
                    mWebView.loadUrl("javascript: " + WINDOW_MOBILE_INTEGRATION_JAVASCRIPT);
                }
                super.onPageStarted(view, url, favicon);
            }

            // Handle redirects to localhost
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                // cancel any pending reload of the login page.
                mHandler.removeCallbacksAndMessages(null);

                // Only a localhost host is intercepted, matching the redirect_uri in the authorize
                // request. A code there starts the token exchange; anything else is treated as a
                // denial or an error. Every other URL returns false and loads normally.
                Uri uri = Uri.parse(urlString);
                String host = uri.getHost();
                if (host != null && host.equals("localhost")) {
                    String authorization_code = uri.getQueryParameter("code");
                    if (authorization_code != null) {
                        // Set before the exchange starts, so a recreation during it keeps waiting
                        // instead of reloading the page.
                        mWaitingForAccessToken = true;
                        OAuthManager.instance().retrieveAccessTokenForAuthCode(authorization_code);
                    } else {
                        String errorMessage = uri.getQueryParameter("error");
                        String errorMessageDetails = uri.getQueryParameter("error_message");
                        // access_denied always gets the admin message, even when error_message is
                        // present. Other errors keep the server's error_message, falling back to
                        // the generic account message when it is empty.
                        if (TextUtils.equals(errorMessage, "access_denied")) {
                            errorMessageDetails = ResUtil
                                    .getString(R.string.login_error_access_denied_by_admin);
                        } else if (TextUtils.isEmpty(errorMessageDetails)) {
                            errorMessageDetails =
                                    ResUtil.getString(R.string.login_error_valid_account);
                        }
                        displayAlertDialog(errorMessageDetails);

                        // Reload the login url.
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                loadLoginUrl();
                            }
                        });
                    }

                    // Returning true keeps the WebView from loading the localhost URL itself.
                    return true;
                }

                return false;
            }

            // Any load error schedules a full reload after 5000 ms and reports the error code,
            // description and URL to analytics. An intercepted navigation before then cancels the
            // reload, because shouldOverrideUrlLoading clears the handler.
            @Override
            public void onReceivedError(final WebView view, final int errorCode,
                    final String description, final String failingUrl) {
                // Try reloading after a delay.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadLoginUrl();
                    }
                }, 5000);

                Dependencies.instance().analytics()
                        .track("webview_request_error", new Properties().putValue("error_code",
                                errorCode).putValue("description", description).putValue("url",
                                        failingUrl));
            }
        });

        // Restores the waiting flag; without saved state it stays false and the login page loads.
        if (savedInstanceState != null) {
            mWaitingForAccessToken = savedInstanceState.getBoolean(WAITING_FOR_ACCESS_TOKEN);
        }

        // While waiting, the page is not reloaded. A token that arrived while no event could be
        // received is found through OAuthManager, and a request that is still pending will deliver
        // its event later.
        if (!mWaitingForAccessToken) {
            loadLoginUrl();
        } else {
            // If the access token result event is missed, handle it here.
            if (OAuthManager.instance().hasToken()) {
                requestUserInfo();
            } else if (!OAuthManager.instance().accessTokenRequestIsPending()) {
                // If there is no result and no pending request, show an error and reload the login page.
                handleAccessTokenError(null);
            }
        }
    }

    @Subscribe
    public void handleAccessTokenResult(OAuthManager.AccessTokenResultEvent e) {
        mWaitingForAccessToken = false;
        if (e.getResult().exception == null) {
            requestUserInfo();
        } else {
            handleAccessTokenError(e.getResult().exception);
        }
    }

    /**
     * Fetches the user info with the new token. An account whose accessEnabledV3 is false is
     * refused: the server's message, or a short fallback, is shown, the login page reloads and
     * OAuthManager is reset. Otherwise the user info is stored and LoginUtil completes the login
     * with the request code checked in onActivityResult.
     */
    private void requestUserInfo() {
        {
            Dependencies.instance().requester().userInfoRequest(new Response.Listener<UserInfo>() {

                @Override
                public void onResponse(UserInfo userInfo) {
                    // Only an explicit false blocks the login; a null accessEnabledV3 passes.
                    if (userInfo.accessEnabledV3 != null && !userInfo.accessEnabledV3) {
                        final String backUpErrorMessageDetails =
                                ResUtil.getString(R.string.login_error_valid_account_short);
                        String errorMessageDetails = !TextUtils.isEmpty(userInfo.accessErrorMessageV3)? 
                                userInfo.accessErrorMessageV3 : backUpErrorMessageDetails;
                        // The dialog is shown first and the reload is posted to the handler, so
                        // the reload runs after this callback returns.
                        displayAlertDialog(errorMessageDetails);

                        // Reload the login url.
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                loadLoginUrl();
                            }
                        });
                        
                        OAuthManager.instance().reset();
                        return;
                    }
                    Dependencies.instance().essentialDataLoader().setCurrentUserInfo(userInfo);
                    LoginUtil.handleSuccessfulLogin(WebLoginActivity.this,
                            USER_INFO_UPDATE_REQUEST_CODE);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessageDetails;
                    // Volley raises AuthFailureError for 401 and 403 responses, which get the
                    // account message. Any other error is turned into text by NetworkUtil.
                    if (error instanceof AuthFailureError) {
                        errorMessageDetails =
                                ResUtil.getString(R.string.login_error_valid_account);
                    } else {
                        errorMessageDetails = NetworkUtil.getErrorMessageForError(error);
                    }

                    displayAlertDialog(errorMessageDetails);

                    // Reload the login url.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            loadLoginUrl();
                        }
                    });

                    OAuthManager.instance().reset();
                }
            });
        }
    }

    private void displayAlertDialog(String errorMessageDetails) {
        // Builds a dialog whose only OK button just dismisses it; the caller has already chosen
        // the message text.
        AlertDialog alert =
                new AlertDialog.Builder(WebLoginActivity.this).setMessage(errorMessageDetails)
                        .setPositiveButton(ResUtil.getString(R.string.ok), null).create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the login request code opens the home screen and finishes this activity,
        // ignoring resultCode and data.
        if (requestCode == USER_INFO_UPDATE_REQUEST_CODE) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Defaults to the network error message; only an error response whose value is access_denied
     * gets the admin message. A null exception, as passed from onCreate, also gets the network
     * message. Unlike the other error paths, the reload here runs at once instead of being posted.
     */
    private void handleAccessTokenError(Exception exception) {
        String errorMessage = ResUtil.getString(R.string.login_error_network);
        if (exception instanceof AccessTokenTask.AccessTokenErrorResponseException
                && ((AccessTokenTask.AccessTokenErrorResponseException) exception)
                        .getErrorMessage().equals("access_denied")) {
            errorMessage = ResUtil.getString(R.string.login_error_access_denied_by_admin);
        }
        displayAlertDialog(errorMessage);
        loadLoginUrl();
    }

    private void loadLoginUrl() {
        // Cookies are cleared first, so the login page starts without earlier session cookies.
        clearCookies();

        final String postLoginUrl =
                new Uri.Builder().appendQueryParameter("client_id",
                        BuildUtil.isReleaseBuild() ? "YOUR_OAUTH2_CLIENT_ID" : DeveloperSettingsUtil.getClientId()).appendQueryParameter("state",
                        "state").appendQueryParameter("response_type", "code")
                        .appendQueryParameter("scope", SCOPE).appendQueryParameter("redirect_uri",
                                "http://localhost").build().toString();

        final Uri.Builder uriBuilder =
                new Uri.Builder().scheme(Uri.parse(Requester.YP3_OAUTH_SERVER_URL).getScheme()).encodedAuthority(Requester.getYp3ServerUrlHostName())
                        .appendPath("accounts").appendPath("login");

        // The optional email from the intent is passed along as loggedInEmail.
        if (email != null) {
            uriBuilder.appendQueryParameter("loggedInEmail", email);
        }

        // The authorize path and its query become the next parameter, so the login page sends the
        // user to the authorize step after sign-in.
        uriBuilder.appendQueryParameter("next", "/oauth2/authorize/mobile/people_v2/"
                + postLoginUrl);

        Uri loginUrl = uriBuilder.build();

        // The same build and app headers as in the token request are sent with this page request.
        final ImmutableMap<String, String> additionalHttpHeaders = new ImmutableMap.Builder<String, String>()
                .put("X-TelneTec-BuildType",
                "release").put("X-TelneTec-BuildVersion",
                Integer.toString(228))
                .put("X-TelneTec-AppVersion", "3.18.2")
                .put("X-TelneTec-ApplicationId",
                        PeopleApplication.getPeopleApplication().getPackageName()).build();
        mWebView.loadUrl(loginUrl.toString(), additionalHttpHeaders);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

    }

    /**
     * Removes all WebView cookies. API 21 and later use the asynchronous removeAllCookies; older
     * versions use the synchronous removeAllCookie.
     */
    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
    }
}
