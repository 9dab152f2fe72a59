/*
 * Wraps the hours_detail_bottom_summary layout, which has the same hours_right and title ids and
 * the same RelativeLayout root type as hours_detail but inflates its own resource. Callers inflate
 * or bind, then read the two TextView fields. bind throws if either id is absent under the given
 * root.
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

public final class HoursDetailBottomSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hoursRight;

  @NonNull
  public final TextView title;

  private HoursDetailBottomSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hoursRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.hoursRight = hoursRight;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursDetailBottomSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursDetailBottomSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hours_detail_bottom_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursDetailBottomSummaryBinding bind(@NonNull View rootView) {
    int id;
    // If hours_right is missing, the block is left before title is searched, so the message names
    // hours_right even when both are absent.
    missingId: {
      id = R.id.hours_right;
      TextView hoursRight = rootView.findViewById(id);
      if (hoursRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout reaches this cast and throws
      // ClassCastException instead of the missing-view error.
      return new HoursDetailBottomSummaryBinding((RelativeLayout) rootView, hoursRight, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
