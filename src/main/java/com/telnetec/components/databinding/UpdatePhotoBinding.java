/*
 * Binds the five views of a LinearLayout-rooted photo prompt: the add button, a circular image and
 * three text views. inflate builds the tree from R.layout.update_photo and forwards it to bind.
 * bind checks each ID in turn and either returns a holder with all five references or throws,
 * naming the missing one.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UpdatePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addPhoto;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must use that class for
   * image_view or the assignment in bind fails.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView photoPromptDescriptionText;

  @NonNull
  public final TextView photoPromptText;

  @NonNull
  public final TextView photoTip;

  private UpdatePhotoBinding(@NonNull LinearLayout rootView, @NonNull Button addPhoto,
      @NonNull CircleImageView imageView, @NonNull TextView photoPromptDescriptionText,
      @NonNull TextView photoPromptText, @NonNull TextView photoTip) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.imageView = imageView;
    this.photoPromptDescriptionText = photoPromptDescriptionText;
    this.photoPromptText = photoPromptText;
    this.photoTip = photoTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent only triggers the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.update_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception; id
    // is set before every lookup, so it is defined on every break path.
    missingId: {
      id = R.id.add_photo;
      Button addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.image_view;
      CircleImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.photo_prompt_description_text;
      TextView photoPromptDescriptionText = rootView.findViewById(id);
      if (photoPromptDescriptionText == null) {
        break missingId;
      }

      id = R.id.photo_prompt_text;
      TextView photoPromptText = rootView.findViewById(id);
      if (photoPromptText == null) {
        break missingId;
      }

      id = R.id.photo_tip;
      TextView photoTip = rootView.findViewById(id);
      if (photoTip == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the cast requires the root to be a
      // LinearLayout.
      return new UpdatePhotoBinding((LinearLayout) rootView, addPhoto, imageView,
          photoPromptDescriptionText, photoPromptText, photoTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
