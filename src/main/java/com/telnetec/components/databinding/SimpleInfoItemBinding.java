/*
 * Binds the simple_info_item layout, whose LinearLayout root must contain a TextView with id
 * info_item, and exposes that text view as a field. Both inflate overloads end in bind, which
 * performs the single lookup and fails with a NullPointerException naming the id if the view is
 * absent.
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

public final class SimpleInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoItem;

  private SimpleInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView infoItem) {
    this.rootView = rootView;
    this.infoItem = infoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the LinearLayout root; attaching happens
    // explicitly afterwards so bind still receives this root and not the parent.
    View root = inflater.inflate(R.layout.simple_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleInfoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.info_item;
      TextView infoItem = rootView.findViewById(id);
      if (infoItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new SimpleInfoItemBinding((LinearLayout) rootView, infoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
