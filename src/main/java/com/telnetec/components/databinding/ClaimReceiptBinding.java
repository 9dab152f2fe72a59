/*
 * Holds the claim_receipt layout, rooted in a FrameLayout, together with references to its eight
 * named children, among them a progress bar, a delete image and the receipt card with its image.
 * Both inflate overloads funnel into bind, so a view from either path is checked the same way.
 * bind resolves every child by id in a fixed order and builds the binding only once all of them
 * are found, so a constructed instance never holds a null view.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ClaimReceiptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView continueAnyway;

  @NonNull
  public final LinearLayout continueAnywayLayout;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView receipt;

  @NonNull
  public final RelativeLayout receiptCard;

  @NonNull
  public final ImageView receiptImage;

  private ClaimReceiptBinding(@NonNull FrameLayout rootView, @NonNull TextView continueAnyway,
      @NonNull LinearLayout continueAnywayLayout, @NonNull TextView continueButton,
      @NonNull ImageView delete, @NonNull ProgressBar progressBar, @NonNull TextView receipt,
      @NonNull RelativeLayout receiptCard, @NonNull ImageView receiptImage) {
    this.rootView = rootView;
    this.continueAnyway = continueAnyway;
    this.continueAnywayLayout = continueAnywayLayout;
    this.continueButton = continueButton;
    this.delete = delete;
    this.progressBar = progressBar;
    this.receipt = receipt;
    this.receiptCard = receiptCard;
    this.receiptImage = receiptImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so the caller adds it to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.claim_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the view that was not
    // found. Only the first missing view is reported: if both delete and receipt are absent, the
    // message names delete because it is checked earlier.
    missingId: {
      id = R.id.continue_anyway;
      TextView continueAnyway = rootView.findViewById(id);
      if (continueAnyway == null) {
        break missingId;
      }

      id = R.id.continue_anyway_layout;
      LinearLayout continueAnywayLayout = rootView.findViewById(id);
      if (continueAnywayLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receipt;
      TextView receipt = rootView.findViewById(id);
      if (receipt == null) {
        break missingId;
      }

      id = R.id.receipt_card;
      RelativeLayout receiptCard = rootView.findViewById(id);
      if (receiptCard == null) {
        break missingId;
      }

      id = R.id.receipt_image;
      ImageView receiptImage = rootView.findViewById(id);
      if (receiptImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type makes it throw
      // ClassCastException.
      return new ClaimReceiptBinding((FrameLayout) rootView, continueAnyway, continueAnywayLayout,
          continueButton, delete, progressBar, receipt, receiptCard, receiptImage);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
