/*
 * Binds the search_results layout, a FrameLayout root holding an EmptyStateView for errors, a list
 * container with its ListView, and a progress container. Inflation routes through bind, which
 * looks up the four children by ID in declaration order. It constructs the binding only when all
 * four are present; otherwise it throws NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.EmptyStateView;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStateView errorContainer;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout progressContainer;

  private SearchResultsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStateView errorContainer, @NonNull RelativeLayout listContainer,
      @NonNull ListView listView, @NonNull RelativeLayout progressContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.listContainer = listContainer;
    this.listView = listView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.error_container;
      EmptyStateView errorContainer = rootView.findViewById(R.id.error_container);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = rootView.findViewById(R.id.list_container);
      if (listContainer == null) {
        break missingId;
      }

      // The resource ID here is listView, unlike the snake_case IDs around it. Renaming it in the
      // layout requires changing this lookup too.
      id = R.id.listView;
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = rootView.findViewById(R.id.progress_container);
      if (progressContainer == null) {
        break missingId;
      }

      return new SearchResultsBinding((FrameLayout) rootView, errorContainer, listContainer,
          listView, progressContainer);
    }
    // If list_container is absent, id still holds R.id.list_container at the break, because
    // listView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
