/*
 * Wraps the talent_run_item layout in a ViewBinding with typed references to its RelativeLayout
 * root and its child views. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves each required child by id and builds the binding only when none is missing; otherwise
 * it throws with the name of the first absent id. Unlike the other children, itemView is not
 * looked up: it is the root view itself, so itemView and getRoot return the same object.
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

public final class TalentRunItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView employeeJobTitle;

  @NonNull
  public final TextView employeeName;

  /**
   * Same object as rootView, so a click listener or padding set here applies to the whole item.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView noPicture;

  /**
   * Typed as the third-party CircleImageView, so the view at R.id.profile_image must be that class
   * or a subclass of it.
   */
  @NonNull
  public final CircleImageView profileImage;

  private TalentRunItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMark,
      @NonNull TextView contingentWorkerText, @NonNull TextView employeeJobTitle,
      @NonNull TextView employeeName, @NonNull RelativeLayout itemView,
      @NonNull TextView noPicture, @NonNull CircleImageView profileImage) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.contingentWorkerText = contingentWorkerText;
    this.employeeJobTitle = employeeJobTitle;
    this.employeeName = employeeName;
    this.itemView = itemView;
    this.noPicture = noPicture;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalentRunItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalentRunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the method can return the layout root; when attachToParent
    // is true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.talent_run_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalentRunItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to the view that was
    // missing. For example, if check_mark is found but contingent_worker_text is not, the
    // exception names contingent_worker_text.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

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

      // Cast directly rather than found by id, so this step can never be reported as missing and
      // leaves id at R.id.employee_name. A root that is not a RelativeLayout throws
      // ClassCastException here, before the last two lookups run.
      RelativeLayout itemView = (RelativeLayout) rootView;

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

      // rootView and itemView are passed as the same reference; only the first one backs getRoot.
      return new TalentRunItemBinding((RelativeLayout) rootView, checkMark, contingentWorkerText,
          employeeJobTitle, employeeName, itemView, noPicture, profileImage);
    }
    // Reached only through a break, so id always holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
