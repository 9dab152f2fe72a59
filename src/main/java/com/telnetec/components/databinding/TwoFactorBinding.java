/*
 * Holds typed references to the four controls of a ScrollView-rooted screen: three TextViews and
 * the EditText for the verification code. inflate builds the tree from R.layout.two_factor and
 * hands it to bind, and bind may also be called on any tree that is already inflated. It returns a
 * holder only when all four lookups succeed.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TwoFactorBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView; bind casts the supplied root to it, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView enterCode;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final EditText verificationCode;

  private TwoFactorBinding(@NonNull ScrollView rootView, @NonNull TextView continueButton,
      @NonNull TextView enterCode, @NonNull TextView resendCode,
      @NonNull EditText verificationCode) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.enterCode = enterCode;
    this.resendCode = resendCode;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_factor, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFactorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a view is absent the break leaves id naming
    // exactly that view; the order continue_button, enter_code, resend_code, verification_code
    // decides which one is reported when several are missing.
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.enter_code;
      TextView enterCode = rootView.findViewById(id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = rootView.findViewById(id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.verification_code;
      EditText verificationCode = rootView.findViewById(id);
      if (verificationCode == null) {
        break missingId;
      }

      return new TwoFactorBinding((ScrollView) rootView, continueButton, enterCode, resendCode,
          verificationCode);
    }
    // Converts the stored ID into a readable resource name, so the message names the view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
