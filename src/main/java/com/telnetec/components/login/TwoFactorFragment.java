/*
 * Collects a verification code for the 2fa step. The prompt text and the visibility of the resend
 * link depend on the device string in loginStepData, and the code goes out through actionComplete
 * as a LoginRequestData carrying the current state. The resend link uses the same path with a
 * request whose data sets resend instead of a code.
 */
package com.telnetec.components.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.KeyboardUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

public class TwoFactorFragment extends LoginFragment {

  private EditText verificationCode;
  private TextView resendCode;

  /**
   * Device strings are matched as case-insensitive substrings in the order sms, mail, google, and
   * the first match wins.
   */
  private final static String DEVICE_TYPE_SMS = "sms";
  private final static String DEVICE_TYPE_EMAIL = "mail";
  private final static String DEVICE_TYPE_AUTHENTICATOR = "google";

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.two_factor, parent, false);
    final LoginStepData.Data data = loginStepData.getData();

    resendCode = ViewFinder.byId(view, R.id.resend_code);
    verificationCode = ViewFinder.byId(view, R.id.verification_code);
    // is6DigitNumeric selects a numeric keyboard; otherwise free text is accepted.
    verificationCode.setInputType(data.is6DigitNumeric() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    verificationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int imeAction, KeyEvent event) {

        if (DeviceUtil.performedCompletionAction(imeAction)) {
          // Hide the soft keyboard
          KeyboardUtil.hideSoftKeyboard(getContext(), getView());

          // Action complete
          actionComplete(getLoginRequestData());
        }

        // Returns true for every action, so each one is consumed even when it is not a completion
        // action.
        return true;
      }
    });

    String deviceText = data.getDevice();
    // This is the fallback prompt when the device string matches none of the three types; a device
    // of "voice", for example, keeps this title and the resend link.
    int title = R.string.enter_your_verification_code;
    if (TextUtilities.isCaseInsensitiveSubstringPresent(deviceText, DEVICE_TYPE_SMS)) {
      title = R.string.enter_code_text;
    } else if (TextUtilities.isCaseInsensitiveSubstringPresent(deviceText, DEVICE_TYPE_EMAIL)) {
      title = R.string.enter_code_email;
    } else if (TextUtilities.isCaseInsensitiveSubstringPresent(deviceText, DEVICE_TYPE_AUTHENTICATOR)){
      title = R.string.enter_code_authenticator;
      // Hide resend code button
      resendCode.setVisibility(View.GONE);
    }

    TextView enterCodeTextView = ViewFinder.byId(view, R.id.enter_code);
    enterCodeTextView.setText(ResUtil.getString(title));

    resendCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        resendCode();
      }
    });
    View continueButton = ViewFinder.byId(view, R.id.continue_button);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hide the soft keyboard
        KeyboardUtil.hideSoftKeyboard(getContext(), getView());

        // Action complete
        actionComplete(getLoginRequestData());
      }
    });
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Unlike the password step, this does not request focus; the keyboard is shown only while the
    // field is empty.
    if (verificationCode != null && TextUtils.isEmpty(verificationCode.getText().toString())) {
      KeyboardUtil.showSoftKeyboard(getContext(), verificationCode);
    }
  }

  @Override
  public LoginRequestData getLoginRequestData() {
    LoginRequestData loginRequestData = new LoginRequestData();
    LoginRequestData.Data data = loginRequestData.new Data();
    // The code is sent as typed, with no length or digit check here, even when is6DigitNumeric is
    // set.
    data.setCode(verificationCode.getText().toString());
    loginRequestData.setStep("2fa");
    loginRequestData.setState(loginStepData.getState());
    loginRequestData.setData(data);
    return loginRequestData;
  }

  protected void resendCode() {
    // Sends a request with resend set and no code through the same actionComplete path as a
    // submission, under the 2fa step and the current state.
    LoginRequestData loginRequestData = new LoginRequestData();
    LoginRequestData.Data data = loginRequestData.new Data();
    data.setResend(true);
    loginRequestData.setStep("2fa");
    loginRequestData.setState(loginStepData.getState());
    loginRequestData.setData(data);
    actionComplete(loginRequestData);
  }
}
