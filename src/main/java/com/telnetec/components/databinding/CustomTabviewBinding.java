package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

/**
 * Binding for the custom_tabview layout, the custom view of one tab in a TabLayout: a
 * LinearLayout root holding the tab's label.
 */
public final class CustomTabviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabBarWords;

  private CustomTabviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tabBarWords) {
    this.rootView = rootView;
    this.tabBarWords = tabBarWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a tab's custom view is attached by the TabLayout.
    View root = inflater.inflate(R.layout.custom_tabview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tab_bar_words;
      TextView tabBarWords = rootView.findViewById(id);
      if (tabBarWords == null) {
        break missingId;
      }

      return new CustomTabviewBinding((LinearLayout) rootView, tabBarWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
