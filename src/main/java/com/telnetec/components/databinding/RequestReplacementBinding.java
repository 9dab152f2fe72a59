/*
 * Binds the request_replacement layout, a FrameLayout root holding a ProgressBar and a
 * NonSwipeableViewPager, to typed fields. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves the two children by ID and throws NullPointerException naming the
 * first one that is missing.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.NonSwipeableViewPager;

public final class RequestReplacementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NonSwipeableViewPager viewHolder;

  private RequestReplacementBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull NonSwipeableViewPager viewHolder) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root instead of parent, and bind
    // needs that root. When a parent is given, it only supplies layout params before addView
    // attaches the root.
    View root = inflater.inflate(R.layout.request_replacement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestReplacementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in order, progress_bar first and then view_holder, so a layout lacking both
    // reports progress_bar.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_holder;
      NonSwipeableViewPager viewHolder = rootView.findViewById(R.id.view_holder);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new RequestReplacementBinding((FrameLayout) rootView, progressBar, viewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
