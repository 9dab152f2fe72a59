/*
 * Binds the finish_updating_user_info layout, a FrameLayout root with two TextViews and a Button,
 * to typed fields. Inflate builds the layout, optionally attaches it, and passes the root to bind.
 * Bind verifies done_description, done_message and finish_button in that order. It throws on the
 * first missing one instead of returning a partial binding.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FinishUpdatingUserInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView doneDescription;

  @NonNull
  public final TextView doneMessage;

  /**
   * Must be a Button, or a subclass of Button, in the layout, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button finishButton;

  private FinishUpdatingUserInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView doneDescription, @NonNull TextView doneMessage,
      @NonNull Button finishButton) {
    this.rootView = rootView;
    this.doneDescription = doneDescription;
    this.doneMessage = doneMessage;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishUpdatingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishUpdatingUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView runs only when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.finish_updating_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishUpdatingUserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // If done_message is absent, done_description has already passed, so id is done_message at the
    // break.
    missingId: {
      id = R.id.done_description;
      TextView doneDescription = rootView.findViewById(id);
      if (doneDescription == null) {
        break missingId;
      }

      id = R.id.done_message;
      TextView doneMessage = rootView.findViewById(id);
      if (doneMessage == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a FrameLayout for this
      // cast.
      return new FinishUpdatingUserInfoBinding((FrameLayout) rootView, doneDescription, doneMessage,
          finishButton);
    }
    // The exception names the full resource of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
