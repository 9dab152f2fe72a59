/*
 * Binds the time_sheet layout, whose root is a ViewFlipper, to typed references for its date
 * title, error text, pay-period panel, progress bar, scroll and swipe-refresh containers, floating
 * action button, RecyclerView and spinner. Inflate builds the tree and passes it to bind. Bind
 * looks up nine IDs in a fixed order and throws a NullPointerException naming the first one
 * missing. The viewFlipper field needs no lookup because it is the root itself, so viewFlipper and
 * getRoot return the same object.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telnetec.components.R;

public final class TimeSheetBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView errorsContainer;

  @NonNull
  public final RelativeLayout payPeriodDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FloatingActionButton timeDurationFab;

  @NonNull
  public final RecyclerView timesheetRecyclerView;

  @NonNull
  public final Spinner timesheetSpinner;

  /**
   * This is the same object as the root, so calls on it act on the whole layout. For example,
   * changing the displayed child switches which top-level child of the sheet is shown.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private TimeSheetBinding(@NonNull ViewFlipper rootView, @NonNull TextView dateTitle,
      @NonNull TextView errorsContainer, @NonNull RelativeLayout payPeriodDetail,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FloatingActionButton timeDurationFab,
      @NonNull RecyclerView timesheetRecyclerView, @NonNull Spinner timesheetSpinner,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
    this.errorsContainer = errorsContainer;
    this.payPeriodDetail = payPeriodDetail;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeDurationFab = timeDurationFab;
    this.timesheetRecyclerView = timesheetRecyclerView;
    this.timesheetSpinner = timesheetSpinner;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the ViewFlipper root, not the parent, reaches bind. The
    // parent only supplies layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.time_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that after a break the error message names the view
    // that was not found.
    int id;
    // A failed check breaks past the return to the throw at the end. Only a full run through all
    // nine lookups reaches the constructor.
    missingId: {
      id = R.id.date_title;
      TextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.errors_container;
      TextView errorsContainer = rootView.findViewById(id);
      if (errorsContainer == null) {
        break missingId;
      }

      id = R.id.pay_period_detail;
      RelativeLayout payPeriodDetail = rootView.findViewById(id);
      if (payPeriodDetail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.time_duration_fab;
      FloatingActionButton timeDurationFab = rootView.findViewById(id);
      if (timeDurationFab == null) {
        break missingId;
      }

      id = R.id.timesheet_recycler_view;
      // The assignment casts to the androidx RecyclerView. A view with this ID of another
      // RecyclerView class fails with ClassCastException, not the missing-ID error.
      RecyclerView timesheetRecyclerView = rootView.findViewById(id);
      if (timesheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.timesheet_spinner;
      Spinner timesheetSpinner = rootView.findViewById(id);
      if (timesheetSpinner == null) {
        break missingId;
      }

      // No ID is recorded because the root is always present. A root that is not a ViewFlipper
      // throws ClassCastException here, after all nine lookups have passed.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      // The root is passed twice, once as rootView and once as viewFlipper. Both parameters are
      // ViewFlippers, so their order here decides which field holds which reference.
      return new TimeSheetBinding((ViewFlipper) rootView, dateTitle, errorsContainer,
          payPeriodDetail, progressBar, scrollView, swipeRefreshLayout, timeDurationFab,
          timesheetRecyclerView, timesheetSpinner, viewFlipper);
    }
    // Turns the numeric ID into its "package:id/entry" name, so a missing spinner is reported by
    // its entry timesheet_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
