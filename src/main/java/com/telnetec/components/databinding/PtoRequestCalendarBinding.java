/*
 * Holds typed references to the pto_request_calendar layout's views, among them a calendar widget,
 * an editable text field and a clickable text view. inflate builds the layout, whose root must be
 * a FrameLayout, and hands it to bind. bind resolves each required child by ID in alphabetical
 * order and either returns a fully populated holder or throws, naming the first absent ID.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class PtoRequestCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableTextView continueToSummary;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final LinearLayout endDayLayout;

  /**
   * Typed EditText here, while the summary binding types the same number_hours ID as TextView;
   * R.id constants are shared across layouts, so each binding's type must match the view in its
   * own layout.
   */
  @NonNull
  public final EditText numberHours;

  @NonNull
  public final LinearLayout numberHoursLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCalendarView requestCalendar;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView startDayTitle;

  @NonNull
  public final TextView timeOffAsk;

  private PtoRequestCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableTextView continueToSummary, @NonNull TextView endDay,
      @NonNull LinearLayout endDayLayout, @NonNull EditText numberHours,
      @NonNull LinearLayout numberHoursLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialCalendarView requestCalendar, @NonNull TextView startDay,
      @NonNull TextView startDayTitle, @NonNull TextView timeOffAsk) {
    this.rootView = rootView;
    this.continueToSummary = continueToSummary;
    this.endDay = endDay;
    this.endDayLayout = endDayLayout;
    this.numberHours = numberHours;
    this.numberHoursLayout = numberHoursLayout;
    this.progressBar = progressBar;
    this.requestCalendar = requestCalendar;
    this.startDay = startDay;
    this.startDayTitle = startDayTitle;
    this.timeOffAsk = timeOffAsk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoRequestCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters in the root's XML are not applied, and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoRequestCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, not parent, so bind gets
    // the FrameLayout it casts; attaching is done by addView instead, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pto_request_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoRequestCalendarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.continue_to_summary;
      // findViewById searches rootView and its descendants; a view with this ID but of an
      // unrelated class throws ClassCastException on assignment instead of the missing-view error.
      ClickableTextView continueToSummary = rootView.findViewById(id);
      if (continueToSummary == null) {
        break missingId;
      }

      id = R.id.end_day;
      TextView endDay = rootView.findViewById(id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.end_day_layout;
      LinearLayout endDayLayout = rootView.findViewById(id);
      if (endDayLayout == null) {
        break missingId;
      }

      id = R.id.number_hours;
      EditText numberHours = rootView.findViewById(id);
      if (numberHours == null) {
        break missingId;
      }

      id = R.id.number_hours_layout;
      LinearLayout numberHoursLayout = rootView.findViewById(id);
      if (numberHoursLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_calendar;
      MaterialCalendarView requestCalendar = rootView.findViewById(id);
      if (requestCalendar == null) {
        break missingId;
      }

      id = R.id.start_day;
      TextView startDay = rootView.findViewById(id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.start_day_title;
      TextView startDayTitle = rootView.findViewById(id);
      if (startDayTitle == null) {
        break missingId;
      }

      id = R.id.time_off_ask;
      TextView timeOffAsk = rootView.findViewById(id);
      if (timeOffAsk == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another class fails here with
      // ClassCastException even when every child was found.
      return new PtoRequestCalendarBinding((FrameLayout) rootView, continueToSummary, endDay,
          endDayLayout, numberHours, numberHoursLayout, progressBar, requestCalendar, startDay,
          startDayTitle, timeOffAsk);
    }
    // Example: with request_calendar absent, the message carries its full resource name ending in
    // id/request_calendar, and start_day and later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
