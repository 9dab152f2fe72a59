/*
 * Binds the talent_employee layout, whose ViewFlipper root doubles as the viewFlipper field, and
 * exposes its progress bar, list, refresh layout and empty-state text. inflate inflates the
 * layout, attaches it only on request, and hands the root to bind. bind resolves each child by id
 * in order, so an instance exists only when all of them were found; otherwise it throws naming the
 * first missing one.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TalentEmployeeBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout talentRefresh;

  /**
   * This field holds the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView zeroEmployeeText;

  private TalentEmployeeBinding(@NonNull ViewFlipper rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView reviewsRecyclerView, @NonNull SwipeRefreshLayout talentRefresh,
      @NonNull ViewFlipper viewFlipper, @NonNull TextView zeroEmployeeText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.talentRefresh = talentRefresh;
    this.viewFlipper = viewFlipper;
    this.zeroEmployeeText = zeroEmployeeText;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static TalentEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalentEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.talent_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalentEmployeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reviews_recycler_view;
      RecyclerView reviewsRecyclerView = rootView.findViewById(id);
      if (reviewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.talent_refresh;
      SwipeRefreshLayout talentRefresh = rootView.findViewById(id);
      if (talentRefresh == null) {
        break missingId;
      }

      // The root cast runs before the zero_employee_text lookup. A root that is not a ViewFlipper
      // therefore raises a ClassCastException even when that text view is also missing.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      id = R.id.zero_employee_text;
      TextView zeroEmployeeText = rootView.findViewById(id);
      if (zeroEmployeeText == null) {
        break missingId;
      }

      return new TalentEmployeeBinding((ViewFlipper) rootView, progressBar, reviewsRecyclerView,
          talentRefresh, viewFlipper, zeroEmployeeText);
    }
    // id still holds the failed lookup; for example, a missing talent_refresh yields a message
    // ending in id/talent_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
