/*
 * Binds the spinner_row_two layout, whose whole content is one TextView acting as the root. Both
 * inflate paths end in bind, which only null-checks and casts the view, so the binding carries no
 * child fields.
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

public final class SpinnerRowTwoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerRowTwoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than passed to inflate, so bind always
    // receives the TextView itself and never the parent.
    View root = inflater.inflate(R.layout.spinner_row_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowTwoBinding bind(@NonNull View rootView) {
    // An explicit run-time check, because the @NonNull annotation alone does not stop a null
    // argument from arriving.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    return new SpinnerRowTwoBinding(view);
  }
}
