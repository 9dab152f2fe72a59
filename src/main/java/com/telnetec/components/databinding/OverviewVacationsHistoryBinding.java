/*
 * Wraps the overview_vacations_history layout, whose root is a ViewFlipper, in an object that
 * holds typed references to fifteen child views plus that root. Both inflate overloads end in
 * bind, and bind can also be given a view that is already inflated. bind looks up each required id
 * once, in a fixed order, and the first id it cannot find stops construction with a
 * NullPointerException that names that id. A binding object therefore exists only when every view
 * was found, and its final fields never change afterwards.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OverviewVacationsHistoryBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind passes the same object for viewFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView addTimeOff;

  @NonNull
  public final TextView department;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout employeeInfoSection;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noPtoEmptyState;

  @NonNull
  public final TextView oooBadge;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout ptoAccountsHolder;

  @NonNull
  public final LinearLayout ptoInfoSection;

  @NonNull
  public final TextView timeOffHistory;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView vacationsRecyclerView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot() give
   * the same ViewFlipper.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private OverviewVacationsHistoryBinding(@NonNull ViewFlipper rootView,
      @NonNull TextView addTimeOff, @NonNull TextView department, @NonNull View divider,
      @NonNull LinearLayout employeeInfoSection, @NonNull TextView emptyState,
      @NonNull TextView name, @NonNull TextView noPtoEmptyState, @NonNull TextView oooBadge,
      @NonNull CircleImageView profileImage, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout ptoAccountsHolder, @NonNull LinearLayout ptoInfoSection,
      @NonNull TextView timeOffHistory, @NonNull TextView title,
      @NonNull RecyclerView vacationsRecyclerView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.addTimeOff = addTimeOff;
    this.department = department;
    this.divider = divider;
    this.employeeInfoSection = employeeInfoSection;
    this.emptyState = emptyState;
    this.name = name;
    this.noPtoEmptyState = noPtoEmptyState;
    this.oooBadge = oooBadge;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.ptoAccountsHolder = ptoAccountsHolder;
    this.ptoInfoSection = ptoInfoSection;
    this.timeOffHistory = timeOffHistory;
    this.title = title;
    this.vacationsRecyclerView = vacationsRecyclerView;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Narrows ViewBinding's View return type to ViewFlipper, so callers can switch the displayed
   * child without a cast.
   */
  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static OverviewVacationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewVacationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's own root rather than the parent it
    // would return after attaching; parent still supplies layout params, and the view is added by
    // hand below.
    View root = inflater.inflate(R.layout.overview_vacations_history, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewVacationsHistoryBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the id that was not found,
    // which the throw below reports.
    int id;
    // A break skips the return and falls through to the throw; reaching the end of this block is
    // the only way to obtain a binding.
    missingId: {
      id = R.id.add_time_off;
      // findViewById searches rootView and its descendants; null means no view in that tree
      // carries this id.
      TextView addTimeOff = rootView.findViewById(id);
      if (addTimeOff == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.employee_info_section;
      LinearLayout employeeInfoSection = rootView.findViewById(id);
      if (employeeInfoSection == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_pto_empty_state;
      TextView noPtoEmptyState = rootView.findViewById(id);
      if (noPtoEmptyState == null) {
        break missingId;
      }

      id = R.id.ooo_badge;
      TextView oooBadge = rootView.findViewById(id);
      if (oooBadge == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pto_accounts_holder;
      LinearLayout ptoAccountsHolder = rootView.findViewById(id);
      if (ptoAccountsHolder == null) {
        break missingId;
      }

      id = R.id.pto_info_section;
      LinearLayout ptoInfoSection = rootView.findViewById(id);
      if (ptoInfoSection == null) {
        break missingId;
      }

      id = R.id.time_off_history;
      TextView timeOffHistory = rootView.findViewById(id);
      if (timeOffHistory == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vacations_recycler_view;
      RecyclerView vacationsRecyclerView = rootView.findViewById(id);
      if (vacationsRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-id error, if the root is not a ViewFlipper;
      // this check runs only after all fifteen lookups succeed.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new OverviewVacationsHistoryBinding((ViewFlipper) rootView, addTimeOff, department,
          divider, employeeInfoSection, emptyState, name, noPtoEmptyState, oooBadge, profileImage,
          progressBar, ptoAccountsHolder, ptoInfoSection, timeOffHistory, title,
          vacationsRecyclerView, viewFlipper);
    }
    // Reached only through a break. For example, if the layout lacks the department view, id still
    // equals R.id.department and the message ends in "id/department".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
