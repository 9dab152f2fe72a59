/*
 * Gives typed access to the end_date and expiring_copy TextViews of the benefit_expiring layout,
 * whose root is a LinearLayout. inflate builds the tree and hands its root to bind, which resolves
 * both views or throws.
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

public final class BenefitExpiringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView expiringCopy;

  private BenefitExpiringBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull TextView expiringCopy) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.expiringCopy = expiringCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitExpiringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("JavaDoc")
  @NonNull
  public static BenefitExpiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so the root gets matching layout params, then attaches it only
    // if asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.benefit_expiring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitExpiringBinding bind(@NonNull View rootView) {
    int id;
    // end_date is checked first, so if both views are missing only end_date is reported.
    missingId: {
      id = R.id.end_date;
      TextView endDate = rootView.findViewById(R.id.end_date);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.expiring_copy;
      TextView expiringCopy = rootView.findViewById(R.id.expiring_copy);
      if (expiringCopy == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new BenefitExpiringBinding((LinearLayout) rootView, endDate, expiringCopy);
    }
    // Turns the saved ID into a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
