/*
 * Binds the password_prompt layout, whose root is a LinearLayout, to a progress bar, an info text
 * and an input field. The inflate overloads feed into bind, which looks up three ids in order:
 * loading, prompt_info, then prompt_input. The first id that is absent ends the call with a
 * NullPointerException naming it, so a returned binding always holds all three views.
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

public final class PasswordPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView promptInfo;

  @NonNull
  public final EditText promptInput;

  /**
   * Private; bind is the only caller and checks each view for null first.
   */
  private PasswordPromptBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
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
  public static PasswordPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the return value as the layout root rather than the parent; attaching, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.password_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordPromptBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw can name the view that is missing.
    int id;
    missingId: {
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
      // If both prompt_info and prompt_input are missing, the break at prompt_info fires first, so
      // only that id is reported.
      EditText promptInput = rootView.findViewById(id);
      if (promptInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      return new PasswordPromptBinding((LinearLayout) rootView, loading, promptInfo, promptInput);
    }
    // Converts the failed id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
