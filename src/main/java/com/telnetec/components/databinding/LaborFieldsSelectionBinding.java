/*
 * Binds a selection layout made of a search EditText and a RecyclerView of items, rooted in a
 * LinearLayout. inflate produces the view, optionally attaches it, and calls bind. bind resolves
 * et_search, then rv_items, and either builds the binding or throws naming the first id that was
 * absent.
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

public final class LaborFieldsSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds the EditText; any filtering of rvItems from its text has to be wired up
   * by the caller.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvItems;

  private LaborFieldsSelectionBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaborFieldsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaborFieldsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params matching the parent's type,
    // which addView below then uses.
    View root = inflater.inflate(R.layout.labor_fields_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaborFieldsSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      // Both children are non-null at this point; the LinearLayout cast is the only remaining way
      // construction can fail.
      return new LaborFieldsSelectionBinding((LinearLayout) rootView, etSearch, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
