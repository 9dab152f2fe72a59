/*
 * Provides typed access to the reviewee_item layout: a RelativeLayout root with job title and name
 * TextViews, a noPicture TextView and a CircleImageView. Both inflate overloads build the tree and
 * pass it to bind. bind resolves the four children by ID and refuses to construct the binding if
 * any of them is missing.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RevieweeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView employeeJobTitle;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView noPicture;

  @NonNull
  public final CircleImageView profileImage;

  private RevieweeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView employeeJobTitle, @NonNull TextView employeeName,
      @NonNull TextView noPicture, @NonNull CircleImageView profileImage) {
    this.rootView = rootView;
    this.employeeJobTitle = employeeJobTitle;
    this.employeeName = employeeName;
    this.noPicture = noPicture;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevieweeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevieweeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. With attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.reviewee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevieweeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step records its ID before searching, so the throw after this block reports the lookup
    // that failed. For example, it reports R.id.no_picture when both name fields are found but
    // no_picture is not.
    missingId: {
      id = R.id.employee_job_title;
      TextView employeeJobTitle = rootView.findViewById(R.id.employee_job_title);
      if (employeeJobTitle == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = rootView.findViewById(R.id.employee_name);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.no_picture;
      TextView noPicture = rootView.findViewById(R.id.no_picture);
      if (noPicture == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(R.id.profile_image);
      if (profileImage == null) {
        break missingId;
      }

      // The cast assumes the bound root is the layout's RelativeLayout root; any other type throws
      // ClassCastException.
      return new RevieweeItemBinding((RelativeLayout) rootView, employeeJobTitle, employeeName,
          noPicture, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
