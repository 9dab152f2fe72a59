/*
 * Binds the zfb_card layout: a FrameLayout root over TextViews for card number, owner, expiration
 * date, pin and a request-replacement text, plus a progress bar, an image and an inner
 * LinearLayout. Both inflate overloads inflate zfb_card detached and defer to bind. bind resolves
 * all eight children in order before constructing anything, so a binding is either complete or
 * never created. The child fields are public and final, so callers read the views directly, while
 * the root stays private behind getRoot.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ZfbCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardOwner;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requestReplacement;

  @NonNull
  public final ImageView zenefitsLogo;

  @NonNull
  public final LinearLayout zfbLinearLayout;

  /**
   * The parameters follow the order in which bind looks the views up, with the root first.
   */
  private ZfbCardBinding(@NonNull FrameLayout rootView, @NonNull TextView cardNumber,
      @NonNull TextView cardOwner, @NonNull TextView expirationDate, @NonNull TextView pin,
      @NonNull ProgressBar progressBar, @NonNull TextView requestReplacement,
      @NonNull ImageView zenefitsLogo, @NonNull LinearLayout zfbLinearLayout) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardOwner = cardOwner;
    this.expirationDate = expirationDate;
    this.pin = pin;
    this.progressBar = progressBar;
    this.requestReplacement = requestReplacement;
    this.zenefitsLogo = zenefitsLogo;
    this.zfbLinearLayout = zfbLinearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZfbCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZfbCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other layouts, parent only shapes the root's layout params. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.zfb_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZfbCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The eight checks run in sequence, and each failure records its own id and jumps past the
    // return. If pin and progress_bar are both absent, only pin is reported.
    missingId: {
      TextView cardNumber = rootView.findViewById(R.id.card_number);
      if (cardNumber == null) {
        id = R.id.card_number;
        break missingId;
      }
      TextView cardOwner = rootView.findViewById(R.id.card_owner);
      if (cardOwner == null) {
        id = R.id.card_owner;
        break missingId;
      }
      TextView expirationDate = rootView.findViewById(R.id.expiration_date);
      if (expirationDate == null) {
        id = R.id.expiration_date;
        break missingId;
      }
      TextView pin = rootView.findViewById(R.id.pin);
      if (pin == null) {
        id = R.id.pin;
        break missingId;
      }
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      TextView requestReplacement = rootView.findViewById(R.id.request_replacement);
      if (requestReplacement == null) {
        id = R.id.request_replacement;
        break missingId;
      }
      ImageView zenefitsLogo = rootView.findViewById(R.id.zenefits_logo);
      if (zenefitsLogo == null) {
        id = R.id.zenefits_logo;
        break missingId;
      }
      // findViewById searches the whole subtree under the root, so zfb_linear_layout may sit at
      // any depth below the FrameLayout, like the other children.
      LinearLayout zfbLinearLayout = rootView.findViewById(R.id.zfb_linear_layout);
      if (zfbLinearLayout == null) {
        id = R.id.zfb_linear_layout;
        break missingId;
      }
      // The root cast runs only after every child was found. A root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new ZfbCardBinding((FrameLayout) rootView, cardNumber, cardOwner, expirationDate, pin,
          progressBar, requestReplacement, zenefitsLogo, zfbLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
