/*
 * Gives typed access to the timekeeper_clock_in layout: a LinearLayout root with a clock-in text
 * and two texts for pay-period dates and hours. Both inflate methods hand the new tree to bind,
 * which looks the three children up in a fixed order and builds the object only when all are
 * present.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimekeeperClockInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clockIn;

  @NonNull
  public final TextView payPeriodDates;

  @NonNull
  public final TextView payPeriodHours;

  private TimekeeperClockInBinding(@NonNull LinearLayout rootView, @NonNull TextView clockIn,
      @NonNull TextView payPeriodDates, @NonNull TextView payPeriodHours) {
    this.rootView = rootView;
    this.clockIn = clockIn;
    this.payPeriodDates = payPeriodDates;
    this.payPeriodHours = payPeriodHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimekeeperClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimekeeperClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the root, not the parent, is returned; addView then
    // attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.timekeeper_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimekeeperClockInBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump past the constructor call; id then names the first
    // missing child in the order clock_in, pay_period_dates, pay_period_hours.
    int id;
    missingId: {
      id = R.id.clock_in;
      TextView clockIn = rootView.findViewById(R.id.clock_in);
      if (clockIn == null) {
        break missingId;
      }

      id = R.id.pay_period_dates;
      TextView payPeriodDates = rootView.findViewById(R.id.pay_period_dates);
      if (payPeriodDates == null) {
        break missingId;
      }

      id = R.id.pay_period_hours;
      TextView payPeriodHours = rootView.findViewById(R.id.pay_period_hours);
      if (payPeriodHours == null) {
        break missingId;
      }

      return new TimekeeperClockInBinding((LinearLayout) rootView, clockIn, payPeriodDates,
          payPeriodHours);
    }
    // The message carries the full resource name, for example one ending in :id/pay_period_dates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
