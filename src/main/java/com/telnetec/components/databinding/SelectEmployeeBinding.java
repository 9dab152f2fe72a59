/*
 * Gives typed access to the select_employee layout: a LinearLayout root containing a search
 * EditText and a RecyclerView for results. The inflate overloads produce the tree, and bind
 * resolves results_recycler_view and then search. It builds the binding only if both exist;
 * otherwise it throws with the missing view's resource name.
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

public final class SelectEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final EditText search;

  private SelectEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resultsRecyclerView, @NonNull EditText search) {
    this.rootView = rootView;
    this.resultsRecyclerView = resultsRecyclerView;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so the returned view is the
    // layout root. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.select_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEmployeeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // results_recycler_view is checked first, so when both views are missing it is the one
      // reported.
      id = R.id.results_recycler_view;
      RecyclerView resultsRecyclerView = rootView.findViewById(R.id.results_recycler_view);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null.
      return new SelectEmployeeBinding((LinearLayout) rootView, resultsRecyclerView, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
