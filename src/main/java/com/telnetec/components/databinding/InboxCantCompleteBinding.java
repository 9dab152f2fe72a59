/*
 * Binds the layout that pairs a reason text field with a submit button and a progress bar under a
 * FrameLayout root. inflate creates the view and hands it to bind, which resolves the three
 * children by id in order and throws with the name of the first missing id. The fields are final,
 * so a binding stays tied to the view it was built from.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class InboxCantCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText reason;

  @NonNull
  public final Button submit;

  private InboxCantCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull EditText reason, @NonNull Button submit) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.reason = reason;
    this.submit = submit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxCantCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxCantCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when requested, is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.inbox_cant_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxCantCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for error reporting: progress_bar is checked first, then reason, then submit,
    // and only the first absent one is named.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reason;
      EditText reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding any other root type fails with
      // ClassCastException even when all three children exist.
      return new InboxCantCompleteBinding((FrameLayout) rootView, progressBar, reason, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
