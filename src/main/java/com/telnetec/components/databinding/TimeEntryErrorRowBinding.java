/*
 * Binds the time_entry_error_row layout: a RelativeLayout root holding an error TextView and an
 * image ImageView. Either inflate overload builds the tree and hands it to bind. Bind looks up
 * error first, then image, and throws a NullPointerException naming the first ID that is missing.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimeEntryErrorRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView image;

  private TimeEntryErrorRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView error,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.error = error;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeEntryErrorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeEntryErrorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done separately, so the view passed
    // to bind is always the layout's own root. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.time_entry_error_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeEntryErrorRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new TimeEntryErrorRowBinding((RelativeLayout) rootView, error, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
