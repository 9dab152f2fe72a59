/*
 * Binds the file_subaction layout to typed fields. The fields are two TextViews, a FrameLayout and
 * an options TextView under a LinearLayout root. Inflate builds the layout and optionally attaches
 * it, then passes the root to bind. Bind resolves file, file_uploaded, options_arrow and title in
 * order. It builds the object only if none is missing.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FileSubactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView file;

  /**
   * Typed as FrameLayout, so the view under file_uploaded must be a FrameLayout or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout fileUploaded;

  @NonNull
  public final TextView optionsArrow;

  @NonNull
  public final TextView title;

  private FileSubactionBinding(@NonNull LinearLayout rootView, @NonNull TextView file,
      @NonNull FrameLayout fileUploaded, @NonNull TextView optionsArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.file = file;
    this.fileUploaded = fileUploaded;
    this.optionsArrow = optionsArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSubactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSubactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params from the parent without
    // adding it. The explicit addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.file_subaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSubactionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // If file is present but file_uploaded is not, the break leaves id at file_uploaded, and that
    // name appears in the error.
    missingId: {
      id = R.id.file;
      TextView file = rootView.findViewById(id);
      if (file == null) {
        break missingId;
      }

      id = R.id.file_uploaded;
      FrameLayout fileUploaded = rootView.findViewById(id);
      if (fileUploaded == null) {
        break missingId;
      }

      id = R.id.options_arrow;
      TextView optionsArrow = rootView.findViewById(id);
      if (optionsArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new FileSubactionBinding((LinearLayout) rootView, file, fileUploaded, optionsArrow,
          title);
    }
    // Reached only after a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
