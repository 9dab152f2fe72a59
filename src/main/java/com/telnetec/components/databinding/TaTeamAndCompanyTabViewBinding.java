/*
 * Holds direct references to the views of the ta_team_and_company_tab_view layout, whose root is a
 * ViewFlipper. A caller gets an instance in one of two ways: call inflate, which inflates the
 * layout and hands its root to bind, or pass an already inflated root straight to bind. bind looks
 * up each child by resource id and builds the binding only after every lookup succeeds. As a
 * result, every public field is non-null for the life of the instance. The object keeps no other
 * state and offers nothing beyond these references and getRoot.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import com.telnetec.components.R;

public final class TaTeamAndCompanyTabViewBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as the viewFlipper field.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button approveAllHoursButton;

  @NonNull
  public final RelativeLayout approveBottomComponent;

  @NonNull
  public final RecyclerView approvedEmployeesRecyclerView;

  @NonNull
  public final TextView approvedTitleText;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RelativeLayout errorsContainer;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final RelativeLayout payPeriodDates;

  @NonNull
  public final Spinner payPeriodSelector;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView submittedToPayrollBottomText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button unapproveAllHoursButton;

  @NonNull
  public final RecyclerView unapprovedEmployeesRecyclerView;

  @NonNull
  public final TextView unapprovedTitleText;

  /**
   * This view is not found by id: bind casts the root itself, so this field and getRoot refer to
   * one ViewFlipper.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null; here the arguments are just stored.
   */
  private TaTeamAndCompanyTabViewBinding(@NonNull ViewFlipper rootView,
      @NonNull Button approveAllHoursButton, @NonNull RelativeLayout approveBottomComponent,
      @NonNull RecyclerView approvedEmployeesRecyclerView, @NonNull TextView approvedTitleText,
      @NonNull ImageView errorImage, @NonNull RelativeLayout errorsContainer,
      @NonNull TextView errorsText, @NonNull RelativeLayout payPeriodDates,
      @NonNull Spinner payPeriodSelector, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TextView submittedToPayrollBottomText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Button unapproveAllHoursButton,
      @NonNull RecyclerView unapprovedEmployeesRecyclerView, @NonNull TextView unapprovedTitleText,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.approveAllHoursButton = approveAllHoursButton;
    this.approveBottomComponent = approveBottomComponent;
    this.approvedEmployeesRecyclerView = approvedEmployeesRecyclerView;
    this.approvedTitleText = approvedTitleText;
    this.errorImage = errorImage;
    this.errorsContainer = errorsContainer;
    this.errorsText = errorsText;
    this.payPeriodDates = payPeriodDates;
    this.payPeriodSelector = payPeriodSelector;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.submittedToPayrollBottomText = submittedToPayrollBottomText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.unapproveAllHoursButton = unapproveAllHoursButton;
    this.unapprovedEmployeesRecyclerView = unapprovedEmployeesRecyclerView;
    this.unapprovedTitleText = unapprovedTitleText;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static TaTeamAndCompanyTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaTeamAndCompanyTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that match
    // the parent's type without attaching. Attaching is done separately below so that bind still
    // receives the layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.ta_team_and_company_tab_view, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaTeamAndCompanyTabViewBinding bind(@NonNull View rootView) {
    int id;
    // Inside this labeled block, each step records the id before looking it up. A failed lookup
    // breaks out with id still naming the missing view, and the remaining lookups are skipped.
    // Because the lookups run in the order written, only the first missing view is ever reported.
    missingId: {
      id = R.id.approve_all_hours_button;
      Button approveAllHoursButton = rootView.findViewById(id);
      if (approveAllHoursButton == null) {
        break missingId;
      }

      id = R.id.approve_bottom_component;
      RelativeLayout approveBottomComponent = rootView.findViewById(id);
      if (approveBottomComponent == null) {
        break missingId;
      }

      id = R.id.approved_employees_recycler_view;
      RecyclerView approvedEmployeesRecyclerView = rootView.findViewById(id);
      if (approvedEmployeesRecyclerView == null) {
        break missingId;
      }

      id = R.id.approved_title_text;
      TextView approvedTitleText = rootView.findViewById(id);
      if (approvedTitleText == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errors_container;
      RelativeLayout errorsContainer = rootView.findViewById(id);
      if (errorsContainer == null) {
        break missingId;
      }

      id = R.id.errors_text;
      TextView errorsText = rootView.findViewById(id);
      if (errorsText == null) {
        break missingId;
      }

      id = R.id.pay_period_dates;
      RelativeLayout payPeriodDates = rootView.findViewById(id);
      if (payPeriodDates == null) {
        break missingId;
      }

      id = R.id.pay_period_selector;
      Spinner payPeriodSelector = rootView.findViewById(id);
      if (payPeriodSelector == null) {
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

      id = R.id.submitted_to_payroll_bottom_text;
      TextView submittedToPayrollBottomText = rootView.findViewById(id);
      if (submittedToPayrollBottomText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.unapprove_all_hours_button;
      Button unapproveAllHoursButton = rootView.findViewById(id);
      if (unapproveAllHoursButton == null) {
        break missingId;
      }

      id = R.id.unapproved_employees_recycler_view;
      RecyclerView unapprovedEmployeesRecyclerView = rootView.findViewById(id);
      if (unapprovedEmployeesRecyclerView == null) {
        break missingId;
      }

      id = R.id.unapproved_title_text;
      TextView unapprovedTitleText = rootView.findViewById(id);
      if (unapprovedTitleText == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ViewFlipper fails here
      // with a ClassCastException, not with the missing-view message.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new TaTeamAndCompanyTabViewBinding((ViewFlipper) rootView, approveAllHoursButton,
          approveBottomComponent, approvedEmployeesRecyclerView, approvedTitleText, errorImage,
          errorsContainer, errorsText, payPeriodDates, payPeriodSelector, progressBar, scrollView,
          submittedToPayrollBottomText, swipeRefreshLayout, unapproveAllHoursButton,
          unapprovedEmployeesRecyclerView, unapprovedTitleText, viewFlipper);
    }
    // Reached only through a break. getResourceName returns the entry in package:type/entry form,
    // so a missing errors_text produces a message ending in id/errors_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
