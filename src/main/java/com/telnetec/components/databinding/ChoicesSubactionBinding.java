/*
 * Gives typed access to a Spinner and two TextViews in the choices_subaction layout, whose root is
 * a LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves each view once and fills the final fields, or throws for the first view it cannot find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ChoicesSubactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner choicesSpinner;

  @NonNull
  public final TextView readOnlyValue;

  @NonNull
  public final TextView title;

  private ChoicesSubactionBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner choicesSpinner, @NonNull TextView readOnlyValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.choicesSpinner = choicesSpinner;
    this.readOnlyValue = readOnlyValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoicesSubactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps only the layout params it was inflated with.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("JavaDoc")
  @NonNull
  public static ChoicesSubactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to during inflation. addView attaches
    // the root afterwards when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.choices_subaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoicesSubactionBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in this order: choices_spinner, read_only_value, title. id is updated
    // before each lookup so that the first null result leaves it naming the missing view.
    missingId: {
      id = R.id.choices_spinner;
      // The view with this ID must be a Spinner or a subclass of it.
      Spinner choicesSpinner = rootView.findViewById(R.id.choices_spinner);
      if (choicesSpinner == null) {
        break missingId;
      }

      id = R.id.read_only_value;
      TextView readOnlyValue = rootView.findViewById(R.id.read_only_value);
      if (readOnlyValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new ChoicesSubactionBinding((LinearLayout) rootView, choicesSpinner, readOnlyValue,
          title);
    }
    // Only the first missing view is named. For example, a root lacking both read_only_value and
    // title reports read_only_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
