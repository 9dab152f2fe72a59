/*
 * Binds the ta_with_time_approval layout, whose root is a ViewFlipper, and exposes its pager,
 * progress bar, container and tab views as non-null fields. inflate inflates the layout,
 * optionally attaches it to a parent, and always finishes by calling bind. bind resolves each
 * child by id in a fixed order and throws as soon as one is missing, so an instance exists only
 * when every view was found.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.components.R;

public final class TaWithTimeApprovalBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewPager fragmentHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout taContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabsLayout;

  /**
   * This is the root itself, cast in bind, so it and getRoot are the same ViewFlipper.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private TaWithTimeApprovalBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewPager fragmentHolder, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout taContainer, @NonNull TabLayout tabs, @NonNull LinearLayout tabsLayout,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.progressBar = progressBar;
    this.taContainer = taContainer;
    this.tabs = tabs;
    this.tabsLayout = tabsLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static TaWithTimeApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaWithTimeApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params at this point; attaching happens afterwards, so
    // bind always receives the layout's root. When attachToParent is true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.ta_with_time_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaWithTimeApprovalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the search, so a break leaves id naming the first view that
    // was not found, for example tabs if only the TabLayout is absent.
    missingId: {
      id = R.id.fragment_holder;
      ViewPager fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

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

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      LinearLayout tabsLayout = rootView.findViewById(id);
      if (tabsLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type raises a ClassCastException here.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new TaWithTimeApprovalBinding((ViewFlipper) rootView, fragmentHolder, progressBar,
          taContainer, tabs, tabsLayout, viewFlipper);
    }
    // Builds the message from the full resource name of the last id tried, which is the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
