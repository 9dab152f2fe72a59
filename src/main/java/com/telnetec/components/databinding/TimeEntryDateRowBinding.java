/*
 * Wraps the time_entry_date_row layout, whose root is itself a TextView, so the binding holds only
 * that root and does no child lookups.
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

public final class TimeEntryDateRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TimeEntryDateRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeEntryDateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeEntryDateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_entry_date_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeEntryDateRowBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with a NullPointerException whose message is "rootView". A
    // non-null root that is not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimeEntryDateRowBinding((TextView) rootView);
  }
}
