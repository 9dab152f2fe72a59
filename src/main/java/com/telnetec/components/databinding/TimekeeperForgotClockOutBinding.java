/*
 * Gives typed access to the timekeeper_forgot_clock_out layout: a LinearLayout root with two
 * texts, beenWorking and oops. inflate builds the tree, and bind checks both IDs in order before
 * the object is created.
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

public final class TimekeeperForgotClockOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beenWorking;

  @NonNull
  public final TextView oops;

  private TimekeeperForgotClockOutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beenWorking, @NonNull TextView oops) {
    this.rootView = rootView;
    this.beenWorking = beenWorking;
    this.oops = oops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimekeeperForgotClockOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimekeeperForgotClockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the layout root is returned; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.timekeeper_forgot_clock_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimekeeperForgotClockOutBinding bind(@NonNull View rootView) {
    // With been_working present but oops missing, id ends at R.id.oops and the exception message
    // names oops.
    int id;
    missingId: {
      id = R.id.been_working;
      TextView beenWorking = rootView.findViewById(R.id.been_working);
      if (beenWorking == null) {
        break missingId;
      }

      id = R.id.oops;
      TextView oops = rootView.findViewById(R.id.oops);
      if (oops == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      return new TimekeeperForgotClockOutBinding((LinearLayout) rootView, beenWorking, oops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
