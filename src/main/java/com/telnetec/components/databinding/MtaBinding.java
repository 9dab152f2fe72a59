/*
 * Wraps the mta layout, a FrameLayout root with a continue text, a RecyclerView and a name text,
 * as typed fields. inflate builds the tree and passes it to bind, which returns an instance only
 * after all three IDs resolve.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class MtaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final RecyclerView mtaRecyclerView;

  @NonNull
  public final TextView name;

  private MtaBinding(@NonNull FrameLayout rootView, @NonNull TextView continueButton,
      @NonNull RecyclerView mtaRecyclerView, @NonNull TextView name) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mtaRecyclerView = mtaRecyclerView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.mta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // Lookups follow field order: continue_button, then mta_recycler_view, then name. The
    // exception names the first one that is absent.
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.mta_recycler_view;
      RecyclerView mtaRecyclerView = rootView.findViewById(id);
      if (mtaRecyclerView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MtaBinding((FrameLayout) rootView, continueButton, mtaRecyclerView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
