/*
 * Collects an email address on the first sign-in screen and submits it as a "signInMethodCheck"
 * request. onCreateView inflates the binding, pre-fills the field from LoginActivity.userEmailId
 * if one was handed over, and wires the listeners. The keyboard's completion action and the next
 * button both hide the keyboard and pass getLoginRequestData() to actionComplete. A text watcher
 * keeps the clear icon and the next button in step with whether the field is empty. The help link
 * opens the contact-us page in a web view activity, and onResume focuses an empty field with the
 * keyboard shown.
 */
package com.telnetec.components.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.databinding.FragmentLoginEmailCheckBinding;
import com.telnetec.components.login.LoginActivity;
import com.telnetec.components.login.LoginFragment;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.KeyboardUtil;

public class LoginEmailCheckFragment extends LoginFragment {

    private EditText emailView;
    private ImageView emailClearButton;
    private TextView signInNextButton;
    private TextView signInHelpView;
    private FragmentLoginEmailCheckBinding binding;

    public static LoginEmailCheckFragment newInstance() {
        return new LoginEmailCheckFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginEmailCheckBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        emailView = binding.etRegisteredEmail;
        emailClearButton = binding.ivClear;
        signInNextButton = binding.tvSignInNext;
        signInHelpView = binding.tvSignInHelp;

        LoginActivity loginActivity = (LoginActivity) getActivity();
        // The text watcher is not attached yet, so setText here does not trigger it; the clear
        // icon and next button must be switched on by hand. Nulling userEmailId afterwards means
        // the pre-fill happens once, and a later view recreation starts with an empty field.
        if (loginActivity != null && (loginActivity.userEmailId != null)) {
            emailView.setText(loginActivity.userEmailId);
            emailClearButton.setVisibility(View.VISIBLE);
            signInNextButton.setEnabled(true);
            loginActivity.userEmailId = null;
        }
        emailView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // True is returned for every action, not just completion actions, so the
                // EditText's default editor-action handling never runs.
                if (DeviceUtil.performedCompletionAction(actionId)) {
                    KeyboardUtil.hideSoftKeyboard(getContext(), getView());
                    actionComplete(getLoginRequestData());
                }
                return true;
            }
        });

        emailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int emailLength = s.length();
                // The length check alone decides the UI state. Deleting the last character gives
                // length 0, which hides the clear icon and disables next; typing "a" gives length
                // 1, which shows both again.
                if (emailLength == 0) {
                    emailClearButton.setVisibility(View.GONE);
                    signInNextButton.setEnabled(false);
                } else {
                    emailClearButton.setVisibility(View.VISIBLE);
                    signInNextButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emailClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher, which sees length 0, hides this icon and
                // disables the next button.
                emailView.setText("");
            }
        });

        signInNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftKeyboard(getContext(), getView());
                actionComplete(getLoginRequestData());
            }
        });

        signInHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("forgot_password_pressed");
                // The help page path is appended to the Requester constant, so it follows whatever
                // server that constant names.
                String url = Requester.YP3_OAUTH_SERVER_URL + "/public/#/contact-us/login-issues";
                Intent intent = IntentUtil.getWebViewActivity(getContext(), url, null, false, false);
                getContext().startActivity(intent);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is only raised when the field is empty, so a pre-filled address does not
        // pop it up. The null check covers onResume running without a view having been created.
        if (emailView != null && (TextUtils.isEmpty(emailView.getText().toString()))) {
            emailView.requestFocus();
            KeyboardUtil.showSoftKeyboard(getContext(), emailView);
        }
    }

    @Override
    public LoginRequestData getLoginRequestData() {
        LoginRequestData loginWithUsernameRequest = new LoginRequestData();
        LoginRequestData.Data data = loginWithUsernameRequest.new Data();
        // The field text is sent exactly as typed, with no trimming. The state is copied from the
        // inherited loginStepData.
        data.setEmail(emailView.getText().toString());
        loginWithUsernameRequest.setStep("signInMethodCheck");
        loginWithUsernameRequest.setState(loginStepData.getState());
        loginWithUsernameRequest.setData(data);
        return loginWithUsernameRequest;
    }
}
