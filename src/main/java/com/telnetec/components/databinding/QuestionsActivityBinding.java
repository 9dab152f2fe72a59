/*
 * Binds the questions_activity layout, a FrameLayout root with two TextViews, a RelativeLayout
 * progress section and a ViewPager, to typed fields. inflate creates the tree, attaches it if
 * asked, and passes the root to bind. bind looks up the four children in a fixed order and
 * constructs the binding only when all are found. Otherwise it throws, naming the first absent ID,
 * and skips any later lookups.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.telnetec.components.R;

public final class QuestionsActivityBinding implements ViewBinding {
  /**
   * Top view of the layout, typed FrameLayout; bind casts the passed view to it, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView carrot;

  @NonNull
  public final TextView currentQuestion;

  @NonNull
  public final RelativeLayout progressSection;

  /**
   * Found by ID as a ViewPager; a different widget under view_pager fails the generic findViewById
   * assignment with ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private QuestionsActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView carrot,
      @NonNull TextView currentQuestion, @NonNull RelativeLayout progressSection,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.carrot = carrot;
    this.currentQuestion = currentQuestion;
    this.progressSection = progressSection;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root rather than the parent;
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.questions_activity, parent, false);
    // A true flag with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // carrot is checked first and view_pager last; a break at any step leaves id set to the ID
    // that was not found.
    missingId: {
      id = R.id.carrot;
      TextView carrot = rootView.findViewById(id);
      if (carrot == null) {
        break missingId;
      }

      id = R.id.current_question;
      TextView currentQuestion = rootView.findViewById(id);
      if (currentQuestion == null) {
        break missingId;
      }

      id = R.id.progress_section;
      RelativeLayout progressSection = rootView.findViewById(id);
      if (progressSection == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new QuestionsActivityBinding((FrameLayout) rootView, carrot, currentQuestion,
          progressSection, viewPager);
    }
    // Only reached via a break, so id is never left unassigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
