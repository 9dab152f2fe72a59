/*
 * Gives typed access to the nine child views of the benefit_account layout, whose root is a
 * LinearLayout. Eight of the fields are TextViews and balanceFormatted is a RelativeLayout. The
 * inflate overloads build the view tree and pass its root to bind. bind checks each required view
 * in a fixed order and either returns a fully populated binding or throws for the first view it
 * cannot find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class BenefitAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final RelativeLayout balanceFormatted;

  @NonNull
  public final TextView contribution;

  @NonNull
  public final TextView dollar;

  @NonNull
  public final TextView eligibleExpenses;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView submitClaim;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unavailableBalance;

  private BenefitAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull RelativeLayout balanceFormatted, @NonNull TextView contribution,
      @NonNull TextView dollar, @NonNull TextView eligibleExpenses, @NonNull TextView endDate,
      @NonNull TextView submitClaim, @NonNull TextView title, @NonNull TextView unavailableBalance) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceFormatted = balanceFormatted;
    this.contribution = contribution;
    this.dollar = dollar;
    this.eligibleExpenses = eligibleExpenses;
    this.endDate = endDate;
    this.submitClaim = submitClaim;
    this.title = title;
    this.unavailableBalance = unavailableBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment, so the root has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("JavaDoc")
  @NonNull
  public static BenefitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is a separate addView
    // call, so bind always receives the layout's own root and not the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.benefit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitAccountBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups sets which ID is reported: balance, balance_formatted,
    // contribution, dollar, eligible_expenses, end_date, submit_claim, title, unavailable_balance.
    // For example, if both dollar and title are absent, the break happens at dollar and title is
    // never looked up.
    missingId: {
      id = R.id.balance;
      TextView balance = rootView.findViewById(R.id.balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_formatted;
      // This lookup is typed as RelativeLayout, unlike the TextViews around it, so the view with
      // this ID must be a RelativeLayout or a subclass of it.
      RelativeLayout balanceFormatted = rootView.findViewById(R.id.balance_formatted);
      if (balanceFormatted == null) {
        break missingId;
      }

      id = R.id.contribution;
      TextView contribution = rootView.findViewById(R.id.contribution);
      if (contribution == null) {
        break missingId;
      }

      id = R.id.dollar;
      TextView dollar = rootView.findViewById(R.id.dollar);
      if (dollar == null) {
        break missingId;
      }

      id = R.id.eligible_expenses;
      TextView eligibleExpenses = rootView.findViewById(R.id.eligible_expenses);
      if (eligibleExpenses == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = rootView.findViewById(R.id.end_date);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.submit_claim;
      TextView submitClaim = rootView.findViewById(R.id.submit_claim);
      if (submitClaim == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.unavailable_balance;
      TextView unavailableBalance = rootView.findViewById(R.id.unavailable_balance);
      if (unavailableBalance == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new BenefitAccountBinding((LinearLayout) rootView, balance, balanceFormatted,
          contribution, dollar, eligibleExpenses, endDate, submitClaim, title, unavailableBalance);
    }
    // getResourceName turns the ID saved in id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
