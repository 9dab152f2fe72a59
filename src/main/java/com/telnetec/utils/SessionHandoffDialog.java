package com.telnetec.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telnetec.components.R;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.webview.WebViewUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Dialog that replays the session handoff authentication process
 * by prompting the user for their password.
 */

public class SessionHandoffDialog {

    private Context context;
    private List<Request> pendingRequests;
    private SessionHandoffFinished sessionHandoffFinished;
    private AlertDialog dialog;
    private TextView promptInfo;
    private EditText userInput;
    private ProgressBar progress;
    private String employeeName;

    /**
     * The token we begin with in beginAuth that needs to be used in the next step,
     * so that our two 'round trips' match up.
     */
    private String state;

    // Normally no body text is required when prompting for password,
    // a custom body text resource can be passed in instead.
    int bodyResourceId;

    public SessionHandoffDialog(Context context,
                                List<Request> pendingRequests,
                                SessionHandoffFinished sessionHandoffFinished) {
        this(context, pendingRequests, sessionHandoffFinished, 0);
    }

    public SessionHandoffDialog(Context context,
                                List<Request> pendingRequests,
                                SessionHandoffFinished sessionHandoffFinished,
                                int bodyResourceId) {
        this.context = context;
        this.pendingRequests = pendingRequests;
        this.sessionHandoffFinished = sessionHandoffFinished;
        // Normally no message will be shown when prompting for password i.e.
        // no body text set below, however in the case that one needs to be set
        // from the calling activity pass in the resource ID here.
        this.bodyResourceId = bodyResourceId;
        // Any missing link in the employee chain leaves employeeName empty. The prompt is then
        // formatted without a name.
        try {
            employeeName = Dependencies.instance().essentialDataLoader().getCurrentEmployee().getFullName();
        } catch (NullPointerException e) {
            //employee name is just cosmetic, so don't crash
            employeeName = "";
        }
        // The dialog is built eagerly, so the views exist before show, setError or dismiss are
        // called.
        createDialog();
    }

    private void createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.password_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        userInput = ViewFinder.byId(view, R.id.prompt_input);
        promptInfo = ViewFinder.byId(view, R.id.prompt_info);
        progress = ViewFinder.byId(view, R.id.loading);

        if (bodyResourceId == 0) {
            // If no body text set then we simply ask for the password
            // needed for session handoff.
            promptInfo.setText(ResUtil.getString(R.string.enter_password_prompt, employeeName));
        } else {
            promptInfo.setText(ResUtil.getString(bodyResourceId));
        }

        userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // This forces the keyboard open when the input gets focus. The dialog field is
                    // assigned by then, because focus only happens after show.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        // The dialog is not cancelable, so it can only close through Cancel, dismiss, or the
        // caller.
        builder.setCancelable(false)
                .setPositiveButton(ResUtil.getString(R.string.continue_copy), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // no operation - set later when we actually show the dialog
                    }
                })
                .setNegativeButton(ResUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismiss();
                    }
                });
        dialog = builder.create();
    }

    public void show() {
        // In case the show is called multiple times
        if (dialog == null) {
            createDialog();
        }
        // The positive button exists only after show, so its click handler has to be replaced
        // after this call.
        dialog.show();

        // We do this here instead of below in the builder.setPositiveButton handler
        // so that the dialog isn't closed until we know it's the right password
        Button continueButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // Replacing the listener keeps the dialog open on Continue, so a wrong password can be
        // retried in place.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress.setVisibility(View.VISIBLE);
                continuePressed();
            }
        });

        // Each show starts a new begin step, so the state is refreshed for the next attempt.
        startBeginOperation();
    }

    public void dismiss() {
        if (dialog != null) {
            // Dismissing also clears the spinner, in case a request was still in flight.
            progress.setVisibility(View.GONE);
            dialog.dismiss();
        }
    }

    public void setError(String error) {
        progress.setVisibility(View.GONE);
        userInput.setError(error);
    }

    private void startBeginOperation() {
        LoginRequestData loginRequestData = WebViewUtil.getLoginRequestDataForSessionHandoff(false);

        Response.Listener<LoginStepData> listener = new Response.Listener<LoginStepData>() {
            @Override
            public void onResponse(LoginStepData response) {
                // Keeps the state token that the usernamePassword step must echo back.
                state = response.getState();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors of the begin step are ignored
            }
        };

        // Requests are tracked in the caller's list, which owns them, for example so it can cancel
        // them.
        pendingRequests.add(Dependencies.instance().requester().loginApiRequest(loginRequestData, listener, errorListener));
    }

    private void continuePressed() {
        LoginRequestData loginRequestData = new LoginRequestData();
        LoginRequestData.Data data = loginRequestData.new Data();
        // The username is the current user's email, so the current user info must be loaded before
        // Continue is pressed.
        data.setUsername(Dependencies.instance().essentialDataLoader().getCurrentUserInfo().email);
        data.setPassword(userInput.getText().toString());

        loginRequestData.setStep("usernamePassword");
        loginRequestData.setState(state);
        loginRequestData.setData(data);
        loginRequestData.setSupportedSteps(
                new String[] {"begin", "usernamePassword",
                        "2fa", "mta",
                        "finish"});

        Response.Listener<LoginStepData> listener = new Response.Listener<LoginStepData>() {
            @Override
            public void onResponse(LoginStepData response) {
                if(sessionHandoffFinished != null) {
                    // Only a "finish" result counts as success. Any other step result, such as
                    // 2fa, is reported as a failure with a null error.
                    if ("finish".equals(response.getResult() )) {
                        sessionHandoffFinished.sessionHandoffSucceeded(response.getData());
                    } else {
                        sessionHandoffFinished.sessionHandoffFailed(null);
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                boolean isTimeout = error instanceof TimeoutError;
                LoginStepData errorResponse = null;
                try {
                    // The error details are in the response body, so parse that.
                    String json = new String(error.networkResponse.data, "utf-8");
                    errorResponse = new Gson().fromJson(json, LoginStepData.class);
                } catch (UnsupportedEncodingException | NullPointerException | JsonParseException e) {
                    // Report unexpected failures, but not timeouts
                    if (!isTimeout) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // An incorrect password is shown on the input so the user can retry,
                // other login errors are shown as a network error alert.
                if (errorResponse != null && "error".equals(errorResponse.getResult())) {
                    // Only this error type keeps the user in the dialog with an inline error. The
                    // spinner is hidden by setError.
                    if (errorResponse.getErrorType().equals("usernamePasswordIncorrectUsernameOrPassword")) {
                        setError(ResUtil.getString(R.string.incorrect_password));
                    } else {
                        progress.setVisibility(View.GONE);
                        AlertDialogUtil.displayNetworkErrorAlert(error, context);
                    }
                } else {
                    // When there is no parseable body, the caller gets the raw Volley error.
                    if(sessionHandoffFinished != null) {
                        sessionHandoffFinished.sessionHandoffFailed(error);
                    }
                }
            }
        };

        pendingRequests.add(Dependencies.instance().requester().loginApiRequest(loginRequestData, listener, errorListener));
    }

    public interface SessionHandoffFinished {
        void sessionHandoffSucceeded(LoginStepData.Data data);
        void sessionHandoffFailed(VolleyError error);
    }
}
