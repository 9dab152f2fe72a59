/*
 * Holds the views of a dialog layout with a title, a subtitle and two buttons, found by id under a
 * LinearLayout root. inflate produces the tree and calls bind. bind checks the four ids in order
 * and returns the holder only if each view exists; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

/**
 * This class provides viewBinding to access views of the corresponding layout.
*/
@SuppressWarnings("ALL")
public final class CsatDialogThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rateThisApp;

  @NonNull
  public final Button remindMeLater;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private CsatDialogThankYouBinding(@NonNull LinearLayout rootView, @NonNull Button rateThisApp,
      @NonNull Button remindMeLater, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.rateThisApp = rateThisApp;
    this.remindMeLater = remindMeLater;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsatDialogThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsatDialogThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csat_dialog_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsatDialogThankYouBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it set to the view
    // that was absent; for example, a missing subtitle stops the search before title is looked up.
    missingId: {
      id = R.id.rate_this_app;
      Button rateThisApp = rootView.findViewById(id);
      if (rateThisApp == null) {
        break missingId;
      }

      id = R.id.remind_me_later;
      Button remindMeLater = rootView.findViewById(id);
      if (remindMeLater == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fixes the layout's root type as LinearLayout; a different root throws a
      // ClassCastException.
      return new CsatDialogThankYouBinding((LinearLayout) rootView, rateThisApp, remindMeLater,
          subtitle, title);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
