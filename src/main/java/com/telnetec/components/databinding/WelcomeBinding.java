/*
 * Binds the welcome layout: a RelativeLayout root holding a ViewPager, two TextViews used as
 * buttons and a TabLayout. Both inflate overloads go through bind, which checks the four children
 * in a fixed order and only then builds the binding. A returned instance therefore has every field
 * set.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.components.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager brandingViewPager;

  @NonNull
  public final TextView demoButton;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TabLayout tabDots;

  /**
   * This is the same object as rootView, exposed under the layout's root name.
   */
  @NonNull
  public final RelativeLayout welcome;

  private WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager brandingViewPager,
      @NonNull TextView demoButton, @NonNull TextView signInButton, @NonNull TabLayout tabDots,
      @NonNull RelativeLayout welcome) {
    this.rootView = rootView;
    this.brandingViewPager = brandingViewPager;
    this.demoButton = demoButton;
    this.signInButton = signInButton;
    this.tabDots = tabDots;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run branding_view_pager, demo_button, sign_in_button, tabDots, and the first null
    // one stops the search. If demo_button and tabDots are both absent, the error names only
    // demo_button.
    missingId: {
      ViewPager brandingViewPager = rootView.findViewById(R.id.branding_view_pager);
      if (brandingViewPager == null) {
        id = R.id.branding_view_pager;
        break missingId;
      }
      TextView demoButton = rootView.findViewById(R.id.demo_button);
      if (demoButton == null) {
        id = R.id.demo_button;
        break missingId;
      }
      TextView signInButton = rootView.findViewById(R.id.sign_in_button);
      if (signInButton == null) {
        id = R.id.sign_in_button;
        break missingId;
      }
      TabLayout tabDots = rootView.findViewById(R.id.tabDots);
      if (tabDots == null) {
        id = R.id.tabDots;
        break missingId;
      }
      // The root is cast to RelativeLayout for both welcome and rootView. A root of another type
      // throws ClassCastException here, after all four children were found.
      RelativeLayout welcome = (RelativeLayout) rootView;
      return new WelcomeBinding((RelativeLayout) rootView, brandingViewPager, demoButton,
          signInButton, tabDots, welcome);
    }
    // getResourceName gives the package:type/entry form, so the message ends with the package name
    // followed by id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
