/*
 * Wraps the view tree inflated from the simple_fragment_activity layout, a FrameLayout root with
 * six named child views, and exposes those children as typed fields. Callers either inflate
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root straight to bind. bind looks up each view by id once, so the fields hold the same instances
 * that are on screen, and they never change afterwards.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class SimpleFragmentActivityBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract sees the root typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView dummyImageView;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final Button retryButton;

  private SimpleFragmentActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView dummyImageView,
      @NonNull RelativeLayout errorContainer, @NonNull TextView errorMessage,
      @NonNull RelativeLayout progressContainer, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.container = container;
    this.dummyImageView = dummyImageView;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.progressContainer = progressContainer;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from the root's
    // layout_ attributes, so the caller must supply params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root itself rather
    // than the parent; the parent, when given, only supplies LayoutParams, and attaching is done
    // by hand below. Passing attachToParent true with a null parent ends in a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.simple_fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleFragmentActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each lookup below either succeeds or breaks out of this block with id still naming the
    // failed lookup, so only the first missing view is reported. For example, if error_message is
    // absent, the three earlier lookups pass and the exception names error_message, even if
    // retry_button is missing too.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dummy_image_view;
      ImageView dummyImageView = rootView.findViewById(id);
      if (dummyImageView == null) {
        break missingId;
      }

      id = R.id.error_container;
      RelativeLayout errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; binding any other root throws
      // ClassCastException.
      return new SimpleFragmentActivityBinding((FrameLayout) rootView, container, dummyImageView,
          errorContainer, errorMessage, progressContainer, retryButton);
    }
    // Reached only through a break; getResourceName turns the int id into a qualified name ending
    // in the entry, such as id/retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
