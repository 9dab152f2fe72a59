/*
 * Gives typed access to the single TextView in the root_tabview layout, under a RelativeLayout
 * root. inflate builds the tree, and bind resolves tab_bar_words or throws naming it.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class RootTabviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabBarWords;

  private RootTabviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabBarWords) {
    this.rootView = rootView;
    this.tabBarWords = tabBarWords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootTabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so the returned view is the layout's root and
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.root_tabview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootTabviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tab_bar_words;
      TextView tabBarWords = rootView.findViewById(R.id.tab_bar_words);
      if (tabBarWords == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new RootTabviewBinding((RelativeLayout) rootView, tabBarWords);
    }
    // With only one lookup, a missing tab_bar_words is the only way to reach this line, so the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
