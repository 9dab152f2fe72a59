/*
 * Wraps the native_login layout, a FrameLayout root holding a FrameLayout placeholder and a
 * progress bar, and resolves both children in a single bind call after inflation.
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

public final class NativeLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A container found by ID; this class puts nothing into it, so any content comes from callers.
   */
  @NonNull
  public final FrameLayout fragmentPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  private NativeLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentPlaceholder, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // If fragment_placeholder is absent, the progress bar is never looked up, and the error names
    // fragment_placeholder.
    missingId: {
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = rootView.findViewById(id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root and fragmentPlaceholder are distinct objects unless the layout gives the root
      // that ID itself, because findViewById also checks the view it is called on.
      return new NativeLoginBinding((FrameLayout) rootView, fragmentPlaceholder, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
