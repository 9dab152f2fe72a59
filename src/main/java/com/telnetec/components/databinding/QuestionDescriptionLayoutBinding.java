/*
 * Binds the question_description_layout layout, a LinearLayout root with four TextViews for a goal
 * title and description and a question title and description. inflate builds the detached tree,
 * attaches it on request, and calls bind. bind resolves the four TextViews in a fixed order and
 * returns a binding holding them and the root. The first missing ID aborts with a
 * NullPointerException naming it.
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

public final class QuestionDescriptionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalDescription;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final TextView questionTitle;

  private QuestionDescriptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goalDescription, @NonNull TextView goalTitle,
      @NonNull TextView questionDescription, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.goalDescription = goalDescription;
    this.goalTitle = goalTitle;
    this.questionDescription = questionDescription;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and has no container layout params.
   */
  @NonNull
  public static QuestionDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root that bind searches, even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.question_description_layout, parent, false);
    // Needs a non-null parent when true; addView makes the root that parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDescriptionLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Order is goal_description, goal_title, question_description, question_title; if goal_title
    // and question_title are both absent, only goal_title is reported because the break happens at
    // the first null.
    missingId: {
      id = R.id.goal_description;
      TextView goalDescription = rootView.findViewById(id);
      if (goalDescription == null) {
        break missingId;
      }

      id = R.id.goal_title;
      TextView goalTitle = rootView.findViewById(id);
      if (goalTitle == null) {
        break missingId;
      }

      id = R.id.question_description;
      TextView questionDescription = rootView.findViewById(id);
      if (questionDescription == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      return new QuestionDescriptionLayoutBinding((LinearLayout) rootView, goalDescription,
          goalTitle, questionDescription, questionTitle);
    }
    // Converts the int ID held at the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
