/*
 * Gives typed access to the five child views of the basic_review layout, whose root is a
 * ScrollView. Each inflate overload ends in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind resolves every view by ID once, so the public fields can then be used
 * without further lookups. A missing view or a root of another type fails inside bind, before any
 * field is read.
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
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class BasicReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView goal;

  @NonNull
  public final LinearLayout goalsLayout;

  @NonNull
  public final EditText reviewResponse;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView seeMore;

  private BasicReviewBinding(@NonNull ScrollView rootView, @NonNull TextView goal,
      @NonNull LinearLayout goalsLayout, @NonNull EditText reviewResponse,
      @NonNull TextView reviewTitle, @NonNull TextView seeMore) {
    this.rootView = rootView;
    this.goal = goal;
    this.goalsLayout = goalsLayout;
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
  public static BasicReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("JavaDoc")
  @NonNull
  public static BasicReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is forced off, so LayoutInflater can still build the
    // root's layout params from the parent. Attaching is done separately below so that bind always
    // gets the inflated root and not the parent. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.basic_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming the view that was
    // not found, and the error below can report it.
    missingId: {
      id = R.id.goal;
      TextView goal = rootView.findViewById(R.id.goal);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goals_layout;
      LinearLayout goalsLayout = rootView.findViewById(R.id.goals_layout);
      if (goalsLayout == null) {
        break missingId;
      }

      id = R.id.review_response;
      EditText reviewResponse = rootView.findViewById(R.id.review_response);
      if (reviewResponse == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitle = rootView.findViewById(R.id.review_title);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = rootView.findViewById(R.id.see_more);
      if (seeMore == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root to be a
      // ScrollView; any other root type throws ClassCastException.
      return new BasicReviewBinding((ScrollView) rootView, goal, goalsLayout, reviewResponse,
          reviewTitle, seeMore);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
