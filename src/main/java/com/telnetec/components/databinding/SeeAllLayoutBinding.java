/*
 * Binds the see_all_layout layout, whose LinearLayout root is itself exposed as the layout field
 * alongside the see_all TextView. bind looks up only see_all by ID and throws naming it if it is
 * absent.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class SeeAllLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and layout give one and the same view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView seeAll;

  private SeeAllLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView seeAll) {
    this.rootView = rootView;
    this.layout = layout;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.see_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeAllLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // layout needs no lookup because it is the root itself and can never be missing. A root that
      // is not a LinearLayout throws ClassCastException here, before any ID check.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.see_all;
      TextView seeAll = rootView.findViewById(R.id.see_all);
      if (seeAll == null) {
        break missingId;
      }

      // The root and layout arguments are the same view.
      return new SeeAllLayoutBinding((LinearLayout) rootView, layout, seeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
