/*
 * Gives typed access to the six child views of the benefit_contribution layout, whose root is a
 * LinearLayout. Besides TextViews, it holds a LinearLayout named employee and a plain View used as
 * a divider. The inflate overloads create the tree, and bind looks up every view once. Views are
 * checked in field order, and only the first missing one is reported.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class BenefitContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyContribution;

  @NonNull
  public final TextView contributionCopy;

  @NonNull
  public final TextView contributionType;

  @NonNull
  public final LinearLayout employee;

  @NonNull
  public final TextView employeeContribution;

  /**
   * Typed as plain View, so any kind of view with this ID satisfies the lookup.
   */
  @NonNull
  public final View verticalDivider;

  private BenefitContributionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyContribution, @NonNull TextView contributionCopy,
      @NonNull TextView contributionType, @NonNull LinearLayout employee,
      @NonNull TextView employeeContribution, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.companyContribution = companyContribution;
    this.contributionCopy = contributionCopy;
    this.contributionType = contributionType;
    this.employee = employee;
    this.employeeContribution = employeeContribution;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("JavaDoc")
  @NonNull
  public static BenefitContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate step, so
    // bind always receives the inflated root, and parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.benefit_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitContributionBinding bind(@NonNull View rootView) {
    int id;
    // Each step saves the ID first and then looks it up. A null result breaks out of the labelled
    // block with id still naming that view, and the following lookups are skipped.
    missingId: {
      id = R.id.company_contribution;
      TextView companyContribution = rootView.findViewById(R.id.company_contribution);
      if (companyContribution == null) {
        break missingId;
      }

      id = R.id.contribution_copy;
      TextView contributionCopy = rootView.findViewById(R.id.contribution_copy);
      if (contributionCopy == null) {
        break missingId;
      }

      id = R.id.contribution_type;
      TextView contributionType = rootView.findViewById(R.id.contribution_type);
      if (contributionType == null) {
        break missingId;
      }

      id = R.id.employee;
      // The employee view must be a LinearLayout.
      LinearLayout employee = rootView.findViewById(R.id.employee);
      if (employee == null) {
        break missingId;
      }

      id = R.id.employee_contribution;
      TextView employeeContribution = rootView.findViewById(R.id.employee_contribution);
      if (employeeContribution == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      // Any view type is accepted here, so this check fails only if no view with this ID exists
      // under the root.
      View verticalDivider = rootView.findViewById(R.id.vertical_divider);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // LinearLayout.
      return new BenefitContributionBinding((LinearLayout) rootView, companyContribution,
          contributionCopy, contributionType, employee, employeeContribution, verticalDivider);
    }
    // Resolves the ID of the first missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
