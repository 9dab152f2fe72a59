/*
 * Binds the project code row layout: a RelativeLayout root holding a check mark image and a
 * description text. inflate creates the tree from the layout and passes it to bind. bind finds
 * both views by id and either returns a binding with both fields set or throws naming the missing
 * id.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ProjectCodeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView description;

  private ProjectCodeRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMark,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.description = description;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectCodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectCodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so the parent only supplies layout params here. With attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.project_code_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectCodeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The check mark is looked up first, so if both views are missing the message names the check
    // mark's id.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, else it throws ClassCastException.
      return new ProjectCodeRowBinding((RelativeLayout) rootView, checkMark, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
