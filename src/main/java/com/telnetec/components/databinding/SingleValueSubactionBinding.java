/*
 * Binds the single_value_subaction layout, a LinearLayout with an EditText field named data and a
 * TextView named title. The inflate overloads create the tree and pass it to bind, which resolves
 * data first and title second, so when both are missing the exception names data.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class SingleValueSubactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass; otherwise
   * the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final EditText data;

  @NonNull
  public final TextView title;

  private SingleValueSubactionBinding(@NonNull LinearLayout rootView, @NonNull EditText data,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleValueSubactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleValueSubactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build LayoutParams; attaching is done by addView so the
    // return value stays the inflated root.
    View root = inflater.inflate(R.layout.single_value_subaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleValueSubactionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.data;
      EditText data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SingleValueSubactionBinding((LinearLayout) rootView, data, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
