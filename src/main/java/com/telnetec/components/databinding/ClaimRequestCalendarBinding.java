/*
 * Binds the claim_request_calendar layout, whose root is a ScrollView, to fields for a continue
 * button, a date question label, a start day label and a MaterialCalendarView. inflate creates the
 * view tree and hands it to bind. bind looks up each child by id and throws NullPointerException
 * naming the first one that is missing.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telnetec.components.R;

public final class ClaimRequestCalendarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView dateQuestion;

  @NonNull
  public final MaterialCalendarView requestCalendar;

  /**
   * Refers to the same object as the root, because bind assigns the root to both fields.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView startDay;

  private ClaimRequestCalendarBinding(@NonNull ScrollView rootView,
      @NonNull TextView continueButton, @NonNull TextView dateQuestion,
      @NonNull MaterialCalendarView requestCalendar, @NonNull ScrollView scrollView,
      @NonNull TextView startDay) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dateQuestion = dateQuestion;
    this.requestCalendar = requestCalendar;
    this.scrollView = scrollView;
    this.startDay = startDay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimRequestCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimRequestCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.claim_request_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimRequestCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.date_question;
      TextView dateQuestion = rootView.findViewById(id);
      if (dateQuestion == null) {
        break missingId;
      }

      id = R.id.request_calendar;
      // findViewById is generic, so if a view with this id is not a MaterialCalendarView, the
      // assignment throws ClassCastException instead of breaking out.
      MaterialCalendarView requestCalendar = rootView.findViewById(id);
      if (requestCalendar == null) {
        break missingId;
      }

      // The scroll view is the root itself rather than a child, so it needs no lookup and cannot
      // be missing. The cast throws ClassCastException if the layout root is another view type.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.start_day;
      TextView startDay = rootView.findViewById(id);
      if (startDay == null) {
        break missingId;
      }

      return new ClaimRequestCalendarBinding((ScrollView) rootView, continueButton, dateQuestion,
          requestCalendar, scrollView, startDay);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
