/*
 * Exposes a ViewFlipper-rooted tree from R.layout.update_user_info, together with its progress
 * bar, a nested screen_flow_flipper and the root flipper itself. inflate creates the tree and
 * calls bind, which looks up the two children and uses the root as the third reference.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class UpdateUserInfoBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewFlipper screenFlowFlipper;

  /**
   * Refers to the same object as rootView and getRoot, so switching the displayed child through
   * either one changes the same flipper.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private UpdateUserInfoBinding(@NonNull ViewFlipper rootView, @NonNull ProgressBar progressBar,
      @NonNull ViewFlipper screenFlowFlipper, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.screenFlowFlipper = screenFlowFlipper;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.update_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Only two lookups can fail; if either view is missing, the break carries its ID to the
      // exception below.
      id = R.id.screen_flow_flipper;
      ViewFlipper screenFlowFlipper = rootView.findViewById(id);
      if (screenFlowFlipper == null) {
        break missingId;
      }

      // The root view itself is the view_flipper
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      // Both casts of rootView require a ViewFlipper; any other root throws ClassCastException
      // rather than the missing-view exception.
      return new UpdateUserInfoBinding((ViewFlipper) rootView, progressBar, screenFlowFlipper,
          viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
