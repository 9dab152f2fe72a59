/*
 * Base for fragments that show views built by a subclass as swipeable pages with matching tabs.
 * initializeFragment finds the tab bar and the pager in custom_views_pager. prepareTabs then
 * rebuilds the page list and its adapter and keeps the tab and page selection in step in both
 * directions.
 */
package com.telnetec.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.adapters.CustomViewsAdapter;
import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;

public abstract class CustomViewsPagerFragment extends BaseNetworkFragment {

  protected TabLayout tabs;
  protected ViewPager pager;
  protected CustomViewsAdapter customViewsAdapter;
  protected ArrayList<View> customViews;

  @Override
  public void initializeFragment() {
    tabs = ViewFinder.byId(view, R.id.tabs);
    pager = ViewFinder.byId(view, R.id.fragment_holder);
  }

  protected void prepareTabs() {
    // Old tabs are removed; this method adds none itself, while onPageSelected expects a tab at
    // every page index.
    tabs.removeAllTabs();
    tabs.setTabMode(getTabMode());
    // The count comes from getNumberViews, not from the list that populateViews fills, so both
    // must agree for the choice at the end to match what the pager shows.
    int numberViews = getNumberViews();
    customViews = new ArrayList<>();
    populateViews(customViews);
    customViewsAdapter = new CustomViewsAdapter(customViews);
    pager.setAdapter(customViewsAdapter);
    // addOnPageChangeListener adds to the pager's listeners, so each call to prepareTabs adds one
    // more.
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        tabs.getTabAt(position).select();
        pagedViewed(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // setOnTabSelectedListener replaces any earlier tab listener rather than adding to it.
    tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        pager.setCurrentItem(tab.getPosition());
      }
    });
    // With zero views the subclass supplies the empty state instead of the info child being shown.
    if (numberViews > 0) {
      viewFlipper.setDisplayedChild(INFO_VIEW);
    } else {
      fetchEmptyState();
    }
  }

  public ArrayList<View> getCustomViews() {
    return customViews;
  }

  @Override
  public int getLayout() {
    return R.layout.custom_views_pager;
  }

  public abstract void populateViews(ArrayList<View> customViews);

  public abstract int getNumberViews();

  public abstract int getTabMode();

  public abstract void pagedViewed(int position);

}
