/*
 * Binds the action prompt layout by holding its LinearLayout root plus a message TextView and a
 * nested LinearLayout, each found by id. inflate builds the view tree and forwards its root to
 * bind. bind returns a binding only when both views are present; otherwise it throws a
 * NullPointerException naming the first one not found.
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

public final class ActionPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressMessage;

  /**
   * Found by id in bind. findViewById also tests the view it is called on, so this is a separate
   * view from rootView unless the root itself carries this id.
   */
  @NonNull
  public final LinearLayout progressView;

  private ActionPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView progressMessage,
      @NonNull LinearLayout progressView) {
    this.rootView = rootView;
    this.progressMessage = progressMessage;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if any, only supplies layout parameters; attaching is done in the next
    // step, and only when requested.
    View root = inflater.inflate(R.layout.action_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_message;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActionPromptBinding((LinearLayout) rootView, progressMessage, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
