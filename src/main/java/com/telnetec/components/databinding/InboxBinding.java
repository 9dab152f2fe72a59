/*
 * Inflates or wraps the inbox layout and holds typed references to its header text, image, list,
 * swipe-to-refresh container, two progress bars, refresh text and root flipper. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws naming the first id it could not find. Callers then read the public fields
 * without further lookups.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class InboxBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView customHeader;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final RecyclerView inboxRecyclerView;

  @NonNull
  public final SwipeRefreshLayout inboxRefresh;

  @NonNull
  public final ProgressBar moreLoadingProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refresh;

  /**
   * Points at the same object as rootView, because bind casts the root itself to ViewFlipper for
   * both, so no separate child carries this id.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private InboxBinding(@NonNull ViewFlipper rootView, @NonNull TextView customHeader,
      @NonNull ImageView customImage, @NonNull RecyclerView inboxRecyclerView,
      @NonNull SwipeRefreshLayout inboxRefresh, @NonNull ProgressBar moreLoadingProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextView refresh,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.customHeader = customHeader;
    this.customImage = customImage;
    this.inboxRecyclerView = inboxRecyclerView;
    this.inboxRefresh = inboxRefresh;
    this.moreLoadingProgressBar = moreLoadingProgressBar;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no container to resolve its layout attributes against
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent's type without adding the view yet; the add happens just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding exactly the
    // view that failed; the checks run in declaration order, so if both custom_header and refresh
    // are absent, only custom_header is reported.
    missingId: {
      id = R.id.custom_header;
      TextView customHeader = rootView.findViewById(id);
      if (customHeader == null) {
        break missingId;
      }

      id = R.id.custom_image;
      ImageView customImage = rootView.findViewById(id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.inbox_recycler_view;
      RecyclerView inboxRecyclerView = rootView.findViewById(id);
      if (inboxRecyclerView == null) {
        break missingId;
      }

      id = R.id.inbox_refresh;
      SwipeRefreshLayout inboxRefresh = rootView.findViewById(id);
      if (inboxRefresh == null) {
        break missingId;
      }

      id = R.id.more_loading_progress_bar;
      ProgressBar moreLoadingProgressBar = rootView.findViewById(id);
      if (moreLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // No lookup is needed for the flipper: the root view itself is cast, which throws
      // ClassCastException if the bound view is not a ViewFlipper.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new InboxBinding((ViewFlipper) rootView, customHeader, customImage,
          inboxRecyclerView, inboxRefresh, moreLoadingProgressBar, progressBar, refresh,
          viewFlipper);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
