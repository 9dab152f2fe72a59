/*
 * Gives typed access to the note editing screen, a RelativeLayout root and its single EditText.
 * inflate creates the views and hands the root to bind, which fails fast with a
 * NullPointerException if the EditText id is not found.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ActivityEditNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText noteEditText;

  private ActivityEditNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText noteEditText) {
    this.rootView = rootView;
    this.noteEditText = noteEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_note, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this addView call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.note_edit_text;
      EditText noteEditText = rootView.findViewById(id);
      if (noteEditText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; binding a view of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityEditNoteBinding((RelativeLayout) rootView, noteEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
