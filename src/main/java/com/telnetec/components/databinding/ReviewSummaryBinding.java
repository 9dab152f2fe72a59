/*
 * Wraps the review_summary layout, whose FrameLayout root contains a title, a status text, a
 * separator view, a RecyclerView and a ClickableTextView action button. Inflation goes through
 * bind, which fetches the five children by ID one after another. It builds the binding only if
 * every lookup succeeds; otherwise it throws with the resource name of the first absent view. The
 * fields are final, so a binding always refers to the tree it was built from.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class ReviewSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableTextView actionButton;

  @NonNull
  public final RecyclerView reviewSummary;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView summaryStatus;

  @NonNull
  public final TextView summaryTitle;

  private ReviewSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableTextView actionButton, @NonNull RecyclerView reviewSummary,
      @NonNull View separator, @NonNull TextView summaryStatus, @NonNull TextView summaryTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.reviewSummary = reviewSummary;
    this.separator = separator;
    this.summaryStatus = summaryStatus;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root has no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below so that the returned View is the layout's root and not
    // parent.
    View root = inflater.inflate(R.layout.review_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.action_button;
      ClickableTextView actionButton = rootView.findViewById(R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.review_summary;
      RecyclerView reviewSummary = rootView.findViewById(R.id.review_summary);
      if (reviewSummary == null) {
        break missingId;
      }

      // separator is typed as a plain View, so a view of any class with this ID satisfies the
      // lookup.
      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.summary_status;
      TextView summaryStatus = rootView.findViewById(R.id.summary_status);
      if (summaryStatus == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = rootView.findViewById(R.id.summary_title);
      if (summaryTitle == null) {
        break missingId;
      }

      return new ReviewSummaryBinding((FrameLayout) rootView, actionButton, reviewSummary,
          separator, summaryStatus, summaryTitle);
    }
    // id names the lookup that broke out of the block. If actionButton and reviewSummary are found
    // but separator is not, the message names the separator resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
