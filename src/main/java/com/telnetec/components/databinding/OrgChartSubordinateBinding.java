/*
 * Holds typed references to one subordinate entry of the org chart, built from the
 * org_chart_subordinate layout whose root is a LinearLayout. The two inflate overloads inflate
 * that layout and pass its root to bind, and bind can also wrap a view that was inflated
 * elsewhere. bind looks up six children in order and returns a binding only when all are present;
 * otherwise the first missing id becomes a NullPointerException that names it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class OrgChartSubordinateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contingentWorkerLabel;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final TextView numberReports;

  /**
   * The layout must declare a CircleImageView at profile_image; any other view type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileImageInitials;

  /**
   * Private so that instances come only from bind after every child has been found.
   */
  private OrgChartSubordinateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contingentWorkerLabel, @NonNull TextView firstName,
      @NonNull TextView lastName, @NonNull TextView numberReports,
      @NonNull CircleImageView profileImage, @NonNull TextView profileImageInitials) {
    this.rootView = rootView;
    this.contingentWorkerLabel = contingentWorkerLabel;
    this.firstName = firstName;
    this.lastName = lastName;
    this.numberReports = numberReports;
    this.profileImage = profileImage;
    this.profileImageInitials = profileImageInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgChartSubordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgChartSubordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the entry itself; the parent, if given,
    // only supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.org_chart_subordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgChartSubordinateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.contingent_worker_label;
      TextView contingentWorkerLabel = rootView.findViewById(id);
      if (contingentWorkerLabel == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextView lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.number_reports;
      TextView numberReports = rootView.findViewById(id);
      if (numberReports == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_initials;
      TextView profileImageInitials = rootView.findViewById(id);
      if (profileImageInitials == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six children are found, so a missing child is
      // reported first; a root of another type throws ClassCastException here.
      return new OrgChartSubordinateBinding((LinearLayout) rootView, contingentWorkerLabel,
          firstName, lastName, numberReports, profileImage, profileImageInitials);
    }
    // For example, if last_name is absent, contingent_worker_label and first_name are found, id
    // holds R.id.last_name and the message ends in id/last_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
