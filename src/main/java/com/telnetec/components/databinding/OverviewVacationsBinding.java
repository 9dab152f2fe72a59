/*
 * Holds typed references to the overview_vacations layout, a FrameLayout root whose children
 * include two filter options, filter texts, a progress bar, an empty-state container and the
 * vacations list. inflate inflates that layout and passes the root to bind, which finds eight
 * children by id in a fixed order. bind returns a binding only when all eight exist; the first
 * absent id becomes a NullPointerException naming it. Showing, hiding or filling these views is up
 * to the caller that holds the binding, since nothing here changes their state.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class OverviewVacationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allEmployeesOption;

  @NonNull
  public final TextView directReportsOption;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView filterDetail;

  @NonNull
  public final TextView filterGlobal;

  @NonNull
  public final LinearLayout filterOptions;

  /**
   * Found through R.id.progress_bar, the same id the org_chart layout uses; each binding searches
   * only its own root's subtree, so the two layouts do not interfere.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the reference is stored; the caller must attach an adapter and layout manager before rows
   * appear.
   */
  @NonNull
  public final RecyclerView vacationsRecyclerView;

  private OverviewVacationsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allEmployeesOption, @NonNull TextView directReportsOption,
      @NonNull LinearLayout emptyState, @NonNull TextView filterDetail,
      @NonNull TextView filterGlobal, @NonNull LinearLayout filterOptions,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView vacationsRecyclerView) {
    this.rootView = rootView;
    this.allEmployeesOption = allEmployeesOption;
    this.directReportsOption = directReportsOption;
    this.emptyState = emptyState;
    this.filterDetail = filterDetail;
    this.filterGlobal = filterGlobal;
    this.filterOptions = filterOptions;
    this.progressBar = progressBar;
    this.vacationsRecyclerView = vacationsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewVacationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and addView is called separately so bind receives the inflated
    // FrameLayout rather than the parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.overview_vacations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewVacationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.all_employees_option;
      TextView allEmployeesOption = rootView.findViewById(id);
      if (allEmployeesOption == null) {
        break missingId;
      }

      id = R.id.direct_reports_option;
      TextView directReportsOption = rootView.findViewById(id);
      if (directReportsOption == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filter_detail;
      TextView filterDetail = rootView.findViewById(id);
      if (filterDetail == null) {
        break missingId;
      }

      id = R.id.filter_global;
      TextView filterGlobal = rootView.findViewById(id);
      if (filterGlobal == null) {
        break missingId;
      }

      id = R.id.filter_options;
      LinearLayout filterOptions = rootView.findViewById(id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vacations_recycler_view;
      RecyclerView vacationsRecyclerView = rootView.findViewById(id);
      if (vacationsRecyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all eight lookups, so any missing child is reported before
      // a wrong root type would throw ClassCastException here.
      return new OverviewVacationsBinding((FrameLayout) rootView, allEmployeesOption,
          directReportsOption, emptyState, filterDetail, filterGlobal, filterOptions, progressBar,
          vacationsRecyclerView);
    }
    // For example, if empty_state is absent, the two option texts are found, id holds
    // R.id.empty_state and the message ends in id/empty_state; later ids such as progress_bar are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
