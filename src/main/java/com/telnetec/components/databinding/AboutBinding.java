/*
 * Wraps an inflated about layout and keeps direct references to its five text views, so callers
 * avoid repeated lookups. Instances come from inflate, which inflates the layout and passes its
 * root to bind, or from bind alone for a view tree that already exists. bind checks every required
 * view, and the private constructor only stores what bind found.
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

public final class AboutBinding implements ViewBinding {
  /**
   * The root, kept with its LinearLayout type so getRoot can return it without a cast by the
   * caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyRightLabel;

  @NonNull
  public final TextView licenses;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView version;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView copyRightLabel,
      @NonNull TextView licenses, @NonNull TextView privacyPolicy,
      @NonNull TextView termsOfService, @NonNull TextView version) {
    this.rootView = rootView;
    this.copyRightLabel = copyRightLabel;
    this.licenses = licenses;
    this.privacyPolicy = privacyPolicy;
    this.termsOfService = termsOfService;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      // addView is called on parent with no null check, so passing true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy_right_label;
      TextView copyRightLabel = rootView.findViewById(id);
      if (copyRightLabel == null) {
        break missingId;
      }

      id = R.id.licenses;
      TextView licenses = rootView.findViewById(id);
      if (licenses == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = rootView.findViewById(id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, copyRightLabel, licenses, privacyPolicy,
          termsOfService, version);
    }
    // Example: if copy_right_label is found but licenses is not, id still holds R.id.licenses when
    // the block exits, and getResourceName turns it into the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
