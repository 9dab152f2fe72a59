/*
 * Shows an androidx biometric prompt and turns its outcome into one of four listener calls:
 * succeeded, failed, not supported or canceled. Both display overloads check device support first,
 * then bind a prompt to the given activity or fragment and fill its text from the caller's
 * strings. The inner callback reports to the same listener and, on success, also records the
 * authentication time in the user session manager. Exceptions are reported to the listener as
 * failures rather than thrown.
 */
package com.telnetec.utils;

import android.content.Context;
import android.os.Build;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnetec.managers.UserSessionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiometricAuthenticationManager {

    public interface BiometricAuthenticationResult {
        void onBiometricAuthenticationSucceeded();
        void onBiometricAuthenticationFailed();
        void onBiometricAuthenticationNotSupported();
        void onBiometricAuthenticationCanceled();
    }

    private static final ExecutorService CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    private BiometricAuthenticationResult biometricAuthenticationResult;
    private Context context;

    public BiometricAuthenticationManager(BiometricAuthenticationResult biometricAuthenticationResult, Context context) {
        this.biometricAuthenticationResult = biometricAuthenticationResult;
        this.context = context;
    }

    /**
     * True only on API 23 or later when the manager reports BIOMETRIC_SUCCESS; missing hardware,
     * no enrolled biometrics or any exception gives false, which callers report as not supported.
     */
    private boolean canBiometricAuthenticate() {
        try {
            BiometricManager biometricManager = BiometricManager.from(context);
            return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS);
        } catch (Exception exception) {
            return false;
        }
    }

    public void displayBiometricAuthentication(FragmentActivity fragmentActivity, String title, String subtitle, String description, String confirmationRequired) {
        try {
            if (canBiometricAuthenticate()) {
                // Every call uses one shared single-thread executor, so the callback methods, and the
                // listener calls they make, run on that thread and not on the main thread.
                BiometricPrompt biometricPrompt = new BiometricPrompt(fragmentActivity, CALLBACK_EXECUTOR, new AuthenticationCallbackImpl());
                biometricPrompt.authenticate(getPromptInfo(title, subtitle, description, confirmationRequired));
            } else {
                biometricAuthenticationResult.onBiometricAuthenticationNotSupported();
            }
        } catch (Exception exception) {
            // Reached when building or showing the prompt throws, for example on a null text
            // argument or a PromptInfo that build() rejects.
            biometricAuthenticationResult.onBiometricAuthenticationFailed();
        }
    }

    public void displayBiometricAuthentication(Fragment fragment, String title, String subtitle, String description, String confirmationRequired) {
        try {
            if (canBiometricAuthenticate()) {
                BiometricPrompt biometricPrompt = new BiometricPrompt(fragment, CALLBACK_EXECUTOR, new AuthenticationCallbackImpl());
                biometricPrompt.authenticate(getPromptInfo(title, subtitle, description, confirmationRequired));
            } else {
                biometricAuthenticationResult.onBiometricAuthenticationNotSupported();
            }
        } catch (Exception exception) {
            biometricAuthenticationResult.onBiometricAuthenticationFailed();
        }
    }

    /**
     * Empty strings leave their field unset, and a null argument throws on isEmpty and lands in
     * the caller's catch. build() throws when the title or the negative button text is missing, so
     * both must be non-empty.
     */
    private BiometricPrompt.PromptInfo getPromptInfo(String title, String subtitle, String description,
                                                     String confirmationRequired) {
        BiometricPrompt.PromptInfo.Builder promptInfoBuilder =
                new BiometricPrompt.PromptInfo.Builder();
        if (!title.isEmpty()) {
            promptInfoBuilder.setTitle(title);
        }
        if (!subtitle.isEmpty()) {
            promptInfoBuilder.setSubtitle(subtitle);
        }
        if (!description.isEmpty()) {
            promptInfoBuilder.setDescription(description);
        }
        if (!confirmationRequired.isEmpty()) {
            // The confirmationRequired text becomes the label of the prompt's negative button.
            promptInfoBuilder.setNegativeButtonText(confirmationRequired);
        }
        return promptInfoBuilder.build();
    }

    /**
     * Non-static so it can reach the outer listener. Only errors and success are overridden, so a
     * single unrecognized attempt is not reported and the prompt stays open.
     */
    class AuthenticationCallbackImpl extends BiometricPrompt.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            try {
                super.onAuthenticationError(errorCode, errString);
                // Only user dismissal maps to canceled; every other code, including a tap on the
                // negative button or lockout, maps to failed.
                if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                    biometricAuthenticationResult.onBiometricAuthenticationCanceled();
                } else {
                    biometricAuthenticationResult.onBiometricAuthenticationFailed();
                }
            } catch (Exception exception) {
                biometricAuthenticationResult.onBiometricAuthenticationFailed();
            }
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            try {
                super.onAuthenticationSucceeded(result);
                // The listener hears success before the session time is stored; if setLastAuthTime
                // throws, the catch also sends failed, so one prompt can produce both calls.
                biometricAuthenticationResult.onBiometricAuthenticationSucceeded();

                UserSessionManager.sharedInstance().setLastAuthTime();
            } catch (Exception exception) {
                biometricAuthenticationResult.onBiometricAuthenticationFailed();
            }
        }

    }
}
