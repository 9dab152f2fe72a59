/*
 * Binds the employee_search_result layout to typed fields. Either inflate overload builds the
 * layout and delegates to bind. Bind looks up eight children in a fixed order and throws on the
 * first one absent. The constructor is private, so the only way to get an instance is through bind
 * after every lookup has succeeded. The root must be a RelativeLayout and is returned by getRoot.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EmployeeSearchResultBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. None of the public fields refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView department;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noPicture;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private EmployeeSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contingentWorkerText, @NonNull TextView department,
      @NonNull LinearLayout infoContainer, @NonNull TextView name, @NonNull TextView noPicture,
      @NonNull CircleImageView profileImage, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.contingentWorkerText = contingentWorkerText;
    this.department = department;
    this.infoContainer = infoContainer;
    this.name = name;
    this.noPicture = noPicture;
    this.profileImage = profileImage;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params
    // without adding it. The explicit addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.employee_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeSearchResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookup order decides which id is reported. With both status and title missing, the loop
    // breaks at status, and that is the name in the exception.
    missingId: {
      id = R.id.contingent_worker_text;
      TextView contingentWorkerText = rootView.findViewById(id);
      if (contingentWorkerText == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_picture;
      TextView noPicture = rootView.findViewById(id);
      if (noPicture == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only on success, so a root of another type passes all lookups and then
      // throws ClassCastException here.
      return new EmployeeSearchResultBinding((RelativeLayout) rootView, contingentWorkerText,
          department, infoContainer, name, noPicture, profileImage, status, title);
    }
    // Reached only by a break, when id names the first view that was not found. The
    // NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
