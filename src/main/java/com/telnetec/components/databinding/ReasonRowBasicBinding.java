/*
 * Wraps the reason_row_basic layout, whose root is a single TextView with no looked-up children.
 * inflate builds it detached and attaches it on request, and bind casts the root and stores it.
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

public final class ReasonRowBasicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The only state is the root TextView, since the layout has no children looked up by ID.
   */
  private ReasonRowBasicBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonRowBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonRowBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the TextView itself; with it true the inflater would return the parent,
    // and the cast in bind would fail.
    View root = inflater.inflate(R.layout.reason_row_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonRowBasicBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would not otherwise fail until later, so it is rejected
    // up front here; a non-TextView root throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReasonRowBasicBinding((TextView) rootView);
  }
}
