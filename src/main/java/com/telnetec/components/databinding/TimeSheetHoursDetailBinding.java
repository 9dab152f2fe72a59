/*
 * Gives typed access to the time_sheet_hours_detail layout: a LinearLayout root with a dates text,
 * a RecyclerView and a total-hours text. Both inflate methods build the view tree and hand it to
 * bind, which can also be called on a tree inflated elsewhere. bind resolves each child once, so
 * the fields never follow views swapped in later.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimeSheetHoursDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dates;

  @NonNull
  public final RecyclerView hoursDetailRecyclerView;

  @NonNull
  public final TextView totalHours;

  private TimeSheetHoursDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView dates,
      @NonNull RecyclerView hoursDetailRecyclerView, @NonNull TextView totalHours) {
    this.rootView = rootView;
    this.dates = dates;
    this.hoursDetailRecyclerView = hoursDetailRecyclerView;
    this.totalHours = totalHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSheetHoursDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSheetHoursDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so inflate returns the layout root rather than the parent, while parent
    // still supplies layout params; attaching by hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.time_sheet_hours_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSheetHoursDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it at the first missing view: with dates
    // found but hours_detail_recycler_view absent, the exception names the recycler view.
    int id;
    missingId: {
      id = R.id.dates;
      TextView dates = rootView.findViewById(R.id.dates);
      if (dates == null) {
        break missingId;
      }

      id = R.id.hours_detail_recycler_view;
      RecyclerView hoursDetailRecyclerView = rootView.findViewById(R.id.hours_detail_recycler_view);
      if (hoursDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_hours;
      TextView totalHours = rootView.findViewById(R.id.total_hours);
      if (totalHours == null) {
        break missingId;
      }

      return new TimeSheetHoursDetailBinding((LinearLayout) rootView, dates,
          hoursDetailRecyclerView, totalHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
