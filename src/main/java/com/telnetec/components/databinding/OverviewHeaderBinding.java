/*
 * Binds the overview_header layout, a RelativeLayout with a header text and a number text, into a
 * holder with two typed fields. inflate passes the inflated root to bind, which finds header and
 * then number and throws a NullPointerException naming whichever one is missing first.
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

public final class OverviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView number;

  private OverviewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.header = header;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the new root rather than the parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // The cast runs only after both texts are found, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new OverviewHeaderBinding((RelativeLayout) rootView, header, number);
    }
    // If only number is absent, header is found, id still holds R.id.number, and the message ends
    // in id/number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
