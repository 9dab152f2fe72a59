/*
 * Shows the password step of the login flow. It greets the user with the email from loginStepData,
 * collects a password, and passes a LoginRequestData built by getLoginRequestData to
 * actionComplete. When loginStepData.isArkoseEnable() is true, the sign-in button first runs an
 * enforcement challenge through the TelvoVan SDK, and the challenge callbacks then call
 * continuePasswordLogin, which submits the same request with ecToken if one was received. The
 * is_mta_switch argument, read once in onCreateView, decides the step name the request carries.
 * loginStepData must already hold data before onCreateView runs, since both the title and the
 * request read its email.
 */
package com.telnetec.components.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovan.sdk.ArkoseConfig;
import com.telvovan.sdk.TelvoVan;
import com.telvovan.sdk.Listener.OnCompleteListener;
import com.telvovan.sdk.Listener.OnErrorListener;
import com.telvovan.sdk.Listener.OnFailedListener;
import com.telvovan.sdk.Listener.OnHideListener;
import com.telvovan.sdk.Listener.OnReadyListener;
import com.telvovan.sdk.Listener.OnResetListener;
import com.telvovan.sdk.Listener.OnResizeListener;
import com.telvovan.sdk.Listener.OnShowListener;
import com.telvovan.sdk.Listener.OnShownListener;
import com.telvovan.sdk.Listener.OnSuppressListener;
import com.telvovan.sdk.Model.ArkoseECResponse;
import com.telnetec.components.R;
import com.telnetec.components.databinding.FragmentLoginPasswordBinding;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.AkoseConfig;
import com.telnetec.network.Requester;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.KeyboardUtil;
import com.telnetec.utils.ResUtil;

import org.json.JSONException;

public class LoginPasswordFragment extends LoginFragment {
  private FragmentLoginPasswordBinding binding;

  private TextView descriptionView;
  private EditText passwordView;
  private TextView signInButton;
  private TextView signInHelpView;
  /**
   * Holds the token from a completed challenge. It stays null until onComplete stores one, and
   * getLoginRequestData sends it as it is, so a request made without a completed challenge carries
   * null.
   */
  private String ecToken;

  /**
   * Set only in onCreateView from the is_mta_switch argument; missing arguments count as false.
   */
  private boolean isMtaSwitch;

  public static LoginPasswordFragment newInstance() {
    return new LoginPasswordFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentLoginPasswordBinding.inflate(inflater, container, false);

    isMtaSwitch = getArguments() != null && getArguments().getBoolean("is_mta_switch", false);

    descriptionView = binding.tvTitle;
    passwordView = binding.etPassword;
    signInButton = binding.tvSignIn;
    signInHelpView = binding.tvSignInHelp;

    // The email is formatted into the enter_password string, so loginStepData and its data must be
    // non-null at this point.
    descriptionView.setText(ResUtil.getString(R.string.enter_password, loginStepData.getData().getEmail()));

    passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only completion actions submit, yet the listener returns true for every action, so the
        // editor never handles any action itself. This path calls actionComplete directly and
        // skips the isArkoseEnable check that the sign-in button makes.
        if (DeviceUtil.performedCompletionAction(actionId)) {
          // Hide the soft keyboard
          KeyboardUtil.hideSoftKeyboard(getContext(), getView());
          actionComplete(getLoginRequestData());
        }
        return true;
      }
    });

    passwordView.addTextChangedListener(new TextWatcher() {

      @Override
      public void afterTextChanged(Editable s) {}

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sign-in is enabled only while the field holds at least one character; deleting the last
        // character, for example, disables it again.
        boolean visible = s.length() > 0;
        signInButton.setEnabled(visible);
      }
    });

    signInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        KeyboardUtil.hideSoftKeyboard(getContext(), getView());
        // With the challenge enabled, submission waits for the SDK callbacks, which reach
        // continuePasswordLogin; otherwise the request goes out at once.
        if(loginStepData.isArkoseEnable())
          performArkoseValidation();
        else {
          actionComplete(getLoginRequestData());
        }
      }
    });

    // Handling login help button
    signInHelpView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tracks the press, then opens the login-issues contact page in the in-app web view, using
        // a URL built from Requester.YP3_OAUTH_SERVER_URL.
        Dependencies.instance().analytics().track("forgot_password_pressed");
        getContext().startActivity(IntentUtil.getWebViewActivity(getContext(), Requester.YP3_OAUTH_SERVER_URL + "/public/#/contact-us/login-issues", null, false, false));
      }
    });

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Focus and the keyboard are requested only when the field is empty, so coming back to a
    // fragment with a typed password leaves the keyboard closed.
    if (passwordView != null && TextUtils.isEmpty(passwordView.getText().toString())) {
      passwordView.requestFocus();
      KeyboardUtil.showSoftKeyboard(getContext(), passwordView);
    }
  }

  // Public methods

  @Override
  public LoginRequestData getLoginRequestData() {
    // Builds a fresh request on each call from the current field text, the email and state carried
    // by loginStepData, and whatever ecToken holds at that moment.
    LoginRequestData loginRequestData = new LoginRequestData();

    LoginRequestData.Data data = loginRequestData.new Data();
    data.setUsername(loginStepData.getData().getEmail());
    data.setPassword(passwordView.getText().toString());

    loginRequestData.setState(loginStepData.getState());
    loginRequestData.setData(data);
    loginRequestData.setEc_token(ecToken);
    // The step name sent with the request is mtaUsernamePassword when the fragment was opened as a
    // switch and usernamePassword otherwise; LoginUtil maps both names to this fragment.
    if (isMtaSwitch) {
      loginRequestData.setStep("mtaUsernamePassword");
    }
    else {
      loginRequestData.setStep("usernamePassword");
    }
    return loginRequestData;
  }

  private void continuePasswordLogin() {

    // Posting to the UI thread makes actionComplete and the read of passwordView run there,
    // whichever thread delivered the SDK callback.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        actionComplete(getLoginRequestData());
      }
    });
  }

  /**
   * Shows the challenge popup and registers its callbacks. Success, failure and error each lead to
   * continuePasswordLogin, while the other listeners only log or track analytics.
   */
  private void performArkoseValidation(){

    // Configuration object for the Arkose SDK that will be displayed in the WebView of the popup.
    ArkoseConfig config = ArkoseConfig.builder()
            .API_URL_BASE("https://api.telvovan.com/v2")
            .API_KEY(AkoseConfig.API_KEY)
            .API_FILE("api.js")
            .loading(true)
            .DATA("")
            .language("")
            .enableBackButton(true)
            .build();

    TelvoVan.getActivityClient(getActivity())
            .ShowEnforcementChallenge(config)
            .addOnSuccessListener(new OnCompleteListener<ArkoseECResponse>() {
              @Override
              public void onComplete(ArkoseECResponse arkoseEnforcementChallengeResponse) {
                Dependencies.instance().analytics().track("login_api_arkose_completed");
                try {
                  // The token is read from the response JSON under the key token. If getString
                  // throws, the exception is caught and continuePasswordLogin is not called for
                  // this outcome.
                  ecToken = arkoseEnforcementChallengeResponse.getResponse().getString("token");
                  Log.i("arkose", "Arkose EnforcementChallenge complete");
                  continuePasswordLogin();
                }
                catch (JSONException errorException) {
                  errorException.getMessage();
                }
              }
            })
            .addOnFailureListener(new OnFailedListener<ArkoseECResponse>() {
              @Override
              public void onFailed(ArkoseECResponse arkoseEnforcementChallengeResponse) {
                Dependencies.instance().analytics().track("login_api_arkose_failed");
                Log.i("arkose", "onFailed");
                // A failed challenge still continues the login, leaving ecToken as it was: null
                // unless an earlier challenge stored a token.
                continuePasswordLogin();
              }
            })
            // Invoked if there is an error during the enforcement challenge
            .addOnErrorListener(new OnErrorListener<ArkoseECResponse>() {
              @Override
              public void onError(ArkoseECResponse arkoseECResponse) {
                Log.i("arkose", "arkoseECResponse");
                Dependencies.instance().analytics().track("login_api_arkose_error");
                // Errors continue the login the same way failures do.
                continuePasswordLogin();
              }
            })
            .addOnResizeListener(new OnResizeListener<ArkoseECResponse>() {
              @Override
              public void onResize(ArkoseECResponse arkoseECResponse) {
              }
            })
            .addOnReadyListener(new OnReadyListener() {
              @Override
              public void onReady() {
                Dependencies.instance().analytics().track("login_api_arkose_ready");
                Log.i("arkose", "onReady");
                // Callback for when the SDK has loaded the WebView in a ready state to display the challenge to the user.
              }
            })
            .addOnShowListener(new OnShowListener() {
              @Override
              public void onShow() {
                Dependencies.instance().analytics().track("login_api_arkose_show_challenge");
                Log.i("arkose", "onReady");
              }
            })
            .addOnShownListener(new OnShownListener() {
              @Override
              public void onShown() {
                Log.i("arkose", "onShown");
                // Callback for when the SDK is about to display the challenge to the user
              }
            })
            .addOnHideListener(new OnHideListener() {
              @Override
              public void onHide() {
                Log.i("arkose", "onHide");
                // Callback for when the SDK has been hidden
              }
            })
            .addOnResetListener(new OnResetListener() {
              @Override
              public void onReset() {
                Log.i("arkose", "onReset");
                // Callback for when the SDK has been reset
              }
            })
            .addOnSuppressListener(new OnSuppressListener() {
              @Override
              public void onSuppress() {
                Dependencies.instance().analytics().track("login_api_arkose_suppress");
                Log.i("arkose", "onSuppress");
              }
            });
  }
}
