/*
 * Binds the document_header layout, whose root is itself a TextView, so no child view is looked
 * up.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import java.util.Objects;

public final class DocumentHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private DocumentHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentHeaderBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException and the message rootView, before the cast
    // is attempted.
    Objects.requireNonNull(rootView, "rootView");

    // header is the root cast to TextView, so header and getRoot return the same object, and a
    // root of another type throws ClassCastException.
    TextView view = (TextView) rootView;
    return new DocumentHeaderBinding((TextView) rootView, view);
  }
}
