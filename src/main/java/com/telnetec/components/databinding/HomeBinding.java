/*
 * Gives typed access to the eight named children of the home layout under a RelativeLayout root: a
 * BottomNavigationView, a NonSwipeableViewPager, a ProgressBar, a ViewFlipper, a LinearLayout and
 * three TextViews. inflate builds the tree and hands the new root to bind. bind resolves every
 * child once, in alphabetical id order, and builds the object only when all eight are present. The
 * fields then stay fixed for the life of the binding, so code holding it reads the views directly
 * instead of searching the tree again.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnetec.components.R;
import com.telnetec.customviews.NonSwipeableViewPager;

/**
 * Each public field is final and non-null once construction finishes, because bind is the only
 * caller of the private constructor and passes only views it has checked.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView demoSeePricingLabel;

  @NonNull
  public final NonSwipeableViewPager fragmentHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView trialCountDownLabel;

  @NonNull
  public final TextView trialSeePricingLabel;

  @NonNull
  public final LinearLayout trialSeePricingLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  private HomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull TextView demoSeePricingLabel,
      @NonNull NonSwipeableViewPager fragmentHolder, @NonNull ProgressBar progressBar,
      @NonNull TextView trialCountDownLabel, @NonNull TextView trialSeePricingLabel,
      @NonNull LinearLayout trialSeePricingLayout, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.demoSeePricingLabel = demoSeePricingLabel;
    this.fragmentHolder = fragmentHolder;
    this.progressBar = progressBar;
    this.trialCountDownLabel = trialCountDownLabel;
    this.trialSeePricingLabel = trialSeePricingLabel;
    this.trialSeePricingLayout = trialSeePricingLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with a null parent, so there is no container to turn the root's own
   * layout attributes into layout params.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first absent id. For example, if both
    // progress_bar and view_flipper are missing, the error names progress_bar because it is
    // checked fourth.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.demo_see_pricing_label;
      TextView demoSeePricingLabel = rootView.findViewById(id);
      if (demoSeePricingLabel == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      // findViewById takes its type from the assignment, so a view with this id that is not of the
      // declared class throws ClassCastException here rather than returning null.
      NonSwipeableViewPager fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.trial_count_down_label;
      TextView trialCountDownLabel = rootView.findViewById(id);
      if (trialCountDownLabel == null) {
        break missingId;
      }

      id = R.id.trial_see_pricing_label;
      TextView trialSeePricingLabel = rootView.findViewById(id);
      if (trialSeePricingLabel == null) {
        break missingId;
      }

      id = R.id.trial_see_pricing_layout;
      LinearLayout trialSeePricingLayout = rootView.findViewById(id);
      if (trialSeePricingLayout == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new HomeBinding((RelativeLayout) rootView, bottomNavigation, demoSeePricingLabel,
          fragmentHolder, progressBar, trialCountDownLabel, trialSeePricingLabel,
          trialSeePricingLayout, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
