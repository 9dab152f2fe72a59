/*
 * Exposes the hours_right and title labels of the hours_detail layout together with its
 * RelativeLayout root. inflate produces the tree, and bind confirms both labels exist before
 * wrapping them, so a binding never carries a missing view.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class HoursDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hoursRight;

  @NonNull
  public final TextView title;

  private HoursDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView hoursRight,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hoursRight = hoursRight;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hours_detail, parent, false);
    // Inflating detached and then attaching by hand keeps root pointing at the layout's own view;
    // with attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hours_right;
      TextView hoursRight = rootView.findViewById(id);
      if (hoursRight == null) {
        break missingId;
      }

      // title is also an id in other layouts, but findViewById searches only rootView and its
      // descendants, so the match comes from this layout's tree.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new HoursDetailBinding((RelativeLayout) rootView, hoursRight, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
