/*
 * Wraps a LinearLayout-rooted view tree and hands out typed references to its seven required child
 * views. An instance comes from inflate, which builds the tree from R.layout.tiny_employee_bubble
 * and passes it to bind, or from calling bind directly on a tree that already exists. bind looks
 * up each view once and either returns a fully populated, immutable holder or throws, naming the
 * first view it could not find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TinyEmployeeBubbleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as LinearLayout because bind casts the supplied root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView employeeInitials;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView none;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final FrameLayout profileLayout;

  /**
   * Private, so instances only come from bind after every reference has been checked against null.
   */
  private TinyEmployeeBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contingentWorkerText, @NonNull TextView employeeInitials,
      @NonNull TextView more, @NonNull TextView name, @NonNull TextView none,
      @NonNull CircleImageView profileImage, @NonNull FrameLayout profileLayout) {
    this.rootView = rootView;
    this.contingentWorkerText = contingentWorkerText;
    this.employeeInitials = employeeInitials;
    this.more = more;
    this.name = name;
    this.none = none;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TinyEmployeeBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinyEmployeeBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the parent only supplies layout
    // parameters during inflation; attaching happens separately below.
    View root = inflater.inflate(R.layout.tiny_employee_bubble, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinyEmployeeBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this labeled block with id
    // still holding the ID that failed, so later views are not searched.
    missingId: {
      id = R.id.contingent_worker_text;
      TextView contingentWorkerText = rootView.findViewById(id);
      if (contingentWorkerText == null) {
        break missingId;
      }

      id = R.id.employee_initials;
      TextView employeeInitials = rootView.findViewById(id);
      if (employeeInitials == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = rootView.findViewById(id);
      if (none == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      FrameLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      return new TinyEmployeeBubbleBinding((LinearLayout) rootView, contingentWorkerText,
          employeeInitials, more, name, none, profileImage, profileLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing more view is reported with a name ending in id/more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
