/*
 * Binds the talent layout, whose root is a LinearLayout, and exposes its pager, tab row and
 * container as non-null fields. inflate inflates the layout and passes its root to bind. bind
 * looks up each child by id in turn and creates the binding only after all of them are found,
 * otherwise it throws naming the first missing id.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.components.R;
import com.telnetec.customviews.NonSwipeableViewPager;

public final class TalentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NonSwipeableViewPager fragmentHolder;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabsLayout;

  /**
   * Like the other fields, this is found by id inside the root rather than being the root.
   */
  @NonNull
  public final FrameLayout talentContainer;

  private TalentBinding(@NonNull LinearLayout rootView,
      @NonNull NonSwipeableViewPager fragmentHolder, @NonNull TabLayout tabs,
      @NonNull LinearLayout tabsLayout, @NonNull FrameLayout talentContainer) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.tabs = tabs;
    this.tabsLayout = tabsLayout;
    this.talentContainer = talentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only to derive layout params. Attaching happens next, and only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.talent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it naming the view that was not
    // found, and later lookups are skipped.
    missingId: {
      id = R.id.fragment_holder;
      NonSwipeableViewPager fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      LinearLayout tabsLayout = rootView.findViewById(id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.talent_container;
      FrameLayout talentContainer = rootView.findViewById(id);
      if (talentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type fails with a
      // ClassCastException.
      return new TalentBinding((LinearLayout) rootView, fragmentHolder, tabs, tabsLayout,
          talentContainer);
    }
    // For a missing tabs_layout, for example, the message ends with the entry name id/tabs_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
