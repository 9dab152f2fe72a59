/*
 * Holds the views of a dialog layout with a title, a rating bar and cancel and submit buttons,
 * found once by id under a LinearLayout root. inflate builds the tree and calls bind. bind returns
 * the holder only when all four views exist; otherwise it throws, naming the first absent id.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

/**
 * This class provides viewBinding to access views of the corresponding layout.
*/
@SuppressWarnings("ALL")
public final class CsatDialogEnjoyingTheAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only path to an instance is bind, after all four lookups have succeeded.
   */
  private CsatDialogEnjoyingTheAppBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull RatingBar ratingBar, @NonNull Button submitButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ratingBar = ratingBar;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsatDialogEnjoyingTheAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsatDialogEnjoyingTheAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csat_dialog_enjoying_the_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsatDialogEnjoyingTheAppBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found; later views are not looked up.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws a ClassCastException.
      return new CsatDialogEnjoyingTheAppBinding((LinearLayout) rootView, cancelButton, ratingBar,
          submitButton, title);
    }
    // Turns the missing id into its resource name for the exception message, for example one
    // ending in id/rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
