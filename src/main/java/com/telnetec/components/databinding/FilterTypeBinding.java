/*
 * Binds the filter_type layout: an exit ImageView, a RelativeLayout bar, a RecyclerView, an
 * EditText and a select-all TextView under a LinearLayout root. Either inflate overload inflates
 * the layout and delegates to bind. Bind resolves the five children in a fixed order and stops at
 * the first that is absent. A returned binding therefore always has all five fields set.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FilterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final RelativeLayout filterBar;

  /**
   * Held as a RecyclerView. Its adapter and layout manager are not set anywhere in this class.
   */
  @NonNull
  public final RecyclerView filterDataBubblesRecyclerView;

  /**
   * The view found under search_bar must be an EditText; a view of another type fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final EditText searchBar;

  @NonNull
  public final TextView selectAll;

  private FilterTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView exitButton,
      @NonNull RelativeLayout filterBar, @NonNull RecyclerView filterDataBubblesRecyclerView,
      @NonNull EditText searchBar, @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.filterBar = filterBar;
    this.filterDataBubblesRecyclerView = filterDataBubblesRecyclerView;
    this.searchBar = searchBar;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The addView below does the attaching
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Checked in order: exit_button, filter_bar, filter_data_bubbles_recycler_view, search_bar,
    // select_all. If the last two are both absent, the exception reports search_bar.
    missingId: {
      id = R.id.exit_button;
      ImageView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      RelativeLayout filterBar = rootView.findViewById(id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.filter_data_bubbles_recycler_view;
      RecyclerView filterDataBubblesRecyclerView = rootView.findViewById(id);
      if (filterDataBubblesRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child check has passed.
      return new FilterTypeBinding((LinearLayout) rootView, exitButton, filterBar,
          filterDataBubblesRecyclerView, searchBar, selectAll);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
