/*
 * Wraps the see_beneficiaries layout, which exposes only its LinearLayout root. inflate creates
 * the layout, and bind casts the root without looking up any children.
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

public final class SeeBeneficiariesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SeeBeneficiariesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeBeneficiariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeBeneficiariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.see_beneficiaries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeBeneficiariesBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the cast and be
    // stored. The check makes it fail at once with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeeBeneficiariesBinding((LinearLayout) rootView);
  }
}
