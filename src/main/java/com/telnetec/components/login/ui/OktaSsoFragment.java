/*
 * Runs single sign-on inside a WebView and completes the login. The page at the SSO redirect URL
 * loads with cookies cleared, and a navigation to a localhost URL is intercepted. Its code is
 * exchanged through OAuthManager only when its state matches loginStepData's. The exchange result
 * arrives on the shared event bus in handleAccessTokenResult, which fetches user info and reports
 * success to the hosting LoginActivity. mWaitingForAccessToken is saved across recreation so
 * setupWithWebView can resume mid-exchange. Every failure path shows a non-cancelable dialog whose
 * OK button submits the "singleSignOn" step through actionComplete.
 */
package com.telnetec.components.login.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.databinding.FragmentSsoOktaBinding;
import com.telnetec.components.login.LoginActivity;
import com.telnetec.components.login.LoginFragment;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.components.login.SsoLoginCompletedListener;
import com.telnetec.components.login.loginweb.AccessTokenTask;
import com.telnetec.components.people.UserInfo;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;

public class OktaSsoFragment extends LoginFragment {

    /**
     * Only a result with this request code is acted on in onActivityResult.
     */
    private static final int USER_INFO_UPDATE_REQUEST_CODE = 1;
    private static final String WAITING_FOR_ACCESS_TOKEN = "WAITING_FOR_ACCESS_TOKEN";

    private Handler mHandler = new Handler();
    private WebView mWebView;
    /**
     * True from the moment a code exchange starts until its result event arrives; it is saved in
     * onSaveInstanceState and read back in onCreate.
     */
    private boolean mWaitingForAccessToken;
    /**
     * Nothing in this class resets it, so a fragment instance retries a failed load at most once.
     */
    private boolean mLoadRetried;
    private SsoLoginCompletedListener ssoLoginListener;
    /**
     * Lets onDestroy unregister only if registration actually happened.
     */
    private boolean eventBusRegistered;
    private FragmentSsoOktaBinding binding;
    private boolean isMtaSwitch;


    public static OktaSsoFragment newInstance() {
        return new OktaSsoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a LoginActivity, so this fragment
        // can only be attached there.
        ssoLoginListener = (LoginActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mWaitingForAccessToken = savedInstanceState.getBoolean(WAITING_FOR_ACCESS_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSsoOktaBinding.inflate(inflater, container, false);
        // A missing arguments bundle or a missing key both give false.
        isMtaSwitch = getArguments() != null && getArguments().getBoolean("is_mta_switch", false);
        // Registration happens before the WebView setup, because setupWithWebView may resume a
        // pending exchange whose result is delivered as a bus event.
        setupWithEventBus();
        setupWithWebView();
        return binding.getRoot();
    }

    @Override
    public LoginRequestData getLoginRequestData() {
        LoginRequestData loginWithSsoRequest = new LoginRequestData();
        LoginRequestData.Data data = loginWithSsoRequest.new Data();
        // The SSO step carries an empty Data object; only the step name and state identify it.
        loginWithSsoRequest.setStep("singleSignOn");
        loginWithSsoRequest.setState(loginStepData.getState());
        loginWithSsoRequest.setData(data);
        return loginWithSsoRequest;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(WAITING_FOR_ACCESS_TOKEN, mWaitingForAccessToken);
    }

    private void setupWithWebView() {
        mWebView = binding.ssoWebView;
        // JavaScript is enabled for the identity provider's login page.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                // removeCallbacksAndMessages(null) drops every pending runnable, including a retry
                // queued by onReceivedError.
                mHandler.removeCallbacksAndMessages(null);
                Uri uri = Uri.parse(urlString);
                String host = uri.getHost();
                // Only a redirect to host "localhost" is handled here. Any other URL returns false
                // so the WebView loads it normally.
                if (host != null && host.equals("localhost")) {
                    String code = uri.getQueryParameter("code");
                    String state = uri.getQueryParameter("state");

                    // The exchange only starts when a code is present and the state matches. For
                    // example, a callback with code=abc and state=xyz, where loginStepData's state
                    // is also xyz, starts it. A missing code or a different state falls through to
                    // the error dialog.
                    if (code != null && state != null && state.equals(loginStepData.getState())) {

                        // The flag is set before the request starts, so a recreation while the
                        // request is in flight saves true and setupWithWebView can recover.
                        mWaitingForAccessToken = true;

                        OAuthManager.instance().retrieveAccessTokenForAuthCode(code);

                    } else {
                        String errorCode = uri.getQueryParameter("error");
                        String queryString = uri.getQueryParameter("error_message");
                        String title = ResUtil.getString(R.string.login_error_dialog_title);
                        String msg = queryString;
                        // An error of "access_denied" replaces both title and message. Otherwise,
                        // an empty error_message falls back to the generic account message. Any
                        // other error_message is shown unchanged.
                        if (TextUtils.equals(errorCode, "access_denied")) {
                            title = ResUtil.getString(R.string.login_access_denied_dialog_title);
                            msg = ResUtil.getString(R.string.login_error_access_denied_by_admin);
                        } else if (TextUtils.isEmpty(queryString)) {
                            msg = ResUtil.getString(R.string.login_error_valid_account);
                        }
                        presentSsoFailDialog(title, msg);
                    }
                    // Returning true stops the WebView from trying to load the localhost URL
                    // itself.
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // If we get an error, try again once; a second error shows the network error
                if (mLoadRetried) {
                    presentSsoFailDialog(ResUtil.getString(R.string.login_error_dialog_title),
                            ResUtil.getString(R.string.login_error_network));
                    return;
                }
                mLoadRetried = true;
                // The retry is posted to the handler instead of run inline, so it runs after this
                // callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadLoginUrl();
                    }
                });
            }

        });

        // After recreation there are three cases. If no exchange was started, load the page. If a
        // token already exists, load user info to finish. If the request is neither done nor
        // pending, its result was lost, so an error is shown.
        if (!mWaitingForAccessToken) {
            loadLoginUrl();
        } else if (OAuthManager.instance().hasToken()) {
            requestUserInfo();
        } else if (!OAuthManager.instance().accessTokenRequestIsPending()) {
            handleAccessTokenError(null);
        }
    }

    /**
     * Cookies are cleared before every load, including the retry, so no earlier provider session
     * is reused.
     */
    private void loadLoginUrl() {
        clearCookies();
        String ssoRedirectUrl = loginStepData.getData().getSsoRedirectUrl();
        mWebView.loadUrl(ssoRedirectUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored. Any result for this request code opens
        // HomeActivity and finishes the host, which getContext must return as an Activity.
        if (requestCode == USER_INFO_UPDATE_REQUEST_CODE) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            startActivity(intent);
            ((Activity) getContext()).finish();
        }
    }

    private void handleAccessTokenError(Exception exception) {
        // Handle the 'access_denied' case differently.
        String errorMessage = ResUtil.getString(R.string.login_error_network);
        // Only an AccessTokenErrorResponseException whose error message is "access_denied" changes
        // the text. The null passed during recovery, and any other exception, both get the network
        // error message.
        if (exception instanceof AccessTokenTask.AccessTokenErrorResponseException) {
            AccessTokenTask.AccessTokenErrorResponseException oauthException =
                    (AccessTokenTask.AccessTokenErrorResponseException) exception;
            if (oauthException.getErrorMessage().equals("access_denied")) {
                errorMessage = ResUtil.getString(R.string.login_error_access_denied_by_admin);
            }
        }
        presentSsoFailDialog(ResUtil.getString(R.string.login_error_dialog_title), errorMessage);
    }


    /**
     * Clear cookies with CookieManager
     */
    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();

        // removeAllCookies exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
        } else {
            // deprecated in API level 21, but needed for lower versions.
            cookieManager.removeAllCookie();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered) {
            EventBusUtil.getSharedInstance().unregister(this);
        }
    }

    private void setupWithEventBus() {
        EventBusUtil.getSharedInstance().register(this);
        eventBusRegistered = true;
    }

    /**
     * Handle the result of the access token request.
     *
     * @param event the result of the request sent after the return from the SSO login.
     */
    @Subscribe
    public void handleAccessTokenResult(OAuthManager.AccessTokenResultEvent event) {
        // The flag is cleared before anything else, so instance state saved after this point does
        // not re-enter the recovery branch.
        mWaitingForAccessToken = false;
        if (event.getResult().exception == null) {
            requestUserInfo();
        } else {
            handleAccessTokenError(event.getResult().exception);
        }
    }

    private void requestUserInfo() {
        {
            // Retrieve User Info
            Response.Listener<UserInfo> listener = new Response.Listener<UserInfo>() {
                @Override
                public void onResponse(UserInfo response) {
                    // accessEnabledV3 is a nullable Boolean, and only an explicit false rejects
                    // the user; null is treated as allowed. The server's own message is preferred
                    // over the default text, and the OAuthManager token state is reset.
                    if ((response.accessEnabledV3 != null) && !response.accessEnabledV3) {
                        String msg = ResUtil.getString(R.string.login_error_valid_account_short);
                        if (!TextUtils.isEmpty(response.accessErrorMessageV3)) {
                            msg = response.accessErrorMessageV3;
                        }
                        presentSsoFailDialog(ResUtil.getString(R.string.login_error_dialog_title), msg);
                        OAuthManager.instance().reset();
                    } else {
                        // Accounts are switched before the new user info is stored, and only when
                        // the fragment was opened with the "is_mta_switch" argument.
                        if (isMtaSwitch) {
                            Dependencies.instance().logoutManager().switchAccountCompanies();
                        }
                        Dependencies.instance().essentialDataLoader().setCurrentUserInfo(response);
                        ssoLoginListener.onSsoLoginSuccess();
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage;
                    // An authentication failure is reported as an account problem; every other
                    // Volley error gets NetworkUtil's message. In both cases the token state is
                    // reset.
                    if (error instanceof AuthFailureError) {
                        errorMessage = ResUtil.getString(R.string.login_error_valid_account);
                    } else {
                        errorMessage = NetworkUtil.getErrorMessageForError(error);
                    }
                    presentSsoFailDialog(ResUtil.getString(R.string.login_error_dialog_title), errorMessage);
                    OAuthManager.instance().reset();
                }
            };

            Dependencies.instance().requester().userInfoRequest(listener, errorListener);
        }
    }

    /**
     * Shows the SSO login error message.
     *
     * @param title error title message
     * @param msg   error detailed message
     */
    private void presentSsoFailDialog(String title, String msg) {
        Activity activity = getActivity();
        // No dialog is built once the fragment is detached or the activity is finishing, since the
        // builder needs a live context.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog cannot be cancelled, so OK is the only way out, and it
                        // submits the "singleSignOn" request through actionComplete.
                        actionComplete(getLoginRequestData());
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

}
