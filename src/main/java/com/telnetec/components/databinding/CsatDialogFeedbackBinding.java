/*
 * Holds the views of a feedback dialog layout, with a text entry field, a title and cancel and
 * submit buttons, under a LinearLayout root. The inflate overloads create the tree and hand it to
 * bind. bind checks each id in turn and builds the holder only when all four are present; the
 * first missing one causes a NullPointerException that names it.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
public final class CsatDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Text entry view; it is the only field here typed as EditText, so the view at
   * feedback_edit_text must be one.
   */
  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView title;

  private CsatDialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull EditText feedbackEditText, @NonNull Button submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.feedbackEditText = feedbackEditText;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsatDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsatDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csat_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsatDialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the code after the block can name the exact view that
    // broke out; the search stops at that first miss.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.feedback_edit_text;
      EditText feedbackEditText = rootView.findViewById(id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root means this layout must have a LinearLayout as its top element.
      return new CsatDialogFeedbackBinding((LinearLayout) rootView, cancelButton, feedbackEditText,
          submitButton, title);
    }
    // Builds the exception text from the resource name of the id that was not found, so a missing
    // entry field shows a name ending in id/feedback_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
