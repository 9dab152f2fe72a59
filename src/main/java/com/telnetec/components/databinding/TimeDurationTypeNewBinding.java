/*
 * Wraps the time_duration_type_new layout in a ViewBinding with a LinearLayout root and two
 * RelativeLayout rows, break_type_row and work_type_row, each paired with a check-mark image and a
 * description text. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the six child ids in order and constructs the binding only when all are present,
 * throwing with the first missing id's name otherwise.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimeDurationTypeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView breakCheckMark;

  @NonNull
  public final TextView breakDescription;

  /**
   * Held as a RelativeLayout separate from breakCheckMark and breakDescription, so a listener on
   * the row does not reach its children unless it is set there too.
   */
  @NonNull
  public final RelativeLayout breakTypeRow;

  @NonNull
  public final ImageView workCheckMark;

  @NonNull
  public final TextView workDescription;

  @NonNull
  public final RelativeLayout workTypeRow;

  private TimeDurationTypeNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView breakCheckMark, @NonNull TextView breakDescription,
      @NonNull RelativeLayout breakTypeRow, @NonNull ImageView workCheckMark,
      @NonNull TextView workDescription, @NonNull RelativeLayout workTypeRow) {
    this.rootView = rootView;
    this.breakCheckMark = breakCheckMark;
    this.breakDescription = breakDescription;
    this.breakTypeRow = breakTypeRow;
    this.workCheckMark = workCheckMark;
    this.workDescription = workDescription;
    this.workTypeRow = workTypeRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDurationTypeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDurationTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching afterwards with
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.time_duration_type_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDurationTypeNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks to the throw with id still set. If the three break
    // views resolve but work_check_mark does not, the message names work_check_mark and the last
    // two lookups never run.
    missingId: {
      id = R.id.break_check_mark;
      ImageView breakCheckMark = rootView.findViewById(id);
      if (breakCheckMark == null) {
        break missingId;
      }

      id = R.id.break_description;
      TextView breakDescription = rootView.findViewById(id);
      if (breakDescription == null) {
        break missingId;
      }

      id = R.id.break_type_row;
      RelativeLayout breakTypeRow = rootView.findViewById(id);
      if (breakTypeRow == null) {
        break missingId;
      }

      id = R.id.work_check_mark;
      ImageView workCheckMark = rootView.findViewById(id);
      if (workCheckMark == null) {
        break missingId;
      }

      id = R.id.work_description;
      TextView workDescription = rootView.findViewById(id);
      if (workDescription == null) {
        break missingId;
      }

      id = R.id.work_type_row;
      RelativeLayout workTypeRow = rootView.findViewById(id);
      if (workTypeRow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new TimeDurationTypeNewBinding((LinearLayout) rootView, breakCheckMark,
          breakDescription, breakTypeRow, workCheckMark, workDescription, workTypeRow);
    }
    // getResourceName turns the stored numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
