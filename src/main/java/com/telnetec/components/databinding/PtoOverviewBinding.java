/*
 * Binds the view tree of R.layout.pto_overview, rooted at a ViewFlipper, to one object exposing 22
 * typed view fields: 21 found by id under the root, plus viewFlipper, which is the root itself.
 * inflate creates the tree from the layout and forwards it to bind, and bind alone serves trees
 * built elsewhere. Lookups happen once, in a fixed order, and the first absent id stops
 * construction with a NullPointerException naming it, so a returned instance never lacks a view.
 * The ids cover filter options, metrics, the off-today and upcoming sections, and the pending list
 * with its empty state.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

@SuppressWarnings("AndroidInconsistentNullness")
public final class PtoOverviewBinding implements ViewBinding {
  /**
   * Same instance as viewFlipper; getRoot returns this one.
   */
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Looked up first in bind. If it is absent, the exception names all_employees_option even when
   * later ids are missing too.
   */
  @NonNull
  public final TextView allEmployeesOption;

  @NonNull
  public final TextView directReportsOption;

  @NonNull
  public final TextView filterBubble;

  @NonNull
  public final LinearLayout filterOptions;

  @NonNull
  public final TextView metrics;

  @NonNull
  public final View metricsDivider;

  /**
   * offToday and upcoming are RelativeLayouts whose field groups mirror each other: each has a
   * number, a title and a view-list TextView plus a RecyclerView.
   */
  @NonNull
  public final RelativeLayout offToday;

  @NonNull
  public final TextView offTodayNumber;

  @NonNull
  public final RecyclerView offTodayRecyclerView;

  @NonNull
  public final TextView offTodayTitle;

  @NonNull
  public final TextView offTodayViewList;

  @NonNull
  public final LinearLayout pendingEmptyState;

  @NonNull
  public final RecyclerView pendingRecyclerView;

  /**
   * progressBar and ptoRefresh use R.id.progress_bar and R.id.pto_refresh, the same constants
   * PtoEmployeeBinding looks up. Each binding searches only beneath its own root, so these names
   * refer to different views in each.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout ptoRefresh;

  @NonNull
  public final TextView seeAllTimeOff;

  @NonNull
  public final RelativeLayout upcoming;

  @NonNull
  public final TextView upcomingNumber;

  @NonNull
  public final RecyclerView upcomingRecyclerView;

  @NonNull
  public final TextView upcomingTitle;

  @NonNull
  public final TextView upcomingViewList;

  /**
   * Not found by id: bind assigns the root to it after a cast.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private PtoOverviewBinding(@NonNull ViewFlipper rootView, @NonNull TextView allEmployeesOption,
      @NonNull TextView directReportsOption, @NonNull TextView filterBubble,
      @NonNull LinearLayout filterOptions, @NonNull TextView metrics, @NonNull View metricsDivider,
      @NonNull RelativeLayout offToday, @NonNull TextView offTodayNumber,
      @NonNull RecyclerView offTodayRecyclerView, @NonNull TextView offTodayTitle,
      @NonNull TextView offTodayViewList, @NonNull LinearLayout pendingEmptyState,
      @NonNull RecyclerView pendingRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout ptoRefresh, @NonNull TextView seeAllTimeOff,
      @NonNull RelativeLayout upcoming, @NonNull TextView upcomingNumber,
      @NonNull RecyclerView upcomingRecyclerView, @NonNull TextView upcomingTitle,
      @NonNull TextView upcomingViewList, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.allEmployeesOption = allEmployeesOption;
    this.directReportsOption = directReportsOption;
    this.filterBubble = filterBubble;
    this.filterOptions = filterOptions;
    this.metrics = metrics;
    this.metricsDivider = metricsDivider;
    this.offToday = offToday;
    this.offTodayNumber = offTodayNumber;
    this.offTodayRecyclerView = offTodayRecyclerView;
    this.offTodayTitle = offTodayTitle;
    this.offTodayViewList = offTodayViewList;
    this.pendingEmptyState = pendingEmptyState;
    this.pendingRecyclerView = pendingRecyclerView;
    this.progressBar = progressBar;
    this.ptoRefresh = ptoRefresh;
    this.seeAllTimeOff = seeAllTimeOff;
    this.upcoming = upcoming;
    this.upcomingNumber = upcomingNumber;
    this.upcomingRecyclerView = upcomingRecyclerView;
    this.upcomingTitle = upcomingTitle;
    this.upcomingViewList = upcomingViewList;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. parent only supplies layout params and addView
    // does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pto_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoOverviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.all_employees_option;
      // findViewById casts implicitly to the declared type. A view with this id but a different
      // class throws ClassCastException instead of the missing-view exception.
      TextView allEmployeesOption = rootView.findViewById(id);
      if (allEmployeesOption == null) {
        break missingId;
      }

      id = R.id.direct_reports_option;
      TextView directReportsOption = rootView.findViewById(id);
      if (directReportsOption == null) {
        break missingId;
      }

      id = R.id.filter_bubble;
      TextView filterBubble = rootView.findViewById(id);
      if (filterBubble == null) {
        break missingId;
      }

      id = R.id.filter_options;
      LinearLayout filterOptions = rootView.findViewById(id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.metrics;
      TextView metrics = rootView.findViewById(id);
      if (metrics == null) {
        break missingId;
      }

      id = R.id.metrics_divider;
      View metricsDivider = rootView.findViewById(id);
      if (metricsDivider == null) {
        break missingId;
      }

      id = R.id.off_today;
      RelativeLayout offToday = rootView.findViewById(id);
      if (offToday == null) {
        break missingId;
      }

      id = R.id.off_today_number;
      TextView offTodayNumber = rootView.findViewById(id);
      if (offTodayNumber == null) {
        break missingId;
      }

      id = R.id.off_today_recycler_view;
      RecyclerView offTodayRecyclerView = rootView.findViewById(id);
      if (offTodayRecyclerView == null) {
        break missingId;
      }

      id = R.id.off_today_title;
      TextView offTodayTitle = rootView.findViewById(id);
      if (offTodayTitle == null) {
        break missingId;
      }

      id = R.id.off_today_view_list;
      TextView offTodayViewList = rootView.findViewById(id);
      if (offTodayViewList == null) {
        break missingId;
      }

      id = R.id.pending_empty_state;
      LinearLayout pendingEmptyState = rootView.findViewById(id);
      if (pendingEmptyState == null) {
        break missingId;
      }

      id = R.id.pending_recycler_view;
      RecyclerView pendingRecyclerView = rootView.findViewById(id);
      if (pendingRecyclerView == null) {
        break missingId;
      }

      // As in every step, id is assigned before the lookup, so a break here leaves
      // R.id.progress_bar in id for the error message.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pto_refresh;
      SwipeRefreshLayout ptoRefresh = rootView.findViewById(id);
      if (ptoRefresh == null) {
        break missingId;
      }

      id = R.id.see_all_time_off;
      TextView seeAllTimeOff = rootView.findViewById(id);
      if (seeAllTimeOff == null) {
        break missingId;
      }

      id = R.id.upcoming;
      RelativeLayout upcoming = rootView.findViewById(id);
      if (upcoming == null) {
        break missingId;
      }

      id = R.id.upcoming_number;
      TextView upcomingNumber = rootView.findViewById(id);
      if (upcomingNumber == null) {
        break missingId;
      }

      id = R.id.upcoming_recycler_view;
      RecyclerView upcomingRecyclerView = rootView.findViewById(id);
      if (upcomingRecyclerView == null) {
        break missingId;
      }

      id = R.id.upcoming_title;
      TextView upcomingTitle = rootView.findViewById(id);
      if (upcomingTitle == null) {
        break missingId;
      }

      id = R.id.upcoming_view_list;
      TextView upcomingViewList = rootView.findViewById(id);
      if (upcomingViewList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ViewFlipper, and that is
      // checked only after all 21 lookups succeed.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new PtoOverviewBinding((ViewFlipper) rootView, allEmployeesOption, directReportsOption,
          filterBubble, filterOptions, metrics, metricsDivider, offToday, offTodayNumber,
          offTodayRecyclerView, offTodayTitle, offTodayViewList, pendingEmptyState,
          pendingRecyclerView, progressBar, ptoRefresh, seeAllTimeOff, upcoming, upcomingNumber,
          upcomingRecyclerView, upcomingTitle, upcomingViewList, viewFlipper);
    }
    // Runs only after a break, with id holding the id of the first null lookup. Example: a tree
    // missing both metrics and upcoming breaks at metrics, so the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
