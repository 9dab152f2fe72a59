/*
 * Holds typed references to the views of the paystubs layout: a text view, a recycler view, a
 * spinner, a progress bar and a view flipper, all under a RelativeLayout root. Both inflate
 * overloads end in bind, which looks up each view by id once and throws, naming the first id it
 * cannot find. So callers of a returned binding can read the public fields without null checks.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PaystubsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView biometricAuthentication;

  @NonNull
  public final RecyclerView paystubRecyclerView;

  @NonNull
  public final Spinner paystubsSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PaystubsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView biometricAuthentication, @NonNull RecyclerView paystubRecyclerView,
      @NonNull Spinner paystubsSpinner, @NonNull ProgressBar progressBar,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.biometricAuthentication = biometricAuthentication;
    this.paystubRecyclerView = paystubRecyclerView;
    this.paystubsSpinner = paystubsSpinner;
    this.progressBar = progressBar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaystubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaystubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // the parent without adding the view. Adding happens below only when asked, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.paystubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaystubsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order. For example, with both the spinner and the flipper absent,
    // the message names the spinner's id.
    missingId: {
      id = R.id.biometric_authentication;
      TextView biometricAuthentication = rootView.findViewById(id);
      if (biometricAuthentication == null) {
        break missingId;
      }

      id = R.id.paystub_recycler_view;
      RecyclerView paystubRecyclerView = rootView.findViewById(id);
      if (paystubRecyclerView == null) {
        break missingId;
      }

      id = R.id.paystubs_spinner;
      Spinner paystubsSpinner = rootView.findViewById(id);
      if (paystubsSpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws ClassCastException.
      return new PaystubsBinding((RelativeLayout) rootView, biometricAuthentication,
          paystubRecyclerView, paystubsSpinner, progressBar, viewFlipper);
    }
    // getResourceName returns the full package:type/entry form, so the message includes the
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
