/*
 * Binds the claim_summary layout, rooted in a ScrollView, to nine child views, among them a
 * RecyclerView of entries, receipt images, a progress bar and a ClickableTextView submit control.
 * The inflate overloads build the tree and pass it to bind. bind checks the children in
 * declaration order and returns the binding only when every one resolves.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class ClaimSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so any view class that carries the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView entriesRecyclerView;

  @NonNull
  public final ImageView largeImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout receiptLayout;

  @NonNull
  public final ImageView receiptThumbnail;

  @NonNull
  public final ClickableTextView submitForApproval;

  @NonNull
  public final TextView title;

  private ClaimSummaryBinding(@NonNull ScrollView rootView, @NonNull FrameLayout container,
      @NonNull View divider, @NonNull RecyclerView entriesRecyclerView,
      @NonNull ImageView largeImage, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout receiptLayout, @NonNull ImageView receiptThumbnail,
      @NonNull ClickableTextView submitForApproval, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.entriesRecyclerView = entriesRecyclerView;
    this.largeImage = largeImage;
    this.progressBar = progressBar;
    this.receiptLayout = receiptLayout;
    this.receiptThumbnail = receiptThumbnail;
    this.submitForApproval = submitForApproval;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation. Inflating with attach set to false first lets parent supply layout params without
   * adding the view twice.
   */
  @NonNull
  public static ClaimSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.claim_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.entries_recycler_view;
      RecyclerView entriesRecyclerView = rootView.findViewById(id);
      if (entriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.large_image;
      ImageView largeImage = rootView.findViewById(id);
      if (largeImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receipt_layout;
      RelativeLayout receiptLayout = rootView.findViewById(id);
      if (receiptLayout == null) {
        break missingId;
      }

      id = R.id.receipt_thumbnail;
      ImageView receiptThumbnail = rootView.findViewById(id);
      if (receiptThumbnail == null) {
        break missingId;
      }

      id = R.id.submit_for_approval;
      // The lookup takes its type from the target variable, so a view of another class under this
      // id fails with ClassCastException at this assignment.
      ClickableTextView submitForApproval = rootView.findViewById(id);
      if (submitForApproval == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast. findViewById searches the root and all its
      // descendants, so the children found above need not be direct children.
      return new ClaimSummaryBinding((ScrollView) rootView, container, divider,
          entriesRecyclerView, largeImage, progressBar, receiptLayout, receiptThumbnail,
          submitForApproval, title);
    }
    // Example: if receipt_layout is missing, the block stops there, id holds R.id.receipt_layout,
    // and the message is the prefix followed by its package:id/receipt_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
