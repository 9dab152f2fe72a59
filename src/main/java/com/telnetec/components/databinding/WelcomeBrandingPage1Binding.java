/*
 * Wraps the welcome_branding_page_1 layout, whose root must be a LinearLayout. None of its
 * children get fields, so the binding exposes only the root. Both inflate overloads inflate the
 * layout detached and pass it to bind, which checks for null, casts the root and wraps it.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class WelcomeBrandingPage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WelcomeBrandingPage1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBrandingPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBrandingPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_branding_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBrandingPage1Binding bind(@NonNull View rootView) {
    // With no findViewById call here to fail first, this explicit check gives a null root a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WelcomeBrandingPage1Binding((LinearLayout) rootView);
  }
}
