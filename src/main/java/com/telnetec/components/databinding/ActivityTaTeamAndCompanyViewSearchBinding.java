/*
 * Binds a search screen whose root is a ViewFlipper holding a search EditText, a ProgressBar and a
 * RecyclerView. inflate creates the tree and passes its root to bind, which looks up the three
 * child views in order and stops at the first one not found. The viewFlipper field and getRoot
 * return the same object.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ActivityTaTeamAndCompanyViewSearchBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView always
   * reference one ViewFlipper.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityTaTeamAndCompanyViewSearchBinding(@NonNull ViewFlipper rootView,
      @NonNull EditText etSearch, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvResult,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.rvResult = rvResult;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaTeamAndCompanyViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaTeamAndCompanyViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_ta_team_and_company_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaTeamAndCompanyViewSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = rootView.findViewById(id);
      if (rvResult == null) {
        break missingId;
      }

      // The flipper needs no lookup because it is the root. This cast runs only after all three
      // child lookups succeed, and it throws ClassCastException if the root is not a ViewFlipper.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new ActivityTaTeamAndCompanyViewSearchBinding((ViewFlipper) rootView, etSearch,
          progressBar, rvResult, viewFlipper);
    }
    // Example: if et_search and progress_bar are found but rv_result is not, id holds
    // R.id.rv_result here, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
