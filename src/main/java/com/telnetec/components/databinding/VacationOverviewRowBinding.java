/*
 * Holds typed references to the nine required views of a LinearLayout-rooted row: name, dates,
 * hours and type texts, a status image, a contingent worker text, a circular profile image inside
 * a FrameLayout, and a nested LinearLayout. inflate builds the tree from
 * R.layout.vacation_overview_row and passes it to bind, and bind can also wrap an existing row. A
 * holder exists only once all nine lookups succeed, so none of its fields is null.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VacationOverviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView numberHours;

  /**
   * Needs the de.hdodenhof CircleImageView class in the layout; any other view type under
   * profile_image makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final FrameLayout profileLayout;

  @NonNull
  public final ImageView vacationStatus;

  @NonNull
  public final TextView vacationType;

  /**
   * Private; instances come only from bind, after each of the nine views has been found.
   */
  private VacationOverviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contingentWorkerText, @NonNull TextView dates, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull TextView numberHours,
      @NonNull CircleImageView profileImage, @NonNull FrameLayout profileLayout,
      @NonNull ImageView vacationStatus, @NonNull TextView vacationType) {
    this.rootView = rootView;
    this.contingentWorkerText = contingentWorkerText;
    this.dates = dates;
    this.name = name;
    this.nameLayout = nameLayout;
    this.numberHours = numberHours;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.vacationStatus = vacationStatus;
    this.vacationType = vacationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VacationOverviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacationOverviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; a true
    // attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vacation_overview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacationOverviewRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed; the
    // nine checks run in alphabetical order of their IDs, and only the first gap is reported.
    missingId: {
      id = R.id.contingent_worker_text;
      TextView contingentWorkerText = rootView.findViewById(id);
      if (contingentWorkerText == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.number_hours;
      TextView numberHours = rootView.findViewById(id);
      if (numberHours == null) {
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

      id = R.id.vacation_status;
      ImageView vacationStatus = rootView.findViewById(id);
      if (vacationStatus == null) {
        break missingId;
      }

      id = R.id.vacation_type;
      TextView vacationType = rootView.findViewById(id);
      if (vacationType == null) {
        break missingId;
      }

      return new VacationOverviewRowBinding((LinearLayout) rootView, contingentWorkerText, dates,
          name, nameLayout, numberHours, profileImage, profileLayout, vacationStatus, vacationType);
    }
    // For example, with vacation_status absent the first seven lookups succeed and the eighth
    // breaks, so the message ends with the resource name of vacation_status and vacation_type is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
