/*
 * Wraps the time_duration_range layout in a ViewBinding that exposes a LinearLayout root and eight
 * child views. Among them are a start text and an end text, each with a companion next-day text,
 * an overnight image and checkbox, a title and a continue button. Callers inflate through either
 * inflate overload or pass an existing view to bind. Every path ends in bind, which verifies all
 * eight ids before the private constructor stores the references.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class TimeDurationRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickableTextView continueButton;

  /**
   * Looked up separately from endTime, so each must carry its own id in the layout; one cannot
   * stand in for the other.
   */
  @NonNull
  public final TextView endNextDay;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView overnight;

  /**
   * A CheckBox distinct from the overnight ImageView, and both ids are required even if a screen
   * shows only one of them.
   */
  @NonNull
  public final CheckBox overnightCheckbox;

  @NonNull
  public final TextView startNextDay;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private TimeDurationRangeBinding(@NonNull LinearLayout rootView,
      @NonNull ClickableTextView continueButton, @NonNull TextView endNextDay,
      @NonNull TextView endTime, @NonNull ImageView overnight, @NonNull CheckBox overnightCheckbox,
      @NonNull TextView startNextDay, @NonNull TextView startTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.endNextDay = endNextDay;
    this.endTime = endTime;
    this.overnight = overnight;
    this.overnightCheckbox = overnightCheckbox;
    this.startNextDay = startNextDay;
    this.startTime = startTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDurationRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDurationRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a true attachToParent
    // calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.time_duration_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDurationRangeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups follow the field order, and the first null breaks to the throw. For example, if
    // continue_button, end_next_day and end_time resolve but overnight does not, the exception
    // names overnight, and overnight_checkbox through title are never searched.
    missingId: {
      id = R.id.continue_button;
      ClickableTextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.end_next_day;
      TextView endNextDay = rootView.findViewById(id);
      if (endNextDay == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.overnight;
      ImageView overnight = rootView.findViewById(id);
      if (overnight == null) {
        break missingId;
      }

      id = R.id.overnight_checkbox;
      CheckBox overnightCheckbox = rootView.findViewById(id);
      if (overnightCheckbox == null) {
        break missingId;
      }

      id = R.id.start_next_day;
      TextView startNextDay = rootView.findViewById(id);
      if (startNextDay == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      // R.id.title is shared with other layouts, but findViewById searches only this root's tree,
      // so a title elsewhere cannot satisfy it.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new TimeDurationRangeBinding((LinearLayout) rootView, continueButton, endNextDay,
          endTime, overnight, overnightCheckbox, startNextDay, startTime, title);
    }
    // Only one id is ever reported, the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
