/*
 * Wraps the web view base screen, whose root is a ViewFlipper containing a FrameLayout container
 * and a ProgressBar. inflate creates the tree and forwards its root to bind. bind checks container
 * first and then progress_bar, and throws naming whichever is not found first. The viewFlipper
 * field is the root itself.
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

public final class ActivityWebViewBaseBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityWebViewBaseBinding(@NonNull ViewFlipper rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it happens in the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.activity_web_view_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new ActivityWebViewBaseBinding((ViewFlipper) rootView, container, progressBar,
          viewFlipper);
    }
    // Example: if container is found but progress_bar is not, id still equals R.id.progress_bar
    // when the block exits, so the message names that id rather than container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
