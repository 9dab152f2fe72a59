/*
 * Binds the fragment_dashboard layout, whose root is a ScrollView, to typed fields. These include
 * two LinearLayouts, a ViewPager2 and a TabLayout. Inflate creates the layout and hands the root
 * to bind. Bind looks up content_container, pager, primary_card_container and tabDots, and casts
 * the root into scrollView instead of searching for it. So getRoot and scrollView return the same
 * object.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.components.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout primaryCardContainer;

  /**
   * The same object as the private root, because bind assigns the cast root view here.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabDots;

  private FragmentDashboardBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentContainer, @NonNull ViewPager2 pager,
      @NonNull LinearLayout primaryCardContainer, @NonNull ScrollView scrollView,
      @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.pager = pager;
    this.primaryCardContainer = primaryCardContainer;
    this.scrollView = scrollView;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no layout params are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the attach is done through
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // With pager and tabDots both missing, the message names pager because it is looked up
    // earlier.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.primary_card_container;
      LinearLayout primaryCardContainer = rootView.findViewById(id);
      if (primaryCardContainer == null) {
        break missingId;
      }

      // Not a lookup: the root itself must be a ScrollView, otherwise this cast throws
      // ClassCastException before tabDots is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scrollView.
      return new FragmentDashboardBinding((ScrollView) rootView, contentContainer, pager,
          primaryCardContainer, scrollView, tabDots);
    }
    // Only a failed lookup leads here; the cast of the root never breaks to this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
