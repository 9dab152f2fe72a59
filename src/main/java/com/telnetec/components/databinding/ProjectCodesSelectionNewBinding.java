/*
 * Binds the project codes selection layout. It uses the same ids and view types as the project
 * codes binding, a recycler view and a search edit text under a LinearLayout root, but is inflated
 * from its own layout resource. bind resolves both views by id and throws with the name of the
 * first missing id, so a returned binding has both fields set.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ProjectCodesSelectionNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView projectCodesRecyclerView;

  @NonNull
  public final EditText searchEditText;

  private ProjectCodesSelectionNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView projectCodesRecyclerView, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.projectCodesRecyclerView = projectCodesRecyclerView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectCodesSelectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectCodesSelectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. A true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.project_codes_selection_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectCodesSelectionNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run recycler view first, then search field. For example, with only the search
    // field missing, the message names the search field's id.
    missingId: {
      id = R.id.project_codes_recycler_view;
      RecyclerView projectCodesRecyclerView = rootView.findViewById(id);
      if (projectCodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProjectCodesSelectionNewBinding((LinearLayout) rootView, projectCodesRecyclerView,
          searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
