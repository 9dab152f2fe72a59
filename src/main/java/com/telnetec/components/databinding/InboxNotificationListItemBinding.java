/*
 * Binds one row of the notification list, a RelativeLayout holding a header text and an image.
 * inflate(inflater, parent, attach) inflates the row and passes it to bind. bind resolves header,
 * then image, by id and throws naming the first one that is missing.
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

public final class InboxNotificationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  private InboxNotificationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull ImageView image) {
    this.rootView = rootView;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout attributes have no container to resolve against; the
    // three-argument overload supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxNotificationListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If header is missing, image is never looked up, and the exception reports header only.
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; a different root type raises ClassCastException
      // after both children were found.
      return new InboxNotificationListItemBinding((RelativeLayout) rootView, header, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
