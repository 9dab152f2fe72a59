/*
 * Binds the steps_pager layout, a RelativeLayout holding a NonSwipeableViewPager and a
 * ProgressBar. bind looks up fragment_holder and then progress_bar under the root and passes them
 * with the root to the private constructor; either one missing ends in a NullPointerException
 * naming its id.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.NonSwipeableViewPager;

public final class StepsPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom pager class, so the view with id fragment_holder must be that class or a
   * subclass for the assignment to succeed.
   */
  @NonNull
  public final NonSwipeableViewPager fragmentHolder;

  @NonNull
  public final ProgressBar progressBar;

  private StepsPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull NonSwipeableViewPager fragmentHolder, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated RelativeLayout is returned; the optional attach is
    // done by addView below.
    View root = inflater.inflate(R.layout.steps_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.fragment_holder;
      NonSwipeableViewPager fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // The progress_bar id also appears in other layouts bound here; findViewById only searches
      // this root's subtree, so those do not clash.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new StepsPagerBinding((RelativeLayout) rootView, fragmentHolder, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
