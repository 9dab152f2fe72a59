/*
 * Binds the rating_number layout, a LinearLayout root holding a label and a number TextView, to
 * typed fields. inflate builds the tree detached, attaches it to the parent on request, then calls
 * bind. bind finds both TextViews by ID and builds the binding. A missing one raises a
 * NullPointerException that names its ID.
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

public final class RatingNumberBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires it to be a LinearLayout through its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView number;

  private RatingNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.label = label;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is this layout's own view, which bind needs; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.rating_number, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingNumberBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // label is looked up before number, so if both are missing the message names label.
    missingId: {
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      return new RatingNumberBinding((LinearLayout) rootView, label, number);
    }
    // Maps the ID from the failing lookup to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
