/*
 * Holds a typed reference to the eligible expenses layout, a LinearLayout root with one ListView
 * child. inflate creates the layout and passes its root to bind. bind finds the list by id and
 * throws NullPointerException naming eligible_expenses_list when it is absent.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class EligibleExpensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is non-null on every instance, since bind constructs the binding only after this lookup
   * succeeds.
   */
  @NonNull
  public final ListView eligibleExpensesList;

  private EligibleExpensesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView eligibleExpensesList) {
    this.rootView = rootView;
    this.eligibleExpensesList = eligibleExpensesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EligibleExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EligibleExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach set to false, the parent only supplies layout params.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.eligible_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EligibleExpensesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.eligible_expenses_list;
      ListView eligibleExpensesList = rootView.findViewById(id);
      if (eligibleExpensesList == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout, even when the list was
      // found.
      return new EligibleExpensesBinding((LinearLayout) rootView, eligibleExpensesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
