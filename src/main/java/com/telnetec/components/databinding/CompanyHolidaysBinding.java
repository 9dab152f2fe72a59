/*
 * Binds the company_holidays layout, whose root is a ViewFlipper, to fields for a spinner, a
 * RecyclerView of holidays and a progress bar, along with the flipper itself. Both inflate
 * overloads pass the new tree to bind. bind resolves each child by id and throws
 * NullPointerException naming the first one that is missing.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class CompanyHolidaysBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView holidaysRecyclerView;

  @NonNull
  public final Spinner holidaysSpinner;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the private root, since bind assigns the root to both, so getRoot and this
   * field return the same view.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private CompanyHolidaysBinding(@NonNull ViewFlipper rootView,
      @NonNull RecyclerView holidaysRecyclerView, @NonNull Spinner holidaysSpinner,
      @NonNull ProgressBar progressBar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.holidaysRecyclerView = holidaysRecyclerView;
    this.holidaysSpinner = holidaysSpinner;
    this.progressBar = progressBar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyHolidaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params derived from parent.
    // The view is attached on the next line only when requested, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.company_holidays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyHolidaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holidays_recycler_view;
      RecyclerView holidaysRecyclerView = rootView.findViewById(id);
      if (holidaysRecyclerView == null) {
        break missingId;
      }

      id = R.id.holidays_spinner;
      Spinner holidaysSpinner = rootView.findViewById(id);
      if (holidaysSpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The flipper is the root, so it needs no lookup and has no break. The cast throws
      // ClassCastException if the root is another type.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new CompanyHolidaysBinding((ViewFlipper) rootView, holidaysRecyclerView,
          holidaysSpinner, progressBar, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
