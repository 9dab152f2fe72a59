/*
 * Holds typed references to the views of the employee_list_row layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * Bind finds each required child by id and calls the private constructor only after every check
 * passes, so every public field of a built object is non-null. The root must be a RelativeLayout;
 * getRoot returns it, and it is also exposed as itemView. All fields are final and set once.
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

public final class EmployeeListRowBinding implements ViewBinding {
  /**
   * Root of the inflated row and the same object as itemView, because bind casts the root into
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView employeeJobTitle;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final LinearLayout employeeNameLayout;

  /**
   * This view is not looked up by id; bind casts the root view itself into this field, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView noPicture;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView timeoffLabel;

  private EmployeeListRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView contingentWorkerText,
      @NonNull TextView employeeJobTitle, @NonNull TextView employeeName,
      @NonNull LinearLayout employeeNameLayout, @NonNull RelativeLayout itemView,
      @NonNull RelativeLayout mainContent, @NonNull TextView noPicture,
      @NonNull CircleImageView profileImage, @NonNull TextView timeoffLabel) {
    this.rootView = rootView;
    this.contingentWorkerText = contingentWorkerText;
    this.employeeJobTitle = employeeJobTitle;
    this.employeeName = employeeName;
    this.employeeNameLayout = employeeNameLayout;
    this.itemView = itemView;
    this.mainContent = mainContent;
    this.noPicture = noPicture;
    this.profileImage = profileImage;
    this.timeoffLabel = timeoffLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is false so the inflater can build the root's layout
    // params from it; attaching is done separately below. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.employee_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeListRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // After a break, id still holds the last id tried, so it names the missing view. If
    // profile_image and timeoff_label are both absent, the error names profile_image because it is
    // checked first.
    missingId: {
      id = R.id.contingent_worker_text;
      TextView contingentWorkerText = rootView.findViewById(id);
      if (contingentWorkerText == null) {
        break missingId;
      }

      id = R.id.employee_job_title;
      TextView employeeJobTitle = rootView.findViewById(id);
      if (employeeJobTitle == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = rootView.findViewById(id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.employee_name_layout;
      LinearLayout employeeNameLayout = rootView.findViewById(id);
      if (employeeNameLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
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

      id = R.id.timeoff_label;
      TextView timeoffLabel = rootView.findViewById(id);
      if (timeoffLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new EmployeeListRowBinding((RelativeLayout) rootView, contingentWorkerText,
          employeeJobTitle, employeeName, employeeNameLayout, itemView, mainContent, noPicture,
          profileImage, timeoffLabel);
    }
    // getResourceName returns the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/no_picture".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
