/*
 * Holds typed references to the views of the documents layout, whose root is a ViewFlipper that
 * contains a RecyclerView and a ProgressBar. inflate creates the layout and passes its root to
 * bind, and bind also accepts a root that was inflated elsewhere. bind looks up each child by id
 * and throws NullPointerException naming the first id it cannot find, so an instance exists only
 * when every view was found.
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

public final class DocumentsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView documentsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same object as rootView, because bind takes it from the root by a cast rather than
   * by an id lookup, so this field can never be the missing view.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private DocumentsBinding(@NonNull ViewFlipper rootView,
      @NonNull RecyclerView documentsRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.documentsRecyclerView = documentsRecyclerView;
    this.progressBar = progressBar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.documents_recycler_view;
      RecyclerView documentsRecyclerView = rootView.findViewById(id);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new DocumentsBinding((ViewFlipper) rootView, documentsRecyclerView, progressBar,
          viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
