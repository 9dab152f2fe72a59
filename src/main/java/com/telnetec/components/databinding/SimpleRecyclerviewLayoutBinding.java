/*
 * Binds the simple_recyclerview_layout, whose root is a ViewFlipper holding an EmptyStateView, a
 * ProgressBar and a RecyclerView. bind looks up the three children by id and reuses the root
 * itself as the viewFlipper field, so getRoot and viewFlipper always refer to the same object. The
 * binding only holds references; choosing which child the flipper shows is done through these
 * fields.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.EmptyStateView;

public final class SimpleRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView, exposed as a public field of the concrete ViewFlipper type.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private SimpleRecyclerviewLayoutBinding(@NonNull ViewFlipper rootView,
      @NonNull EmptyStateView emptyState, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Only the three children are looked up by id; the root needs no lookup since it is the view
    // passed in.
    missingId: {
      id = R.id.empty_state;
      EmptyStateView emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No null check is needed because rootView itself is the flipper; the cast throws
      // ClassCastException if the layout root is some other type.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new SimpleRecyclerviewLayoutBinding((ViewFlipper) rootView, emptyState, progressBar,
          recyclerView, viewFlipper);
    }
    // Reached only after a break, with id holding the first child id that findViewById could not
    // find under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
