/*
 * Binds the ta layout, whose root is a ViewFlipper containing a ProgressBar and a FrameLayout with
 * id ta_container. bind resolves those two children and reuses the root as the viewFlipper field,
 * so viewFlipper and getRoot return one object. As in the other bindings, inflate only creates the
 * tree and leaves every lookup to bind.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TaBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout slot inside the flipper; the binding only holds the reference and adds nothing
   * to it.
   */
  @NonNull
  public final FrameLayout taContainer;

  @NonNull
  public final ViewFlipper viewFlipper;

  private TaBinding(@NonNull ViewFlipper rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout taContainer, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.taContainer = taContainer;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static TaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // progress_bar is checked before ta_container, so a layout lacking both reports progress_bar.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ta_container;
      FrameLayout taContainer = rootView.findViewById(id);
      if (taContainer == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it cannot be missing; the cast throws
      // ClassCastException if the root is not a ViewFlipper.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new TaBinding((ViewFlipper) rootView, progressBar, taContainer, viewFlipper);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
