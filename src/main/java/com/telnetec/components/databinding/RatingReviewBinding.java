/*
 * Binds the rating_review layout, a ScrollView root holding title TextViews, a separator View, a
 * goals LinearLayout, a RecyclerView, an EditText and a see-more TextView, to typed fields.
 * inflate builds the tree without attaching it through the inflater, adds it to the parent if
 * asked, and passes the root to bind. bind resolves all eight children in declaration order and
 * constructs the binding only if every one is found. Otherwise it throws, naming the first missing
 * ID.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class RatingReviewBinding implements ViewBinding {
  /**
   * Typed ScrollView; bind casts the passed root to it, so the layout must start with a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView additionalCommentsTitle;

  /**
   * Held as a plain View, so any widget type under comments_seperator passes the lookup without a
   * narrower cast.
   */
  @NonNull
  public final View commentsSeperator;

  @NonNull
  public final TextView goal;

  @NonNull
  public final LinearLayout goalsLayout;

  @NonNull
  public final RecyclerView ratingRecyclerView;

  /**
   * The review text input, found by ID as an EditText; a non-EditText view under review_response
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final EditText reviewResponse;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView seeMore;

  private RatingReviewBinding(@NonNull ScrollView rootView,
      @NonNull TextView additionalCommentsTitle, @NonNull View commentsSeperator,
      @NonNull TextView goal, @NonNull LinearLayout goalsLayout,
      @NonNull RecyclerView ratingRecyclerView, @NonNull EditText reviewResponse,
      @NonNull TextView reviewTitle, @NonNull TextView seeMore) {
    this.rootView = rootView;
    this.additionalCommentsTitle = additionalCommentsTitle;
    this.commentsSeperator = commentsSeperator;
    this.goal = goal;
    this.goalsLayout = goalsLayout;
    this.ratingRecyclerView = ratingRecyclerView;
    this.reviewResponse = reviewResponse;
    this.reviewTitle = reviewTitle;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached by the inflater so root is the ScrollView itself, not the parent; attaching
    // is done below.
    View root = inflater.inflate(R.layout.rating_review, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Eight lookups run from additional_comments_title to see_more. The first null breaks out with
    // id holding that ID. For example, a missing rating_recycler_view is reported after the first
    // four succeed, and review_response, review_title and see_more are never checked.
    missingId: {
      id = R.id.additional_comments_title;
      TextView additionalCommentsTitle = rootView.findViewById(id);
      if (additionalCommentsTitle == null) {
        break missingId;
      }

      id = R.id.comments_seperator;
      View commentsSeperator = rootView.findViewById(id);
      if (commentsSeperator == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = rootView.findViewById(id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goals_layout;
      LinearLayout goalsLayout = rootView.findViewById(id);
      if (goalsLayout == null) {
        break missingId;
      }

      id = R.id.rating_recycler_view;
      RecyclerView ratingRecyclerView = rootView.findViewById(id);
      if (ratingRecyclerView == null) {
        break missingId;
      }

      id = R.id.review_response;
      EditText reviewResponse = rootView.findViewById(id);
      if (reviewResponse == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitle = rootView.findViewById(id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = rootView.findViewById(id);
      if (seeMore == null) {
        break missingId;
      }

      return new RatingReviewBinding((ScrollView) rootView, additionalCommentsTitle,
          commentsSeperator, goal, goalsLayout, ratingRecyclerView, reviewResponse, reviewTitle,
          seeMore);
    }
    // getResourceName renders the failing int ID as a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
