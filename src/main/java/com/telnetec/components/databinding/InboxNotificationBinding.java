/*
 * Binds the notification detail layout: a WebView for HTML content, an archive text view and a
 * progress bar under a FrameLayout root. Both inflate overloads end in bind, which finds each
 * child by id. It either returns a binding holding all three or throws naming the first id not
 * found.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class InboxNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView archive;

  @NonNull
  public final WebView html;

  @NonNull
  public final ProgressBar progressBar;

  private InboxNotificationBinding(@NonNull FrameLayout rootView, @NonNull TextView archive,
      @NonNull WebView html, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.archive = archive;
    this.html = html;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is inflated detached and added to
    // parent only when asked, and bind runs on the same view either way.
    View root = inflater.inflate(R.layout.inbox_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.archive;
      TextView archive = rootView.findViewById(id);
      if (archive == null) {
        break missingId;
      }

      // The WebView is looked up like any other child; the binding only keeps the reference and
      // loads no content into it.
      id = R.id.html;
      WebView html = rootView.findViewById(id);
      if (html == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // progress_bar is also an id in other layouts, but findViewById searches only this root and
      // its descendants, so the match belongs to this layout.
      return new InboxNotificationBinding((FrameLayout) rootView, archive, html, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
