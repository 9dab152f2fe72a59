/*
 * Binds the pay_period_day_list_item layout, rooted in a RelativeLayout, to five TextViews. Both
 * inflate overloads end in bind, which checks day_name, day_number, errors, hours_right and month
 * in that order. It throws a NullPointerException naming the first id it cannot find, so every
 * binding it returns has all five fields set.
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

public final class PayPeriodDayListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final TextView errors;

  @NonNull
  public final TextView hoursRight;

  @NonNull
  public final TextView month;

  /**
   * Private; only bind constructs instances, and only after all five lookups succeed.
   */
  private PayPeriodDayListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dayName,
      @NonNull TextView dayNumber, @NonNull TextView errors, @NonNull TextView hoursRight,
      @NonNull TextView month) {
    this.rootView = rootView;
    this.dayName = dayName;
    this.dayNumber = dayNumber;
    this.errors = errors;
    this.hoursRight = hoursRight;
    this.month = month;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPeriodDayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPeriodDayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root while still letting parent supply
    // layout params; attachment, if requested, happens just below.
    View root = inflater.inflate(R.layout.pay_period_day_list_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPeriodDayListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.day_name;
      TextView dayName = rootView.findViewById(id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.day_number;
      TextView dayNumber = rootView.findViewById(id);
      if (dayNumber == null) {
        break missingId;
      }

      // If errors and month were both absent, the break here happens first, so only errors is
      // reported.
      id = R.id.errors;
      TextView errors = rootView.findViewById(id);
      if (errors == null) {
        break missingId;
      }

      id = R.id.hours_right;
      TextView hoursRight = rootView.findViewById(id);
      if (hoursRight == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new PayPeriodDayListItemBinding((RelativeLayout) rootView, dayName, dayNumber, errors,
          hoursRight, month);
    }
    // Reached only after a break. For example, a missing day_number view yields a message ending
    // in "id/day_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
