/*
 * Wraps a layout whose root is a single TextView, so the binding holds no child fields and getRoot
 * returns the text view itself. bind does no id lookups; it only rejects a null view and casts the
 * root.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class LifeAndDisabilityRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LifeAndDisabilityRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeAndDisabilityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeAndDisabilityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.life_and_disability_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeAndDisabilityRowBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only place a null root is caught before the
    // cast; the message names the parameter, not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new LifeAndDisabilityRowBinding((TextView) rootView);
  }
}
