/*
 * Binds the document_sub_category_list_item layout, a LinearLayout root with one TextView,
 * info_item. bind does the only lookup, and inflate creates the tree and then hands it to bind.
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

public final class DocumentSubCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoItem;

  private DocumentSubCategoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoItem) {
    this.rootView = rootView;
    this.infoItem = infoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSubCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSubCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it lets the caller decide whether and when the
    // row joins parent.
    View root = inflater.inflate(R.layout.document_sub_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSubCategoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With only one lookup, any failure names info_item. The labeled block still sends the miss
      // to the shared throw below.
      id = R.id.info_item;
      TextView infoItem = rootView.findViewById(id);
      if (infoItem == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the lookup, so a root of another type throws
      // ClassCastException here even when info_item was found.
      return new DocumentSubCategoryListItemBinding((LinearLayout) rootView, infoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
