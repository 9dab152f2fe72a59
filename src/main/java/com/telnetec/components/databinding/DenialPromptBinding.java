/*
 * Binds the denial_prompt layout, whose LinearLayout root contains a ProgressBar, an info TextView
 * and an EditText input. Callers either inflate a new tree or hand an existing root to bind. Both
 * paths end in the same three id lookups, and a binding exists only if all three succeed.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class DenialPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView promptInfo;

  @NonNull
  public final EditText promptInput;

  private DenialPromptBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
      @NonNull TextView promptInfo, @NonNull EditText promptInput) {
    this.rootView = rootView;
    this.loading = loading;
    this.promptInfo = promptInfo;
    this.promptInput = promptInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenialPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenialPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the inflater does not attach the root to it;
    // the attaching is done below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.denial_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenialPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // loading is checked first, then prompt_info, then prompt_input, so a root lacking all three
      // reports loading.
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.prompt_info;
      TextView promptInfo = rootView.findViewById(id);
      if (promptInfo == null) {
        break missingId;
      }

      id = R.id.prompt_input;
      EditText promptInput = rootView.findViewById(id);
      if (promptInput == null) {
        break missingId;
      }

      // The fields are final and set once here, so the binding keeps its references to these views
      // even if the views are later removed from the tree.
      return new DenialPromptBinding((LinearLayout) rootView, loading, promptInfo, promptInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
