/*
 * Binds the project codes layout, a LinearLayout holding a search field and a recycler view for
 * the list. Each inflate overload builds the tree and calls bind, which resolves both views by id.
 * bind throws before constructing when either view is missing, so a returned binding always has
 * non-null fields.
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

public final class ProjectCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView projectCodesRecyclerView;

  @NonNull
  public final EditText searchEditText;

  private ProjectCodesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView projectCodesRecyclerView, @NonNull EditText searchEditText) {
    // The root is stored apart from the children so that getRoot returns the same LinearLayout
    // that bind received.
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
  public static ProjectCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attachToParent below decides whether to attach. A
    // true value with a null parent fails on addView.
    View root = inflater.inflate(R.layout.project_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectCodesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The recycler view is checked before the search field. That order decides which id the
    // message names when both are absent.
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

      return new ProjectCodesBinding((LinearLayout) rootView, projectCodesRecyclerView,
          searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
