/*
 * Holds typed references to the employee bubble layout: a LinearLayout root with a circular
 * profile image, an initials text, a name text and two further texts named more and none. inflate
 * creates the layout and passes its root to bind. bind finds the five children by id in
 * alphabetical order of the field names and throws NullPointerException for the first one it does
 * not find.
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

public final class EmployeeBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView employeeInitials;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView none;

  /**
   * CircleImageView comes from an external library. The view under profile_image must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  private EmployeeBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView employeeInitials, @NonNull TextView more, @NonNull TextView name,
      @NonNull TextView none, @NonNull CircleImageView profileImage) {
    this.rootView = rootView;
    this.employeeInitials = employeeInitials;
    this.more = more;
    this.name = name;
    this.none = none;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, and the parent then only supplies layout
    // params. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.employee_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeBubbleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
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

      // Example: if employee_initials, more and name exist but none does not, the break leaves id
      // at R.id.none and the message carries its resource name. profile_image is then never looked
      // up.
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

      return new EmployeeBubbleBinding((LinearLayout) rootView, employeeInitials, more, name, none,
          profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
