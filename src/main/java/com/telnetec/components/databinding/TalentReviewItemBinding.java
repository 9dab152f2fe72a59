/*
 * Wraps the talent_review_item layout in a ViewBinding that holds typed references to its
 * RelativeLayout root and six child views. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up each child by id and calls the private constructor only when every lookup succeeds. The
 * public fields are final and set once, so a binding stays tied to the view tree it was built
 * from.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TalentReviewItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView day;

  @NonNull
  public final RecyclerView employeeRecyclerview;

  @NonNull
  public final TextView month;

  @NonNull
  public final LinearLayout reviewInfoLayout;

  @NonNull
  public final TextView reviewTitle;

  private TalentReviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull TextView day,
      @NonNull RecyclerView employeeRecyclerview, @NonNull TextView month,
      @NonNull LinearLayout reviewInfoLayout, @NonNull TextView reviewTitle) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.day = day;
    this.employeeRecyclerview = employeeRecyclerview;
    this.month = month;
    this.reviewInfoLayout = reviewInfoLayout;
    this.reviewTitle = reviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalentReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalentReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the return value as the
    // layout root rather than the parent, while a non-null parent still supplies layout params.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.talent_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalentReviewItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out of the labeled block to the throw
    // below. If date_layout is found but day is absent, id still holds R.id.day and only that view
    // is named, even when later views are missing too.
    missingId: {
      id = R.id.date_layout;
      LinearLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.employee_recyclerview;
      RecyclerView employeeRecyclerview = rootView.findViewById(id);
      if (employeeRecyclerview == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.review_info_layout;
      LinearLayout reviewInfoLayout = rootView.findViewById(id);
      if (reviewInfoLayout == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitle = rootView.findViewById(id);
      if (reviewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new TalentReviewItemBinding((RelativeLayout) rootView, dateLayout, day,
          employeeRecyclerview, month, reviewInfoLayout, reviewTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
