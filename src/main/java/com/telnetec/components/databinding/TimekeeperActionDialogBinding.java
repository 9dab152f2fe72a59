/*
 * Gives typed access to the timekeeper_action_dialog layout: a check-mark image plus title and
 * subtitle texts under a LinearLayout root. Both inflate methods end in bind, which finds each
 * child by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimekeeperActionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView successSubtitle;

  @NonNull
  public final TextView successTitle;

  /**
   * Not found by ID: bind sets it to the root itself, so it is the same object getRoot returns,
   * and hiding it hides the whole layout.
   */
  @NonNull
  public final LinearLayout successView;

  private TimekeeperActionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkMark, @NonNull TextView successSubtitle,
      @NonNull TextView successTitle, @NonNull LinearLayout successView) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.successSubtitle = successSubtitle;
    this.successTitle = successTitle;
    this.successView = successView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimekeeperActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimekeeperActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the call returns the layout root, not the parent; parent only lends
    // layout params, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.timekeeper_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimekeeperActionDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; with check_mark found and success_subtitle missing,
    // the break leaves it at success_subtitle and the message names that view.
    int id;
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(R.id.check_mark);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.success_subtitle;
      TextView successSubtitle = rootView.findViewById(R.id.success_subtitle);
      if (successSubtitle == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = rootView.findViewById(R.id.success_title);
      if (successTitle == null) {
        break missingId;
      }

      // No lookup and no missing-ID case for the success view; if the root is not a LinearLayout,
      // this cast throws ClassCastException.
      LinearLayout successView = (LinearLayout) rootView;

      return new TimekeeperActionDialogBinding((LinearLayout) rootView, checkMark, successSubtitle,
          successTitle, successView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
