package com.telnetec.components.login;

import androidx.fragment.app.Fragment;

/**
 * Base for step screens; receives the API response for its step and reports completion to
 * LoginActivity.
 */
public abstract class LoginFragment extends Fragment {

    protected LoginStepData loginStepData;

    /**
     * tells the parent LoginActivity that the user has completed the action corresponding to this step
     */
    protected void actionComplete(LoginRequestData loginRequestData) {
        // Outside a LoginActivity the completion is dropped silently; a detached fragment still
        // throws NullPointerException.
        try {
            ((LoginActivity) getActivity()).onStepCompleted(loginRequestData);
        } catch (ClassCastException e) {
        }
    }

    /**
     * Submission should behave the same way whether it's triggered by a button click or by hitting "next" on the keyboard.
     * Implementing the LoginRequestData in one place allows for this behavior.
     */
    public abstract LoginRequestData getLoginRequestData();

    /**
     * May receive null, e.g. for the first begin step.
     */
    public void setLoginStepData(LoginStepData loginStepData) {
        this.loginStepData = loginStepData;
    }
}
