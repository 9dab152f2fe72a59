/*
 * Binds one inbox_action_list_item row under a RelativeLayout root, giving typed access to its
 * due_date, header and subheader labels and its image. inflate builds the row and passes its root
 * to bind. bind checks the four children in that order and throws on the first one missing;
 * otherwise it returns a binding whose fields stay fixed.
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

public final class InboxActionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subheader;

  private InboxActionListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dueDate,
      @NonNull TextView header, @NonNull ImageView image, @NonNull TextView subheader) {
    this.rootView = rootView;
    this.dueDate = dueDate;
    this.header = header;
    this.image = image;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxActionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row's own RelativeLayout, which bind needs for its cast;
    // attaching through addView happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.inbox_action_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxActionListItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout lacking subheader passes the first three lookups, breaks on the fourth
    // and reports subheader's resource name.
    missingId: {
      id = R.id.due_date;
      TextView dueDate = rootView.findViewById(id);
      if (dueDate == null) {
        break missingId;
      }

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

      id = R.id.subheader;
      TextView subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }

      // dueDate and header are both TextViews, so only this argument order, matching the
      // constructor, keeps them from being swapped.
      return new InboxActionListItemBinding((RelativeLayout) rootView, dueDate, header, image,
          subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
