/*
 * Binds the divider_no_margin layout, whose binding looks up no child views and keeps only the
 * root View.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import java.util.Objects;

public final class DividerNoMarginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerNoMarginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerNoMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerNoMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_no_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerNoMarginBinding bind(@NonNull View rootView) {
    // bind has no lookups that can fail, so the only check is that rootView is non-null. A null
    // root throws NullPointerException with the message rootView, and any View type is accepted
    // because no cast is made.
    Objects.requireNonNull(rootView, "rootView");

    return new DividerNoMarginBinding(rootView);
  }
}
