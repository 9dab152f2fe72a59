/*
 * Binds the pay_period_day layout, a ViewFlipper root, to sixteen child views, including two
 * RecyclerViews, a ScrollView, a floating action button and the day navigation arrows. The two
 * inflate overloads build the view tree and pass it to bind, and bind can also be called directly
 * on an existing tree. bind looks up the ids in the listed order and stops at the first one
 * missing with a NullPointerException that carries its resource name. The root is stored twice,
 * once as rootView for getRoot and once as viewFlipper, and both hold the same reference.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telnetec.components.R;

public final class PayPeriodDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same ViewFlipper as viewFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final LinearLayout allContent;

  @NonNull
  public final TextView dateTop;

  @NonNull
  public final RelativeLayout dayNavigation;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView errorContainerText;

  @NonNull
  public final RelativeLayout errorsContainer;

  /**
   * Typed as plain View because only its presence, position and visibility are available through
   * this binding.
   */
  @NonNull
  public final View errorsPadding;

  @NonNull
  public final RelativeLayout errorsRow;

  @NonNull
  public final RecyclerView hoursDetailRecyclerView;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final LinearLayout noTimeEntryView;

  @NonNull
  public final ImageView previousDay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollViewTimesheetsDayContent;

  @NonNull
  public final FloatingActionButton timeDurationFab;

  @NonNull
  public final RecyclerView timeDurationRecyclerView;

  /**
   * Not found by id: bind assigns the root view here, so viewFlipper == getRoot().
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private; values reach it only from bind after every lookup has returned non-null.
   */
  private PayPeriodDayBinding(@NonNull ViewFlipper rootView, @NonNull LinearLayout allContent,
      @NonNull TextView dateTop, @NonNull RelativeLayout dayNavigation,
      @NonNull TextView emptyStateText, @NonNull TextView errorContainerText,
      @NonNull RelativeLayout errorsContainer, @NonNull View errorsPadding,
      @NonNull RelativeLayout errorsRow, @NonNull RecyclerView hoursDetailRecyclerView,
      @NonNull ImageView nextDay, @NonNull LinearLayout noTimeEntryView,
      @NonNull ImageView previousDay, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollViewTimesheetsDayContent,
      @NonNull FloatingActionButton timeDurationFab,
      @NonNull RecyclerView timeDurationRecyclerView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.allContent = allContent;
    this.dateTop = dateTop;
    this.dayNavigation = dayNavigation;
    this.emptyStateText = emptyStateText;
    this.errorContainerText = errorContainerText;
    this.errorsContainer = errorsContainer;
    this.errorsPadding = errorsPadding;
    this.errorsRow = errorsRow;
    this.hoursDetailRecyclerView = hoursDetailRecyclerView;
    this.nextDay = nextDay;
    this.noTimeEntryView = noTimeEntryView;
    this.previousDay = previousDay;
    this.progressBar = progressBar;
    this.scrollViewTimesheetsDayContent = scrollViewTimesheetsDayContent;
    this.timeDurationFab = timeDurationFab;
    this.timeDurationRecyclerView = timeDurationRecyclerView;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ViewFlipper type.
   */
  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPeriodDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPeriodDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so inflate returns the layout root instead of
    // parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.pay_period_day, parent, false);
    // Manual attachment; a null parent with attachToParent true fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPeriodDayBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies the failing view.
    int id;
    // Any break leaves this block and falls through to the throw, so the return inside is reached
    // only when all sixteen views are present.
    missingId: {
      id = R.id.all_content;
      // findViewById also matches rootView itself, not only its descendants.
      LinearLayout allContent = rootView.findViewById(id);
      if (allContent == null) {
        break missingId;
      }

      id = R.id.date_top;
      TextView dateTop = rootView.findViewById(id);
      if (dateTop == null) {
        break missingId;
      }

      id = R.id.day_navigation;
      RelativeLayout dayNavigation = rootView.findViewById(id);
      if (dayNavigation == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = rootView.findViewById(id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.error_container_text;
      TextView errorContainerText = rootView.findViewById(id);
      if (errorContainerText == null) {
        break missingId;
      }

      id = R.id.errors_container;
      RelativeLayout errorsContainer = rootView.findViewById(id);
      if (errorsContainer == null) {
        break missingId;
      }

      id = R.id.errors_padding;
      View errorsPadding = rootView.findViewById(id);
      if (errorsPadding == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id. If errors_row and next_day were both missing, the
      // break here would fire first and only errors_row would be reported.
      id = R.id.errors_row;
      RelativeLayout errorsRow = rootView.findViewById(id);
      if (errorsRow == null) {
        break missingId;
      }

      id = R.id.hours_detail_recycler_view;
      RecyclerView hoursDetailRecyclerView = rootView.findViewById(id);
      if (hoursDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.next_day;
      ImageView nextDay = rootView.findViewById(id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.no_time_entry_view;
      LinearLayout noTimeEntryView = rootView.findViewById(id);
      if (noTimeEntryView == null) {
        break missingId;
      }

      id = R.id.previous_day;
      ImageView previousDay = rootView.findViewById(id);
      if (previousDay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view_timesheets_day_content;
      ScrollView scrollViewTimesheetsDayContent = rootView.findViewById(id);
      if (scrollViewTimesheetsDayContent == null) {
        break missingId;
      }

      id = R.id.time_duration_fab;
      FloatingActionButton timeDurationFab = rootView.findViewById(id);
      if (timeDurationFab == null) {
        break missingId;
      }

      id = R.id.time_duration_recycler_view;
      RecyclerView timeDurationRecyclerView = rootView.findViewById(id);
      if (timeDurationRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ViewFlipper; this happens only after every
      // id lookup has succeeded.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new PayPeriodDayBinding((ViewFlipper) rootView, allContent, dateTop, dayNavigation,
          emptyStateText, errorContainerText, errorsContainer, errorsPadding, errorsRow,
          hoursDetailRecyclerView, nextDay, noTimeEntryView, previousDay, progressBar,
          scrollViewTimesheetsDayContent, timeDurationFab, timeDurationRecyclerView, viewFlipper);
    }
    // Only reachable through a break; getResourceName turns the numeric id into a readable name
    // such as one ending in "id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
