/*
 * Binds the holiday_row layout, giving typed access to its holiday_dates and holiday_name labels
 * and to its RelativeLayout root. The constructor is private, so objects come only from inflate or
 * bind, and bind checks both children before building one.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class HolidayRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView holidayDates;

  @NonNull
  public final TextView holidayName;

  private HolidayRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView holidayDates,
      @NonNull TextView holidayName) {
    this.rootView = rootView;
    this.holidayDates = holidayDates;
    this.holidayName = holidayName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holiday_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidayRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holiday_dates;
      TextView holidayDates = rootView.findViewById(id);
      if (holidayDates == null) {
        break missingId;
      }

      id = R.id.holiday_name;
      TextView holidayName = rootView.findViewById(id);
      if (holidayName == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of any other type makes this throw
      // ClassCastException after both lookups succeed.
      return new HolidayRowBinding((RelativeLayout) rootView, holidayDates, holidayName);
    }
    // Turns the failing id into its full resource name, of the form package:id/holiday_name, so
    // the NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
