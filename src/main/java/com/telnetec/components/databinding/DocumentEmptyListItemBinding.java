/*
 * Binds the document_empty_list_item layout, a LinearLayout root holding an ImageView, doc_image,
 * and a TextView, info_item. bind finds the views once and keeps them in final public fields.
 * inflate creates the tree and then calls bind.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class DocumentEmptyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView docImage;

  @NonNull
  public final TextView infoItem;

  private DocumentEmptyListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView docImage,
      @NonNull TextView infoItem) {
    this.rootView = rootView;
    this.docImage = docImage;
    this.infoItem = infoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentEmptyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentEmptyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the new view stays detached, so a container can add it later.
    // Passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.document_empty_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentEmptyListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // doc_image is checked before info_item, so the error names only the first id that is
      // absent.
      id = R.id.doc_image;
      ImageView docImage = rootView.findViewById(id);
      if (docImage == null) {
        break missingId;
      }

      id = R.id.info_item;
      TextView infoItem = rootView.findViewById(id);
      if (infoItem == null) {
        break missingId;
      }

      // DocumentListItemBinding binds the same doc_image and info_item ids plus title; this
      // binding returns without a title lookup.
      return new DocumentEmptyListItemBinding((LinearLayout) rootView, docImage, infoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
