/*
 * Runs a multi-step login against a login API, showing one fragment per step and sending each
 * finished step back as a new request. On create, a stored token with no company switch requested
 * sends the user straight to HomeActivity with the launch extras forwarded. Otherwise the flow
 * starts at the begin screen or, for a company switch, sends a begin request at once.
 * onStepCompleted posts each request and, on a reply, either shows the next step's fragment or
 * handles a finish result, which goes to single sign-on or stores the token and loads user info.
 * The isSwitchingCompany flag, read once from the intent, changes the login type, the supported
 * steps, the fragment arguments and the back behavior.
 */
package com.telnetec.components.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseActivity;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.developer.DeveloperSettingsUtil;
import com.telnetec.components.login.loginweb.AccessTokenTask;
import com.telnetec.components.people.UserInfo;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.BuildUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.io.UnsupportedEncodingException;

/**
 * Receives step results from LoginFragment.actionComplete through onStepCompleted, and single
 * sign-on success through onSsoLoginSuccess.
 */
public class LoginActivity extends BaseActivity implements StepCompletedListener, SsoLoginCompletedListener {

    /**
     * Step names are sent as the request step and come back as the next step; displayStep passes
     * them to LoginUtil.getLoginFragmentForStep to pick a fragment.
     */
    public static final String BEGIN_STEP = "begin";
    public static final String SIGN_IN_METHOD_CHECK = "signInMethodCheck";
    public static final String USERNAME_PASSWORD_STEP = "usernamePassword";
    public static final String SINGLE_SIGN_ON = "singleSignOn";
    public static final String TWO_FACTOR_STEP = "2fa";
    public static final String FINISH_STEP = "finish";

    /**
     * MTA_USERNAME_PASSWORD_STEP is sent as a supported step only during a company switch, while
     * MTA_STEP is sent in both lists.
     */
    public static final String MTA_STEP = "mta";
    public static final String MTA_USERNAME_PASSWORD_STEP = "mtaUsernamePassword";

    /**
     * Compared with response.getResult(): finish and continue are acted on in the success
     * listener, restart and error in the error listener.
     */
    public static final String ERROR_RESULT = "error";
    public static final String RESTART_RESULT = "restart";
    public static final String CONTINUE_RESULT = "continue";
    public static final String FINISH_RESULT = "finish";

    // Request code for the activity started after a successful login
    protected static final int USER_INFO_UPDATE_REQUEST_CODE = 1;

    /**
     * Assigned only in the branch of onCreate that stays on this screen, so the progress helpers
     * must run only after that assignment.
     */
    private ProgressBar progressBar;
    /**
     * Read once from the "is_switching_company" extra, defaulting to false.
     */
    private boolean isSwitchingCompany;
    /**
     * Bound to the thread that creates the activity; used to post the return to the begin step so
     * it runs after the current network callback returns.
     */
    private Handler handler = new Handler();

    // Set while the SSO step is shown; keeps userEmailId when the user presses back
    public boolean isSSO;

    // Email taken from the first login request
    public String userEmailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.native_login);
        isSwitchingCompany = getIntent().getBooleanExtra("is_switching_company", false);

        // A company switch always needs a new login request, even when a token is already stored.
        if (OAuthManager.instance().hasToken() && !isSwitchingCompany) {
            OAuthManager.instance().maybeRefreshToken();
            Intent intent = new Intent(this, HomeActivity.class);
            // Each of the four extras is copied only when it is non-empty, so HomeActivity finds
            // them absent rather than empty.
            String route = getIntent().getStringExtra("route");
            if (!TextUtilities.isNullOrEmpty(route)) {
                intent.putExtra("route", route);
            }
            String deepLinkUrl = getIntent().getStringExtra("deepLinkURL");
            if (!TextUtilities.isNullOrEmpty(deepLinkUrl)) {
                intent.putExtra("deepLinkURL", deepLinkUrl);
            }
            String customTitle = getIntent().getStringExtra("appTitle");
            if(!TextUtilities.isNullOrEmpty(customTitle)){
                intent.putExtra("appTitle", customTitle);
            }
            String webAnchorUniqueId = getIntent().getStringExtra("webAnchorUniqueId");
            if(!TextUtilities.isNullOrEmpty(webAnchorUniqueId)){
                intent.putExtra("webAnchorUniqueId", webAnchorUniqueId);
            }
            startActivity(intent);
            finish();
        } else {
            progressBar = ViewFinder.byId(this, R.id.progress_bar);
            // Stays hidden until onStepCompleted sends a request.
            hideProgressBar();
            if (isSwitchingCompany) {
                // A switch skips the begin screen; onStepCompleted then swaps in the switch login
                // type and the current access token.
                onStepCompleted(getLoginRequestData());
            } else {
                Dependencies.instance().updateAppManager().checkForForceUpdatesOnly(getContext());
                displayStep(BEGIN_STEP, null);
            }
        }
    }

    public boolean isSwitchingCompany() {
        return isSwitchingCompany;
    }

    /**
     * Builds the begin request with the oauth2 login type and a fixed scope. Release builds take
     * the client id and secret from constants, and other builds read them from developer settings.
     */
    public LoginRequestData getLoginRequestData() {
        LoginRequestData loginRequestData = new LoginRequestData();
        // Data is an inner class, so it is created through its enclosing request object.
        LoginRequestData.Data data = loginRequestData.new Data();
        data.setLoginType("oauth2");
        data.setOauth2Scope("zenefits_people");
        data.setOauth2ClientSecret(BuildUtil.isReleaseBuild()
                ? "YOUR_OAUTH2_CLIENT_SECRET"
                : DeveloperSettingsUtil.getClientSecret());
        data.setOauth2ClientId(BuildUtil.isReleaseBuild()
                ? "YOUR_OAUTH2_CLIENT_ID"
                : DeveloperSettingsUtil.getClientId());
        loginRequestData.setStep(BEGIN_STEP);
        loginRequestData.setData(data);
        return loginRequestData;
    }

    private void displayProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * loginStepData may be null, as on the first begin screen. An unknown step name is only logged
     * to Crashlytics, and the current fragment stays on screen.
     */
    private void displayStep(final String loginStep, LoginStepData loginStepData) {
        LoginFragment loginFragment = LoginUtil.getLoginFragmentForStep(loginStep);

        if (loginFragment == null) {
            FirebaseCrashlytics.getInstance().log("invalid step: " + loginStep);
        } else {
            loginFragment.setLoginStepData(loginStepData);

            // During a switch each step fragment gets is_mta_switch set to true in its arguments.
            if(isSwitchingCompany()) {
                Bundle args = new Bundle();
                args.putBoolean("is_mta_switch", true);
                loginFragment.setArguments(args);
            }

            changeFragment(loginFragment);
        }
    }

    private void changeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        // Each entry is named by the fragment's class name, which lets onBackPressed pop back to
        // the WelcomeFragment entry by name.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        // Allowing state loss lets this run from network callbacks that may arrive after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStepCompleted(final LoginRequestData loginRequestData) {
        displayProgressBar();

        // Only the first request's email is kept; onBackPressed clears it unless single sign-on is
        // showing.
        if (userEmailId == null) {
            userEmailId = loginRequestData.getData().getEmail();
        }

        // Captured before sending because the listeners below need to know which step failed or
        // succeeded.
        boolean isBeginStep = BEGIN_STEP.equals(loginRequestData.getStep());

        // Any step other than begin clears the single sign-on mark set in handleFinishStep.
        if(!isBeginStep) {
            isSSO = false;
        }

        // The switch request advertises only the begin and two mta steps, and its data is changed
        // in place to the switch login type with the current token.
        if (isSwitchingCompany) {
            loginRequestData.setSupportedSteps(new String[]{BEGIN_STEP, MTA_STEP, MTA_USERNAME_PASSWORD_STEP});
            LoginRequestData.Data data = loginRequestData.getData();
            data.setLoginType("mobileSwitchMta_v2");
            data.setAccessToken(OAuthManager.instance().getToken());
            loginRequestData.setData(data);
        } else {
            loginRequestData.setSupportedSteps(new String[]
                    {BEGIN_STEP, SIGN_IN_METHOD_CHECK, USERNAME_PASSWORD_STEP, SINGLE_SIGN_ON, TWO_FACTOR_STEP, MTA_STEP});
        }


        // The request is added to mPendingRequests; the listeners below run when the reply
        // arrives.
        mPendingRequests.add(Dependencies.instance().requester().loginApiRequest(loginRequestData, new Response.Listener<LoginStepData>() {
            @Override
            public void onResponse(LoginStepData response) {
                hideProgressBar();

                Dependencies.instance().analytics().track("login_api_step_succeeded", new Properties().putValue("step", loginRequestData.getStep()));

                // A resend notice takes priority, so the begin-step analytics event is skipped
                // when a code was resent.
                if (response.getData() != null && response.getData().isCodeResent()) {
                    displayAlert(ResUtil.getString(R.string.verification_code_sent));
                } else if (isBeginStep) {
                    Dependencies.instance().analytics().track("login_api_begin_step_succeeded");
                }

                // Results other than finish and continue change nothing here beyond the hidden
                // progress bar.
                switch (response.getResult()) {
                    case FINISH_RESULT:
                        if(isSwitchingCompany) {
                            Dependencies.instance().analytics().track("switchAccounts_accountSwitch_successful");
                        }
                        handleFinishStep(response);
                        break;
                    case CONTINUE_RESULT:
                        // The next step's fragment gets the whole response as its step data.
                        displayStep(response.getNextStep(), response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressBar();
                if(isSwitchingCompany) {
                    Dependencies.instance().analytics().track("switchAccounts_accountSwitch_failed");
                }
                // For timeouts, a failure to read the body is not recorded to Crashlytics.
                boolean isTimeoutError = (error instanceof TimeoutError);
                final Context context = getApplicationContext();
                LoginStepData response = null;
                String responseValue = null;
                Properties props = new Properties();

                // A reply with no network response throws NullPointerException here, which is
                // caught, leaving response and responseValue null; status_code is added only when
                // parsing succeeds.
                try {
                    responseValue = new String(error.networkResponse.data, "utf-8");
                    response = new Gson().fromJson(responseValue, LoginStepData.class);
                    props.putValue("status_code", error.networkResponse.statusCode);
                } catch (UnsupportedEncodingException | NullPointerException | JsonSyntaxException e) {
                    if (!isTimeoutError) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                props.putValue("step", loginRequestData.getStep());
                if (responseValue != null)
                    props.putValue("loginResponse", responseValue);
                // Branches in order: timeout, then a restart result, then an error result on a
                // step other than begin, then any other parsed body, then no body. For example, an
                // error result on the begin step skips the third branch because isBeginStep is
                // true, so the last branch shows an alert that leads to web login.
                if (isTimeoutError) {
                    displayAlert(ResUtil.getString(R.string.encountered_error_try_again));
                } else if ((response != null) && RESTART_RESULT.equals(response.getResult())) {
                    String currentStep = loginRequestData.getStep();
                    // The retry alert is not shown when the failed step was single sign-on, but
                    // the flow still returns to the begin step.
                    if(currentStep == null || !currentStep.equals(LoginActivity.SINGLE_SIGN_ON)) {
                        displayAlert(ResUtil.getString(R.string.encountered_error_try_again));
                    }
                    displayBeginStepWithImmediateAction();
                } else if ((response != null) && (!isBeginStep && isUnexceptionalResult(response.getResult()))) {
                    if (!TextUtilities.isNullOrEmpty(response.getErrorMessage())) {
                        AlertDialogUtil.displayNetworkErrorAlert(LoginActivity.this.getContext(), ResUtil.getString(R.string.login_error), response.getErrorMessage());
                    } else {
                        AlertDialogUtil.displayNetworkErrorAlert(error, LoginActivity.this.getContext(), ResUtil.getString(R.string.login_error));
                    }
                    // Even after an error the flow continues with the step the API names, so the
                    // API decides which screen shows next.
                    displayStep(response.getNextStep(), response);
                } else {

                    if (response != null) {
                        String email = null;

                        if (response != null && response.getData() != null) {
                            email = response.getData().getEmail();
                        }

                        final String finalEmail = email;

                        String errorType = response.getErrorType();
                        // A captchaRequired error opens web login at once, while other errors open
                        // it only after the user taps OK.
                        if (errorType != null && "captchaRequired".equals(errorType)) {
                            startActivity(IntentUtil.getWebLoginIntent(context, finalEmail));
                        } else {

                            displayAlertWithRedirect(ResUtil.getString(R.string.encountered_error_try_again), finalEmail);
                        }

                    } else {
                        displayAlert(ResUtil.getString(R.string.encountered_error_try_again));
                    }

                }
            }
        }));
    }

    /**
     * Error results that aren't exceptional: the API's error message is shown
     * and the flow continues with the next step the API gives.
     */
    private boolean isUnexceptionalResult(String result) {
        return ERROR_RESULT.equals(result);
    }

    /**
     * Handles the finish result: continues with single sign-on if a redirect URL is given,
     * otherwise stores the access token and loads the user info.
     */

    private void handleFinishStep(LoginStepData response) {
        // In both branches a redirect URL leads to single sign-on, and isSSO is set so userEmailId
        // survives a back press. A switch then calls switchAccountCompanies and loads user info
        // without saving a token from this reply, while a normal login saves the reply's token
        // fields first.
        if (isSwitchingCompany) {
            if (response.getData().getSsoRedirectUrl() != null) {
                isSSO = true;
                displayStep(SINGLE_SIGN_ON, response);
                return;
            }

            Dependencies.instance().logoutManager().switchAccountCompanies();
            handleAccessTokenResult();

        } else {
            if (response.getData().getSsoRedirectUrl() != null) {
                isSSO = true;
                displayStep(SINGLE_SIGN_ON, response);
                return;
            }

            LoginStepData.Data data = response.getData();
            AccessTokenTask.AccessTokenResult accessTokenResponse = new AccessTokenTask.AccessTokenResult();
            accessTokenResponse.token = data.getAccessToken();
            accessTokenResponse.refreshToken = data.getRefreshToken();
            accessTokenResponse.expires = data.getExpiresIn();
            accessTokenResponse.scope = data.getScope();
            // The token must be saved before handleAccessTokenResult, which loads user info for
            // it.
            OAuthManager.instance().saveValidAccessTokenResult(accessTokenResponse);
            handleAccessTokenResult();
        }
    }

    /**
     * A null accessEnabledV3 counts as allowed; only an explicit false rejects. A rejection shows
     * the server's message or a default, posts a return to the begin step and resets the token. A
     * success stores the user info and hands off to LoginUtil with the request code that
     * onActivityResult checks.
     */
    private void handleAccessTokenResult() {
        Dependencies.instance().requester().userInfoRequest(new Response.Listener<UserInfo>() {
            @Override
            public void onResponse(UserInfo userInfo) {
                if (userInfo.accessEnabledV3 != null && !userInfo.accessEnabledV3) {
                    String message = ResUtil.getString(R.string.login_error_valid_account_short);
                    if (!TextUtilities.isNullOrEmpty(userInfo.accessErrorMessageV3)) {
                        message = userInfo.accessErrorMessageV3;
                    }
                    displayAlert(message);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            displayBeginStepWithImmediateAction();
                        }
                    });
                    // Clear whatever was cached in the token object
                    // as this is not a valid access token
                    OAuthManager.instance().reset();
                } else {
                    Dependencies.instance().essentialDataLoader().setCurrentUserInfo(userInfo);
                    LoginUtil.handleSuccessfulLogin(LoginActivity.this, USER_INFO_UPDATE_REQUEST_CODE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An auth failure gets the invalid-account message; other errors take their
                // message from NetworkUtil.
                String errorMessage = error instanceof AuthFailureError
                        ? ResUtil.getString(R.string.login_error_valid_account)
                        : NetworkUtil.getErrorMessageForError(error);
                displayAlert(errorMessage);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        displayBeginStepWithImmediateAction();
                    }
                });
                // Clear whatever was cached in the token object
                // as this is not a valid access token
                OAuthManager.instance().reset();
            }
        });
    }

    /**
     * Shows a message with an OK button that only closes the dialog.
     */
    private void displayAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(ResUtil.getString(R.string.ok), null)
                .create()
                .show();
    }

    /**
     * Tapping OK opens web login with the given email, which may be null.
     */
    private void displayAlertWithRedirect(String message, final String email) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(IntentUtil.getWebLoginIntent(LoginActivity.this.getApplicationContext(), email));
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows the begin screen with immediateActionComplete set to true in its step data.
     */
    private void displayBeginStepWithImmediateAction() {
        LoginStepData loginStepData = new LoginStepData();
        LoginStepData.Data data = loginStepData.new Data();
        data.setImmediateActionComplete(true);
        loginStepData.setData(data);
        displayStep(BEGIN_STEP, loginStepData);
    }

    /**
     * Clears the kept email unless single sign-on is showing. A switch ends the screen with a
     * slide-down animation. If only one fragment is on the stack the activity finishes; otherwise
     * everything above the WelcomeFragment entry is popped, and flag 0 keeps that entry.
     */
    @Override
    public void onBackPressed() {
        if(!isSSO) {
            userEmailId = null;
        }
        if (isSwitchingCompany) {
            Dependencies.instance().analytics().track("switchAccounts_companyHub_cancel_pressed");
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_slide_to_bottom);
            return;
        }

        // For example, with only the begin fragment pushed the count is 1, so back closes the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack(WelcomeFragment.class.getSimpleName(),
                    0);
        }
    }

    @Override
    public void onSsoLoginSuccess() {
        // Single sign-on skips the user-info load in handleAccessTokenResult and goes straight to
        // the post-login hand-off.
        LoginUtil.handleSuccessfulLogin(this, USER_INFO_UPDATE_REQUEST_CODE);
    }

    /**
     * Returning from the activity started after login opens the main launcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return with this request code opens the main launcher, whatever the result code.
        if (LoginActivity.USER_INFO_UPDATE_REQUEST_CODE == requestCode) {
            startActivity(IntentUtil.getMainLauncherIntent(this));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the activity itself, which the dialog helpers get, while intents in the error
     * listener use the application context.
     */
    private Context getContext() {
        return LoginActivity.this;
    }

}
