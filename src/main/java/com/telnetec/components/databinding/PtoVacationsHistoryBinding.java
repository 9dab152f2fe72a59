/*
 * Binds the pto_vacations_history layout, a LinearLayout root holding an empty-state LinearLayout
 * and a RecyclerView, to typed fields. inflate produces the detached tree, optionally adds it to
 * the given parent, and passes the root to bind. bind finds both children by ID before
 * constructing the binding. If either is absent it throws with that ID's resource name.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PtoVacationsHistoryBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under no_past_pto as a LinearLayout and held as a separate field from the list
   * below, so callers reach each one directly by name.
   */
  @NonNull
  public final LinearLayout noPastPto;

  @NonNull
  public final RecyclerView vacationsRecyclerView;

  private PtoVacationsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noPastPto, @NonNull RecyclerView vacationsRecyclerView) {
    this.rootView = rootView;
    this.noPastPto = noPastPto;
    this.vacationsRecyclerView = vacationsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoVacationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoVacationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view; the parent argument only
    // provides layout params.
    View root = inflater.inflate(R.layout.pto_vacations_history, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoVacationsHistoryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // no_past_pto is checked before vacations_recycler_view, so when both are missing the
    // exception names no_past_pto.
    missingId: {
      id = R.id.no_past_pto;
      LinearLayout noPastPto = rootView.findViewById(id);
      if (noPastPto == null) {
        break missingId;
      }

      id = R.id.vacations_recycler_view;
      RecyclerView vacationsRecyclerView = rootView.findViewById(id);
      if (vacationsRecyclerView == null) {
        break missingId;
      }

      return new PtoVacationsHistoryBinding((LinearLayout) rootView, noPastPto,
          vacationsRecyclerView);
    }
    // getResourceName maps the numeric ID back to its name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
