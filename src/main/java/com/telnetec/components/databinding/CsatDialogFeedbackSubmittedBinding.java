/*
 * Holds the single title view of a dialog layout whose root is a LinearLayout. inflate creates the
 * tree and calls bind. bind finds the title by id and throws a NullPointerException naming the id
 * if it is absent.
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

/**
 * This class provides viewBinding to access views of the corresponding layout.
*/
@SuppressWarnings("ALL")
public final class CsatDialogFeedbackSubmittedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private CsatDialogFeedbackSubmittedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsatDialogFeedbackSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsatDialogFeedbackSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csat_dialog_feedback_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsatDialogFeedbackSubmittedBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block either returns a holder or breaks with id set to the
    // title id.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new CsatDialogFeedbackSubmittedBinding((LinearLayout) rootView, title);
    }
    // Looks up the resource name for the missing id so the error message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
