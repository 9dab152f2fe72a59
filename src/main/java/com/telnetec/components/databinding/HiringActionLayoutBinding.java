/*
 * Binds the hiring action layout: a clickable button, several text views, a progress bar, a
 * separator, a text input and the FrameLayout root. Both inflate overloads build the tree and send
 * its top view to bind. bind looks up seven children by id in field order and stops at the first
 * absent one. The root also serves as viewFlipper, so a binding is built only when every child
 * resolves, and none of its fields is null.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class HiringActionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableTextView button;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView revokeOfferText;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final EditText userInput;

  @NonNull
  public final FrameLayout viewFlipper;

  private HiringActionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableTextView button, @NonNull TextView cancelText,
      @NonNull TextView descriptionText, @NonNull ProgressBar progressBar,
      @NonNull TextView revokeOfferText, @NonNull View separatorLine, @NonNull EditText userInput,
      @NonNull FrameLayout viewFlipper) {
    this.rootView = rootView;
    this.button = button;
    this.cancelText = cancelText;
    this.descriptionText = descriptionText;
    this.progressBar = progressBar;
    this.revokeOfferText = revokeOfferText;
    this.separatorLine = separatorLine;
    this.userInput = userInput;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiringActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiringActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, not the parent. addView below then attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hiring_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiringActionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.button;
      // findViewById's generic return adapts to ClickableTextView here. A view with this id of a
      // different type fails with ClassCastException rather than a null result.
      ClickableTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.revoke_offer_text;
      TextView revokeOfferText = rootView.findViewById(id);
      if (revokeOfferText == null) {
        break missingId;
      }

      id = R.id.separator_line;
      // Typed as plain View, so any kind of view with this id satisfies the lookup.
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.user_input;
      EditText userInput = rootView.findViewById(id);
      if (userInput == null) {
        break missingId;
      }

      // viewFlipper is the root itself, not a found child. It needs no null check and is the same
      // object that getRoot returns.
      FrameLayout viewFlipper = (FrameLayout) rootView;

      return new HiringActionLayoutBinding((FrameLayout) rootView, button, cancelText,
          descriptionText, progressBar, revokeOfferText, separatorLine, userInput, viewFlipper);
    }
    // id holds the last lookup attempted. For example, a missing user_input passes six checks
    // first, and the message names R.id.user_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
