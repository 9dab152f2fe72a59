/*
 * Binds the ta_employee_list_row_item layout, a RelativeLayout row whose text, image and layout
 * children are exposed as twelve fields. The inflate overloads create the tree and hand it to
 * bind, which resolves eleven child ids in alphabetical field order and takes itemView from the
 * root itself. The first id not found aborts the bind with a NullPointerException naming it, so a
 * partly filled binding is never built.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class TaEmployeeListRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView approvedCheckmark;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView employeeApprovedStatus;

  @NonNull
  public final RelativeLayout employeeDetailsLayout;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final RelativeLayout employeeNameLayout;

  @NonNull
  public final TextView hours;

  /**
   * Not a child: it is the root RelativeLayout itself, so it refers to the same object as getRoot.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView noPicture;

  @NonNull
  public final TextView numberOfErrors;

  /**
   * Uses the CircleImageView widget from the de.hdodenhof.circleimageview library; the view with
   * id profile_image must be of that type or the assignment fails.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout profileImageContainer;

  /**
   * Private so the only path to an instance is bind, after all eleven lookups have succeeded.
   */
  private TaEmployeeListRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView approvedCheckmark, @NonNull TextView contingentWorkerText,
      @NonNull TextView employeeApprovedStatus, @NonNull RelativeLayout employeeDetailsLayout,
      @NonNull TextView employeeName, @NonNull RelativeLayout employeeNameLayout,
      @NonNull TextView hours, @NonNull RelativeLayout itemView, @NonNull TextView noPicture,
      @NonNull TextView numberOfErrors, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout profileImageContainer) {
    this.rootView = rootView;
    this.approvedCheckmark = approvedCheckmark;
    this.contingentWorkerText = contingentWorkerText;
    this.employeeApprovedStatus = employeeApprovedStatus;
    this.employeeDetailsLayout = employeeDetailsLayout;
    this.employeeName = employeeName;
    this.employeeNameLayout = employeeNameLayout;
    this.hours = hours;
    this.itemView = itemView;
    this.noPicture = noPicture;
    this.numberOfErrors = numberOfErrors;
    this.profileImage = profileImage;
    this.profileImageContainer = profileImageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaEmployeeListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaEmployeeListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by addView below so bind gets the
    // row root rather than the parent.
    View root = inflater.inflate(R.layout.ta_employee_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaEmployeeListRowItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Lookups run in alphabetical field order; with a layout lacking both hours and profile_image,
    // only hours is reported, because the break happens before profile_image is tried.
    missingId: {
      id = R.id.approved_checkmark;
      ImageView approvedCheckmark = rootView.findViewById(id);
      if (approvedCheckmark == null) {
        break missingId;
      }

      id = R.id.contingent_worker_text;
      TextView contingentWorkerText = rootView.findViewById(id);
      if (contingentWorkerText == null) {
        break missingId;
      }

      id = R.id.employee_approved_status;
      TextView employeeApprovedStatus = rootView.findViewById(id);
      if (employeeApprovedStatus == null) {
        break missingId;
      }

      id = R.id.employee_details_layout;
      RelativeLayout employeeDetailsLayout = rootView.findViewById(id);
      if (employeeDetailsLayout == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = rootView.findViewById(id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.employee_name_layout;
      RelativeLayout employeeNameLayout = rootView.findViewById(id);
      if (employeeNameLayout == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so it needs no null check and leaves id unchanged; a
      // missing no_picture after this still reports no_picture.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.no_picture;
      TextView noPicture = rootView.findViewById(id);
      if (noPicture == null) {
        break missingId;
      }

      id = R.id.number_of_errors;
      TextView numberOfErrors = rootView.findViewById(id);
      if (numberOfErrors == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_container;
      RelativeLayout profileImageContainer = rootView.findViewById(id);
      if (profileImageContainer == null) {
        break missingId;
      }

      // The root is cast here and again above for itemView, both to RelativeLayout, and both casts
      // yield the same reference.
      return new TaEmployeeListRowItemBinding((RelativeLayout) rootView, approvedCheckmark,
          contingentWorkerText, employeeApprovedStatus, employeeDetailsLayout, employeeName,
          employeeNameLayout, hours, itemView, noPicture, numberOfErrors, profileImage,
          profileImageContainer);
    }
    // getResourceName turns the int id into its resource name, so the message reads Missing
    // required view with ID: followed by a name ending in the entry, such as id/no_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
