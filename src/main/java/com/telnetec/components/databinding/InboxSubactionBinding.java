/*
 * Binds the sub-action screen: a ScrollView root containing a LinearLayout holder, an index text,
 * a submit text and a progress bar. bind resolves the four children by id in the order
 * progress_bar, sub_action_holder, subaction_index, submit. It returns the binding or throws with
 * the first missing id. inflate only creates the view and defers to bind.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class InboxSubactionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LinearLayout, so code using this binding can add child views into it; the binding itself
   * adds none.
   */
  @NonNull
  public final LinearLayout subActionHolder;

  @NonNull
  public final TextView subactionIndex;

  /**
   * A TextView here, while the cant-complete layout declares submit as a Button; the same id
   * resolves to different classes per layout.
   */
  @NonNull
  public final TextView submit;

  private InboxSubactionBinding(@NonNull ScrollView rootView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout subActionHolder, @NonNull TextView subactionIndex,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.subActionHolder = subActionHolder;
    this.subactionIndex = subactionIndex;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxSubactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxSubactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only if attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.inbox_subaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxSubactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sub_action_holder;
      LinearLayout subActionHolder = rootView.findViewById(id);
      if (subActionHolder == null) {
        break missingId;
      }

      id = R.id.subaction_index;
      TextView subactionIndex = rootView.findViewById(id);
      if (subactionIndex == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The ScrollView cast applies to the root itself, not to any child found above.
      return new InboxSubactionBinding((ScrollView) rootView, progressBar, subActionHolder,
          subactionIndex, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
