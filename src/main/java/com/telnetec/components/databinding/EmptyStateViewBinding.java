/*
 * Binds the empty_state_view layout, whose root is a LinearLayout, to three typed fields. Inflate
 * builds the view and, when asked, adds it to a parent, then hands the root to bind. Bind checks
 * empty_view_image, empty_view_retry and empty_view_text in that order. It constructs the binding
 * only if all three exist.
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

public final class EmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewRetry;

  @NonNull
  public final TextView emptyViewText;

  private EmptyStateViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyViewImage,
      @NonNull TextView emptyViewRetry, @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewRetry = emptyViewRetry;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. Attaching happens through addView,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // If only empty_view_text is missing, the first two lookups pass and id ends as
    // empty_view_text when the block breaks.
    missingId: {
      id = R.id.empty_view_image;
      ImageView emptyViewImage = rootView.findViewById(id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_retry;
      TextView emptyViewRetry = rootView.findViewById(id);
      if (emptyViewRetry == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = rootView.findViewById(id);
      if (emptyViewText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the checks, so a root of another type
      // throws ClassCastException.
      return new EmptyStateViewBinding((LinearLayout) rootView, emptyViewImage, emptyViewRetry,
          emptyViewText);
    }
    // The id left over from the failed lookup is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
