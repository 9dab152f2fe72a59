/*
 * Wraps a layout whose root is itself a TextView and which has no child views to look up, so bind
 * only checks and casts the root.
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

public final class EligibleExpensesRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EligibleExpensesRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EligibleExpensesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EligibleExpensesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eligible_expenses_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EligibleExpensesRowBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no missingId block. A null root is reported directly by this
    // explicit check, since the annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EligibleExpensesRowBinding((TextView) rootView);
  }
}
